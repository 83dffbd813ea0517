/*
 * Runs the game screen. onCreate builds the landscape UI, loads preferences into InputIndicator
 * and the on-screen input buttons, then either shows a loading frame or starts the game at once,
 * depending on GameConfig.directStart. It publishes itself and several views into static fields of
 * GameApp (mame4droid, layoutButton, inputButton), which outlive the instance. The button setup
 * therefore runs only while those fields are null, and onDestroy must null them again. Touches on
 * the five action buttons and two menu texts all pass through onTouch, which draws the pressed
 * look and on release hands the view to GameApp.btn_action.
 */
package com.talrinia.tenchi2;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.talrinia.common.AdvancedStick;
import com.talrinia.common.GameApp;
import com.talrinia.common.GameMenu;
import com.talrinia.common.GameSettings;
import com.talrinia.common.InputIndicator;
import com.talrinia.common.SquareTextView;
import com.seleuco.mame4droid.views.InputView;

import java.util.ArrayList;

//游戏画面
public class GameSceneActivity extends com.seleuco.mame4droid.v implements  View.OnTouchListener {
    /**
     * All four start invisible and are handed to the start panel's VisibilityClickListener.
     */
    TextView counterText1 ,counterText2 ,counterText3,counterText4;
    private Button actionButton1;
    private Button actionButton2;
    private Button actionButton3;
    private Button actionButton4;
    private Button actionButton5;
    private TextView statusText;

    /**
     * Computed once in onCreate through GameApp.getProperSizeLand and applied in raw pixels, so
     * they are not scaled a second time.
     */
    private int baseTextSize;
    private int menuTextSize;
    private int smallTextSize;
    LinearLayout hiddenPanel;
    private LinearLayout startPanel,menuPanel,netPanel,overlayPanel;
    private FrameLayout loadingFrame,contentView;
    private InputView inputView;
    private ProgressBar progressBar ;
    private boolean loading;

    private TextView optionText1;
    private TextView optionText2;
    private TextView hintText;
    private TextView subHintText;
    private TextView confirmText;
    private TextView cancelText;
    private TextView netStatusText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        this.loading=true;
        Log.i(f,"onCreate "+this);
        super.onCreate(savedInstanceState);
        try {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏显示
            //应用程序栏：隐藏
            if (this.getActionBar() == null) {
                this.getSupportActionBar().hide();
            } else {
                this.getActionBar().hide();
            }
            baseTextSize = GameApp.getProperSizeLand(38);
            menuTextSize = GameApp.getProperSizeLand(43);
            smallTextSize = GameApp.getProperSizeLand(31);

            // The status, note, hint, cancel and confirm texts all share baseTextSize.
            this.statusText = (TextView) this.findViewById(R.id.textLoading) ;
            this.statusText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);

