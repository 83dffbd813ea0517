/*
 * Builds a full-screen settings screen. onCreate inflates the layout and hides whichever action
 * bar exists. For each of five options it then finds a text view, fills it through
 * GameSettings.initSettingString, and gives the option's enclosing row a click listener built with
 * this activity. onResume tries an interstitial ad once when the main menu raised a shared flag,
 * and onStart hides the navigation bar and shows a banner.
 */
package com.talrinia.tenchi2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinia.common.GameApp;
import com.talrinia.common.GameSettings;

public class GameSettingActivity extends AppCompatActivity {

    /**
     * Scratch holder for the id handed to the next findViewById call; it is overwritten before
     * every lookup and means nothing between them.
     */
    private int viewId;
    /**
     * Package-private text views that show each option's current value; the row listeners are
     * constructed with a reference to this activity.
     */
    TextView stretchText;
    TextView buttonABText;
    TextView showIndicatorText;
    TextView buttonFrameText;
    TextView buttonAPlusText;

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);

       // All lookups share one try block, so a missing view throws at the next setOnClickListener
       // call, is logged, and leaves every later row without a listener while the screen still
       // opens.
       try{
           getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
           setContentView(R.layout.activity_game_setting);

           // When the platform action bar is null the support library's bar is hidden instead, so
           // whichever one exists is removed.
           if(getActionBar() == null)
               getSupportActionBar().hide();
           else
               getActionBar().hide();

           viewId = com.seleuco.mame4droid.v.a("btn_back", "id");
           Button backButton = (Button) findViewById(viewId);
           backButton.setOnClickListener(new BackButtonListener(this));

           viewId = com.seleuco.mame4droid.v.a("txt_stretch", "id");
           stretchText = (TextView) findViewById(viewId);
           // Each option passes its own integer (0, 1, 2, 3, then 6) and its own pair of strings;
           // the listener is attached to the whole row, not just the text.
           GameSettings.initSettingString(0, stretchText, "1", "2");

           viewId = com.seleuco.mame4droid.v.a("lay_stretch", "id");
           LinearLayout layStretch = (LinearLayout) findViewById(viewId);
           layStretch.setOnClickListener(new StretchClickListener(this));

           viewId = com.seleuco.mame4droid.v.a("txt_button_ab", "id");
           buttonABText = (TextView) findViewById(viewId);
           GameSettings.initSettingString(1, buttonABText, "0", "0");

           viewId = com.seleuco.mame4droid.v.a("lay_button_ab", "id");
           LinearLayout layButtonAB = (LinearLayout) findViewById(viewId);
           layButtonAB.setOnClickListener(new ButtonAbClickListener(this));

           viewId = com.seleuco.mame4droid.v.a("txt_show_indicator", "id");
           showIndicatorText = (TextView) findViewById(viewId);
           GameSettings.initSettingString(2, showIndicatorText, "0", "1");

           viewId = com.seleuco.mame4droid.v.a("lay_show_indicator", "id");
           LinearLayout layShowIndicator = (LinearLayout) findViewById(viewId);
           layShowIndicator.setOnClickListener(new ShowIndicatorClickListener(this));

           viewId = com.seleuco.mame4droid.v.a("txt_show_buttonframe", "id");
           buttonFrameText = (TextView) findViewById(viewId);
           GameSettings.initSettingString(3, buttonFrameText, "0", "1");

           viewId = com.seleuco.mame4droid.v.a("lay_show_buttonframe", "id");
           LinearLayout layShowButtonFrame = (LinearLayout) findViewById(viewId);
           layShowButtonFrame.setOnClickListener(new ButtonFrameClickListener(this));

           viewId = com.seleuco.mame4droid.v.a("txt_button_a_plus", "id");
           buttonAPlusText = (TextView) findViewById(viewId);
           GameSettings.initSettingString(6, buttonAPlusText, "0", "0");

           viewId = com.seleuco.mame4droid.v.a("lay_button_a_plus", "id");
           LinearLayout layButtonAPlus = (LinearLayout) findViewById(viewId);
           layButtonAPlus.setOnClickListener(new ButtonAPlusClickListener(this));
       }
       catch (Exception ex){
           // Only the message is logged; onCreate then continues to the final log line.
           Log.i("myinfo2020", "eror:" + ex.getMessage());
       }
       Log.i("myinfo2020", " onCreate settings ! ");
   }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        Log.i("myinfo2020", "onDestroy "+this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        GameApplication.NSLog("activity settings onResume!");
        //--展示 广告
        if(GameApplication.toShowAdmob && GameApplication.is_admob_on()){
            GameApplication.toShowAdmob = false;
            try {
                // Any exception from showing the ad is logged and swallowed, so resuming never
                // fails because of it.
                AdmobTEMP.AdmobManager.instance.tryShowInterstitial();
            }catch (Exception ex){
                GameApplication.NSLog("ADM show error:"+ ex.getMessage());
            }
        }
        else{
            GameApplication.NSLog(" not to show");
        }
    }
    @Override
    protected void onStart() {
        Log.i("myinfo2020", "onStart "+this);
        super.onStart();
        // Called on every start rather than only in onCreate, so the navigation bar is hidden
        // again each time the screen returns to view.
        GameApp.hideNavigation(this);
        AdManager.showBanner(this,true);
    }

}
