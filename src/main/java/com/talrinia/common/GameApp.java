/*
 * Prepares the game's files on first start and then drives the emulator through a timed chain of
 * loading steps until the game is shown. On first run, initMyFiles creates the installation
 * folders, copies the bundled state and rom assets, and records completion in shared preferences;
 * later starts only refresh the hiscore state files, guarded by a marker file. startMyGame is a
 * state machine on state_emu that reposts itself on the main looper about every 1.1 seconds while
 * GameConfig.isLoading holds. Each tick lowers loadCountdown and presses or releases pad inputs at
 * fixed steps. btn_action and tryStartBySelectMode set the isPlayerSelect and isModeSelect flags
 * that the chain waits on, and dealMyCover swaps the loading cover for the emulator frame when
 * loading ends. All views and preferences sit in static fields, so onCreate must set context and
 * sharedPreferences, and initLoadingComponent must register the views, before loading runs.
 */
package com.talrinia.common;

import AdmobTEMP.RewardedVideoManager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.GameHelper;
import com.talrinia.tenchi2.MachineAdController;
import com.talrinia.tenchi2.GameConfig;
import com.seleuco.mame4droid.Emulator;
import com.seleuco.mame4droid.v;
import com.seleuco.mame4droid.views.InputView;

import extra2022.MyApp.MyApp2022;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Application class that drives loading a game in the emulator and sets up its files and controls.
 */
public class GameApp extends MyApp2022 {
    public static final String mytag = "myinfo2020";
    /**
     * Counts ROMLIST ticks in startMyGame; when it reaches 6 the start input is released and
     * pressed again, and the counter goes back to 0; the ROMLOADFINISH step also resets it to 0.
     */
    private static int startAttempts = 0;
    /* loading views */
    public static FrameLayout frame_emulator;
    /**
     * Its maximum is set to loadCountdown on each ROMLIST tick, and every later step shows 5 -
     * loadCountdown as progress.
     */
    public static ProgressBar progressLoading;
    private static FrameLayout loadingCover;
    private static InputView inputView;
    public static v mame4droid;
    public static Context context;
    /**
     * Created once on the main looper by startMyGame and reused for every later tick.
     */
    private static Handler handler;
    /**
     * Built once; when it runs it lowers loadCountdown first and then calls startMyGame, so each
     * step sees a value one lower than the one before.
     */
    private static Runnable task;
    /**
     * Read by task only when it runs, so the mode from the most recent startMyGame call is the one
     * the next tick uses.
     */
    private static int taskMode;
    static public boolean isAutoShooting = false;