            this.hintText = (TextView) this.findViewById(R.id.text_note) ;
            this.hintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);

            this.subHintText = (TextView) this.findViewById(R.id.text_hint) ;
            this.subHintText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);

            this.cancelText = (TextView) this.findViewById(R.id.text_cancel) ;
            this.cancelText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);

            this.confirmText = (TextView) this.findViewById(R.id.text_confirm) ;
            this.confirmText.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);

            // This uses the same id as startPanel below, so overlayPanel and startPanel refer to
            // one view.
            this.overlayPanel  = (LinearLayout)findViewById(R.id.startPanel) ;
            this.loadingFrame = (FrameLayout)findViewById(R.id.loadingFrame);
            // The loading frame stays hidden unless loading mode is chosen near the end of
            // onCreate.
            this.loadingFrame.setVisibility(View.INVISIBLE);

            inputView = (InputView) findViewById(R.id.mameInputView);
            //====game 本体======
           this.contentView = (FrameLayout)this.findViewById(R.id.contentView);

            this.startPanel = (LinearLayout)findViewById(R.id.startPanel);
            this.startPanel.setVisibility(View.VISIBLE);

            this.progressBar = (ProgressBar)findViewById(R.id.progressBar1);
            this.progressBar.setVisibility(View.INVISIBLE);
            // menu panel
            this.menuPanel  = (LinearLayout)findViewById(R.id.menuPanel) ;
            this.menuPanel.setVisibility(View.INVISIBLE);

            this.netPanel = (LinearLayout)findViewById(R.id.netPanel) ;
            //layout
            this.counterText1 = (TextView) this.findViewById(R.id.counterText);
            this.counterText2 = (TextView) this.findViewById(R.id.counterText2);

            this.counterText3 = (TextView) this.findViewById(R.id.counterText3);
            this.counterText4 = (TextView) this.findViewById(R.id.counterText4);

            this.counterText1.setVisibility(View.INVISIBLE);
            this.counterText2.setVisibility(View.INVISIBLE);
            this.counterText3.setVisibility(View.INVISIBLE);
            this.counterText4.setVisibility(View.INVISIBLE);

            this.actionButton1 = (Button) this.findViewById(R.id.aButton);
            this.actionButton2 = (Button) this.findViewById(R.id.aButton2);
            this.actionButton3 = (Button) this.findViewById(R.id.bButton);

            this.actionButton4 = (Button) this.findViewById(R.id.bButton2);
            this.actionButton5 = (Button) this.findViewById(R.id.bButton3);

            // All five buttons share this activity as their touch listener, so the tag is the only
            // per-button value that reaches GameApp.btn_action.
            this.actionButton1.setTag(Integer.valueOf(1));
            this.actionButton2.setTag(Integer.valueOf(2));
            this.actionButton3.setTag(Integer.valueOf(3));
            this.actionButton4.setTag(Integer.valueOf(4));
            this.actionButton5.setTag(Integer.valueOf(5));

            this.actionButton1.setOnTouchListener(this);
            this.actionButton2.setOnTouchListener(this);
            this.actionButton3.setOnTouchListener(this);
            this.actionButton4.setOnTouchListener(this);
            this.actionButton5.setOnTouchListener(this);

            this.hiddenPanel  = (LinearLayout)findViewById(R.id.hiddenPanel);
            this.hiddenPanel.setVisibility(View.INVISIBLE);
            //start click
            this.startPanel.setOnClickListener(new VisibilityClickListener(this.hiddenPanel, this.counterText1, this.counterText2,
                    this.counterText3, this.counterText4, this.startPanel, this.menuPanel));

            //menu panel
            this.optionText1 = (TextView) this.findViewById(R.id.optionText1);
            this.optionText2 = (TextView) this.findViewById(R.id.optionText2);

            this.optionText1.setOnTouchListener(this);
            this.optionText2.setOnTouchListener(this);
            // Menu option ids. Option 1 is retagged 106 below when the network check fails.
            this.optionText1.setTag(Integer.valueOf(104));
            this.optionText2.setTag(Integer.valueOf(105));

            this.netStatusText = (TextView)this.findViewById(R.id.net_state);

            // With no network, option 1 gets the text of game_menu_option1 and tag 106, the status
            // text shows the error string, and the net panel is hidden.
            if(!DeviceHelper.isNetOK){ // network error!
                String old = this.getString(R.string.game_menu_option1);
                this.optionText1.setText(old);
                this.optionText1.setTag(Integer.valueOf(106));
                //网络状态！
                String netStatus = this.getString(R.string.net_state_error);
                this.netStatusText.setText(netStatus);
                this.netPanel.setVisibility(View.INVISIBLE);
            }
            // The counters are sized relative to the shared sizes. The first two are 2 and 4
            // pixels smaller than the base size, and the last two use the small size.
            counterText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize - 2);
            counterText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize-4);
            counterText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);
            counterText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, smallTextSize);

            optionText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
            optionText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, menuTextSize);
            GameApplication.NSLog("   setSelection setSelection  初期化！！！  " + this.optionText1);
            // Publishes this instance in a static field. onDestroy sets it back to null.
            GameApp.mame4droid = this ;

            //自定義 indicator 部分
            if (GameSettings.sharedPreferences.getString("PREF_SHOW_INDICATOR", "1").equals("1")){
                InputIndicator.isShowIndicator = true ;
            }else{
                InputIndicator.isShowIndicator = false ;
            }

            if (GameSettings.sharedPreferences.getString("PREF_LANDSCAPE_SCALING_MODE_4", "2").equals("2")){
                InputIndicator.isFullscreen = true ;
            }else{
                InputIndicator.isFullscreen = false ;
            }
            InputIndicator.indicator_init();

            InputIndicator.setIndicatorPurple();
            InputIndicator.indicator_adjust();

            //自定義 LinearLayout ==buttons
            if (GameApp.layoutButton == null) {
                FrameLayout.LayoutParams layoutParams1;
                GameApp.layoutButton = (LinearLayout) this.findViewById(R.id.layout_surface_buttons);
                layoutParams1 = (FrameLayout.LayoutParams) GameApp.layoutButton.getLayoutParams();
                layoutParams1.width = GameApp.getProperSizeLand(600);
                layoutParams1.height = GameApp.getProperSizeLand(600);
                GameApp.layoutButton.setLayoutParams(layoutParams1);
            }
            // The static button list is built only once per activity lifetime, because onDestroy
            // sets it back to null.
            if (GameApp.inputButton == null) {
                GameApp.inputButton = new ArrayList<SquareTextView> ();

                // The tags are key values. 24576 is 8192 plus 16384, so one press sends both.
                // A_PLUS_VALUE is the autofire id matched in SquareTextView.setPressed.
                SquareTextView buttonA = (SquareTextView) this.findViewById(R.id.input_btn_start);
                buttonA.setTag(Integer.valueOf(8192));

                SquareTextView buttonB = (SquareTextView) this.findViewById(R.id.input_btn_b2);
                buttonB.setTag(Integer.valueOf(16384));

                SquareTextView buttonAPlus = (SquareTextView) this.findViewById(R.id.input_btn_a2plus);
                buttonAPlus.setTag(Integer.valueOf(InputIndicator.A_PLUS_VALUE));

                SquareTextView buttonAB = (SquareTextView) this.findViewById(R.id.input_btn_a);
                buttonAB.setTag(Integer.valueOf(24576)); //ab key

                GameApp.inputButton.add(buttonA);
                GameApp.inputButton.add(buttonB);
                GameApp.inputButton.add(buttonAPlus);
                GameApp.inputButton.add(buttonAB);
                GameApplication.NSLog(" size:"+GameApp.inputButton.size());

                // This runs before the preference checks below, so the rectangles are set up for
                // all four buttons, including any that are then hidden and removed from the list.
                AdvancedStick.initRectInputBtn(GameApp.inputButton);

                buttonA.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(31));
                buttonB.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(31));
                buttonAPlus.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(31));
                buttonAB.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(31));

                // With the default "0", the AB button stays in the layout but becomes invisible
                // and is dropped from GameApp.inputButton. The A+ button below is treated the same
                // way.
                if(GameSettings.sharedPreferences.getString("PREF_ADD_BUTTON_AB", "0").equals("0")) {
                    buttonAB.setVisibility(View.INVISIBLE);
                    GameApp.inputButton.remove(buttonAB);
                }else{
                    buttonAB.setVisibility(View.VISIBLE);
                }
                if(GameSettings.sharedPreferences.getString("PREF_ADD_BUTTON_A_PLUS", "0").equals("0")) {
                    buttonAPlus.setVisibility(View.INVISIBLE);
                    GameApp.inputButton.remove(buttonAPlus);
                }else{
                    buttonAPlus.setVisibility(View.VISIBLE);
                }
                if (!GameSettings.sharedPreferences.getString("PREF_SHOW_BUTTONFRAME", "1").equals("1")){
                    // Only the A and B frames are removed. The optional buttons keep their
                    // background.
                    buttonA.setBackgroundDrawable(null);  //Android, hide border layout pixel
                    buttonB.setBackgroundDrawable(null);
                }
            }

            // In loading mode the game view is hidden and the loading frame is shown. In direct
            // mode the loading component is handed its views, the game starts at once with
            // argument 0, and this instance is published again.
            if ( ! GameConfig.directStart ) { //loading mode
                this.contentView.setVisibility(View.INVISIBLE);
                this.loadingFrame.setVisibility(View.VISIBLE);
            } else {
                GameApp.initLoadingComponent(this.loadingFrame,this.contentView,this.inputView,this.progressBar);
                GameApplication.NSLog( "    起動一次　！！！　 起動一次　！！！  " +this );
                GameApp.startMyGame(0); //直接 初始化
                GameApp.mame4droid = this;
            }
            // The about button is hidden but still gets its click listener.
            Button aboutBtn = (Button)findViewById(R.id.button_author) ;
            aboutBtn.setVisibility(View.INVISIBLE);
            aboutBtn.setOnClickListener(new ButtonClickListener(this));

            }catch ( Exception  e){
            // Setup errors are only logged. The finally block still shows the menu ad, even when
            // setup stopped partway.
            Log.i(f,"error12:"+e.getMessage());
        }finally {
            //广告区域显示
            MachineAdController.showMenu(this,5);

        }
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed is never called, so the back key does nothing on this screen.
        GameApplication.NSLog("ignore Back press as loading!");
    }
    //自定义退出处理  finish
    @Override
    protected void onDestroy(){
        try {
            super.onDestroy();
            GameApp.mame4droid = null;
            if (android.os.Build.VERSION.SDK_INT >= 21) {
                // On API 21 and above the task is also removed from recents. Older versions only
                // finish.
                super.finishAndRemoveTask();
            }else{
                super.finish();
            }

            // Clearing these static fields lets the next onCreate rebuild the button layout, the
            // input list and the indicator from scratch.
            GameApp.layoutButton = null ;
            InputIndicator.indicator_free();
            GameMenu.release_menu();
            GameApp.releaseLoadingComponent();
            MachineAdController.releaseMenu();
            GameApp.progressLoading = null;
            GameApp.inputButton = null;

            GameApp.directIndicator = null ;
            // resume emulator thread
            com.seleuco.mame4droid.Emulator.resume();
            // Value 2 is held at 1 for about 100 ms and then set back to 0. The sleep blocks the
            // calling thread for that time.
            com.seleuco.mame4droid.Emulator.setValue(2, 1);
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                // An interrupted sleep is only printed, and the value is still reset to 0 below.
                e.printStackTrace();
            }
            com.seleuco.mame4droid.Emulator.setValue(2, 0);
        }catch (Exception e){
            Log.i(f,"onDestroyError:"+e.getLocalizedMessage());
        }finally {
            System.gc();
            System.gc();
            Log.i(f,"onDestroy "+this );
        }
    }
    @Override
    protected void onNewIntent(Intent intent) {
        Log.i(f," onNewIntent "+this);
        super.onNewIntent(intent);
    }
    @Override
    protected void onPause() {
        Log.i(f,"onPause "+this);
        super.onPause();
    }
    @Override
    protected void onResume() {
        Log.i(f,"onResume "+this);
        super.onResume();
        String visibilityNote ;
        // Only logs the input view's visibility. Neither branch changes any state.
        if(this.inputView.getVisibility() == View.GONE){
            visibilityNote = "  getVisibility() == View.GONE   " + this.inputView;
        }else{
            visibilityNote = "  not  View.VISIBLE  " + this.inputView.getVisibility();
        }

       GameApplication.NSLog( visibilityNote);
    }
    @Override
    protected void onStart() {
        Log.i(f,"onStart "+this);
        super.onStart();
        // Navigation hiding and the banner are applied on every start, not only on create.
        GameApp.hideNavigation(this);
        // 游戏中广告Banner
        AdManager.showBanner(this,true);
    }
    @Override
    protected void onStop() {
        Log.i(f,"onStop "+this);
        super.onStop();
    }

    // 面板按钮事件监控。(btn or textview)
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int typeView;
        int oldColor = 0 ;

        // Button extends TextView, so the instanceof check must come first. Buttons and non-text
        // views get MODE_BUTTON and a colour filter. Other TextViews get MODE_TEXTVIEW and a
        // background colour.
        if ( v instanceof  Button || !(v instanceof TextView)){
            typeView = GameApplication.MODE_BUTTON ;
        }else{
            TextView  tv = (TextView)v;
            typeView = GameApplication.MODE_TEXTVIEW ;
            // Only text views record their previous background colour, which is restored when the
            // touch ends.
            oldColor = tv.getDrawingCacheBackgroundColor();
        }

       switch (event.getAction()) {
            // The down event is consumed in both branches so the matching up arrives. Buttons are
            // darkened with a translucent black filter, and text views get a semi-transparent
            // white background.
            case MotionEvent.ACTION_DOWN:
                    if (typeView == GameApplication.MODE_BUTTON) {
                        v.getBackground().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        return true;
                   }else{
                       v.setBackgroundColor(Color.argb(100,255,255,255)); //透明
                       v.invalidate();
                       return true;
                   }
                // ACTION_UP has no break or return. After btn_action it falls into the
                // ACTION_CANCEL branch, so the pressed look is undone on both release and cancel.
                case MotionEvent.ACTION_UP:
                    //释放处理（handler按钮）
                    GameApp.btn_action(v, typeView,startPanel,menuPanel);
                case MotionEvent.ACTION_CANCEL: //绘制正常
                    if (typeView == GameApplication.MODE_BUTTON) {
                        v.getBackground().clearColorFilter();
                    }else{ //textview
                        v.setBackgroundColor(oldColor);
                    }
                    v.invalidate();
                    return true;
            }

        // Every other action, such as a move, is consumed as well, so the views' own touch
        // handling never runs.
        return true;
        }
}
