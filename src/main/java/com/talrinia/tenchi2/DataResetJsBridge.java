/*
 * Handles a pipe-separated status string sent from WebView JavaScript. Only the first field is
 * read: "1000" shows a reset notice and sets MachineAdController.adSuppressed, "9001" logs and
 * shows a failure notice, and any other code is ignored without a message.
 */
package com.talrinia.tenchi2;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

final class DataResetJsBridge {

    /**
     * The annotation exposes this method to JavaScript once an instance is registered on a
     * WebView.
     */
    @JavascriptInterface
    public void getDataMode(String data) {
        GameApplication.NSLog("getDataMode:" + data);

        do {
            try {
                // The pipe is escaped because split takes a regex; "1000|x|y" gives parts[0] =
                // "1000", and text with no pipe gives the whole string.
                String[] parts = data.split("\\|");
                String errCode = parts[0];
                switch (errCode) {
                    case "1000":
                        Toast notice = Toast.makeText(GameApplication.context, "　タスクがリセットされました！ ",
                                Toast.LENGTH_LONG);
                        notice.show();
                        // The flag is set only on a successful reset, after the toast is shown.
                        MachineAdController.adSuppressed = true;
                        break;
                    case "9001":
                        GameApplication.NSLog(" data reset failure !!! ");
                        notice = Toast.makeText(GameApplication.context, "　エラーでリセットできなかった！ ",
                                Toast.LENGTH_LONG);
                        notice.show();
                        break;
                }
            } catch (Exception e) {
                // A null data string fails at split and ends up here, so neither toast is shown.
                GameApplication.NSLog("getDataMode error:" + e.getMessage());

            }
        } while (false);
    }
}
