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
    public static void getDataOne(String str) {
        Handler handler;
        GameApplication.NSLog("dataone:" + str);
        final String str2 = str.split("\\|")[0];
        try {
            String[] strArr = str.split("\\|");
            int strToInt = MyApp2022.strToInt(strArr[1]);
            int strToInt2 = MyApp2022.strToInt(strArr[2]);
            for (int i = 0; i < MG.globalAdData.size(); i++) {
                Map dic = (Map) MG.globalAdData.get(i);
                Map dic2 = (Map) MG.globalAdDataTmp.get(i);
                int objToInt = MyApp2022.objToInt(dic2.get(AdManager.keyDisplayUnsent));
                int objToInt2 = MyApp2022.objToInt(dic2.get(AdManager.keyPerformUnsent));
                int objToInt3 = MyApp2022.objToInt(dic.get(AdManager.keyDisplayUnsent));
                int objToInt4 = MyApp2022.objToInt(dic.get(AdManager.keyPerformUnsent));
                String objToStr = MyApp2022.objToStr(dic.get(AdManager.keyAdId));
                if (objToInt != 0) {
                    dic.put(AdManager.keyDisplayUnsent, objToInt3-objToInt);
                }
                if (objToInt2 != 0) {
                    dic.put(AdManager.keyPerformUnsent, objToInt4-objToInt2);
                }
                if( objToStr.equals(str2) ){
                    int objToInt5 = MyApp2022.objToInt(dic.get(AdManager.keyDisplayReceive));
                    int objToInt6 = MyApp2022.objToInt(dic.get(AdManager.keyPerformReceive));
                    dic.put(AdManager.keyDisplayReceive, objToInt5+strToInt);
                    dic.put(AdManager.keyPerformReceive, objToInt6+strToInt2);
                }
            }
        } catch (Exception e) {
            GameApplication.NSLog("getDataOne error:" + e.getMessage());
        }catch (Throwable e) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                private final String resultTag = str2;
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
            private final String resultTag = str2;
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
    }
}
