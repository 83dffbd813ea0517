package com.talrinia.common;

import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.view.ViewGroup;

import com.seleuco.mame4droid.Emulator;
import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.GameConfig;
import com.talrinia.tenchi2.GameHelper;
import com.talrinia.tenchi2.MachineAdController;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The game's start and in-game menu: the chosen mode, coin and start presses, and the menu
 * (frame_menu) with its restart, exit and close items.
 */
public final class GameMenu {
    /**
     * Bit masks for Emulator.setPadData: coin is 512 and start is 256.
     */
    public static final long PAD_COIN = 512L;
    public static final long PAD_START = 256L;
    /** How long a press is held before it is released, as the loader does. */
    static final int PRESS_MS = 58;

    /** 1 and 2 are the two play modes (2 ranked), 0 is the load-state mode. */
    public static int gameMode = -1;
    /**
     * Looked up lazily by menuFrame() and cleared by release_menu.
     */
    static View menuFrame;
    /**
     * A main-looper handler, so delayed presses and releases run on the UI thread. release_menu
     * empties its queue.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    private GameMenu() {
    }

    /**
     * Starts play in the mode: load-state loads slot 1; the others get their coin and start from
     * pressCoinAndStart, once the loader has lifted the cover and resumed the engine.
     */
    public static void tryToGameStart(int mode) {
        gameMode = mode;
        // Only load-state acts here; the other modes wait for pressCoinAndStart.
        if (mode == GameApp.MODE_STARTGAME_LOADSTATE) {
            Emulator.setValue(18, 1);
            Emulator.resume();
        }
        GameApplication.NSLog("game start, mode " + mode);
    }

