/*
 * Runs the machine mode, which is driven by the launch intent, and keeps its state in static
 * fields. handleLaunchIntent turns the mode on, picks the user and loads the task registration
 * page. showMenu adds a hidden machine menu and reset panel to the game screen, and pauseGame
 * brings that menu up. The countdown shows the seconds left on the emulator frame and ticks once a
 * second through two alternating runnables. releaseMenu and releaseAd drop these views, and
 * exitMachine turns the mode off. Task pages load in a new WebView that exposes a JavaScript
 * bridge named runjs.
 */
package com.talrinia.tenchi2;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.seleuco.mame4droid.Emulator;
import com.talrinia.common.GameApp;
import com.talrinia.common.RankingSave;

/**
 * The unattended "machine" mode, entered by a launch intent: a fixed user, the machine URLs, an
 * automatic coin with a countdown, a pause instead of the menu, and the task pages. With
 * machineMode false every entry point does nothing.
 */
public final class MachineAdController {
    /** Launch extras: a true EXTRA_MACHINE_MODE enters the mode, EXTRA_MACHINE_USER names its user. */
    public static final String EXTRA_MACHINE_MODE = "machine_mode";
    public static final String EXTRA_MACHINE_USER = "machine_user";
    /**
     * Used when the intent names no user, or a user made only of whitespace.
     */
    public static final String DEFAULT_MACHINE_USER = "machine";

    /**
     * Set only by handleLaunchIntent and cleared by exitMachine. showMenu and showCountdownView do
     * nothing while it is false.
     */
    public static boolean machineMode;
    public static String machineUser = "";
    /**
     * Read by GameMenu.adFilterForMachine to drop ad entries; this class never sets it.
     */
    public static boolean adSuppressed;
    public static int taskMode;
    public static int modeFirstValue;
    public static int modeSecondValue;

    /**
     * Seconds left. tickCountdown lowers it before checking, so a start of 3 shows 3, 2 and 1, and
     * the third tick removes the view.
     */
    static int countdown;
    /**
     * Null when no countdown is shown; a tick that finds it null posts nothing more.
     */
    static TextView countdownView;
    static View machineMenu;
    static View taskResetPanel;
    static WebView taskWebView;
    /**
     * Uses the main looper, so ticks and their view updates run on the UI thread.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * tickCountdown posts firstTick on an even count and secondTick on an odd one, and
     * removeCountdown cancels both.
     */
    private static final Runnable firstTick = new FirstCountdownRunnable();
    private static final Runnable secondTick = new SecondCountdownRunnable();

    private MachineAdController() {
    }

    public static void handleLaunchIntent(Activity activity) {
        Intent intent = activity.getIntent();
        // A missing intent, or an extra that is false or absent, leaves the mode off and changes
        // nothing.
        if (intent == null || !intent.getBooleanExtra(EXTRA_MACHINE_MODE, false)) {
            return;
        }
        machineMode = true;
        String user = intent.getStringExtra(EXTRA_MACHINE_USER);
        machineUser = (user == null || user.trim().isEmpty()) ? DEFAULT_MACHINE_USER : user.trim();
        GameApplication.NSLog("machine mode on: " + machineUser);
        // Runs after machineUser is set, because loadTaskPage puts machineUser into the page URL.
        loadTaskPage(activity, AdManager.taskRegisterUrl, new TaskRegisterJsBridge(), new ReportWebClient());
    }

    public static void exitMachine(Activity activity) {
        machineMode = false;
        machineUser = "";
        // Removes only the countdown; the menu and reset panel stay until releaseMenu.
        releaseAd();
        GameApplication.NSLog("machine mode off");
    }

    public static void startGameActivity(AppCompatActivity activity) {
        activity.startActivity(new Intent(activity, GameSceneActivity.class));
    }

