/*
 * Drives the game screen with Robolectric from the title's play button to a running game, with a
 * fake Emulator that logs what it is sent (Emulator.sent) and exposes pad and value state. The
 * helpers startGame and play build the title and game controllers and step through the loader by
 * idling. The tests then send touches and taps and check the logged commands, the score kept in
 * CustomScore and RankingSave, and which views are shown. Static state such as
 * RankingSave.isScoreProcessing and the game screen's views carries over between tests, which is
 * why leaveTheGame runs after each one.
 */
package com.talrinia.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.seleuco.mame4droid.Emulator;
import com.talrinia.tenchi2.AppTest;
import com.talrinia.tenchi2.GameConfig;
import com.talrinia.tenchi2.GameSceneActivity;
import com.talrinia.tenchi2.MainActivity;
import com.talrinia.tenchi2.R;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.nio.file.Files;

/** The play job: from the title's play button through loading, character and mode to the game. */
public class PlayTest extends AppTest {
    /**
     * The title stays open behind the game so tests can read the alerts it shows after a game
     * ends.
     */
    ActivityController<MainActivity> titleController;
    ActivityController<GameSceneActivity> controller;

    /**
     * The game screen keeps its views in static fields until it is destroyed. (Going to the
     * background while loading ends the process, so it is destroyed without being stopped.)
     */
    @After
    public void leaveTheGame() {
        // A test may have already destroyed the game itself, and destroying it twice would fail,
        // so it is checked first.
        if (controller != null && !controller.get().isDestroyed()) {
            controller.destroy();
        }
        // The score save is static state; leaving it true would make the next test's save look
        // like one already running.
        RankingSave.isScoreProcessing = false;
    }

    /**
     * Builds and fully sets up a new title, then opens the game from it through the shared AppTest
     * helper, keeping both controllers for later steps.
     */
    GameSceneActivity startGame() {
        titleController = Robolectric.buildActivity(MainActivity.class).setup();
        controller = startGame(titleController);
        return controller.get();
    }

    /** Plays up to the game: character button, then mode option, then the loader's ticks. */
    GameSceneActivity play(int characterId, int optionId) {
        // The two idles bracket the loader: 5000 ms for it to load the engine, then 10000 ms after
        // the mode is chosen for the state to load and play to start.
        GameSceneActivity game = startGame();
        idle(5000);
        tap(game.findViewById(characterId));
        tap(game.findViewById(optionId));
        idle(10000);
        return game;
    }

