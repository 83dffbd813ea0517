/*
 * Static helpers behind an options screen. Most setXxx methods build a localized two-choice
 * AlertDialog and store the chosen string under a SharedPreferences key. initSettingString reads a
 * stored value back and shows it as ◯ or ー. SETTINGS_* numbers are mapped to preference keys by
 * getKeyBySetting, and every value is stored as a string, with each setter choosing its own on/off
 * pair, e.g. "2"/"1" for landscape stretch and "15"/"1" for portrait stretch. sharedPreferences
 * and isEnglish are copied from GameApp when this class is initialized.
 */
package com.talrinia.common;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinia.tenchi2.GameApplication;

/**
 * game settings methods
 */
public class GameSettings {

    /**
     * Copied once at class initialization; if GameApp.sharedPreferences is assigned later, this
     * field keeps the earlier reference, possibly null.
     */
    public static SharedPreferences sharedPreferences = GameApp.sharedPreferences;
    /**
     * A copied primitive, so a later change to GameApp.isEnglish does not change the dialog
     * language.
     */
    public static boolean isEnglish = GameApp.isEnglish;

    /**
     * Setting numbers passed to getKeyBySetting; 5 and 10 both map to the portrait scaling key.
     */
    public static final int SETTINGS_STRETCH_TO_FULL = 0;
    public static final int SETTINGS_ADD_BUTTON_AB = 1;
    public static final int SETTINGS_SHOW_INDICATOR = 2;
    public static final int SETTINGS_SHOW_BUTTONFRAME = 3;
    public static final int SETTINGS_HIDE_AD_BANNER = 4;
    public static final int SETTINGS_STRETCH_TO_FULL_PORTRAIT = 5;
    public static final int SETTINGS_ADD_BUTTON_A_PLUS = 6;
    public static final int SETTINGS_ADD_BUTTON_BC = 7;
    public static final int SETTINGS_ARCADE_MODE = 8;
    public static final int SETTINGS_AUTOFIRE_ON = 9;
    public static final int SETTINGS_STRETCH_MODE_POR = 10;

    /**
     * Preference key strings; each setting's value is stored as a string under one of these or the
     * scaling keys below.
     */
    public static final String PREF_ARCADE_MODE = "PREF_ARCADE_MODE";
    public static final String PREF_AUTOFIRE_ON = "PREF_AUTOFIRE_ON";
    public static final String PREF_ADD_BUTTON_AB = "PREF_ADD_BUTTON_AB";
    public static final String PREF_ADD_BUTTON_A_PLUS = "PREF_ADD_BUTTON_A_PLUS";
    public static final String PREF_ADD_BUTTON_BC = "PREF_ADD_BUTTON_BC";
    public static final String PREF_SHOW_INDICATOR = "PREF_SHOW_INDICATOR";
    public static final String PREF_SHOW_BUTTONFRAME = "PREF_SHOW_BUTTONFRAME";
    public static final String PREF_HIDE_AD_BANNER = "PREF_HIDE_AD_BANNER";

    public static String getKeyBySetting(int settingNo  ){
        String key = "12345";   // fallback key for unknown settings
        switch(settingNo){
            case SETTINGS_STRETCH_TO_FULL :
                key="PREF_LANDSCAPE_SCALING_MODE_4";
                break;
            case SETTINGS_STRETCH_TO_FULL_PORTRAIT :
            // Both portrait setting numbers share one key, so reading through either number sees
            // the value setStretchPortrait stored.
            case SETTINGS_STRETCH_MODE_POR :
                key="PREF_PORTRAIT_SCALING_MODE_4";
                break;
            case SETTINGS_HIDE_AD_BANNER :
                key=PREF_HIDE_AD_BANNER;
                break;
            case SETTINGS_ADD_BUTTON_AB :
                key=PREF_ADD_BUTTON_AB;
                break;
            case SETTINGS_ADD_BUTTON_A_PLUS :
                key= PREF_ADD_BUTTON_A_PLUS;
                break;
            case SETTINGS_ADD_BUTTON_BC :
                key= PREF_ADD_BUTTON_BC;
                break;
            case SETTINGS_SHOW_INDICATOR :
                key= PREF_SHOW_INDICATOR ;
                break;
            case SETTINGS_SHOW_BUTTONFRAME :
                key= PREF_SHOW_BUTTONFRAME;
                break;
            case SETTINGS_ARCADE_MODE :
                key= PREF_ARCADE_MODE;
                break;
            case SETTINGS_AUTOFIRE_ON :
                key= PREF_AUTOFIRE_ON;
                break;
        }
        return key;
    }

    /**
     * Requires sharedPreferences to be non-null and a non-null defaultValue when the key may be
     * absent, since equals is called on the result.
     */
    public static void initSettingString(int settingNo, TextView textContent, String defaultTrueValue, String defaultValue){

        SharedPreferences sp = sharedPreferences;

        String key = "";
        key = getKeyBySetting(settingNo);

        // Returns defaultValue when the key is absent; a non-string value stored under the key
        // makes SharedPreferences throw.
        String strValue = sp.getString(key, defaultValue);

        // set the sign by value
        String markSign = "\u25ef";
        // This shows ー when the value equals defaultTrueValue. The callers pass the value that
        // setStringValues stores for off there, so both show ー for off and ◯ for on.
        if( strValue.equals(defaultTrueValue) ){
            markSign = "ー";
        }
        textContent.setText(  markSign );

    }