    /** Inserts a coin and then presses start on the player's pad; load-state needs neither. */
    static void pressCoinAndStart() {
        if (gameMode == GameApp.MODE_STARTGAME_LOADSTATE) {
            return;
        }
        // The pad is captured now, so the start press goes to the same pad even if the current pad
        // changes during the delay.
        final int pad = GameApp.gamepad_no_current;
        tryInsertCoin(pad);
        // Start comes 232 ms (4 × 58) after the coin, well after the coin's release at 58 ms, so
        // the two presses never overlap.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                tryPressStart(pad);
            }
        }, PRESS_MS * 4);
    }

    public static void tryInsertCoin(int pad) {
        press(pad, PAD_COIN);
    }

    public static void tryPressStart(int pad) {
        press(pad, PAD_START);
    }

    private static void press(final int pad, long bits) {
        // Sets the pad's whole word to these bits alone, replacing anything else held on that pad.
        Emulator.setPadData(pad, bits);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Clearing to 0 releases every button on the pad, not only the one pressed.
                Emulator.setPadData(pad, 0L);
            }
        }, PRESS_MS);
    }

    /** Pauses the game and shows the menu; nothing while loading or without a game screen. */
    public static void tryToShowMenu() {
        // Without a game screen, or while loading, the game is neither paused nor shown the menu.
        if (GameApp.mame4droid == null || GameConfig.isLoading) {
            return;
        }
        View frame = menuFrame();
        if (frame == null) {
            return;
        }
        // Both the engine and audio stop here. closeMenu resumes both, and the restart and exit
        // items resume the engine.
        Emulator.pause();
        Emulator.audioTrack().pause();
        frame.setVisibility(View.VISIBLE);
        frame.bringToFront();
    }

    /** Closes the menu and resumes the game. */
    static void closeMenu() {
        if (menuFrame != null) {
            menuFrame.setVisibility(View.GONE);
        }
        // The engine resumes even if the frame was never found.
        Emulator.resume();
        Emulator.audioTrack().play();
    }

    /** A menu item, by its tag: GameApp.MENU_RESTART or GameApp.MENU_EXIT. */
    static void selectItem(int item) {
        if (menuFrame != null) {
            menuFrame.setVisibility(View.GONE);
        }
        switch (item) {
            case GameApp.MENU_RESTART:
                // The menu paused the engine, so it resumes before the restart.
                Emulator.resume();
                GameApp.state_emu = GameApp.STATE_EMU_GAME_RESTART;
                GameApp.startMyGame(gameMode);
                break;
            case GameApp.MENU_EXIT:
                Emulator.resume();
                // Marks a score as pending; savescoreMachine reads this flag.
                RankingSave.isScoreProcessing = true;
                GameApp.exitGame(false);
                // Outside machine mode the score is fetched here; in machine mode savescoreMachine
                // does it.
                if (!MachineAdController.machineMode && RankingSave.activityTop != null) {
                    RankingSave.getMyScore(RankingSave.activityTop);
                }
                break;
            // Any other tag, such as TAG_NO_USE on the third item, only closes the menu.
            default:
                closeMenu();
        }
    }

    private static View menuFrame() {
        // The frame is looked up and its items bound once; later calls reuse the cached frame.
        if (menuFrame == null && GameApp.mame4droid != null) {
            menuFrame = GameApp.mame4droid.findViewById(GameApplication.getResourceId("frame_menu", "id"));
            // A layout without frame_menu leaves the field null, so the lookup runs again on the
            // next call.
            if (menuFrame == null) {
                return null;
            }
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The tag set by bindItem chooses the action.
                    selectItem(GameApp.objToInt(v.getTag()));
                }
            };
            bindItem("txt_menuitem_01", GameApp.MENU_RESTART, listener);
            bindItem("txt_menuitem_02", GameApp.MENU_EXIT, listener);
            bindItem("txt_menuitem_03", GameApp.TAG_NO_USE, listener);
        }
        return menuFrame;
    }

    private static void bindItem(String name, int tag, View.OnClickListener listener) {
        // There is no null check: each named item must exist inside frame_menu whenever the frame
        // does.
        View item = menuFrame.findViewById(GameApplication.getResourceId(name, "id"));
        item.setTag(tag);
        item.setOnClickListener(listener);
    }

    /** The menu frame (the input indicator with the menu button): hidden while loading, shown while playing. */
    public static void hideMenuframe(boolean hide) {
        if (InputIndicator.frame_input_indicator != null) {
            InputIndicator.frame_input_indicator.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        }
        // Showing the indicator again does not reopen the menu; only hiding affects the menu.
        if (hide && menuFrame != null) {
            menuFrame.setVisibility(View.GONE);
        }
    }

    /** Drops the menu's views when the game screen goes. */
    public static void release_menu() {
        // Cancels any pending coin, start or release callbacks as well.
        handler.removeCallbacksAndMessages(null);
        menuFrame = null;
    }

    /**
     * On a square screen ("watch", GameApplication.isPortraitSpecial), in any mode, the title's row
     * of menu buttons (settings, input help, guide, rankings) goes to the bottom centre; other
     * screens keep the title as it is. Called by reflection when a screen sets up.
     */
    public static void tryMenuPosAdjustWatch(AppCompatActivity activity) {
        // Both lookups run before the check, but nothing moves unless all three conditions hold.
        View setting = activity.findViewById(GameApplication.getResourceId("btn_setting", "id"));
        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        if (!GameApplication.isPortraitSpecial || setting == null || !(root instanceof ConstraintLayout)) {
            return;
        }
        // The row is taken to be the settings button's direct parent.
        View row = (View) setting.getParent();
        GameHelper.releaseFromParent(row);
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Pinning the bottom and both sides to the parent centres the row horizontally at the
        // bottom.
        params.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
        params.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
        params.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
        ((ViewGroup) root).addView(row, params);
    }

    /**
     * Machine mode saves a finished game's score itself; the review prompt is skipped. Called by
     * reflection from DeviceHelper.remindUserReview.
     */
    public static boolean savescoreMachine() {
        // false lets the caller go on as usual; true tells it machine mode has handled the finish.
        if (!MachineAdController.machineMode) {
            return false;
        }
        // The score is fetched only when an exit marked it pending and an activity is available.
        if (RankingSave.isScoreProcessing && RankingSave.activityTop != null) {
            RankingSave.getMyScore(RankingSave.activityTop);
        }
        return true;
    }

    /**
     * Machine mode shows no ads once its task has been reset: the entry leaves the list. Called by
     * reflection when the ad list is read.
     */
    public static void adFilterForMachine(ArrayList list, HashMap dic) {
        if (!MachineAdController.machineMode) {
            return;
        }
        // The entry is removed by equality. The list and map are raw types, because the caller
        // reaches this by reflection.
        if (MachineAdController.adSuppressed) {
            list.remove(dic);
        }
    }
}