    public static final int FIRST_3_BYTES_HEX_REVERSE = 518;
    public static final int FIRST_3_BYTES_HEX = 521;
    public static final int LAST_7_BYTES_GEMINI = 519;
    public static final int FIRST_4_BYTES = 84;
    public static final int LAST_5_BYTES = 5;
    public static final int LAST_4_BYTES = 4;
    public static final int LAST_4_BYTES_TOKI = 6;
    public static final int LAST_4_BYTES_REVERSE = 523;
    public static final int LAST_3_BYTES = 3;
    public static final int LAST_2_BYTES = 2;
    public static final int LAST_2_BYTES_HARDHEAD2 = 520;
    public static final int FIRST_4_BYTES_DARK = 522;
    /* settings */
    public static final String KEY_SCORE = "key_score";
    public static final String KEY_SCORE_ID = "key_score_id";
    public static final String KEY_NO = "key_no";
    public static final String KEY_CHARACTER = "key_character";
    public static final String KEY_REGDATE = "key_REGDATE";
    public static final String KEY_COUNTRY = "key_country";
    public static final String KEY_USER = "key_user";
    public static final String KEY_VIDEOFLAG = "key_videoflag";
    public static final String KEY_WORLDRANKING = "key_worldranking";
    public static final int MENU_RESTART = 0;
    public static final int MENU_EXIT = 1;
    public static final int MODE_CONTROL_LAND_ACTION = 0;
    public static final int MODE_CONTROL_PORT_SHOOT = 1;
    public static final int MODE_CONTROL_LAND_SHOOT = 2;
    public static final int MODE_CONTROL_LAND_SHOOT_P47 = 118;
    public static final int MODE_STARTGAME_LOADSTATE = 0;
    /* direction indicator slots */
    public static final int INDICATOR_LEFT_UP = 0;
    public static final int INDICATOR_UP = 1;
    public static final int INDICATOR_RIGHT_UP = 2;
    public static final int INDICATOR_LEFT = 3;
    public static final int INDICATOR_RIGHT = 4;
    public static final int INDICATOR_LEFT_DOWN = 5;
    public static final int INDICATOR_DOWN = 6;
    public static final int INDICATOR_RIGHT_DOWN = 7;
    /* view tags */
    public static int TAG_NO_USE = -1;
    /**
     * Passing this as a key to initButtonsFor4BtnGames hides that button and drops it from
     * inputButton; passing it as key_hide_for_3btns skips the optional-button check entirely.
     */
    public static final int VALUE_NO_USE = -918;
    public static final int TAG_BTN_START = 901;
    public static final int TAG_BTN_INPUTDESC = 902;
    public static final int TAG_BTN_GUIDE = 903;
    public static final int TAG_BTN_SETTING = 904;
    public static final int TAG_BTN_MENU = 905;
    public static final int TAG_BTN_RANKING = 906;
    public static final int TAG_BTN_WORLD = 907;
    public static final int TAG_BTN_LOCAL = 908;
    public static final int TAG_BTN_ME = 909;
    public static final int TAG_BTN_VIDEO_REMOVE = 910;
    public static final int TAG_BTN_SEEPASS = 910;
    public static final int TAG_BTN_VIDEO_REG = 911;
    public static final int TAG_BTN_VIDEO_CANCEL = 912;
    public static final int TAG_BTN_DONATE = 913;
    public static final int TAG_BTN_PLAY_1 = 1001;
    public static final int TAG_BTN_PLAY_2 = 1002;
    public static final int TAG_BTN_PLAY_3 = 1003;
    public static final int TAG_BTN_NOVIDEO_OTHERS_1 = 1021;
    public static final int TAG_BTN_NOVIDEO_OTHERS_2 = 1022;
    public static final int TAG_BTN_NOVIDEO_OTHERS_3 = 1023;
    public static final int TAG_BTN_NOVIDEO_ME_1 = 1031;
    public static final int TAG_BTN_NOVIDEO_ME_2 = 1032;
    public static final int TAG_BTN_NOVIDEO_ME_3 = 1033;
    public static final int TAG_BTN_MOREINFO_1 = 1011;
    public static final int TAG_BTN_MOREINFO_2 = 1012;
    public static final int TAG_BTN_MOREINFO_3 = 1013;
    public static final int TAG_BTN_BACK = 999;
    /**
     * btn_action copies a different state asset for each of these tags and passes flag - 1 to
     * RankingSave.setCharacterEtc, so TAG_BTN_PLAYER1 is stored as 0 and TAG_BTN_PLAYER9 as 8.
     */
    public static final int TAG_BTN_PLAYER1 = 1;
    public static final int TAG_BTN_PLAYER2 = 2;
    public static final int TAG_BTN_PLAYER3 = 3;
    public static final int TAG_BTN_PLAYER4 = 4;
    public static final int TAG_BTN_PLAYER5 = 5;
    public static final int TAG_BTN_PLAYER6 = 6;
    public static final int TAG_BTN_PLAYER7 = 7;
    public static final int TAG_BTN_PLAYER8 = 8;
    public static final int TAG_BTN_PLAYER9 = 9;
    /**
     * tryStartBySelectMode maps these tags to tryToGameStart(1), tryToGameStart(2) and
     * tryToGameStart(MODE_STARTGAME_LOADSTATE).
     */
    public static final int TAG_TXT_MODE1 = 104;
    public static final int TAG_TXT_MODE2 = 105;
    public static final int TAG_TXT_MODE3 = 106;
    /**
     * Steps of startMyGame. dealMyCover(0) sets state_emu to 0 and game_stoploading sets it to -1;
     * neither value matches a case, so the switch does nothing for them.
     */
    public static final int STATE_EMU_ROMLIST = 1;
    public static final int STATE_EMU_ROMLOADFINISH = 2;
    public static final int STATE_EMU_LOADHISCORE = 3;
    public static final int STATE_EMU_HISCOREREADY = 4;
    public static final int STATE_EMU_WAITSELECTSTA = 5;
    public static final int STATE_EMU_STALOADFINISH = 6;
    public static final int STATE_EMU_GAME_RESTART = 7;
    public static final int STATE_EMU_ERROR = 8;
    public static final int STATE_EMU_WAIT_COINABLE = 9;
    /* network states */
    static public final int MODE_NET_ALLRIGHT = 0;
    static public final int MODE_NET_BAD_MOBILE = 1;
    static public final int MODE_NET_BAD_SERVER = 2;
    public static final int VIDEO_001 = 0x0001;
    public static final int VIDEO_002 = 0x0002;
    public static final int VIDEO_003 = 0x0003;
    public static final int SCOREMODE_COMBATRIBES = 9180;
    /* countdown of loading steps */
    static int loadCountdown = 0;
    public static LinearLayout layoutButton;
    public static LinearLayout layoutStick;
    public static Input6ButtonsView panel6Button;
    /**
     * Eight slots indexed by the INDICATOR_ constants; both indicator methods color one slot white
     * and set every other slot back to its drawing-cache background color.
     */
    public static SquareTextView[] directIndicator;
    public static SquareTextView touchIndicator;
    /**
     * Raw list of SquareTextView input buttons, built once by initButtonsFor4BtnGames; buttons
     * that are hidden are removed from it, so its size can be anything from 0 to 4.
     */
    public static List inputButton;
    /* current loading state */
    public static int state_emu;
    /**
     * Set by btn_action and by GAME_RESTART; the WAITSELECTSTA step waits on it and clears it when
     * it goes on.
     */
    public static boolean isPlayerSelect = false;
    /**
     * Set by tryStartBySelectMode and by GAME_RESTART; the final STALOADFINISH step waits on it
     * and clears it before showing the game.
     */
    public static boolean isModeSelect = false;
    public static boolean isEnglish = false;
    public static SharedPreferences sharedPreferences;
    /**
     * Passed to GameMenu.tryPressStart; btn_action sets it to flag - 1, which is 1 for
     * TAG_BTN_PLAYER2 in the raiden package.
     */
    public static int gamepad_no_current = 0;

    /**
     * Copies each file listed directly under the asset folder path into baseDir/path with the same
     * names. The listing is one level deep, so subfolders are not walked into. The target folder
     * is created on the first file only, so an empty asset folder leaves no directory behind.
     */
    public static void copyFolder(String path) {

        SharedPreferences preferences = GameApp.sharedPreferences;
        // This value is written by initMyFiles, so this method only works after the first-run
        // setup has stored it.
        String baseDir = preferences.getString("PREF_INSTALLATION_DIR", null);
        AssetManager assetManager = context.getAssets();

        String[] files = null;
        try {
            files = assetManager.list(path);
        } catch (IOException e) {
            Log.e("ERROR", "Failed to get asset file list.", e);
        }
        for (String filename : files) {
            File dir = new File(baseDir + "/" + path);
            // mkdir creates a single level, so baseDir must already exist; if it fails, that file
            // is skipped and the same check runs again for the next file.
            if (!dir.exists())
                if (!dir.mkdir())
                    continue;
            InputStream in = null;
            OutputStream out = null;
            try {
                in = assetManager.open(path + "/" + filename);
                out = new FileOutputStream(baseDir + "/" + path + "/" + filename);
                GameHelper.copyStream(in, out);
                // Setting each stream to null after closing it lets the finally block close only
                // what an exception left open, so nothing is closed twice.
                in.close();
                in = null;
                out.flush();
                out.close();
                out = null;
            } catch (IOException e) {
                Log.e("ERROR", "Failed to copy asset file: " + filename, e);
            } finally {
                try {
                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {
                        out.flush();
                        out.close();
                    }
                } catch (Exception e) {
                    Log.e("ERROR", "error318:" + e.getMessage());

                }
            }
        }
    }