    /**
     * The event goes straight to the given view, so x and y are in that view's own coordinates,
     * not the screen's. Its down and event times are the same and its meta state is 0.
     */
    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
    }

    static String read(File file) throws Exception {
        // The trim drops a trailing newline, so a placeholder file compares equal to its text
        // either way.
        return new String(Files.readAllBytes(file.toPath()), "UTF-8").trim();
    }

    @Test
    public void firstRunInstallsTheBundledFilesOnce() throws Exception {
        MainActivity title = startTitle();
        // The install location is read back from the preference the app stores, not rebuilt from
        // the files dir.
        File dir = new File(GameApp.sharedPreferences.getString("PREF_INSTALLATION_DIR", null));
        assertEquals(new File(title.getFilesDir(), "talrinia"), dir);
        File rom = new File(dir, "roms/" + GameConfig.romName + ".zip");
        assertTrue(rom.isFile());
        // The two save states come from separate bundled files; their texts tell them apart.
        assertEquals("placeholder save state (008)", read(new File(dir, "sta/" + GameConfig.romName + "/1.sta")));
        assertEquals("placeholder save state (021)", read(new File(dir, "sta/" + GameConfig.romName + "/2.sta")));
        for (String name : new String[]{"ctrlr/default.cfg", "keymaps/default.kmp", "Category.ini", "hiscore.dat"}) {
            assertTrue(name, new File(dir, name).isFile());
        }
        for (String name : new String[]{"saves", "cfg", "ini", "nvram", "samples"}) {
            assertTrue(name, new File(dir, name).isDirectory());
        }
        // With the ROM deleted, a second initMyFiles on an install that already finished must not
        // copy it back; the message is the failure text.
        assertTrue(rom.delete());
        GameApp.initMyFiles(title);
        assertFalse("a later start copies again", rom.exists());
    }

    /** A plain file where a folder belongs makes the copy into it fail, as a full disk would. */
    @Test
    public void aCopyThatFailsIsDoneAgainOnTheNextStart() throws Exception {
        File dir = new File(RuntimeEnvironment.getApplication().getFilesDir(), "talrinia");
        File roms = new File(dir, "roms"), ctrlr = new File(dir, "ctrlr");
        // A plain file at roms and at ctrlr makes the first start's copies into them fail.
        assertTrue(dir.mkdirs() && roms.createNewFile() && ctrlr.createNewFile());
        startTitle();
        // Once the blocking files are gone, the next start must copy what failed before.
        assertTrue(roms.delete() && ctrlr.delete());
        startTitle();
        assertTrue(new File(roms, GameConfig.romName + ".zip").isFile());
        assertTrue(new File(ctrlr, "default.cfg").isFile());

        // An install from before the hiscore marker copies both save states once.
        File state = new File(dir, "sta/" + GameConfig.romName + "/2.sta");
        // Deleting the marker in saves makes the install look like one made before it existed.
        assertTrue(new File(dir, "saves/dont-delete-for-hiscore.bin").delete());
        // 2.sta is turned into a directory so copying it fails on this start; the next start, with
        // the directory gone, must copy it again.
        assertTrue(state.delete() && state.mkdir());
        startTitle();
        assertTrue(state.delete());
        startTitle();
        assertEquals("placeholder save state (021)", read(state));
    }

    @Test
    public void characterAndModeStartTheGame() throws Exception {
        GameSceneActivity game = startGame();
        // The layout's contentView is the cover (character and mode panels, progress); its
        // loadingFrame holds the emulator's view.
        View cover = game.findViewById(R.id.contentView);
        View frame = game.findViewById(R.id.loadingFrame);
        // Before loading, the cover with the character and mode panels is shown and the emulator's
        // frame is hidden.
        assertEquals(View.VISIBLE, cover.getVisibility());
        assertEquals(View.INVISIBLE, frame.getVisibility());
        idle(5000);
        assertTrue("the loader's B press loads the ROM", Emulator.isInMAME());
        assertTrue(GameConfig.isLoading);

        // The second character button replaces 1.sta: it now holds the (031) state instead of the
        // (008) installed at first run, and RankingSave records character 1.
        tap(game.findViewById(R.id.aButton2));
        File state = new File(GameApp.sharedPreferences.getString("PREF_INSTALLATION_DIR", null),
                "sta/" + GameConfig.romName + "/1.sta");
        assertEquals("character 2's save state", "placeholder save state (031)", read(state));
        assertEquals(1, RankingSave.paraForSave.character);
        assertEquals(View.VISIBLE, game.findViewById(R.id.menuPanel).getVisibility());
        assertEquals(View.INVISIBLE, game.findViewById(R.id.startPanel).getVisibility());

        // The log is cleared so the checks below only see what the mode choice sent.
        Emulator.sent.clear();
        tap(game.findViewById(R.id.optionText2));
        assertEquals(2, GameMenu.gameMode);
        // While the engine is still loading, no coin press may go out yet.
        assertFalse("no coin while the engine loads", Emulator.sent.contains("pad 0 512"));
        idle(10000);
        String sent = Emulator.sent.toString();
        // Each press is followed at once by its release, pad 0 0.
        assertTrue(sent, sent.contains("pad 0 512, pad 0 0") && sent.contains("pad 0 256, pad 0 0"));
        // The first coin press must come after the last state-load command, value 18 1, in the
        // log.
        assertTrue("coin after the state loaded", Emulator.sent.indexOf("pad 0 512") > Emulator.sent.lastIndexOf("value 18 1"));
        assertFalse(GameConfig.isLoading);
        assertFalse(Emulator.isPaused());
        assertEquals(View.INVISIBLE, cover.getVisibility());
        assertEquals(View.VISIBLE, frame.getVisibility());
        // A picture of the running game is written for inspection.
        writeScreen(game, "game-screen.png");
    }

    @Test
    public void offlineTheFirstOptionLoadsTheSavedState() {
        // Offline, the first option's tag is 106 and it switches from a game mode to loading the
        // saved state.
        goOffline();
        GameSceneActivity game = startGame();
        View option = game.findViewById(R.id.optionText1);
        assertEquals(106, option.getTag());
        idle(5000);
        tap(game.findViewById(R.id.aButton));
        Emulator.sent.clear();
        tap(option);
        assertEquals(GameApp.MODE_STARTGAME_LOADSTATE, GameMenu.gameMode);
        // The saved state is loaded, and no coin press follows it.
        assertTrue(Emulator.sent.toString(), Emulator.sent.contains("value 18 1"));
        assertFalse(Emulator.sent.contains("pad 0 512"));
    }

    @Test
    public void theStickReachesTheEngine() {
        GameSceneActivity game = play(R.id.aButton, R.id.optionText2);
        // The mask 0x55 keeps only the bits the direction checks here use. Dragging right from
        // (200,400) gives 0x40, and dragging up to y 300 gives 0x01.
        View input = game.findViewById(R.id.mameInputView);
        touch(input, MotionEvent.ACTION_DOWN, 200, 400);
        touch(input, MotionEvent.ACTION_MOVE, 300, 400);
        assertEquals("stick right", 0x40L, Emulator.getPadData(0) & 0x55);
        touch(input, MotionEvent.ACTION_UP, 300, 400);
        assertEquals(0L, Emulator.getPadData(0));
        touch(input, MotionEvent.ACTION_DOWN, 200, 400);
        touch(input, MotionEvent.ACTION_MOVE, 200, 300);
        assertEquals("stick up", 0x01L, Emulator.getPadData(0) & 0x55);
        touch(input, MotionEvent.ACTION_UP, 200, 300);

        // The finger wanders far off its start before lifting; the release must still clear every
        // bit.
        touch(input, MotionEvent.ACTION_DOWN, 200, 400);
        touch(input, MotionEvent.ACTION_MOVE, 300, 400);
        touch(input, MotionEvent.ACTION_MOVE, 700, 100);
        touch(input, MotionEvent.ACTION_UP, 700, 100);
        assertEquals("the stick is let go where its finger lifts", 0L, Emulator.getPadData(0));

        // A finger that goes down on B and slides onto start must leave start's 8192 alone, with
        // no bit of B left over.
        float[] b = centre(game.findViewById(R.id.input_btn_b2));
        float[] start = centre(game.findViewById(R.id.input_btn_start));
        touchScreen(game, MotionEvent.ACTION_DOWN, b[0], b[1]);
        touchScreen(game, MotionEvent.ACTION_MOVE, start[0], start[1]);
        assertEquals("a finger slid onto another button holds that one alone", 8192L, Emulator.getPadData(0));
        touchScreen(game, MotionEvent.ACTION_UP, start[0], start[1]);
    }

    /** With the indicator off, a quick second tap of the stick still counts as a run in ranked play. */
    @Test
    public void aRunScoresWithTheIndicatorOff() throws Exception {
        // The indicator is turned off before the game starts, so the game reads the setting at
        // start.
        GameSettings.sharedPreferences.edit().putString("PREF_SHOW_INDICATOR", "0").apply();
        GameSceneActivity game = play(R.id.aButton, R.id.optionText2);
        View input = game.findViewById(R.id.mameInputView);
        int before = CustomScore.customscore;
        touch(input, MotionEvent.ACTION_DOWN, 200, 400);
        touch(input, MotionEvent.ACTION_MOVE, 300, 400);
        // The run is timed by the wall clock, not the looper, so a real pause is needed between
        // the two pushes.
        Thread.sleep(100); // the run's window is timed by the wall clock
        touch(input, MotionEvent.ACTION_UP, 300, 400);
        Thread.sleep(100);
        touch(input, MotionEvent.ACTION_DOWN, 200, 400);
        touch(input, MotionEvent.ACTION_MOVE, 300, 400);
        // Two quick pushes right count exactly one run, adding CustomScore.weight_run.
        assertEquals(before + CustomScore.weight_run, CustomScore.customscore);
        touch(input, MotionEvent.ACTION_UP, 300, 400);
    }

    /** A tap at the centre of each drawn button sends its own key, with the optional rows on and off. */
    @Test
    public void eachDrawnButtonSendsItsKey() {
        // Each pass sets both optional button rows to the same value and plays a new game, so the
        // layout is built with that setting.
        for (String on : new String[]{"1", "0"}) {
            GameSettings.sharedPreferences.edit().putString("PREF_ADD_BUTTON_A_PLUS", on).putString("PREF_ADD_BUTTON_AB", on).apply();
            GameSceneActivity game = play(R.id.aButton, R.id.optionText2);
            // Each pair is a button id and the pad value a tap at its centre must give;
            // input_btn_a is the A+B button.
            Object[][] keys = {{R.id.input_btn_start, 8192L}, {R.id.input_btn_b2, 16384L}, {R.id.input_btn_a, 24576L}};
            for (Object[] k : keys) {
                View button = game.findViewById((Integer) k[0]);
                // When the rows are off, only the A+B button may be hidden; any other hidden
                // button fails.
                if (!button.isShown()) {
                    assertEquals("only A+B is optional", R.id.input_btn_a, k[0]);
                    continue;
                }
                float[] c = centre(button);
                touchScreen(game, MotionEvent.ACTION_DOWN, c[0], c[1]);
                assertEquals(k[1], Emulator.getPadData(0));
                touchScreen(game, MotionEvent.ACTION_UP, c[0], c[1]);
                assertEquals(0L, Emulator.getPadData(0));
            }
            View autofire = game.findViewById(R.id.input_btn_a2plus);
            // The autofire button follows the A+ setting; switching it on sets value 31 to 2, and
            // switching it off sets it back to 0.
            assertEquals(on.equals("1"), autofire.isShown());
            if (autofire.isShown()) {
                tapOnScreen(game, autofire);
                idle(500);
                assertEquals(2, Emulator.getValue(31));
                assertEquals("switching on presses A once and lets go", 0L, Emulator.getPadData(0));
                tapOnScreen(game, autofire);
                idle(500);
                assertEquals(0, Emulator.getValue(31));
            }
            // Each pass destroys its game so the static views are released before the next pass
            // builds another.
            controller.destroy();
        }
    }

    /** With the indicator off no direction is shown, so A adds nothing and the game goes on to its exit. */
    @Test
    public void aReleaseOfAWithTheIndicatorOffAddsNothing() {
        GameSettings.sharedPreferences.edit().putString("PREF_SHOW_INDICATOR", "0").apply();
        GameSceneActivity game = play(R.id.aButton, R.id.optionText2);
        int before = CustomScore.customscore;
        // With no direction shown, a tap on start leaves the score where it was.
        tapOnScreen(game, game.findViewById(R.id.input_btn_start));
        assertEquals(before, CustomScore.customscore);
        tapOnScreen(game, game.findViewById(R.id.btn_menu));
        // The second menu item ends the game and starts the score save, which must carry
        // CustomScore's total.
        tapOnScreen(game, game.findViewById(R.id.txt_menuitem_02));
        idle(100);
        assertTrue(RankingSave.isScoreProcessing);
        assertEquals(CustomScore.customscore, RankingSave.myScore);
    }

    @Test
    public void theMenuPausesAndItsItemsWork() {
        GameSceneActivity game = play(R.id.aButton, R.id.optionText2);
        // Back is ignored during play; the activity must not start finishing.
        game.onBackPressed();
        assertFalse("back is ignored", game.isFinishing());
        View menu = game.findViewById(R.id.frame_menu);
        View menuButton = game.findViewById(R.id.btn_menu);
        assertTrue(menuButton.isShown());
        tapOnScreen(game, menuButton);
        assertTrue(Emulator.isPaused());
        assertEquals(View.VISIBLE, menu.getVisibility());
        // While paused, a touch on the input view sets no pad bits.
        touch(game.findViewById(R.id.mameInputView), MotionEvent.ACTION_DOWN, 900, 400);
        assertEquals("input is dropped while paused", 0L, Emulator.getPadData(0));

        // The third menu item resumes play and hides the menu.
        tapOnScreen(game, game.findViewById(R.id.txt_menuitem_03));
        assertFalse(Emulator.isPaused());
        assertEquals(View.GONE, menu.getVisibility());

        // Three B presses while holding right score 3 × weight_direct_b.
        holdRightAndTapB(game, 3);
        assertEquals("B with a direction shown", 3 * CustomScore.weight_direct_b, CustomScore.customscore);
        tapOnScreen(game, menuButton);
        tapOnScreen(game, game.findViewById(R.id.txt_menuitem_02));
        assertTrue(game.isFinishing());
        assertTrue(RankingSave.isScoreProcessing);
        idle(100);
        assertEquals("the score CustomScore counted", CustomScore.customscore, RankingSave.myScore);
        // The title shows the too-low alert for this small score; closing it and idling 5000 ms
        // must not bring it back.
        View alert = titleController.get().findViewById(GameApp.getResourceId("frame_alert", "id"));
        assertEquals("too low for the rankings", View.VISIBLE, alert.getVisibility());
        titleController.get().findViewById(GameApp.getResourceId("btn_alertclose", "id")).performClick();
        idle(5000);
        assertEquals("shown once", View.INVISIBLE, alert.getVisibility());

        // Destroying the game must send value 2 1 and then, as the very next command, value 2 0.
        controller.pause().stop().destroy();
        int exit = Emulator.sent.lastIndexOf("value 2 1");
        assertTrue(exit >= 0 && Emulator.sent.get(exit + 1).equals("value 2 0"));
    }

    @Test
    public void goingToTheBackgroundShowsTheMenu() {
        GameSceneActivity game = play(R.id.aButton, R.id.optionText2);
        // Stopping the game pauses the emulator and leaves the menu showing for the return.
        controller.pause().stop();
        assertTrue(Emulator.isPaused());
        assertEquals(View.VISIBLE, game.findViewById(R.id.frame_menu).getVisibility());
    }

    @Test
    public void fiveTapsOnTheStartPanelShowTheCountersThenTheHiddenPanel() {
        GameSceneActivity game = startGame();
        View panel = game.findViewById(R.id.startPanel);
        int[] counters = {R.id.counterText, R.id.counterText2, R.id.counterText3, R.id.counterText4};
        View hidden = game.findViewById(R.id.hiddenPanel);
        assertEquals(View.INVISIBLE, hidden.getVisibility());
        // Each of the first four taps reveals one more counter while the hidden panel stays
        // hidden.
        for (int i = 0; i < counters.length; i++) {
            panel.performClick();
            assertEquals(View.VISIBLE, game.findViewById(counters[i]).getVisibility());
            assertEquals(View.INVISIBLE, hidden.getVisibility());
        }
        // The fifth tap reveals the hidden panel.
        panel.performClick();
        assertEquals(View.VISIBLE, hidden.getVisibility());
    }

    @Test
    public void theIndicatorFollowsTheStickAndTheMenuButtonHidesWhileLoading() {
        GameSceneActivity game = startGame();
        View menuButton = game.findViewById(R.id.btn_menu);
        idle(5000);
        tap(game.findViewById(R.id.aButton));
        tap(game.findViewById(R.id.optionText2));
        // Between the mode choice and the end of loading, the menu button is hidden.
        assertFalse("hidden while loading", menuButton.isShown());
        idle(10000);
        assertTrue(menuButton.isShown());
        View input = game.findViewById(R.id.mameInputView);
        touch(input, MotionEvent.ACTION_DOWN, 200, 400);
        touch(input, MotionEvent.ACTION_MOVE, 300, 400);
        // A drag to the right shows only the right indicator.
        assertTrue(game.findViewById(R.id.txt_indicator_r).isShown());
        assertFalse(game.findViewById(R.id.txt_indicator_l).isShown());
    }

    @Test
    public void restartLoadsTheGameAgain() {
        GameSceneActivity game = play(R.id.aButton, R.id.optionText2);
        tapOnScreen(game, game.findViewById(R.id.btn_menu));
        Emulator.sent.clear();
        // The first menu item restarts: the cover returns and loading runs again.
        tapOnScreen(game, game.findViewById(R.id.txt_menuitem_01));
        assertTrue(GameConfig.isLoading);
        assertEquals(View.VISIBLE, game.findViewById(R.id.contentView).getVisibility());
        idle(10000);
        // After the reload, the state-load command is sent again and the emulator's frame is
        // shown.
        assertTrue(Emulator.sent.toString(), Emulator.sent.contains("value 18 1"));
        assertFalse(GameConfig.isLoading);
        assertEquals(View.VISIBLE, game.findViewById(R.id.loadingFrame).getVisibility());
    }

    @Test
    public void stickSectors() {
        // Each case is x, y and the expected bits; negative y is up, as the drag test shows.
        // Diagonals are the two axis bits together, for example (100,-100) gives 0x40 | 0x01 =
        // 0x41.
        AdvancedStick.initialize(null);
        int[][] cases = {{0, 100, 0x10}, {100, 100, 0x50}, {100, 0, 0x40}, {100, -100, 0x41},
                {0, -100, 0x01}, {-100, -100, 0x05}, {-100, 0, 0x04}, {-100, 100, 0x14}};
        for (int[] c : cases) {
            assertEquals(c[0] + "," + c[1], c[2], AdvancedStick.calcDirectionBits(c[0], c[1], 0) & 0x55);
        }
        // The third argument is the previous bits: going left from 0x41 leaves only 0x04, with
        // nothing of the old direction kept.
        assertEquals("a new direction clears the old one", 0x04, AdvancedStick.calcDirectionBits(-100, 0, 0x41) & 0x55);
    }
}