    public static void setArcadeMode(final Context context, final TextView textDescription){
        final int settingType = SETTINGS_ARCADE_MODE;
        // dialog to choose options
        String[] askStrings = null;
        if( isEnglish ){
            askStrings = new String[]{
                    "Set to Arcade mode (repeated button presses)" ,
                    "Set to Mobile mode (automatic firing)" };
        }else{
            askStrings = new String[]{
                    "ボタン連打のアーケードモード",
                    "自動連射のモバイルモード"};
        }

        // Choice 0 (arcade) stores "1" and choice 1 (mobile) stores "0" under PREF_ARCADE_MODE.
        final String TRUE_VALUE = "1";
        final String FALSE_VALUE = "0";
        setStringValues(getKeyBySetting(settingType), context, askStrings, textDescription, TRUE_VALUE, FALSE_VALUE);
    }


    public static void setAutofireOn(final Context context, final TextView textDescription){
        final int settingType = SETTINGS_AUTOFIRE_ON;
        // dialog to choose options
        String[] askStrings = null;
        if( isEnglish ){
            askStrings = new String[]{
                    "Set to auto firing" ,
                    "Do not use auto firing" };
        }else{
            askStrings = new String[]{
                    "自動連射にする",
                    "自動連射にしない"};
        }

        // Choice 0 enables auto firing with "1"; choice 1 stores "0".
        final String TRUE_VALUE = "1";
        final String FALSE_VALUE = "0";
        setStringValues(getKeyBySetting(settingType), context, askStrings, textDescription, TRUE_VALUE, FALSE_VALUE);
    }

    // setting for fullscreen mode : stretch screen to full  (for landscape mode)
    public static void setStretch(final Context context, final TextView textDescription ){
        final int settingType = SETTINGS_STRETCH_TO_FULL;
        // dialog to choose options
        String[] askStrings = null;
        if( isEnglish ){
            askStrings = new String[]{
                    "stretch to fit screen" ,
                    "keep aspect ratio" };
        }else{
            askStrings = new String[]{
                    "携帯画面にストレッチ",
                    "ゲームオリジナルなアスペクト比を維持する"};
        }

        // Stored under PREF_LANDSCAPE_SCALING_MODE_4: "2" for stretch, "1" for keeping the aspect
        // ratio.
        final String TRUE_VALUE = "2";
        final String FALSE_VALUE = "1";
        setStringValues(getKeyBySetting(settingType), context, askStrings, textDescription, TRUE_VALUE, FALSE_VALUE);
    }

    public static void setStretchPortrait(final Context context, final TextView textDescription){
        // Uses SETTINGS_STRETCH_MODE_POR, which shares its key with
        // SETTINGS_STRETCH_TO_FULL_PORTRAIT.
        final int settingType = SETTINGS_STRETCH_MODE_POR;
        // dialog to choose options
        String[] askStrings = null;
        if( isEnglish ){
            askStrings = new String[]{
                    "Stretch the screen slightly" ,
                    "Do not stretch" };
        }else{
            askStrings = new String[]{
                    "画面を若干ストレッチする",
                    "ストレッチしない"};
        }

        // Portrait scaling values: "15" for the slight stretch, "1" for none.
        final String TRUE_VALUE = "15";
        final String FALSE_VALUE = "1";
        setStringValues(getKeyBySetting(settingType), context, askStrings, textDescription, TRUE_VALUE, FALSE_VALUE);
    }

    public static void setAddButtonAB(final Context context, final TextView textDescription  ){
        // setting
        final int settingType = SETTINGS_ADD_BUTTON_AB;
        // dialog to choose options
        String[] askStrings = null;
        if( isEnglish ){
            askStrings = new String[]{
                    "add button A+B" ,
                    "not add " };
        }else{
            askStrings = new String[]{
                    "ボタン「A+B」を追加する",
                    "追加しない"};
        }

        // PUT value
        final String TRUE_VALUE = "1";
        // Choice 0 adds the A+B button with "1"; choice 1 stores "0".
        final String FALSE_VALUE = "0";
        setStringValues(getKeyBySetting(settingType), context, askStrings, textDescription, TRUE_VALUE, FALSE_VALUE);
    }

    public static void setAddButtonAPlus(final Context context, final TextView textDescription  ){
        // setting
        final int settingType = SETTINGS_ADD_BUTTON_A_PLUS;
        // dialog to choose options
        String[] askStrings = null;
        if( isEnglish ){
            askStrings = new String[]{
                    "add autofire button A+" ,
                    "do not add " };
        }else{
            askStrings = new String[]{
                    "連射ボタン「A+」を追加する",
                    "追加しない"};
        }

        // PUT value
        final String TRUE_VALUE = "1";
        // "1" adds the A+ button and "0" leaves it out.
        final String FALSE_VALUE = "0";
        setStringValues(getKeyBySetting(settingType), context, askStrings, textDescription, TRUE_VALUE, FALSE_VALUE);
    }

