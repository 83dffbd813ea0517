/*
 * Shows a full-screen landscape guide screen. onCreate inflates land_game_guide, hides whichever
 * action bar is present, wires the back button to a BackButtonListener and sizes the eight guide
 * texts. onStart hides the navigation bar each time the screen becomes visible. Any exception
 * during setup is caught and logged. The steps after the failing one are skipped, but the activity
 * is still created.
 */
package com.talrinia.tenchi2;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.talrinia.common.GameApp;

public class GameGuideActivity extends AppCompatActivity {
    private TextView guideText1;
    private TextView guideText2;
    private TextView guideText3;
    private TextView guideText4;
    private TextView guideText5;
    private TextView guideText6;
    private TextView guideText7;
    private TextView guideText8;
    private int backButtonId ;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);//设置全屏显示
            this.setContentView(R.layout.land_game_guide);
            //应用程序栏：隐藏
            if (this.getActionBar() == null){
                 this.getSupportActionBar().hide();
            }else {
                this.getActionBar().hide();
            }
            this.backButtonId = com.seleuco.mame4droid.v.a("btn_back" ,"id");
            Button backbtn = (Button) this.findViewById(this.backButtonId);
            backbtn.setOnClickListener(new BackButtonListener(this));

            this.guideText1 = (TextView)findViewById(R.id.slide_guide_1);
            this.guideText2 = (TextView)findViewById(R.id.slide_guide_2);
            this.guideText3 = (TextView)findViewById(R.id.slide_guide_3);
            this.guideText4 = (TextView)findViewById(R.id.slide_guide_4);
            this.guideText5 = (TextView)findViewById(R.id.slide_guide_5);
            this.guideText6 = (TextView)findViewById(R.id.slide_guide_6);
            this.guideText7 = (TextView)findViewById(R.id.slide_guide_7);
            this.guideText8 = (TextView)findViewById(R.id.slide_guide_8);
            // The sizes go through GameApp.getProperSizeLand and are applied in raw pixels. The
            // first text uses 23, the third 27 and the rest 28.
            this.guideText1.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(23));
            this.guideText2.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(28));
            this.guideText3.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(27));
            this.guideText4.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(28));
            this.guideText5.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(28));
            this.guideText6.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(28));
            this.guideText7.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(28));
            this.guideText8.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(28));

        }catch ( Exception  e){
            // Only the message is logged. For example, a view missing from the layout stops the
            // remaining findViewById and sizing steps here.
            Log.i("myinfo2020","eror:" + e.getMessage());
        }

     Log.i("myinfo2020"," onCreate guide ! " );
    }
    @Override
    public void onStart(){
        Log.i("myinfo2020","onStart " + this);
        super.onStart();
        // This runs on every start, not only on create, so the navigation bar is hidden again
        // whenever the activity returns to the foreground.
        GameApp.hideNavigation(this);
    }

}
