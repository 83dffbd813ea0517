/*
 * Drives the unattended machine mode through Robolectric activity controllers, against the local
 * game server that ServerTest starts. A launch intent with the machine extras turns on static
 * flags in MachineAdController. The tests then play a game, send it to the background and back to
 * reach the machine menu, save a score, and answer the task pages through PageDriver.
 * MachineAdController's flags, the server's task list and ratio, and fields in RankingSave and
 * InputIndicator outlive a test, so reset sets them back before each one. playMachine launches the
 * title before it builds the game screen, so the mode is already on when the game starts.
 */
package com.talrinia.tenchi2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.RectF;
import android.view.View;
import android.widget.TextView;

import com.seleuco.mame4droid.Emulator;
import com.talrinia.common.GameApp;
import com.talrinia.common.GameMenu;
import com.talrinia.common.InputIndicator;
import com.talrinia.common.RankingSave;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;


/** The unattended machine mode, entered by a launch intent, with its task pages. */
public class MachineModeTest extends ServerTest {
    /**
     * Holds the latest launch's title; launch pauses and stops a title it replaces, and leave
     * never touches it.
     */
    ActivityController<MainActivity> title;
    /**
     * Filled only by playMachine and left null otherwise, which is why leave checks for null.
     */
    ActivityController<GameSceneActivity> game;

    /**
     * Static fields carry over between tests in one process, so each test starts with an empty
     * task list, a task ratio of 60, and the mode, ad-suppression and score-processing flags off.
     */
    @Before
    public void reset() {
        server.tasks.clear();
        // 60 is the ratio that theTaskPagesSetTheModeAndResetTheData expects to give task mode 1;
        // that test changes it to 50 for the second pair.
        server.taskRatio = 60;
        MachineAdController.machineMode = false;
        MachineAdController.adSuppressed = false;
        RankingSave.isScoreProcessing = false;
        // A view from an earlier test's activity would otherwise stay in this static field.
        InputIndicator.frame_ad_menu_por = null;
    }

    @After
    public void leave() {
        // The exit test already destroys its own game, so the isDestroyed check keeps leave from
        // destroying it a second time.
        if (game != null && !game.get().isDestroyed()) {
            game.destroy();
        }
        // Turned off even when a test ends inside the mode, so a later plain launch starts outside
        // it.
        MachineAdController.machineMode = false;
    }

    /** A launch with the machine extras; a title opened before leaves the screen. */
    MainActivity launch(String user) {
        // The old title leaves the foreground, as it would when a new launch covers it; a title
        // that is already finishing is left as it is.
        if (title != null && !title.get().isFinishing()) {
            title.pause().stop();
        }
        // The mode extra is always true, and the user extra is added only when non-null. A blank
        // user such as "  " is still sent, and the app then falls back to DEFAULT_MACHINE_USER.
        Intent intent = new Intent(Intent.ACTION_MAIN).putExtra(MachineAdController.EXTRA_MACHINE_MODE, true);
        if (user != null) {
            intent.putExtra(MachineAdController.EXTRA_MACHINE_USER, user);
        }
        // setup runs create, start and resume, so the mode flags are set by the time the activity
        // is returned.
        title = Robolectric.buildActivity(MainActivity.class, intent).setup();
        return title.get();
    }

    /**
     * Gets a machine game into play. The 5 s idle lets the game screen come up before the A tap,
     * and the 10 s idle after it lets loading finish. Callers therefore find GameConfig.isLoading
     * false and the countdown already running.
     */
    GameSceneActivity playMachine() {
        launch("arcade1");
        game = Robolectric.buildActivity(GameSceneActivity.class).setup();
        title.pause().stop();
        idle(5000);
        tap(game.get().findViewById(R.id.aButton));
        idle(10000);
        return game.get();
    }

    @Test
    public void aLaunchIntentEntersTheModeAndBackLeavesIt() {
        MainActivity screen = launch("arcade1");
        assertTrue(MachineAdController.machineMode);
        assertEquals("arcade1", MachineAdController.machineUser);
        // Back leaves the mode but keeps the title open; it doesn't close the activity.
        screen.onBackPressed();
        assertFalse(MachineAdController.machineMode);
        assertFalse("the title stays open", screen.isFinishing());

        // A user of only spaces counts as none, so the default user is taken.
        launch("  ");
        assertEquals("no user given: the default one", MachineAdController.DEFAULT_MACHINE_USER, MachineAdController.machineUser);
        startTitle();
        // After exitMachine, a launch without the extras must leave the mode off and not restore
        // it from the earlier machine launch.
        MachineAdController.exitMachine(title.get());
        Robolectric.buildActivity(MainActivity.class).setup();
        assertFalse("a plain launch stays out of it", MachineAdController.machineMode);
    }

