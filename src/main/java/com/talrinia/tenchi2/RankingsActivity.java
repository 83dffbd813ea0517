/*
 * Shows a rankings list with a pop-up menu for world, country or personal rankings, plus a
 * donation panel. onCreate binds the buttons, tags each with a number, loads the world list (mode
 * 0) and fills the donation text in Japanese, Chinese or English. On release, onTouch dispatches
 * on the tag: 905 toggles the four menu buttons. 907, 908 and 909 hide them, set the title and
 * subtitle, reload the list in mode 0, 1 or 2 and show the matching header layout. 913 opens the
 * donation panel, and 999 closes the activity.
 */
package com.talrinia.tenchi2;

import android.content.SharedPreferences;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrinia.common.GameApp;
import com.talrinia.common.RankingRead;

import java.util.Locale;

public class RankingsActivity extends AppCompatActivity implements View.OnTouchListener {

    private Button backButton;
    private ListView rankingList;
    private Button worldRankingButton;
    private Button countryRankingButton;
    private Button myRankingButton;
    private TextView titleText;
    private TextView subtitleText;
    private String title;
    private String userId;
    private String countryName;
    private Button donateButton;
    private Button closeButton;
    private LinearLayout worldLayout;
    private LinearLayout countryLayout;
    private LinearLayout myLayout;
    /**
     * Pixel sizes for the donation panel text, derived from the base values 29 and 37 through
     * GameApp.getProperSizeLand.
     */
    private int bodyTextSize;
    private int titleTextSize;
    /**
     * Assigned late in onCreate's try block, so it stays null if an earlier step threw; onTouch
     * checks for that before showing it.
     */
    LinearLayout donationLayout;
    private TextView donationText;
    private TextView donationTitleText;
    private Button closeDonationButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_rankings);

        if(getActionBar() == null)
            getSupportActionBar().hide();
        else
            getActionBar().hide();
        // Everything after hiding the action bar is in one try block; an exception is only logged,
        // and every field bound after that point stays null.
        try {
            rankingList = (ListView) findViewById(R.id.rankings_list);
            backButton = (Button) findViewById(R.id.btn_back);
            backButton.setTag(905);
            backButton.setOnTouchListener(this);
            worldRankingButton = (Button) findViewById(R.id.btn_world_rankings);
            worldRankingButton.setTag(907);
            worldRankingButton.setOnTouchListener(this);
            countryRankingButton = (Button) findViewById(R.id.btn_country_rankings);
            countryRankingButton.setTag(908);
            countryRankingButton.setOnTouchListener(this);
            myRankingButton = (Button) findViewById(R.id.btn_my_rankings);
            myRankingButton.setTag(909);
            myRankingButton.setOnTouchListener(this);
            donateButton = (Button) findViewById(R.id.btn_donate);
            donateButton.setTag(913);
            donateButton.setOnTouchListener(this);
            closeButton = (Button) findViewById(R.id.btn_close_panel);
            closeButton.setTag(999);
            closeButton.setOnTouchListener(this);
            titleText = (TextView) findViewById(R.id.titleText);
            subtitleText = (TextView) findViewById(R.id.subtitleText);
            // The menu buttons start hidden and are revealed by the back button (tag 905), which
            // works as a menu toggle rather than leaving the screen; leaving is done by tag 999.
            worldRankingButton.setVisibility(View.INVISIBLE);
            countryRankingButton.setVisibility(View.INVISIBLE);
            myRankingButton.setVisibility(View.INVISIBLE);
            donateButton.setVisibility(View.INVISIBLE);

            SharedPreferences sharedPref = GameApp.sharedPreferences;
            String defaultValue = "";
            // Empty when no id was stored; it becomes the subtitle of the personal ranking view.
            userId = sharedPref.getString("key_user_id", defaultValue);

            Locale curLoc = Locale.getDefault();
            // The country comes from the default locale and is named in English or Japanese
            // depending on GameApp.isEnglish; it later becomes the country view's subtitle.
            countryName = GameApp.isEnglish ? curLoc.getDisplayCountry(new Locale("en")) : curLoc.getDisplayCountry(new Locale("ja"));

            // The list opens in world mode before any menu choice is made.
            RankingRead.readRanking(rankingList,0);

            worldLayout = (LinearLayout) findViewById(R.id.world_layout);
            countryLayout = (LinearLayout) findViewById(R.id.country_layout);
            myLayout = (LinearLayout) findViewById(R.id.my_layout);
            bodyTextSize = GameApp.getProperSizeLand(29);
            titleTextSize = GameApp.getProperSizeLand(37);
            donationLayout = (LinearLayout) findViewById(R.id.donation_layout);
            donationText = (TextView) findViewById(R.id.txt_donation_content);
            donationTitleText = (TextView) findViewById(R.id.txt_donation_title);
            closeDonationButton = (Button) findViewById(R.id.btn_close);
            closeDonationButton.setOnClickListener(new CloseButtonListener(this));
            // Japanese text is used when GameApp.isEnglish is false; otherwise the default
            // locale's language selects Chinese for "zh" and English for anything else.
            if (!GameApp.isEnglish){
                donationText.setText("サーバーのメンテナンス等には費用がかかりますので、少しでも寄付していただければありがたいです。" +
                        "寄付先はPayPalアドレス donate@mail.example になります。\nクイックリンクは https://www.paypal.com/paypalme/ExampleDev?locale.x=ja_JP" +
                        " です。\n私たちはあなたの寄付でワールドランキングのプロジェクトを維持し、改善します。" +
                        "\nよろしくお願い申し上げます。");
            }
            else{
            if (Locale.getDefault().getLanguage().equals("zh")){
                donationText.setText("維護服務器等需要费用，所以如果您能捐贈一點，我們將不勝感激。请將捐款發送至 PayPal 地址 donate@mail.example。" +
                        " \n快速鏈接是 https://www.paypal.com/paypalme/ExampleDev?locale.x=ja_JP。 \n您的捐贈我們將用來維護和改進世界排名工程。" +
                        "\n非常感謝。\n");
            }
            else {
                donationText.setText("There is a cost for server maintenance and so on, so we would appreciate it if you could donate even a little." +
                        "  The donation destination will be the PayPal address donate@mail.example." +
                        "\nQuick Links is https://www.paypal.com/paypalme/ExampleDev?locale.x=ja_JP " +
                        "\nWe will Maintain and improve our project of World Ranking with your donation." +
                        "\nThank you very much.");
            }
        }
            // The sizes are applied as raw pixels, so the values from getProperSizeLand are used
            // as they are, with no density scaling.
            donationTitleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize);
            donationText.setTextSize(TypedValue.COMPLEX_UNIT_PX, bodyTextSize);

        }
        catch(Exception ex){
            GameApplication.NSLog("error345:"+ex.getLocalizedMessage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        GameApplication.NSLog("onDestroy "+this);
    }

    @Override
    protected void onStart() {
        Log.i("myinfo2020", "onStart "+this);
        super.onStart();
        GameApp.hideNavigation(this);
        AdManager.showBanner(this,true);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            // A press lays a semi-transparent dark tint over the button background; release and
            // cancel both clear it.
            case MotionEvent.ACTION_DOWN:
                Button button = (Button) v;
                button.getBackground().setColorFilter(0x77000000, PorterDuff.Mode.SRC_ATOP);
                v.invalidate();
                break;
            case MotionEvent.ACTION_UP: {
                switch (GameApp.objToInt(v.getTag())){
                    case 905:
                    {
                        // The world button's visibility decides the state for all four menu
                        // buttons, which are always changed together.
                        if (worldRankingButton.getVisibility() == View.INVISIBLE){
                            worldRankingButton.setVisibility(View.VISIBLE);
                            countryRankingButton.setVisibility(View.VISIBLE);
                            myRankingButton.setVisibility(View.VISIBLE);
                            donateButton.setVisibility(View.VISIBLE);
                        }
                        else{
                            worldRankingButton.setVisibility(View.INVISIBLE);
                            countryRankingButton.setVisibility(View.INVISIBLE);
                            myRankingButton.setVisibility(View.INVISIBLE);
                            donateButton.setVisibility(View.INVISIBLE);
                        }
                        break;
                    }
                    case 907:
                    {
                        // Each ranking choice first hides the menu, then swaps the title,
                        // subtitle, list contents and visible header layout, so exactly one of the
                        // three layouts is shown.
                        worldRankingButton.setVisibility(View.INVISIBLE);
                        countryRankingButton.setVisibility(View.INVISIBLE);
                        myRankingButton.setVisibility(View.INVISIBLE);
                        donateButton.setVisibility(View.INVISIBLE);
                        
                        title = getString(R.string.world_rankings);
                        titleText.setText(title);
                        subtitleText.setText("");
                        // The second argument to readRanking selects the list: 0 here, 1 for
                        // country rankings and 2 for personal rankings.
                        RankingRead.readRanking(rankingList,0);
                        worldLayout.setVisibility(View.VISIBLE);
                        countryLayout.setVisibility(View.INVISIBLE);
                        myLayout.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case 908:
                    {
                        worldRankingButton.setVisibility(View.INVISIBLE);
                        countryRankingButton.setVisibility(View.INVISIBLE);
                        myRankingButton.setVisibility(View.INVISIBLE);
                        donateButton.setVisibility(View.INVISIBLE);
                        title = getString(R.string.country_rankings);
                        titleText.setText(title);
                        // Shows the country name computed in onCreate; the world view clears the
                        // subtitle instead.
                        subtitleText.setText(countryName);
                        RankingRead.readRanking(rankingList,1);
                        worldLayout.setVisibility(View.INVISIBLE);
                        countryLayout.setVisibility(View.VISIBLE);
                        myLayout.setVisibility(View.INVISIBLE);
                        break;
                    }
                    case 909:
                    {
                        worldRankingButton.setVisibility(View.INVISIBLE);
                        countryRankingButton.setVisibility(View.INVISIBLE);
                        myRankingButton.setVisibility(View.INVISIBLE);
                        donateButton.setVisibility(View.INVISIBLE);
                        title = getString(R.string.my_rankings);
                        titleText.setText(title);
                        // Shows the stored user id, which is empty when none was saved.
                        subtitleText.setText(userId);
                        RankingRead.readRanking(rankingList,2);
                        worldLayout.setVisibility(View.INVISIBLE);
                        countryLayout.setVisibility(View.INVISIBLE);
                        myLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 913:
                    {
                        worldRankingButton.setVisibility(View.INVISIBLE);
                        countryRankingButton.setVisibility(View.INVISIBLE);
                        myRankingButton.setVisibility(View.INVISIBLE);
                        donateButton.setVisibility(View.INVISIBLE);
                        // This switch only shows the panel; the close button inside it has its own
                        // click listener, set in onCreate.
                        if (donationLayout !=null)
                            donationLayout.setVisibility(View.VISIBLE);
                        break;
                    }
                    case 999:
                    {
                        // Only tag 999 ends the activity; the back button with tag 905 toggles the
                        // menu instead.
                        finish();
                        break;
                    }
            }
                ((Button) v).getBackground().clearColorFilter();
                v.invalidate();
                break;
            }
            case MotionEvent.ACTION_CANCEL:
                // button was declared in the ACTION_DOWN case and shares the switch block's
                // scope, so it is reassigned here rather than redeclared.
                button = (Button) v;
                button.getBackground().clearColorFilter();
                v.invalidate();
                break;
        }
        // Returning true consumes every touch, so each button's regular click handling never runs
        // and onTouch alone drives the screen.
        return true;
    }

}