    /**
     * Highlights the indicator slot for the direction bits in arrow_area, after first removing a
     * 256 offset.
     */
    public static void showDirectIndicator(int arrow_area) {
        // strip the 256 offset
        if (arrow_area >= 256)
            arrow_area -= 256;
        // The cases read arrow_area as bits: 1 up, 4 left, 16 down, 64 right, with diagonals as
        // sums (5 = 1+4 left-up, 65 = 1+64 right-up, 20 = 4+16 left-down, 80 = 16+64 right-down).
        // For example, 321 becomes 65 after the offset is removed and lights INDICATOR_RIGHT_UP.
        // Any other value leaves mode at -1, so every slot is dimmed.
        int mode = -1;
        try {
            switch (arrow_area) {
                case 1:
                    mode = INDICATOR_UP;
                    break;
                case 64:
                    mode = INDICATOR_RIGHT;
                    break;
                case 65:
                    mode = INDICATOR_RIGHT_UP;
                    break;
                case 16:
                    mode = INDICATOR_DOWN;
                    break;
                case 80:
                    mode = INDICATOR_RIGHT_DOWN;
                    break;
                case 4:
                    mode = INDICATOR_LEFT;
                    break;
                case 5:
                    mode = INDICATOR_LEFT_UP;
                    break;
                case 20:
                    mode = INDICATOR_LEFT_DOWN;
                    break;
            }
            if (directIndicator != null) {
                for (int po = 0; po < directIndicator.length; po++) {
                    if (po == mode) {
                        directIndicator[po].setTextColor(Color.WHITE);
                    } else {
                        directIndicator[po].setTextColor(directIndicator[po].getDrawingCacheBackgroundColor());
                    }
                }
            }
        } catch (Exception e) {
            Log.i(mytag, "error35:" + e.getMessage());
        }
    }