    @Test
    public void aMachineGameStartsWithACoinAndACountdown() throws Exception {
        GameSceneActivity screen = playMachine();
        // Mode 2 is set with no menu choice, and the coin input is checked by its text "pad 1 512"
        // in the emulator's sent log.
        assertEquals("the character starts mode 2 by itself", 2, GameMenu.gameMode);
        assertFalse(GameConfig.isLoading);
        assertTrue(Emulator.sent.toString(), Emulator.sent.contains("pad 1 512"));
        TextView countdown = MachineAdController.countdownView;
        assertNotNull(countdown);
        // The countdown text is added to the game's loading frame and removed from it at zero.
        assertEquals(screen.findViewById(R.id.loadingFrame), countdown.getParent());
        // Part of the 18 s has already passed during playMachine's waits, so only the range 1 to
        // 18 is checked. The second reading must be exactly one lower: 8 becomes 7 after
        // idle(1000).
        int left = Integer.parseInt(countdown.getText().toString());
        assertTrue("18 s from when the game showed: " + left, left > 0 && left <= 18);
        idle(1000);
        assertEquals(String.valueOf(left - 1), countdown.getText().toString());
        // 18 s is more than any value left, so the view has been taken off its parent.
        idle(18000);
        assertNull("gone at zero", countdown.getParent());

        View adMenu = screen.findViewById(R.id.frame_ad_menu_por);
        assertTrue(adMenu.isShown());
        // In machine mode the ad menu is shown and the plain menu button is gone.
        assertEquals(View.GONE, screen.findViewById(R.id.btn_menu_por).getVisibility());
        writeScreen(screen, "machine-screen.png");
        // The view's own bounds are mapped through its transform matrix and then shifted by its
        // left and top, giving the drawn box in parent coordinates. For example, an untransformed
        // view with left 900 and width 400 ends at 1300, outside the 1280 x 720 screen.
        RectF box = new RectF(0, 0, adMenu.getWidth(), adMenu.getHeight());
        adMenu.getMatrix().mapRect(box);
        box.offset(adMenu.getLeft(), adMenu.getTop());
        assertTrue("the ad menu on screen: " + box, box.left >= 0 && box.top >= 0 && box.right <= 1280 && box.bottom <= 720);

        View menu = toTheBackgroundAndBack();
        // Cancel in the machine menu resumes the emulator and hides the menu.
        tapOnScreen(screen, menu.findViewById(R.id.txt_machine_cancel));
        assertFalse(Emulator.isPaused());
        assertFalse(menu.isShown());

        toTheBackgroundAndBack();
        // Restart reloads the game; after the 10 s wait loading is done, and the next trip to the
        // background shows the menu again.
        tapOnScreen(screen, menu.findViewById(R.id.txt_machine_restart));
        idle(10000);
        assertFalse(GameConfig.isLoading);
        assertTrue("the menu after a restart", toTheBackgroundAndBack().isShown());
    }

    /** The game goes to the background and comes back: paused, with the machine menu shown. */
    View toTheBackgroundAndBack() {
        // Stopping the activity pauses the emulator. The 100 ms idle after restart and resume lets
        // the menu appear before it is read from MachineAdController.
        game.pause().stop();
        assertTrue("the background pauses", Emulator.isPaused());
        game.restart().resume();
        idle(100);
        View menu = MachineAdController.machineMenu;
        assertTrue(menu.isShown());
        return menu;
    }

    @Test
    public void theScoreIsSavedAsTheMachineUserWithoutTheUserDialog() throws Exception {
        GameSceneActivity play = playMachine();
        // The score checked later is 126 * 800, so each of the 126 B taps counts 800 points:
        // 100800 in all.
        holdRightAndTapB(play, 126);
        tapOnScreen(play, toTheBackgroundAndBack().findViewById(R.id.txt_machine_exit));
        assertTrue(play.isFinishing());
        // Destroying the game screen also clears MachineAdController.countdownView.
        game.pause().stop().destroy();
        assertNull("leaving the game screen stops the countdown", MachineAdController.countdownView);
        // Start and resume are split so that the check for a review prompt runs between them.
        title.start();
        assertTrue("no review prompt in machine mode", org.robolectric.shadows.ShadowDialog.getLatestDialog() == null);
        title.resume();
        idle(100);
        MainActivity screen = title.get();
        // In machine mode the score-save frame shows and the user-registration frame stays
        // invisible, with focus on the save button.
        assertEquals(View.VISIBLE, screen.findViewById(GameApp.getResourceId("frame_scoresave", "id")).getVisibility());
        assertEquals(View.INVISIBLE, screen.findViewById(GameApp.getResourceId("frame_reg", "id")).getVisibility());
        View save = screen.findViewById(GameApp.getResourceId("btn_scoresave", "id"));
        assertTrue("focus goes to the save button", save.isFocused());
        save.performClick();
        // The ranking WebView is a private static field, read by reflection so that PageDriver can
        // fetch its page and run its scripts.
        java.lang.reflect.Field field = RankingSave.class.getDeclaredField("webView");
        field.setAccessible(true);
        PageDriver.load((android.webkit.WebView) field.get(null));
        idle(100);
        // One score arrives, under the machine user and with 100800 points, and the server records
        // "default" as that user's password.
        assertEquals(1, server.scores.size());
        assertEquals("arcade1", server.scores.get(0).userId);
        assertEquals(126 * 800, server.scores.get(0).score);
        assertEquals("default", server.passwords.get("arcade1"));
        assertEquals(View.VISIBLE, screen.findViewById(GameApp.getResourceId("frame_alert", "id")).getVisibility());
    }

