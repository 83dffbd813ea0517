/*
 * Runs the title menu. Every button sends its touches to onTouch, which darkens the button while
 * it is pressed and, on release, picks the next screen from the integer tag stored on that button.
 * The menu toggle (tag 905) shows or hides the four secondary buttons, which start hidden. onStart
 * refreshes the top ranking once per activity instance. onResume processes any pending score, and
 * onTouch will not navigate while RankingSave.isScoreProcessing is set.
 */
package com.talrinia.tenchi2;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;

import com.talrinia.common.AboutInputActivity;
import com.talrinia.common.GameApp;
import com.talrinia.common.RankingRead;
import com.talrinia.common.RankingSave;

public class MainActivity extends AppCompatActivity implements View.OnTouchListener {
    private Button playButton;
    private Button playAltButton;
    private Button rankingsButton;
    private Button settingsButton;
    private Button aboutButton;
    private Button guideButton;
    private Button menuToggleButton;
    /**
     * True from onCreate until the first onStart, so RankingRead.refreshTop runs once per activity
     * instance and not on every return to the menu.
     */
    private boolean firstStart;


    @Override
    public void onBackPressed() {
        // While machine mode is active, Back leaves that mode instead of closing the activity.
        if (MachineAdController.machineMode){
            MachineAdController.exitMachine(this);
            return;
        }
        else{
            super.onBackPressed();
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The theme is set before setContentView so that the inflated views pick it up.
        setTheme(R.style.Material3);
        setContentView(R.layout.activity_main);

        if(getActionBar() == null)
            getSupportActionBar().hide();
        else
            getActionBar().hide();

        playButton = (Button) findViewById(R.id.btn_start);
        playButton.setOnTouchListener(this);
        // The start button and the logo share tag 901, so either one opens the game scene.
        playButton.setTag(901);
        playAltButton = (Button) findViewById(R.id.btn_logo);
        playAltButton.setOnTouchListener(this);
        playAltButton.setTag(901);

        try {
            GameApp.initMyFiles(this);
        }
        catch (Exception ex){
            GameApplication.NSLog("error_init:"+ ex.getLocalizedMessage());
        }

        menuToggleButton = (Button) findViewById(R.id.btn_menu_toggle);
        menuToggleButton.setOnTouchListener(this);
        menuToggleButton.setTag(905);

        guideButton = (Button) findViewById(R.id.btn_guide);
        guideButton.setOnTouchListener(this);
        guideButton.setTag(903);
        aboutButton = (Button) findViewById(R.id.btn_about);
        aboutButton.setOnTouchListener(this);
        aboutButton.setTag(902);
        settingsButton = (Button) findViewById(R.id.btn_setting);
        settingsButton.setOnTouchListener(this);
        settingsButton.setTag(904);
        rankingsButton = (Button) findViewById(R.id.btn_rankings);
        rankingsButton.setOnTouchListener(this);
        rankingsButton.setTag(906);

        settingsButton.setVisibility(View.INVISIBLE);
        aboutButton.setVisibility(View.INVISIBLE);
        guideButton.setVisibility(View.INVISIBLE);
        rankingsButton.setVisibility(View.INVISIBLE);
        firstStart = true;

        AdManager.setupActivity(this,this);

        try {
            // Wrapped on its own so that a failure while handling the launch intent is logged
            // without aborting onCreate.
            MachineAdController.handleLaunchIntent(this);
        }
        catch (Exception ex){
            GameApplication.NSLog("error_main:"+ ex.getLocalizedMessage());
        }

        Log.i(com.seleuco.mame4droid.v.f, " onCreate main ");
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls return the newest one.
        setIntent(intent);
        GameApplication.NSLog(" activit main: onNewIntent");
    }
    @Override
    protected void onResume() {
        super.onResume();
        GameApplication.NSLog("activity 1 onResume!");
        //--展示 广告
        if(GameApplication.toShowAdmob && GameApplication.is_admob_on()){
            GameApplication.toShowAdmob = false;
            try {
                AdmobTEMP.AdmobManager.instance.tryShowInterstitial();
            }catch (Exception ex){
                GameApplication.NSLog("ADM show error:"+ ex.getMessage());
            }
        }
        else{
            GameApplication.NSLog(" not to show");
        }
        // Runs on every resume, so a score is handled whenever the menu comes back into view.
        RankingSave.dealWithScore(this);
    }

@Override
protected void onStart() {
    Log.i(com.seleuco.mame4droid.v.f, "onStart "+this);
    super.onStart();
    GameApp.hideNavigation(this);
    if(firstStart){
        firstStart = false;
        RankingRead.refreshTop(this);
    }
    AdManager.showBanner(this,true);
    DeviceHelper.remindUserReview();
}

@Override
public boolean onTouch(View v, MotionEvent event) {
    switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN: {
            Button button = (Button) v;
            // A semi-transparent black drawn over the background darkens the button while it is
            // held.
            button.getBackground().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
            v.invalidate();
            break;
        }
        case MotionEvent.ACTION_UP: {
            // While a score is being processed the release starts no screen, but the tint is still
            // cleared below.
            if (!RankingSave.isScoreProcessing){
                Intent intent = null;
                switch (GameApp.objToInt(v.getTag())) {
                    case 905:
                    {
                        int newVisibility = View.INVISIBLE;
                        // The guide button's visibility stands for all four, which are always set
                        // together; starting hidden, the first tap shows them and the second hides
                        // them.
                        if (guideButton.getVisibility() == View.INVISIBLE) {
                            newVisibility = View.VISIBLE;
                        }
                        settingsButton.setVisibility(newVisibility);
                        aboutButton.setVisibility(newVisibility);
                        guideButton.setVisibility(newVisibility);
                        rankingsButton.setVisibility(newVisibility);
                        break;
                    }
                    case 901:
                        intent = new Intent(MainActivity.this, GameSceneActivity.class);
                        break;
                    case 902:
                        intent = new Intent(MainActivity.this, AboutInputActivity.class);
                        break;
                    case 903:
                        intent = new Intent(MainActivity.this, GameGuideActivity.class);
                        break;
                    case 904:
                        // Raises the shared ad flag so the settings screen's onResume tries an
                        // interstitial.
                        GameApplication.toShowAdmob = true;
                        intent = new Intent(MainActivity.this, GameSettingActivity.class);
                        break;
                    case 906:
                        intent = new Intent(MainActivity.this, RankingsActivity.class);
                        break;
                }
                // The toggle case leaves intent null, so nothing is started for it.
                if (null!=intent) startActivity(intent);
            }
            ((Button) v).getBackground().clearColorFilter();
            v.invalidate();
            break;
        }
        case MotionEvent.ACTION_CANCEL: {
            Button button = (Button) v;
            button.getBackground().clearColorFilter();
            v.invalidate();
            break;
        }
    }
    // Returning true consumes every event, so the buttons' own click handling does not run and
    // onTouch is the only way to navigate.
    return true;
}

@Override
public void startActivity(Intent intent){
    // Every start goes through here, including the ones from onTouch, and is logged as a URI
    // before delegating.
    GameApplication.NSLog("Activity 経由|"+intent.toUri(0));
    super.startActivity(intent);
}
}