    /**
     * On API 12 to 18 this only hides the navigation bar. From API 19 it adds immersive sticky
     * mode, which lets a swipe show the bars briefly before they hide again. Nothing happens below
     * API 12.
     */
    public static void hideNavigation(Activity activity) {
        try {
            if (Build.VERSION.SDK_INT > 11 && Build.VERSION.SDK_INT < 19) { // lower api
                View v = activity.getWindow().getDecorView();
                v.setSystemUiVisibility(View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
            } else if (Build.VERSION.SDK_INT >= 19) {
                //for new api versions.
                View decorView = activity.getWindow().getDecorView();
                int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
                decorView.setSystemUiVisibility(uiOptions);
            }
        } catch (Exception e) {
            Log.i(mytag, "error:" + e.getMessage());
        }
    }

    /**
     * Uses the same bit mapping as showDirectIndicator but does not remove the 256 offset, so 321
     * matches no case and dims every slot. It returns early when the indicators are not built yet.
     */
    public static void deallDirectIndicator(int arrow_area) {
        if (directIndicator == null) {
            return;
        }
        int mode = -1;
        switch (arrow_area) {
            case 1:
                mode = INDICATOR_UP;
                break;
            case 64:
                mode = INDICATOR_RIGHT;
                break;
            case 65:
                mode = INDICATOR_RIGHT_UP;
                break;
            case 16:
                mode = INDICATOR_DOWN;
                break;
            case 80:
                mode = INDICATOR_RIGHT_DOWN;
                break;
            case 4:
                mode = INDICATOR_LEFT;
                break;
            case 5:
                mode = INDICATOR_LEFT_UP;
                break;
            case 20:
                mode = INDICATOR_LEFT_DOWN;
                break;
        }
        try {
            for (int po = 0; po < directIndicator.length; po++) {
                if (po == mode) {
                    directIndicator[po].setTextColor(Color.WHITE);
                } else {
                    directIndicator[po].setTextColor(directIndicator[po].getDrawingCacheBackgroundColor());
                }
            }
        } catch (Exception e) {
            Log.i(mytag, "error35:" + e.getMessage());
        }
    }

    /**
     * Always returns true. The start button is shown again afterwards even if copying threw,
     * because the exception is only logged.
     */
    public static boolean initMyFiles(AppCompatActivity activity) {
        Button btnStart = ((Button) activity.findViewById(v.a("btn_start", "id")));
        if (btnStart != null) {
            btnStart.setVisibility(View.INVISIBLE);// not clickable while files are being prepared
        }
        // first run: create the folders and copy the bundled files
        if (sharedPreferences.getString("PREF_ROMsDIR_2", null) == null) {
            SharedPreferences.Editor sharedPref = sharedPreferences.edit();
            // PREF_ROMsDIR_2 stays null until a complete first-run copy succeeds. Until then,
            // every start runs this branch and copies again; after that, only updateForHiscore
            // runs.
            String romsDir = null;
            try {
                // The installation folder is inside the app's internal files directory, so no
                // storage permission is needed for it.
                romsDir = activity.getFilesDir().getAbsolutePath() + "/talrinia/";
                sharedPref.putString("PREF_INSTALLATION_DIR", romsDir);
                File rootdir = new File(romsDir);
                if (!rootdir.exists()) {
                    rootdir.mkdirs();
                }
                String savesDir = romsDir + "saves/";
                File savedir = new File(savesDir);
                if (!savedir.exists()) {
                    savedir.mkdirs();
                }
                String romsdir2 = romsDir;
                // The old-installation key gets the same path as the current one.
                sharedPref.putString("PREF_OLD_INSTALLATION_DIR", romsdir2);
                // apply updates the in-memory preferences at once, so copyOtherFiles can read
                // PREF_INSTALLATION_DIR from sharedPreferences right after this.
                sharedPref.apply();
                // copyAssetDir is given only relative folder names, so GameHelper.baseDir must be
                // set before the copies.
                GameHelper.baseDir = romsDir;
                boolean copied = GameHelper.copyAssetDir("008", "sta", GameConfig.romName, "1.sta");
                // &= does not short-circuit, so every copy still runs after an earlier one fails;
                // the result is true only if all of them succeed.
                copied &= GameHelper.copyAssetDir("007", "roms", null, GameConfig.romName + ".zip");
                copied &= GameHelper.copyAssetDir("021", "sta", GameConfig.romName, "2.sta");

                copied &= copyOtherFiles(activity);
                // Only a complete copy ends the first run; otherwise the next start copies again.
                if (copied) {
                    sharedPref.putString("PREF_ROMsDIR_2", "");
                    sharedPref.apply();
                }
            } catch (Exception error) {
                Log.i(mytag, error.getMessage());
            }
        } else {
            updateForHiscore(activity);
        }

        if (btnStart != null) {
            btnStart.setVisibility(View.VISIBLE);
        }
        return true;
    }

    /**
     * Returns true only when the marker for this app version already exists, or when
     * GameHelper.setupAssetFolders succeeds. It returns false when no installation directory is
     * stored or when setup fails or throws.
     */
    public static boolean copyOtherFiles(AppCompatActivity activity) {
        String versionName = "???";
        try {
            // If the lookup fails, versionName stays "???" and the marker becomes
            // dont-delete-???.bin.
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (
                PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String tmpDir = sharedPreferences.getString("PREF_INSTALLATION_DIR", null);
        NSLog(" roms_dir:" + tmpDir);
        if (tmpDir == null) {
            return false;
        }
        try {
            // marker file: once it exists for this version, nothing is set up again
            File temp = new File(tmpDir + File.separator + "saves/" + "dont-delete-" + versionName + ".bin");
            if (temp.exists()) {
                return true;
            }
            // Later checks only test whether the marker path exists, so it counts whether it ends
            // up as a folder made by mkdirs or a file made by createNewFile.
            temp.mkdirs();
            temp.createNewFile();
            // The hiscore marker is created here as well, so updateForHiscore skips its copy on
            // later starts after a full setup. A failed setup below deletes only the version
            // marker, not this one.
            temp = new File(tmpDir + File.separator + "saves/" + "dont-delete-for-hiscore.bin");
            temp.mkdirs();
            temp.createNewFile();
            try {
                GameHelper.baseDir = tmpDir;
                if (GameHelper.setupAssetFolders()) {
                    return true;
                }

            } catch (Exception error) {
                NSLog("error_makefolders:" + error.getLocalizedMessage());
            }
            // A failed copy removes the version marker, so the next start sets up again.
            new File(tmpDir + File.separator + "saves/" + "dont-delete-" + versionName + ".bin").delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Runs on starts after the first-run setup is done. It copies the two state files once and
     * uses the hiscore marker to skip them on every later start.
     */
    public static void updateForHiscore(AppCompatActivity activity) {
        String roms_dir = sharedPreferences.getString("PREF_INSTALLATION_DIR", null);
        if (roms_dir == null) {
            return;
        }
        GameHelper.baseDir = roms_dir;
        try {
            File temp = new File(roms_dir + File.separator + "saves/" + "dont-delete-for-hiscore.bin");
            if (temp.exists()) {
                return;
            }
            temp.mkdirs();
            temp.createNewFile();
            // Both copies run because &= does not short-circuit; the marker is kept only if both
            // succeed.
            boolean copied = GameHelper.copyAssetDir("008", "sta", GameConfig.romName, "1.sta");
            copied &= GameHelper.copyAssetDir("021", "sta", GameConfig.romName, "2.sta");
            // A failed copy removes the marker, so the next start copies again.
            if (!copied) {
                temp.delete();
            }
            NSLog(" updateForHiscore ! ");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns 0 for null; otherwise it parses the object's text, so an Integer tag of 905 gives
     * 905. Text that is not a number throws NumberFormatException.
     */
    public static int objToInt(Object obj) {
        if (obj == null) {
            return 0;
        } else {
            return Integer.parseInt(obj.toString());
        }
    }

    /**
     * Acts only when the activity's simple class name is GameSceneActivity. While loading, it ends
     * the process through game_stoploading; otherwise it pauses the machine-mode game or tries to
     * show the menu.
     */
    public static void gameDidEnterBackground(Activity activity) {
        String className = activity.getClass().getSimpleName();
        NSLog("gameDidEnterBackground|" + className);
        if (className.equals("GameSceneActivity")) {
            if (GameConfig.isLoading) {
                GameConfig.stopLoading = true;
                game_stoploading();
                NSLog(" stop loading as go to background !!! ");
            } else {
                if (MachineAdController.machineMode) {
                    MachineAdController.pauseGame();
                } else {
                    GameMenu.tryToShowMenu();
                }
                NSLog(" pause as go to background !!! ");
            }
        }
    }

    /**
     * The finally block always runs, so System.exit(0) ends the process even when exitGame throws.
     * The resets before it matter only to code that runs before the process is gone.
     */
    public static void game_stoploading() {
        try {
            com.talrinia.common.GameApp.exitGame(false);
        } catch (Exception e) {
            NSLog("error_stopload:" + e.getLocalizedMessage());
        } finally {
            GameConfig.isLoading = false;
            com.talrinia.common.GameApp.state_emu = -1;
            NSLog(" die as go background while loading!! ");
            System.exit(0);
        }
    }

    /**
     * Does nothing when mame4droid is null. Otherwise it stores isToShowVideoAd in
     * GameApplication.toShowAdmob before finishing, and on API 21 and up also removes the task
     * from recents.
     */
    public static void exitGame(boolean isToShowVideoAd) {
        NSLog(" exitGame exitGame exitGame exitGame  ");
        if (mame4droid != null) {
            GameApplication.toShowAdmob = isToShowVideoAd;
            if (Build.VERSION.SDK_INT >= 21) {
                mame4droid.finishAndRemoveTask();
            } else {
                mame4droid.finish();
            }
        }
    }

    /**
     * Any type other than 0 takes the loading-cover branch.
     */
    public static void dealMyCover(int type) // 0 shows the emulator, 1 shows the loading cover
    {
        if (type == 0) {
            // Clearing isLoading makes startMyGame stop reposting its tick after the current call.
            // Setting state_emu to 0 matches none of its cases.
            GameConfig.isLoading = false;
            state_emu = 0;
            //加载完成
            if (frame_emulator != null)
                frame_emulator.setVisibility(View.VISIBLE);
            if (loadingCover != null) {
                if (loadingCover.getAnimation() != null) {
                    loadingCover.clearAnimation();
                }
                // Clearing an animation can leave the cover partly faded, so alpha is reset to 1
                // before the cover is hidden or shown.
                loadingCover.setAlpha(1);
                loadingCover.setVisibility(View.INVISIBLE);
            }
            if (inputView != null) {
                inputView.setVisibility(View.VISIBLE);
            }

            if (MachineAdController.machineMode == false) {
                GameMenu.hideMenuframe(false);
            } else {
                adjust_ad_menu_for_machine();
            }
            //初始化成绩。
            CustomScore.resetCustomScore();

            //在画面出现之后，这里再启动。
            if (MachineAdController.machineMode) {
                // In machine mode the emulator frame is brought to the front before a coin is
                // inserted and the countdown view is attached to that frame.
                frame_emulator.bringToFront();
                GameMenu.tryInsertCoin(1);
                MachineAdController.showCountdownView(18, frame_emulator);
            }
        } else {

            // Setting isLoading here lets a running startMyGame chain keep reposting, which the
            // restart path needs.
            GameConfig.isLoading = true;
            if (frame_emulator != null)
                frame_emulator.setVisibility(View.INVISIBLE);
            if (loadingCover != null) {
                if (loadingCover.getAnimation() != null) {
                    loadingCover.clearAnimation();
                }
                loadingCover.setAlpha(1);
                loadingCover.setVisibility(View.VISIBLE);
                if (progressLoading != null)
                    progressLoading.setVisibility(View.VISIBLE);
            }
            if (inputView != null)
                inputView.setVisibility(View.INVISIBLE);
            GameMenu.hideMenuframe(true);
            if (MachineAdController.machineMode) {
                MachineAdController.releaseAd();//取消可能生成的广告。
            }
        }
    }

    /**
     * Sets up the ad menu frame only on the first call, while InputIndicator.frame_ad_menu_por is
     * still null; later calls only show a toast.
     */
    public static void adjust_ad_menu_for_machine() {
        try {
            if (InputIndicator.frame_ad_menu_por == null) {
                int frame_ad_menu_id = getResourceId("frame_ad_menu_por", "id");
                InputIndicator.frame_ad_menu_por = (LinearLayout) mame4droid.findViewById(frame_ad_menu_id);
                if (null != InputIndicator.frame_ad_menu_por) {
                    int btn_menu_id = getResourceId("btn_menu_por", "id");
                    InputIndicator.btn_menu_por = (TextView) mame4droid.findViewById(btn_menu_id);
                    InputIndicator.btn_menu_por.setVisibility(View.GONE);
                    InputIndicator.frame_ad_menu_por.setVisibility(View.VISIBLE);

                    FrameLayout.LayoutParams frame_ad_menu_params = (FrameLayout.LayoutParams) InputIndicator.frame_ad_menu_por.getLayoutParams();
                    // The frame sits at the right and vertical center. The negative right margin
                    // of 117 dp moves it past the right edge, and the rotation turns it on its
                    // side.
                    frame_ad_menu_params.gravity = Gravity.CENTER_VERTICAL | Gravity.RIGHT;
                    int margin = GameApplication.dpToPx(117);
                    frame_ad_menu_params.setMargins(0, 0, -margin, 0);
                    InputIndicator.frame_ad_menu_por.setLayoutParams(frame_ad_menu_params);
                    Toast.makeText(GameApplication.context, " setting setted:", Toast.LENGTH_LONG).show();
                    InputIndicator.frame_ad_menu_por.setRotation(88.18f);
                    InputIndicator.frame_ad_menu_por.setFocusable(false);
                    InputIndicator.frame_ad_menu_por.setFocusableInTouchMode(false);
                    InputIndicator.frame_ad_menu_por.setClickable(false);
                    // The frame and its children take no focus or clicks, so touches and keys stay
                    // with the emulator input.
                    InputIndicator.frame_ad_menu_por.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
                }
            } else {
                NSToast(" frame_ad_menu_por is not null ", Toast.LENGTH_LONG);
            }
        } catch (Exception e) {
            Toast.makeText(GameApplication.context, "error_adjust_ad_menu_for_machine:" + e.getLocalizedMessage(), Toast.LENGTH_LONG).show();
        } finally {
            // Runs even after an exception, so key focus always returns to inputView; this step
            // needs initLoadingComponent to have set inputView.
            inputView.requestFocus();
        }
    }

    /**
     * Called once to start loading, then again by the reposted task on each tick. Each call runs
     * one step for the current state_emu and reposts itself while loading continues.
     */
    public static void startMyGame(int tag_mode) {
        // The early states are worked out again on every call from the emulator flags: not
        // emulating and not in MAME gives ERROR, emulating but not in MAME gives ROMLIST, and both
        // together give ROMLOADFINISH. Being in MAME without emulating leaves the state as it was.
        // The later states are kept as they are, so the step flow can move them forward.
        if (state_emu != STATE_EMU_WAITSELECTSTA && state_emu != STATE_EMU_STALOADFINISH &&
                state_emu != STATE_EMU_GAME_RESTART && state_emu != STATE_EMU_LOADHISCORE && state_emu != STATE_EMU_HISCOREREADY && state_emu != STATE_EMU_WAIT_COINABLE) {
            if (!Emulator.isInMAME() && !Emulator.isEmulating()) {
                state_emu = STATE_EMU_ERROR;
                NSLog("    STATE_EMU_ERROR    ");
            }
            else if (Emulator.isEmulating() && !Emulator.isInMAME()) {
                state_emu = STATE_EMU_ROMLIST;
                NSLog("    STATE_EMU_ROMLIST    ");
            }
            else if (Emulator.isEmulating() && Emulator.isInMAME()) {
                state_emu = STATE_EMU_ROMLOADFINISH;
            }
        }
        switch (state_emu) {
            case STATE_EMU_ROMLIST:
                // The countdown is reset to 5 on each ROMLIST tick, so progress stays at 0 until
                // the rom has loaded.
                loadCountdown = 5;
                startAttempts++;

                try {
                    // This sleep blocks the calling thread; ticks are posted to the main looper,
                    // so the UI is held for this time.
                    Thread.sleep(118);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                Emulator.resume();

                GameConfig.isLoading = true;

                Emulator.setPadData(0, 16384L);
                NSLog(" try to start game !! " + startAttempts);

                // after several attempts, release and press again
                if (startAttempts == 6) {
                    try {
                        Thread.sleep(118);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Emulator.setPadData(0, 0L);
                    try {
                        Thread.sleep(118);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    Emulator.setPadData(0, 16384L);
                    startAttempts = 0;
                    NSLog(" save failure of load rom ! ");
                }
                if (progressLoading != null) {
                    progressLoading.setMax(loadCountdown);
                    progressLoading.setProgress(5 - loadCountdown);
                }
                break;
            case STATE_EMU_LOADHISCORE: {
                Emulator.setPadData(0, 16384L);
                if (progressLoading != null) {
                    progressLoading.setProgress(5 - loadCountdown);
                }
                // new Handler() binds to the calling thread's looper, so this step must run on a
                // looper thread such as the main thread that the ticks use.
                Handler task = new Handler();
                task.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The input is released 58 ms after the press. The state moves on only if
                        // the emulator is not paused; otherwise this step repeats on the next
                        // tick.
                        Emulator.setPadData(0, 0L);//送信一个空信号，去关闭他！
                        if (!Emulator.isPaused()) {
                            state_emu = STATE_EMU_HISCOREREADY;
                            GameApplication.NSLog(" hi ready!!! ");
                        }
                    }
                }, 58);

                break;
            }
            case STATE_EMU_ROMLOADFINISH:
                GameConfig.isLoading = true;
                startAttempts = 0;
                if (progressLoading != null)
                    progressLoading.setProgress(5 - loadCountdown);
                // A start in any mode other than MODE_STARTGAME_LOADSTATE waits through
                // WAIT_COINABLE. A load-state start goes to LOADHISCORE when
                // GameConfig.loadHiscore is set, or straight to HISCOREREADY when it is not.
                if (tag_mode != MODE_STARTGAME_LOADSTATE) {
                    state_emu = STATE_EMU_WAIT_COINABLE;
                    Emulator.audioTrack().pause();
                    NSLog(" set state to wait coinable ! ");
                } else {
                    if (GameConfig.loadHiscore) {
                        Emulator.setValue(18, 1);
                        try {
                            Thread.sleep(100);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                        Emulator.resume();
                        try {
                            Emulator.audioTrack().pause();
                        } catch (Exception e) {
                            NSLog("error_trypause:" + e.getLocalizedMessage());
                        }
                        //try to load and set for hiscores.
                        state_emu = STATE_EMU_LOADHISCORE;
                        NSLog(" try to load for hi ");
                    } else {
                        state_emu = STATE_EMU_HISCOREREADY;

                    }
                }
                break;
            case STATE_EMU_WAIT_COINABLE: {
                if (progressLoading != null) {
                    progressLoading.setProgress(5 - loadCountdown);
                }
                // Worked example: ROMLIST leaves 5, and the ROMLOADFINISH tick sees 4.
                // WAIT_COINABLE then sees 3 and stays, then sees 2 and moves to STALOADFINISH.
                if (loadCountdown <= 2) {
                    state_emu = STATE_EMU_STALOADFINISH;
                    NSLog(" set state to last step ! ");
                }
            }
            break;
            case STATE_EMU_GAME_RESTART:
                // The restart sets up its own countdown and cover. Setting both select flags lets
                // the player and mode waits pass at once.
                loadCountdown = 4;
                dealMyCover(1);
                isPlayerSelect = true;
                isModeSelect = true;
                // continues with the hiscore-ready step
            case STATE_EMU_HISCOREREADY:
                GameConfig.isLoading = true;
                Emulator.setValue(18, 1);
                try {
                    Thread.sleep(100);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                Emulator.resume();
                NSLog(" try to load ");
                if (progressLoading != null)
                    progressLoading.setProgress(5 - loadCountdown);
                // HISCOREREADY and the restart that falls into it both end by waiting for the
                // player selection.
                state_emu = STATE_EMU_WAITSELECTSTA;
                break;
            case STATE_EMU_WAITSELECTSTA: {
                if (!isPlayerSelect) {
                    // Raising the countdown undoes the tick's decrease, so the countdown and
                    // progress hold still while waiting.
                    loadCountdown++;
                    NSLog(" wait player select ");
                    break;
                } else {
                    isPlayerSelect = false;
                }
                Emulator.setPadData(0, 8192);
                if (progressLoading != null)
                    progressLoading.setProgress(5 - loadCountdown);
                Handler task = new Handler();
                // After 58 ms the input is released. The state moves on only if the emulator is
                // still running, and then the emulator and its audio are paused until the mode is
                // chosen.
                task.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Emulator.setPadData(0, 0L);
                        if (!Emulator.isPaused())
                            state_emu = STATE_EMU_STALOADFINISH;
                        Emulator.audioTrack().pause();
                        Emulator.pause();
                    }
                }, 58);
                NSLog(" player selected ");
                break;
            }
            case STATE_EMU_STALOADFINISH:
                // With 5 before the first tick, the countdown reaches STALOADFINISH at 2, waits
                // here at 1 and 0, and reaches -1 on the next tick. From then on the mode wait
                // holds it at -1.
                if (loadCountdown < 0) {
                    // wait for the mode selection, then show the game
                    if (!isModeSelect) {
                        Emulator.pause();
                        loadCountdown++;
                        NSLog(" wait mode! ");
                        break;
                    } else {
                        isModeSelect = false;
                    }
                    // dealMyCover(0) clears isLoading, so this is the last tick of the chain.
                    dealMyCover(0);
                    NSLog(" mode selected and start:");

                    if (Emulator.isPaused()) {
                        Emulator.resume();
                    }
                    Emulator.audioTrack().play();
                    if (!MachineAdController.machineMode) {
                        GameMenu.pressCoinAndStart();
                    }
                    break;
                } else {
                    NSLog(" wait a little! ");
                    if (progressLoading != null) {
                        progressLoading.setProgress(5 - loadCountdown);
                    }
                    if (tag_mode != MODE_STARTGAME_LOADSTATE) { // insert coin first
                        if (loadCountdown == -1) {
                            Emulator.setPadData(0, GameMenu.PAD_COIN);
                            Handler task1 = new Handler();
                            task1.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    Emulator.setPadData(0, 0L);//送信一个空信号，去关闭他！
                                    GameApplication.NSLog(" insert a coin !! ");
                                }
                            }, 58);
                        }
                    }
                    // This test sits in the branch where loadCountdown is 0 or more.
                    if (loadCountdown == -2)
                    {
                        GameMenu.tryPressStart(gamepad_no_current);
                        NSLog(" press start !! ");
                    }
                }
                break;
            case STATE_EMU_ERROR:
                // Keeping isLoading set keeps the ticks going, and the next call works out the
                // state again from the emulator flags.
                GameConfig.isLoading = true;
                break;
        }
        // The handler and task are created once and then reused. The task ticks with the mode of
        // the latest call, so a later start in another mode follows that mode.
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        taskMode = tag_mode;
        if (task == null) {
            task = new Runnable() {
                @Override
                public void run() {
                    --loadCountdown;
                    startMyGame(taskMode);
                }
            };
        }
        // The next tick is posted 1118 ms later only while loading and not stopped. A stop request
        // clears both flags, which ends the chain.
        if (GameConfig.isLoading && !GameConfig.stopLoading) {
            handler.postDelayed(task, 118 + 1000);
        } else {
            if (GameConfig.stopLoading) {
                GameConfig.stopLoading = false;
                GameConfig.isLoading = false;
            }
        }
    }

    /**
     * typeView decides what happens: anything other than GameApplication.MODE_BUTTON is treated as
     * a mode choice, and buttons are treated as character choices.
     */
    static public void btn_action(View iv, int typeView, LinearLayout current_layout_btn, LinearLayout layout_stick) {
        int flag = objToInt(iv.getTag());
        // the character choices are buttons; the mode choices are text views
        if (typeView != GameApplication.MODE_BUTTON) {
            tryStartBySelectMode(flag, layout_stick);
        } else {
            try {
                switch (flag) {
                    case TAG_BTN_PLAYER1:
                        // Each character copies its own state asset over 1.sta, the same file that
                        // initMyFiles first filled from folder 008. Tags outside 1 to 9 copy
                        // nothing.
                        GameHelper.copyAssetDir("008", "sta", GameConfig.romName, "1.sta");
                        break;
                    case TAG_BTN_PLAYER2:
                        if (GameApplication.pckname.contains("talrinia.raiden")) {
                            // In the raiden package, player 2 copies no state and instead selects
                            // gamepad 1 for the later start press.
                            gamepad_no_current = flag - 1;
                            break;
                        }
                        GameHelper.copyAssetDir("031", "sta", GameConfig.romName, "1.sta");
                        break;
                    case TAG_BTN_PLAYER3:
                        GameHelper.copyAssetDir("032", "sta", GameConfig.romName, "1.sta");
                        break;
                    case TAG_BTN_PLAYER4:
                        GameHelper.copyAssetDir("033", "sta", GameConfig.romName, "1.sta");
                        break;
                    case TAG_BTN_PLAYER5:
                        GameHelper.copyAssetDir("034", "sta", GameConfig.romName, "1.sta");
                        break;
                    case TAG_BTN_PLAYER6:
                        GameHelper.copyAssetDir("035", "sta", GameConfig.romName, "1.sta");
                        break;
                    case TAG_BTN_PLAYER7:
                        GameHelper.copyAssetDir("036", "sta", GameConfig.romName, "1.sta");
                        break;
                    case TAG_BTN_PLAYER8:
                        GameHelper.copyAssetDir("037", "sta", GameConfig.romName, "1.sta");
                        break;
                    case TAG_BTN_PLAYER9:
                        GameHelper.copyAssetDir("038", "sta", GameConfig.romName, "1.sta");
                        break;
                }
                current_layout_btn.setVisibility(View.INVISIBLE);
                layout_stick.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                NSLog("error213:" + e.getLocalizedMessage());
            } finally {
                // Runs even when the copy throws, so the WAITSELECTSTA step can always go on. In
                // machine mode the second mode is chosen at once, without waiting for a tap.
                isPlayerSelect = true;
                RankingSave.setCharacterEtc(flag - 1);
                if (MachineAdController.machineMode) {
                    tryStartBySelectMode(TAG_TXT_MODE2, layout_stick);
                }
            }
        }
    }

    /**
     * The progress bar is hidden only when loading has already reached STALOADFINISH. isModeSelect
     * is set before the switch, so an unknown tag still releases the mode wait without calling
     * tryToGameStart.
     */
    static public void tryStartBySelectMode(int tag, LinearLayout layout_stick) {
        layout_stick.setVisibility(View.INVISIBLE);
        if (state_emu != STATE_EMU_STALOADFINISH) {
            progressLoading.setVisibility(View.VISIBLE);
        } else {
            progressLoading.setVisibility(View.INVISIBLE);
        }
        // delete the previous score.
        RankingSave.delScore();
        isModeSelect = true;
        switch (tag) {
            case TAG_TXT_MODE1:
                GameMenu.tryToGameStart(1);
                break;
            case TAG_TXT_MODE2:
                GameMenu.tryToGameStart(2);
                break;
            case TAG_TXT_MODE3:
                GameMenu.tryToGameStart(MODE_STARTGAME_LOADSTATE);
                break;
            default: {
            }
        }
        NSLog("tag:" + tag);
        return;
    }

    static public void openVideoUrl(String url) {
        String tmpurl = url.toLowerCase();
        int pos = 0;
        if (tmpurl.indexOf("youtube") > 0) {
            pos = tmpurl.indexOf("watch?v=") + 8;
        } else if (tmpurl.indexOf("youtu.be") > 0) {
            pos = tmpurl.indexOf("youtu.be/") + 9;
        } else if (tmpurl.indexOf("ixigua") > 0) {
            // ixigua links are opened as they are with ACTION_VIEW; urls that match no host return
            // without doing anything.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(intent);
            } catch (Exception e) {
                NSLog("error_open_url:" + e.getLocalizedMessage());
            }
            return;
        } else {
            return;
        }
        url = url.substring(pos);
        watchYoutubeVideo(context, url);
    }

    /**
     * Tries the YouTube app through the vnd.youtube scheme first; if starting it throws, such as
     * when no app handles it, the web page is opened instead. NEW_TASK is set because context may
     * be the application context.
     */
    public static void watchYoutubeVideo(Context context, String id) {

        Intent appIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("vnd.youtube:" + id));
        Intent webIntent = new Intent(Intent.ACTION_VIEW,
                Uri.parse("http://www.youtube.com/watch?v=" + id));
        appIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        webIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(appIntent);
        } catch (Exception ex) {
            context.startActivity(webIntent);
        }
    }

