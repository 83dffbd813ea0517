/*
 * Reads a pipe-separated reply from WebView JavaScript: field 0 is a status code and field 2 a
 * number that sets MachineAdController.taskMode to 1 above 50 and 0 otherwise. In mode 1, fields 3
 * and 4 fill modeFirstValue and modeSecondValue; in mode 0, fields 5 and 6 do. For example,
 * "1000|a|60|5|7|8|9" gives taskMode 1 with values 5 and 7, then a success toast. The toast always
 * follows in finally, whatever the parse did.
 */
package com.talrinia.tenchi2;

import android.webkit.JavascriptInterface;

class TaskRegisterJsBridge{

    @JavascriptInterface
    public void getDataMode(String data) {
        GameApplication.NSLog("getDataMode:" + data);

        do {
            // Declared outside the try so that finally can still see the code after a later field
            // fails to parse.
            String errCode = null;
            try {
                String[] parts = data.split("\\|");
                errCode = parts[0];
                int ratio = GameApplication.strToInt(parts[2]);

                // The boundary is exclusive: 50 gives mode 0 and 51 gives mode 1.
                if (ratio > 50) {
                    MachineAdController.taskMode = 1;
                } else {
                    MachineAdController.taskMode = 0;
                }
                String logMsg;
                if (MachineAdController.taskMode == 1) {

                    // If "1000|a|60" has no fields 3 and 4, taskMode is already 1 when indexing
                    // throws; the values keep their old contents and the success toast still
                    // shows.
                    MachineAdController.modeFirstValue = GameApplication.strToInt(parts[3]);
                    MachineAdController.modeSecondValue = GameApplication.strToInt(parts[4]);

                    logMsg = "  isTask isTask isTask ";

                } else {

                    MachineAdController.modeFirstValue = GameApplication.strToInt(parts[5]);
                    MachineAdController.modeSecondValue = GameApplication.strToInt(parts[6]);

                    logMsg = "  NOT NOT NOT Task ";
                }
                GameApplication.NSLog(logMsg);

            } catch (Exception e) {

                GameApplication.NSLog("getDataMode error:" + e.getMessage());
            } finally {

                // Codes other than "1000" and "9001" show nothing.
                if (errCode != null) {

                    switch (errCode) {
                        case "1000":
                            String noticeMsg;

                            noticeMsg = "タスク登録 OK！";

                            GameApplication.NSToast(noticeMsg, 0);

                            break;

                        case "9001":
                            GameApplication.NSLog(" data reg failure !!! ");
                            noticeMsg = "　エラーで登録できなかった！ ";
                            GameApplication.NSToast(noticeMsg, 0);
                            break;
                    }
                } else {
                    // A null errCode means split or parts[0] never ran, for example with null
                    // data, and this is treated as a registration failure.
                    GameApplication.NSLog(" data reg failure !!! ");
                    String noticeMsg = "　エラーで登録できなかった！ ";
                    GameApplication.NSToast(noticeMsg, 0);
                }
            }
        } while (false);
    }
}
