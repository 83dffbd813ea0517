package com.talrinia.tenchi2;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.talrinia.common.GameApp;
import com.talrinia.common.GameSettings;
import com.talrinia.common.RankingSave;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;

/**
 * Base of the app's tests: the app as the manifest starts it, under Robolectric. DeviceHelper
 * registers its receivers once per class load, on the first test's application; Robolectric gives
 * each test a new application, so they are registered on each later one as well.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w1280dp-h720dp-land-mdpi", shadows = AppTest.NamedNetworkInfo.class)
public abstract class AppTest {
    /** The host's networks as a device has them: each has its type's name ("WIFI", "MOBILE"). */
    @Implements(NetworkInfo.class)
    public static class NamedNetworkInfo extends ShadowNetworkInfo {
        @Implementation
        protected String getTypeName() {
            return getType() == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE";
        }
    }

    /** Classes that copied the first test's preferences at load see this test's, as in a new process. */
    @Before
    public void useThisTestsPreferences() {
        RankingSave.sharedPreferences = GameApp.sharedPreferences;
        GameSettings.sharedPreferences = GameApp.sharedPreferences;
    }

    /**
     * This test's application has DeviceHelper's receivers, as a new process's has from its start,
     * and hears the system's connectivity broadcast, which a device sends on registration.
     */
    @Before
    public void registerDeviceReceivers() throws Exception {
        Intent connectivity = new Intent(ConnectivityManager.CONNECTIVITY_ACTION);
        if (!shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(connectivity)) {
            Field field = DeviceHelper.class.getDeclaredField("netChangeReceiver");
            field.setAccessible(true);
            GameApplication.context.registerReceiver((BroadcastReceiver) field.get(null),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            GameApplication.context.registerReceiver(DeviceHelper.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        GameApplication.context.sendBroadcast(connectivity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host loses its networks, and the system says so. */
    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) GameApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).clearAllNetworks();
        GameApplication.context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Lets the main looper run what falls due in the next ms milliseconds. */
    public static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    public static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    public static MainActivity startTitle() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Writes the activity's screen, 1280 x 720, as a PNG under target/. */
    public static File writeScreen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
