/*
 * Application subclass that stores the application context and package name in static fields at
 * startup. When an activity becomes active, it schedules MyCommon2022.process_start once on the
 * main thread after a delay. replaceByToken is a string helper, and thread_gotoEnd ends the
 * process.
 */
package extra2022.MyApp;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.talrinia.tenchi2.GameApplication;

import extra2022.MyCommon.MyCommon2022;
import extra2022.MyCommon.MyDeviceInfo2022;

public class MyApp2022 extends GameApplication {

    public static Context context;
    public static String pckname;

    public static boolean isThreading = false;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        try {
            // Network state starts as not available on every process launch.
            MyDeviceInfo2022.isNetOK = false;
        } catch (Exception e) {
            NSLog("error537:" + e.getLocalizedMessage());
        }
        pckname = MyApp2022.context.getPackageName();
    }
    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    public static void myAppDidBecomeActive(Activity activity) {
        NSLog("myAppDidBecomeActive|" + activity.getClass().getSimpleName());
        // isThreading is set below and nothing in this class clears it, so after the first call
        // every later activation returns here without scheduling again.
        if (isThreading) {
            NSLog(" thread is running! ");
            return;
        }
        isThreading = true;

        try {
            Handler handler1 = new Handler(Looper.getMainLooper());
            handler1.postDelayed(new Runnable() {
                @Override
                public void run() {
                }
            }, 1180);
        } catch (Exception e1) {
            NSLog("thread_03 error:" + e1.getMessage());
        } finally {
            // Posted in finally, so process_start is still scheduled about 1080 ms later on the
            // main looper even if the try block throws.
            Handler handler2 = new Handler(Looper.getMainLooper());
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MyCommon2022.process_start();
                }
            }, 1080);
        }

    }

    public static void myAppDidEnterBackground(Activity activity) {
        NSLog("myAppDidEnterBackground|" + activity.getClass().getSimpleName());
    }

    /**
     * Replaces every occurrence of the text from the first token to the end. The check is tokenIndex > 0,
     * so a missing token or one at index 0 leaves str unchanged. Example: ("a.b.c", ".", "X")
     * gives "aX".
     */
    public static String replaceByToken(String str,String token,String tag){
        int tokenIndex = str.indexOf(token);
        if( tokenIndex > 0 ){
            String tail = str.substring(tokenIndex);
            str = str.replace(tail,tag);
        }
        return str;
    }

    public static void thread_gotoEnd() {
        NSLog("I m die!");
        // Ends the whole JVM process with status 0; no code after this line runs.
        System.exit(0);
    }

}