    @Test
    public void theTaskPagesSetTheModeAndResetTheData() throws Exception {
        launch("arcade1");
        // Entering the mode loads the set-task page at once. Its page client cancels an auth
        // challenge from a host other than the game server.
        assertTrue(shadowOf(MachineAdController.taskWebView).getLastLoadedUrl().contains("/2023/settaskmachine.php?"));
        assertEquals("only the game server gets the password", "cancel", authAnswer(MachineAdController.taskWebView, "ads.example"));
        PageDriver.load(MachineAdController.taskWebView);
        // With ratio 60 the server's answer picks mode 1 with the values 3 and 30; with ratio 50
        // it picks mode 0 with 1 and 10.
        assertEquals("ratio 60: the first pair", 1, MachineAdController.taskMode);
        assertEquals(3, MachineAdController.modeFirstValue);
        assertEquals(30, MachineAdController.modeSecondValue);

        server.taskRatio = 50;
        launch("arcade1");
        PageDriver.load(MachineAdController.taskWebView);
        assertEquals("ratio 50: the second pair", 0, MachineAdController.taskMode);
        assertEquals(1, MachineAdController.modeFirstValue);
        assertEquals(10, MachineAdController.modeSecondValue);

        GameSceneActivity screen = playMachine();
        // A stored user id lets the test see the reset clear the app's data.
        GameHelper.putStringPref("key_user_id", "someone");
        View menu = toTheBackgroundAndBack();
        View panel = MachineAdController.taskResetPanel;
        // The reset item opens a confirmation panel; its cancel button hides the panel without
        // clearing anything.
        tapOnScreen(screen, menu.findViewById(R.id.txt_machine_reset));
        assertTrue(panel.isShown());
        tapOnScreen(screen, panel.findViewById(R.id.btn_taskreset_cancel));
        assertFalse(panel.isShown());
        tapOnScreen(screen, menu.findViewById(R.id.txt_machine_reset));
        tapOnScreen(screen, panel.findViewById(R.id.btn_taskreset_ok));
        // OK clears the preferences at once, before the reset page answers, and then loads the
        // reset-task page.
        assertEquals("the data is cleared", "", GameHelper.getPrefs().getString("key_user_id", ""));
        assertTrue(shadowOf(MachineAdController.taskWebView).getLastLoadedUrl().contains("/2023/resettaskmachine.php?"));
        assertEquals("cancel", authAnswer(MachineAdController.taskWebView, "ads.example"));
        PageDriver.load(MachineAdController.taskWebView);
        // The reset page's answer suppresses ads.
        assertTrue(MachineAdController.adSuppressed);

        // The flag is cleared by hand, so the second reset shows whether that answer sets it
        // again. Its answer, labelled 9001 in the assertion, leaves ads on and shows a failure
        // toast.
        MachineAdController.adSuppressed = false;
        tapOnScreen(screen, menu.findViewById(R.id.txt_machine_reset));
        tapOnScreen(screen, panel.findViewById(R.id.btn_taskreset_ok));
        PageDriver.load(MachineAdController.taskWebView);
        assertFalse("9001: nothing to reset", MachineAdController.adSuppressed);
        assertTrue(ShadowToast.getTextOfLatestToast().contains("リセットできなかった"));
    }

    @Test
    public void machineRulesStayOffOutsideTheMode() {
        android.widget.FrameLayout frame = new android.widget.FrameLayout(GameApplication.context);
        // reset left the mode off, so showCountdownView adds nothing to the frame.
        MachineAdController.showCountdownView(18, frame);
        assertEquals("outside the mode: no countdown", 0, frame.getChildCount());

        MachineAdController.machineMode = true;
        java.util.ArrayList list = new java.util.ArrayList();
        java.util.HashMap entry = new java.util.HashMap();
        list.add(entry);
        // In the mode, adFilterForMachine keeps the entry until adSuppressed is set; after that it
        // removes the entry from the list.
        GameMenu.adFilterForMachine(list, entry);
        assertEquals(1, list.size());
        MachineAdController.adSuppressed = true;
        GameMenu.adFilterForMachine(list, entry);
        assertEquals("after a task reset no ads are shown", 0, list.size());
    }
}
