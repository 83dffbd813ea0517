/*
 * Handles the page returned by the single-ad request. It reads "tag|displays|performs", lowers
 * each entry's unsent counters by the values in the snapshot entry at the same index, and adds the
 * new counts to the entry whose ad id equals the tag. Cleanup is then posted to the main thread:
 * it drops the snapshot, clears adLoaded, leaves self-ad mode, and reloads when the tag is the end
 * marker.
 */
package extra2022.MyCommon;

import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.talrinia.tenchi2.ActivityHelper;
import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.GameApplication;

import extra2022.MyApp.MG;
import extra2022.MyApp.MyApp2022;

import java.util.Map;

class MyInOut2022$JsToJavaOne {
    MyInOut2022$JsToJavaOne() {
    }

    @JavascriptInterface
    public static void getDataOne(String data) {
        Handler handler;
        GameApplication.NSLog("dataone:" + data);
        // Kept final so the posted Runnables can read it.
        final String resultTag = data.split("\\|")[0];
        try {
            String[] parts = data.split("\\|");
            // Missing fields throw an index exception. It is caught at the Exception handler, and
            // the normal cleanup below still runs.
            int newDisplays = MyApp2022.strToInt(parts[1]);
            int newPerforms = MyApp2022.strToInt(parts[2]);
            // MG.globalAdDataTmp must exist and line up index for index with MG.globalAdData,
            // because both lists are read with the same i.
            for (int i = 0; i < MG.globalAdData.size(); i++) {
                Map dic = (Map) MG.globalAdData.get(i);
                Map sentDic = (Map) MG.globalAdDataTmp.get(i);
                int displaySent = MyApp2022.objToInt(sentDic.get(AdManager.keyDisplayUnsent));
                int performSent = MyApp2022.objToInt(sentDic.get(AdManager.keyPerformUnsent));
                int displayUnsent = MyApp2022.objToInt(dic.get(AdManager.keyDisplayUnsent));
                int performUnsent = MyApp2022.objToInt(dic.get(AdManager.keyPerformUnsent));
                String adId = MyApp2022.objToStr(dic.get(AdManager.keyAdId));
                if (displaySent != 0) {
                    // For example, 5 unsent in the live entry and 3 in the snapshot leaves 2.
                    dic.put(AdManager.keyDisplayUnsent, displayUnsent-displaySent);
                }
                if (performSent != 0) {
                    dic.put(AdManager.keyPerformUnsent, performUnsent-performSent);
                }
                if( adId.equals(resultTag) ){
                    int displayReceive = MyApp2022.objToInt(dic.get(AdManager.keyDisplayReceive));
                    int performReceive = MyApp2022.objToInt(dic.get(AdManager.keyPerformReceive));
                    dic.put(AdManager.keyDisplayReceive, displayReceive+newDisplays);
                    dic.put(AdManager.keyPerformReceive, performReceive+newPerforms);
                }
            }
        } catch (Exception e) {
            GameApplication.NSLog("getDataOne error:" + e.getMessage());
        }catch (Throwable e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                public final void run() {
                    if(MG.globalAdDataTmp!=null && (MG.globalAdDataTmp.size()>0) ){
                        MG.globalAdDataTmp.clear();
                        MG.globalAdDataTmp = null;
                    }
                    AdManager.adLoaded = false;
                    ActivityHelper.setSelfAdMode( false );
                    if( resultTag.equals( AdManager.broadEnd )  ){
                        ActivityHelper.reloadSelfAd();
                    }
                }
            });
            throw e;
        }
        handler = new Handler(Looper.getMainLooper());
        handler.post(new Runnable() {
            public final void run() {
                // An empty snapshot list is left in place. Only a non-empty one is cleared and
                // nulled.
                if(MG.globalAdDataTmp!=null && (MG.globalAdDataTmp.size()>0) ){
                    MG.globalAdDataTmp.clear();
                    MG.globalAdDataTmp = null;
                }
                AdManager.adLoaded = false;
                ActivityHelper.setSelfAdMode( false );
                if( resultTag.equals( AdManager.broadEnd )  ){
                    ActivityHelper.reloadSelfAd();
                }
            }
        });
    }
}
