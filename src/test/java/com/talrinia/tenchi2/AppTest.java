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
import org.robolectric.android.controller.ActivityController;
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
        // These static copies outlive a test while GameApp's preferences are new each test;
        // without this, RankingSave and GameSettings would read and write the first test's
        // preferences.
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
        // Only the first test's application already has the receivers, from DeviceHelper's class
        // load; registering again there would run each broadcast twice.
        if (!shadowOf(RuntimeEnvironment.getApplication()).hasReceiverForIntent(connectivity)) {
            // The receiver is a private static field read by reflection, so renaming it fails
            // every test at setup with NoSuchFieldException.
            Field field = DeviceHelper.class.getDeclaredField("netChangeReceiver");
            field.setAccessible(true);
            GameApplication.context.registerReceiver((BroadcastReceiver) field.get(null),
                    new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            GameApplication.context.registerReceiver(DeviceHelper.mBatInfoReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        }
        // Sent on every test so the network state follows this test's networks, not the last
        // test's.
        GameApplication.context.sendBroadcast(connectivity);
        // Runs the receiver now, before the test body reads what it set.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The host loses its networks, and the system says so. */
    public static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) GameApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no networks left, the receiver finds none and reports offline.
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
        // Both events hit (5, 5) inside the view; UP follows DOWN by 50 ms, well under the
        // long-press timeout, so the view takes it as a click.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    /** A player's touch on the screen at window coordinates; a second finger (id 1) when xy holds four values. */
    public static void touchScreen(Activity activity, int action, float... xy) {
        // Two values give one pointer (id 0), four give two (ids 0 and 1); an odd last value is
        // ignored.
        int count = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[count];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[count];
        for (int i = 0; i < count; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(
                MotionEvent.obtain(now, now, action, count, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    /** The centre of a view, in window coordinates. */
    public static float[] centre(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        return new float[]{at[0] + view.getWidth() / 2f, at[1] + view.getHeight() / 2f};
    }

    /** Taps the screen at the view's centre, as a player's finger does. */
    public static void tapOnScreen(Activity activity, View view) {
        float[] c = centre(view);
        touchScreen(activity, MotionEvent.ACTION_DOWN, c[0], c[1]);
        touchScreen(activity, MotionEvent.ACTION_UP, c[0], c[1]);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Holds the stick right and taps the drawn B button, as a player scores in ranked play. */
    public static void holdRightAndTapB(Activity game, int taps) {
        float[] b = centre(game.findViewById(R.id.input_btn_b2));
        // Pointer index 1 goes in the bits above the shift (8): POINTER_DOWN 5 becomes 5 | 256 =
        // 261, POINTER_UP 6 becomes 262.
        int second = MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        int secondUp = MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT);
        // The first finger goes down at (200, 400) and moves 100 px right to hold the stick right;
        // it stays at (300, 400) through every tap.
        touchScreen(game, MotionEvent.ACTION_DOWN, 200, 400);
        touchScreen(game, MotionEvent.ACTION_MOVE, 300, 400);
        for (int i = 0; i < taps; i++) {
            touchScreen(game, second, 300, 400, b[0], b[1]);
            touchScreen(game, secondUp, 300, 400, b[0], b[1]);
        }
        touchScreen(game, MotionEvent.ACTION_UP, 300, 400);
    }

    /** From the title to the game screen by the play button that the title shows. */
    public static ActivityController<GameSceneActivity> startGame(ActivityController<MainActivity> title) {
        View play = title.get().findViewById(R.id.btn_start);
        // Online, the play button is hidden and the logo starts the same screen, so either path
        // reaches the game.
        tap(play.isShown() ? play : title.get().findViewById(R.id.btn_logo));
        Intent started = shadowOf(title.get()).getNextStartedActivity();
        // Built from the intent the tap started, so the game sees whatever extras the title put in
        // it.
        ActivityController<GameSceneActivity> game = Robolectric.buildActivity(GameSceneActivity.class, started).setup();
        // Pauses and stops the title, as the system does once the game covers it.
        title.pause().stop();
        return game;
    }

    public static MainActivity startTitle() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Writes the activity's screen, 1280 x 720, as a PNG under target/. */
    public static File writeScreen(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Measured and laid out at exactly 1280 x 720, so every screenshot has the same size
        // whatever layout the window had.
        root.measure(View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1280, 720);
        Bitmap bitmap = Bitmap.createBitmap(1280, 720, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File file = new File("target", name);
        // target/ may not exist yet.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