    /** Adds the machine menu (hidden) to the game screen; it shows when the game pauses. */
    public static void showMenu(final Activity activity, int type) {
        if (!machineMode) {
            return;
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        // Inflated against the content frame for its layout params, attached through addView, and
        // kept GONE until pauseGame.
        machineMenu = LayoutInflater.from(activity).inflate(R.layout.layout_menumachine, content, false);
        machineMenu.setVisibility(View.GONE);
        content.addView(machineMenu);
        taskResetPanel = LayoutInflater.from(activity).inflate(R.layout.layout_taskreset, content, false);
        taskResetPanel.setVisibility(View.GONE);
        content.addView(taskResetPanel);

        machineMenu.findViewById(R.id.txt_machine_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                machineMenu.setVisibility(View.GONE);
                // Undoes pauseGame by resuming both the emulator and its audio.
                Emulator.resume();
                Emulator.audioTrack().play();
            }
        });
        machineMenu.findViewById(R.id.txt_machine_exit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                machineMenu.setVisibility(View.GONE);
                // Sets the flag that GameMenu.savescoreMachine checks before saving the score,
                // then ends the game.
                RankingSave.isScoreProcessing = true;
                GameApp.exitGame(false);
            }
        });
        machineMenu.findViewById(R.id.txt_machine_restart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                machineMenu.setVisibility(View.GONE);
                GameApp.state_emu = GameApp.STATE_EMU_GAME_RESTART;
                // Restart always goes through the load-state mode, unlike GameMenu's restart,
                // which reuses the mode that was chosen.
                GameApp.startMyGame(GameApp.MODE_STARTGAME_LOADSTATE);
            }
        });
        machineMenu.findViewById(R.id.txt_machine_reset).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset first asks for confirmation in a separate panel.
                taskResetPanel.setVisibility(View.VISIBLE);
                taskResetPanel.bringToFront();
            }
        });
        taskResetPanel.findViewById(R.id.btn_taskreset_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskResetPanel.setVisibility(View.GONE);
                // The user defaults are reset before the reset page is requested.
                DeviceHelper.resetUserDefault();
                loadTaskPage(activity, AdManager.taskResetUrl, new DataResetJsBridge(), new ResetWebClient());
            }
        });
        taskResetPanel.findViewById(R.id.btn_taskreset_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                taskResetPanel.setVisibility(View.GONE);
            }
        });
    }

    /** Shows the seconds left on the emulator frame; one tick a second. */
    public static void showCountdownView(int seconds, FrameLayout frame) {
        if (!machineMode) {
            return;
        }
        // Clears any countdown in progress first, so a second call replaces the earlier view and
        // its ticks instead of adding to them.
        removeCountdown();
        countdown = seconds;
        countdownView = new TextView(frame.getContext());
        countdownView.setTextColor(Color.YELLOW);
        countdownView.setTextSize(48);
        countdownView.setText(String.valueOf(countdown));
        frame.addView(countdownView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.RIGHT));
        // The first tick comes one second after the starting number is shown.
        handler.postDelayed(firstTick, 1000);
    }

    /** One second of the countdown; at zero the view goes. */
    public static void tickCountdown() {
        // The count drops even when no view is shown.
        countdown--;
        if (countdownView == null) {
            return;
        }
        if (countdown > 0) {
            countdownView.setText(String.valueOf(countdown));
            // With 4 left the even count posts firstTick; with 3 left it posts secondTick.
            handler.postDelayed(countdown % 2 == 0 ? firstTick : secondTick, 1000);
        } else {
            removeCountdown();
        }
    }

    private static void removeCountdown() {
        // Cancels both runnables, because either one may be pending. It only detaches a view when
        // one exists.
        handler.removeCallbacks(firstTick);
        handler.removeCallbacks(secondTick);
        if (countdownView != null) {
            GameHelper.releaseFromParent(countdownView);
        }
        countdownView = null;
    }

    /** Drops what the machine mode shows for the game in progress: the countdown. */
    public static void releaseAd() {
        removeCountdown();
    }

    /** Drops the machine menu and the reset panel with the game screen. */
    static void releaseMenu() {
        GameHelper.releaseFromParent(machineMenu);
        GameHelper.releaseFromParent(taskResetPanel);
        machineMenu = null;
        taskResetPanel = null;
    }

    /** Machine mode pauses instead of showing the menu; the machine menu offers the way on. */
    public static void pauseGame() {
        // Pauses even when no machine menu has been added; the menu is shown only if it exists.
        Emulator.pause();
        Emulator.audioTrack().pause();
        if (machineMenu != null) {
            machineMenu.setVisibility(View.VISIBLE);
            machineMenu.bringToFront();
        }
    }

    private static void loadTaskPage(Activity activity, String urlFormat, Object bridge, android.webkit.WebViewClient client) {
        // Each call creates a new WebView and replaces taskWebView.
        taskWebView = new WebView(activity);
        taskWebView.getSettings().setJavaScriptEnabled(true);
        taskWebView.addJavascriptInterface(bridge, "runjs");
        taskWebView.setWebViewClient(client);
        // urlFormat takes, in order, the app id, the URI-encoded machineUser, the device UID and a
        // random number from 0 to 7776. No locale is passed, so the default locale applies.
        taskWebView.loadUrl(String.format(urlFormat, GameConfig.appId, android.net.Uri.encode(machineUser),
                DeviceHelper.getUID(), GameApplication.r.nextInt(7777)));
    }
}