    public static void setAddButtonBC(final Context context, final TextView textDescription  ){
        // setting
        final int settingType = SETTINGS_ADD_BUTTON_BC;
        // dialog to choose options
        String[] askStrings = null;
        if( isEnglish ){
            askStrings = new String[]{
                    "add button B+C" ,
                    "do not add " };
        }else{
            askStrings = new String[]{
                    "ボタン「B+C」を追加する",
                    "追加しない"};
        }

        // PUT value
        final String TRUE_VALUE = "1";
        // "1" adds the B+C button and "0" leaves it out.
        final String FALSE_VALUE = "0";
        setStringValues(getKeyBySetting(settingType), context, askStrings, textDescription, TRUE_VALUE, FALSE_VALUE);
    }

    public static void setHideAdbanner(final Context context, final TextView textDescription){
        final int settingType = SETTINGS_HIDE_AD_BANNER;
        // dialog to choose options
        String[] askStrings = null;
        if( isEnglish ){
            askStrings = new String[]{
                    "don't show ad banner" ,
                    "show ad banner"};
        }else{
            askStrings = new String[]{
                    "非表示にする",
                    "表示する"};
        }

        // Choice 0 hides the banner, so "1" here means hidden and ◯ marks the banner as off.
        final String TRUE_VALUE = "1";
        final String FALSE_VALUE = "0";
        setStringValues(getKeyBySetting(settingType), context, askStrings, textDescription, TRUE_VALUE, FALSE_VALUE);
    }

    public static void setShowIndicator(final Context context, final TextView textDescription ){

        final int settingType = SETTINGS_SHOW_INDICATOR;
        // dialog to choose options
        String[] askStrings = null;
        if( isEnglish ){
            askStrings = new String[]{
                    "show direction indicator" ,
                    "hide direction indicator "};
        }else{
            askStrings = new String[]{
                    "表示する",
                    "表示しない"};
        }

        // "1" shows the direction indicator and "0" hides it.
        final String TRUE_VALUE = "1";
        final String FALSE_VALUE = "0";

        setStringValues(getKeyBySetting(settingType), context, askStrings, textDescription, TRUE_VALUE, FALSE_VALUE);
    }

    public static void setShowButtonframe(final Context context, final TextView textDescription){
        final int settingType = SETTINGS_SHOW_BUTTONFRAME;
        String[] askStrings = null;
        if( isEnglish ){
            askStrings = new String[]{
                    "show button frame" ,
                    "hide button frame "};
        }else{
            askStrings = new String[]{
                    "表示する",
                    "表示しない"};
        }

        // "1" shows the button frame and "0" hides it.
        final String TRUE_VALUE = "1";
        final String FALSE_VALUE = "0";
        setStringValues(getKeyBySetting(settingType), context, askStrings, textDescription, TRUE_VALUE, FALSE_VALUE);
    }

    public static void autoHideOptions(LinearLayout llOptions_landscape){
        // INVISIBLE keeps the options' space in the layout when isPortraitSpecial is set.
        llOptions_landscape.setVisibility(  ( GameApplication.isPortraitSpecial ? LinearLayout.INVISIBLE : LinearLayout.VISIBLE  ) );
    }

    ///////Method to store string values for the Setting selected by key.
    public static void setStringValues(final String key, final Context context, String[] items, final TextView textDescription, String trueValue, final String falseValue){
        // The items order is a rule: index 0 stores trueValue and shows ◯, index 1 stores
        // falseValue and shows ー, and any other index stores nothing. Nothing is written until the
        // user picks an item.
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle( (isEnglish? "choose an option from the menu." : "オプションを選びください。")  );

            // trueValue is not a final parameter, so it is copied into final locals the anonymous
            // listener can capture.
            final String TRUE_VALUE = trueValue;
            final String FALSE_VALUE = falseValue;

            builder.setItems( items, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int item) {
                    String markSign = "";
                    // A new editor per click; apply at the end updates the in-memory preferences
                    // at once and writes to disk in the background.
                    SharedPreferences.Editor editor = sharedPreferences.edit();
                    switch (item) {
                        case 0:// ON
                            editor.putString(key, TRUE_VALUE);
                            markSign = "\u25ef";
                            textDescription.setText(markSign);
                            break;
                        case 1:// OFF
                            editor.putString(key, FALSE_VALUE);
                            markSign = "ー";
                            textDescription.setText(markSign);
                            break;

                    }
                    editor.apply();
                }
            });

            // show returns immediately, so the stored value changes only later in the click
            // listener, never before this method returns.
            builder.show();
        }catch ( Exception e ){
            // A failure building or showing the dialog is logged, and nothing is stored or changed
            // on screen.
            Log.i("myinfo2020", "error 124:" + e.getMessage());
        }
    }


}