    /**
     * Runs only while layoutButton is null, so the button layout is set up once for each process,
     * or until layoutButton is cleared.
     */
    public static void initButtonsWatchAndPhone(AppCompatActivity activity, int key_a, int key_b, int key_c, int key_d,
                                                int key_a_por, int key_b_por, int key_c_por, int key_d_por, int key_hide_for_3btns, String pref_key) {
        if (layoutButton == null) {
            String layout_id = "";
            String layout_id_unused = "";
            int layout_width = 600;
            int layout_height = 600;
            // Portrait-special screens use the _por keys and a tall 300 by 1200 layout; other
            // screens use the plain keys and 600 by 600. The layout that is not used is hidden.
            if (GameApplication.isPortraitSpecial) {
                layout_id = "layout_button_por";
                layout_id_unused = "layout_button";
                layout_width = 300;
                layout_height = 1200;

                initButtonsFor4BtnGames(activity, key_a_por, key_b_por, key_c_por, key_d_por, key_hide_for_3btns, pref_key);
            } else {
                layout_id = "layout_button";
                layout_id_unused = "layout_button_por";
                initButtonsFor4BtnGames(activity, key_a, key_b, key_c, key_d, key_hide_for_3btns, pref_key);
            }
            layoutButton = (LinearLayout) activity.findViewById(getResourceId(layout_id, "id"));
            FrameLayout.LayoutParams param_layout = (FrameLayout.LayoutParams) layoutButton.getLayoutParams();
            param_layout.width = getProperSizeLand(layout_width);
            param_layout.height = getProperSizeLand(layout_height);
            layoutButton.setLayoutParams(param_layout);
            ((LinearLayout) activity.findViewById(getResourceId(layout_id_unused, "id"))).setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Builds inputButton once from four views, using an _por suffix on their ids for
     * portrait-special screens. Each used button's tag holds its key code, which later code reads
     * back through objToInt.
     */
    public static void initButtonsFor4BtnGames(AppCompatActivity activity, int key_a, int key_b, int key_c, int key_d, int key_hide_for_3btns, String pref_key) {
        String btn_a = "inputbtn_a";
        String btn_b = "inputbtn_b";
        String btn_c = "inputbtn_c";
        String btn_d = "inputbtn_d";
        if (GameApplication.isPortraitSpecial) {
            btn_a = btn_a + "_por";
            btn_b = btn_b + "_por";
            btn_c = btn_c + "_por";
            btn_d = btn_d + "_por";
        }

        if (inputButton == null) {
            inputButton = new ArrayList<>();
            SquareTextView p_btn_a = ((SquareTextView) activity.findViewById(getResourceId(btn_a, "id")));
            SquareTextView p_btn_b = ((SquareTextView) activity.findViewById(getResourceId(btn_b, "id")));
            SquareTextView p_btn_c = ((SquareTextView) activity.findViewById(getResourceId(btn_c, "id")));
            SquareTextView p_btn_d = ((SquareTextView) activity.findViewById(getResourceId(btn_d, "id")));
            // All four buttons are added first and then removed one by one if unused;
            // AdvancedStick.initRectInputBtn receives the same list object, so later removals
            // change what it holds.
            inputButton.add(p_btn_a);
            inputButton.add(p_btn_b);
            inputButton.add(p_btn_c);
            inputButton.add(p_btn_d);
            AdvancedStick.initRectInputBtn(inputButton);
            p_btn_a.setTextSize(TypedValue.COMPLEX_UNIT_PX, getProperSizeLand(31));
            p_btn_b.setTextSize(TypedValue.COMPLEX_UNIT_PX, getProperSizeLand(31));
            p_btn_c.setTextSize(TypedValue.COMPLEX_UNIT_PX, getProperSizeLand(31));
            p_btn_d.setTextSize(TypedValue.COMPLEX_UNIT_PX, getProperSizeLand(31));
            if (key_a == VALUE_NO_USE) {
                p_btn_a.setVisibility(View.INVISIBLE);
                inputButton.remove(p_btn_a);
            } else {
                p_btn_a.setTag(key_a);
            }
            if (key_b == VALUE_NO_USE) {
                p_btn_b.setVisibility(View.INVISIBLE);
                inputButton.remove(p_btn_b);
            } else {
                p_btn_b.setTag(key_b);
            }
            if (key_c == VALUE_NO_USE) {
                p_btn_c.setVisibility(View.INVISIBLE);
                inputButton.remove(p_btn_c);
            } else {
                p_btn_c.setTag(key_c);
            }
            if (key_d == VALUE_NO_USE) {
                p_btn_d.setVisibility(View.INVISIBLE);
                inputButton.remove(p_btn_d);
            } else {
                p_btn_d.setTag(key_d);
            }

            // the optional button is shown only when enabled in the settings
            if (key_hide_for_3btns != VALUE_NO_USE) {
                // The optional button is looked up by tag among the buttons that are left. If no
                // tag matches, p_btn ends as null and nothing changes.
                SquareTextView p_btn = null;
                for (int poh = 0; poh < inputButton.size(); poh++) {
                    p_btn = (SquareTextView) inputButton.get(poh);
                    if (GameApplication.objToInt(p_btn.getTag()) == key_hide_for_3btns) {
                        break;
                    } else {
                        p_btn = null;
                    }
                }
                if (p_btn != null) {
                    // The setting defaults to "0", so the optional button is hidden and removed
                    // unless the setting is turned on.
                    if (GameSettings.sharedPreferences.getString(pref_key, "0").equals("0")) {
                        p_btn.setVisibility(View.INVISIBLE);
                        inputButton.remove(p_btn);
                        p_btn = null;
                    } else {
                        p_btn.setVisibility(View.VISIBLE);
                    }
                }
            }


            // The frame setting defaults to "1"; any other value removes the background of buttons
            // a and b only.
            if (!GameSettings.sharedPreferences.getString("PREF_SHOW_BUTTONFRAME", "1").equals("1")) {
                p_btn_a.setBackgroundDrawable(null);
                p_btn_b.setBackgroundDrawable(null);
            }

        }

    }

    /**
     * Must run before startMyGame or dealMyCover, which read these static views;
     * releaseLoadingComponent clears them again.
     */
    public static void initLoadingComponent(FrameLayout emulatorFrame, FrameLayout cover, InputView input, ProgressBar progressBar) {
        frame_emulator = emulatorFrame;
        loadingCover = cover;
        inputView = input;
        progressLoading = progressBar;

        if (GameApplication.isPortraitSpecial) {
            int offset = GameConfig.marginOffset;
            FrameLayout.LayoutParams param = (FrameLayout.LayoutParams) frame_emulator.getLayoutParams();
            int margin = GameApplication.dpToPx(51);
            // Portrait-special screens move the emulator frame down by 51 dp from the top.
            param.setMargins(0, margin, 0, 0);
            frame_emulator.setLayoutParams(param);
        }
        if (MachineAdController.machineMode) {
            FrameLayout.LayoutParams param2 = (FrameLayout.LayoutParams) frame_emulator.getLayoutParams();
            // Machine mode changes the margins only when the frame already has a top margin. It
            // swaps that margin for equal side margins of half the width-height difference minus
            // 51 dp. For example, 1080 by 1920 gives 420 pixels minus the 51 dp on each side.
            if (param2.topMargin > 0) {
                int offset = GameConfig.marginOffset;
                int margin = GameApplication.dpToPx(51);
                int temp = Math.abs(GameApplication.width_screen - GameApplication.height_screen) / 2;
                param2.setMargins(temp - margin, 0, temp -margin, 0);
                frame_emulator.setLayoutParams(param2);
            }
        }
    }

    /**
     * Clearing the static views lets the null checks in dealMyCover skip views from a finished
     * screen.
     */
    public static void releaseLoadingComponent() {
        frame_emulator = null;
        loadingCover = null;
        inputView = null;
        progressLoading = null;
        if (MachineAdController.machineMode) {
            MachineAdController.releaseAd();//取消可能生成的广告。
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The application context is kept in a static field, so it outlives any single activity.
        context = this.getApplicationContext();
        if (GameApplication.is_admob_on()) {
            RewardedVideoManager.initialize();
        }
        NSLog(" game app onCreate ! ");
        // Most static methods in this class read sharedPreferences, so it must be set here before
        // any of them run.
        GameApp.sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        Locale temp_loc = Locale.getDefault();
        // Any device language other than Japanese counts as English.
        isEnglish = !temp_loc.getLanguage().equals("ja");
        NSLog("言語初期化:" + temp_loc.toString() + "|");
    }
}
