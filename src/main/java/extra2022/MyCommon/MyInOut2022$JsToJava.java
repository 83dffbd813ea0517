/*
 * Receives the JavaScript callbacks from the shared WebView during the summary step. getDataMode
 * reads the page's datainfo text and decides between self-ad mode and a second script. That script
 * collects the result0, result1, … elements and passes them back into dataDetail. dataDetail
 * parses the records into maps, appends them to MG.globalAdData, and then resumes on the main
 * thread.
 */
package extra2022.MyCommon;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.talrinia.tenchi2.ActivityHelper;
import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.ReflectUtil;

import extra2022.MyApp.MG;
import extra2022.MyApp.MyApp2022;

import java.util.ArrayList;
import java.util.HashMap;

class MyInOut2022$JsToJava {
    static {
        new ArrayList<HashMap>();
    }

    MyInOut2022$JsToJava() {
    }

    @JavascriptInterface
    public static void dataDetail(String data) {
        GameApplication.NSLog(" detail:" + data);
        // "0" is what the injected getDataDetail script returns when the page has no result0
        // element.
        if (data.equals("0")) {
            GameApplication.NSLog("デ\u30fcタ異常！");
            return;
        }
        // The list is created lazily. Existing entries are kept and new records are appended after
        // them.
        if (MG.globalAdData == null) {
            MG.globalAdData = new ArrayList<>();
        }
        for (String record : data.split("\\|\\|")) {
            String[] fields = record.split("\\|");
            if (fields.length < 5) {
                continue;
            }
            HashMap dic = new HashMap();
            dic.put(AdManager.keyId, fields[0]);
            dic.put(AdManager.keyAdId, fields[1]);
            dic.put(AdManager.keyTarget, fields[2]);
            dic.put(AdManager.keyDisplayReceive, fields[3]);
            dic.put(AdManager.keyPerformReceive, fields[4]);
            // Parsed fields stay strings, while every counter starts at the integer zero. MyUrlOne
            // and getDataOne later update these counters.
            dic.put(AdManager.keyDisplayTotal, 0);
            dic.put(AdManager.keyPerformTotal, 0);
            dic.put(AdManager.keyDisplayUnsent, 0);
            dic.put(AdManager.keyPerformUnsent, 0);
            dic.put(AdManager.keyFailure, 0);
            MG.globalAdData.add(dic);
            // Called by reflection with the whole list and the map just added.
            ReflectUtil.invokeStatic("com.talrinia.common.GameMenu", "adFilterForMachine", new Class[]{ArrayList.class, HashMap.class},new Object[]{MG.globalAdData, dic});
            GameApplication.NSLog(" dic_1:" + dic);
        }
        // The follow-up work is posted to the main looper instead of running on the thread that
        // delivered this JavaScript callback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public final void run() {
                GameApplication.NSLog("globalAdData:" + MG.globalAdData);
                // Resets the rotating index that MyUrlOne uses to pick an entry.
                MG.index_ad_type = 0;
                MyCommon2022.process_resume();
                // Clearing adLoaded lets tryToGetData or tryToGetOne start a new request.
                AdManager.adLoaded = false;
                ActivityHelper.setSelfAdMode( false );
            }
        });
    }

    @JavascriptInterface
    public static void getDataMode(String data) {
        Handler handler;
        GameApplication.NSLog("datamode:" + data);
        String resultCode = null;
        try {
            String[] parts = data.split("\\|");
            resultCode = parts[0];
            if (parts.length > 3) {
                MG.frequncy_changetype = MyApp2022.strToInt(parts[3]);
            }
        } catch (Exception e) {
            GameApplication.NSLog("getDataMode error:" + e.getMessage());
        }
        // Any code other than the two default scores means the page carries detail records.
        if (resultCode != null && !resultCode.equals(AdManager.defaultScoreHigh) && !resultCode.equals(AdManager.defaultScoreLow)) {
            MyPerform2022.tryToGetLicense();
            handler = new Handler(Looper.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public final void run() {
                    // The script walks result0, result1, … until a tag is missing, joins their
                    // innerHTML with "||", and yields "0" if result0 is absent. The result is
                    // handed to dataDetail through the same runjs binding.
                    MyInOut2022.webView.loadUrl("javascript: function getDataDetail(){   var res = '';   for(i=0;;i++){       if( document.getElementsByTagName('result'+i).length == 0 ){         if(i==0)  res = '0';         break;      }else{          if(res!='')  res += '||';          res += document.getElementsByTagName('result'+i)[0].innerHTML;     }        }   return res;          }    " + String.format("window.runjs.dataDetail(%s)", " getDataDetail() "));
                }
            });
            return;
        }
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            @Override
            public final void run() {
                GameApplication.NSLog("  RESULT_AD_SELF OR RESULT_AD_NOFOUND ");
                ActivityHelper.setSelfAdMode( true );
            }
        });
    }
}
