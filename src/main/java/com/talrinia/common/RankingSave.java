/*
 * Submits a game's hiscore to an online ranking. getMyScore reads the score from the emulator's
 * hiscore file, or from a custom score, and then posts to the main thread to show one of three
 * overlaid layouts: the registration form, the save confirmation, or an alert. dealWithScore looks
 * the views up once per activity and keeps them in static fields that every method shares, so it
 * must run for the current activity before setDialogMode can show anything. setUserInfo and
 * setCharacterEtc fill the static paraForSave holder, and tryToSetRanking builds the request URL
 * from it and loads that URL in a hidden WebView. When the page finishes, a JavaScript bridge
 * passes the server's result code to getDataMode, which maps it to a dialog state on the main
 * thread.
 */
package com.talrinia.common;

import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.talrinia.tenchi2.AdManager;
import com.talrinia.tenchi2.DeviceHelper;
import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.GameConfig;
import com.talrinia.tenchi2.MachineAdController;
import com.seleuco.mame4droid.ResourceIds;

import common.Utils.FocusScaleHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RankingSave {
    /**
     * Dialog cases passed as dialogCase to setDialogMode. CASE_CREATE shows the registration form,
     * CASE_TO_SAVE shows the save confirmation, and CASE_SCORE_TOO_LOW and CASE_SAVED both use the
     * alert layout.
     */
    public static final int CASE_CREATE=0;
    public static final int CASE_SAVED=3;
    public static final int CASE_SCORE_TOO_LOW=2;
    public static final int CASE_TO_SAVE=1;

    /**
     * Error codes passed as errorCase to setDialogMode. getDataMode compares the server reply with
     * the text forms of 1000 to 1003, which match ERROR_NONE, ERROR_USER_ID_EXISTS,
     * ERROR_USER_ID_NOT_EXISTS and ERROR_PASSWORD_WRONG.
     */
    public static final int ERROR_INCLUDE_SPECIAL=1008;
    public static final int ERROR_NETWORK_NG=1009;
    public static final int ERROR_NONE=1000;
    public static final int ERROR_PASSWORD_BLANK=1007;
    public static final int ERROR_PASSWORD_SHORT=1012;
    public static final int ERROR_PASSWORD_WRONG=1003;
    public static final int ERROR_SOME_REASON=1010;
    public static final int ERROR_USER_ID_BLANK=1006;
    public static final int ERROR_USER_ID_EXISTS=1001;
    public static final int ERROR_USER_ID_NOT_EXISTS=1002;
    public static final int ERROR_USER_ID_SHORT=1011;

    /**
     * SharedPreferences keys for the account. CASE_SAVED writes them when none is stored yet, and
     * getMyScore reads them to skip the registration form.
     */
    public static final String KEY_USER_ID = "key_user_id";
    public static final String KEY_USER_PASS = "key_user_pass";

    /**
     * These view references are bound by dealWithScore to the current activity and stay null until
     * it runs. Until then, the view calls in setDialogMode throw, and the catch there only logs
     * the exception.
     */
    private static  Button userTransferButton;
    private static  Button userCreateButton;
    private static  Button scoreCancelButton;
    private static  Button scoreSaveButton;
    private static  Button alertCloseButton;
    private static EditText usernameInput;
    private static EditText passwordInput;
    private static TextView regErrorText;
    private static TextView saveErrorText;
    /**
     * Pixel sizes from GameApp.getProperSizeLand. They are applied with COMPLEX_UNIT_PX, so they
     * are not scaled again by density.
     */
    private static int titleTextSize;
    private static int bodyTextSize;

    private static LinearLayout regLayout;

    private static TextView titleText;
    private static TextView createDescText;
    private static TextView transferDescText;
    private static TextView userLabelText;
    private static TextView passwordLabelText;
    private static TextView saveMessageText;
    private static TextView congratulationText;

    private static TextView alertMessageText;

    /**
     * Values sent as the request's mode. MOD_CHECK is used for a stored account and in machine
     * mode, MOD_REG comes from the create button, and MOD_TRANSFER comes from the transfer button.
     */
    public static final int MOD_CHECK=0;
    public static final int MOD_REG=1;
    public static final int MOD_TRANSFER=2;
    /**
     * Scratch holder for the id most recently looked up. setDialogMode's CASE_CREATE also falls
     * back to it as a message id for error codes it does not list.
     */
    static int resourceId;
    /**
     * The activity whose views are currently bound. setDialogMode returns at once while this is
     * null.
     */
    public static AppCompatActivity activityTop;
    /**
     * Captured once, when this class is initialized, from GameApp.sharedPreferences.
     */
    public static SharedPreferences sharedPreferences = GameApp.sharedPreferences;
    static LinearLayout scoreSaveLayout;
    static LinearLayout alertLayout;
    /**
     * The last score read by getMyScore. MyUrl sends it as the score argument, and the save and
     * too-low dialogs format it into their messages.
     */
    public static int myScore;
    /**
     * Cleared to false when the alert close button or the cancel button dismisses the overlay.
     */
    public static boolean isScoreProcessing;
    /**
     * A single WebView, created with the application context when the class is initialized, is
     * reused for every save request.
     */
    private static WebView webView = new WebView(GameApplication.context);
    /**
     * Guards against overlapping requests. tryToSetRanking sets it, and onPageFinished or
     * onReceivedError clears it.
     */
    static boolean isRequesting=false;

    /**
     * The URL template is chosen by machine mode and must take twelve arguments in this order:
     * game id, user id, password, mode, score, character, three country names, device uid, and a
     * random value from 0 to 7776 (nextInt(7777)). Locale.JAPAN fixes how the numbers are
     * formatted. In machine mode the machine user and the fixed password are written into
     * paraForSave and stay there for later calls. Unset text fields are sent as the word "null" by
     * encodeParam.
     */
    public static  String MyUrl(){
        String url="";
        url = AdManager.setRankingUrl;
        if(MachineAdController.machineMode)
            url = AdManager.setRankingMachineUrl;

        if(MachineAdController.machineMode){

            paraForSave.userId = MachineAdController.machineUser;
            paraForSave.userPass = "default";
        }

        return String.format(Locale.JAPAN,url,
                GameConfig.gameId,
                encodeParam(paraForSave.userId),
                encodeParam(paraForSave.userPass),
                paraForSave.mode,
                myScore,
                paraForSave.character,
                encodeParam(paraForSave.countryNameEn),
                encodeParam(paraForSave.countryNameJa),
                encodeParam(paraForSave.countryNameZh),
                encodeParam(paraForSave.deviceUid),
                GameApplication.r.nextInt(7777)
        );
    }
    /**
     * Form-encodes the text and then turns "+" into "%20", so spaces go out as %20 while a literal
     * plus, already encoded as %2B, is left alone. For example, "a b+c" becomes "a+b%2Bc" and then
     * "a%20b%2Bc". A null value becomes the text "null", and the catch returns the raw value
     * unencoded.
     */
    private static String encodeParam(String value){
        try {
            return URLEncoder.encode(String.valueOf(value), "UTF-8").replace("+", "%20");
        } catch (UnsupportedEncodingException e) {
            return String.valueOf(value);
        }
    }
    // Single-byte characters must be letters, space or one of , ' @ . ; multi-byte characters are allowed
    private static boolean isAllowedUserName(String str){
        boolean flag=true;
        // The check goes one char at a time and stops at the first rejected char, so "Ann." passes
        // and "Ann_" fails at "_". An empty string returns true.
        for(int i=0;i<str.length();i++) {
            String character=str.substring(i,i+1);
            // getBytes uses the default charset, which on Android is UTF-8, so any non-ASCII char
            // encodes to more bytes than chars and skips the check.
            if (character.getBytes().length==character.length()){

                Pattern pat = Pattern.compile("^[a-zA-Z ]+$");
                Matcher m = pat.matcher(character);
                if(!m.matches()&&(!character.equals(","))&&
                        (!character.equals("'"))&&
                        (!character.equals("@"))&&
                        (!character.equals(".")))
                {
                    flag=false;
                    break;
                }
            }
        }
        return  flag;
    }
    /**
     * Binds every overlay view and its click handler when nothing is bound yet or when the
     * activity has changed; otherwise it only records the activity. It must be called before any
     * dialog is shown. Each lookup runs in one try block, so the first view that is missing stops
     * the binding of everything after it, and the exception is only logged.
     */
    public static void dealWithScore(AppCompatActivity activity){
        boolean isDifferentActivityTop = false;
        // The previous activity is compared before being overwritten, so a new activity instance
        // forces a rebind instead of keeping views from the old one.
        if((RankingSave.activityTop!=null)&&!RankingSave.activityTop.equals(activity)){
            isDifferentActivityTop=true;
            GameApplication.NSLog("  activityTop  " + "変わった！！！！  ");
        }
        RankingSave.activityTop = activity;

        if((scoreSaveLayout==null)||isDifferentActivityTop){
            int gameLevel = GameConfig.gameLevel;

            // The sizes are computed before binding, because the setTextSize calls at the end of
            // the try block use them.
            bodyTextSize = GameApp.getProperSizeLand(29);
            titleTextSize = GameApp.getProperSizeLand(35);
            try {
                resourceId=ResourceIds.getResourceIdentifier("frame_scoresave", "id");
                scoreSaveLayout = (LinearLayout)RankingSave.activityTop.findViewById(resourceId);
                resourceId=ResourceIds.getResourceIdentifier("frame_reg", "id");
                regLayout = (LinearLayout)RankingSave.activityTop.findViewById(resourceId);
                resourceId=ResourceIds.getResourceIdentifier("frame_alert", "id");
                alertLayout = (LinearLayout)RankingSave.activityTop.findViewById(resourceId);
                resourceId=ResourceIds.getResourceIdentifier("txt_alert_message", "id");
                alertMessageText = (TextView)RankingSave.activityTop.findViewById(resourceId);
                resourceId=ResourceIds.getResourceIdentifier("btn_alertclose", "id");
                alertCloseButton = (Button)RankingSave.activityTop.findViewById(resourceId);
                // Hides the alert, gives focus to the ranking list if it exists, and refreshes the
                // ranking through RankingRead. A missing list only skips the focus step, because
                // its exception is swallowed.
                alertCloseButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        alertLayout.setVisibility(View.INVISIBLE);
                        isScoreProcessing=false;
                        try{
                            resourceId = ResourceIds.getResourceIdentifier("list_rankingtop", "id");
                            ListView mListView = (ListView)activityTop.findViewById(resourceId);
                            mListView.setFocusableInTouchMode(true);
                            mListView.requestFocus();
                        }catch (Exception e){}
                        RankingRead.tryToGetRanking(false,1);
                    }
                });
                resourceId=ResourceIds.getResourceIdentifier("txt_input_username", "id");
                usernameInput = (EditText)RankingSave.activityTop.findViewById(resourceId);
                resourceId=ResourceIds.getResourceIdentifier("txt_input_password", "id");
                passwordInput = (EditText)RankingSave.activityTop.findViewById(resourceId);
                resourceId=ResourceIds.getResourceIdentifier("txt_error_reg", "id");
                regErrorText = (TextView)RankingSave.activityTop.findViewById(resourceId);
                resourceId=ResourceIds.getResourceIdentifier("txt_error_save", "id");
                saveErrorText= (TextView)RankingSave.activityTop.findViewById(resourceId);

                resourceId=ResourceIds.getResourceIdentifier("btn_user_transfer", "id");
                userTransferButton = (Button)RankingSave.activityTop.findViewById(resourceId);
                // The transfer and create buttons both go through the same validation in
                // setUserInfo; only the mode sent with the request differs.
                userTransferButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        setUserInfo(MOD_TRANSFER);
                    }
                });
                resourceId=ResourceIds.getResourceIdentifier("btn_user_create", "id");
                userCreateButton = (Button)RankingSave.activityTop.findViewById(resourceId);
                userCreateButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        setUserInfo(MOD_REG);
                    }
                });

                resourceId=ResourceIds.getResourceIdentifier("btn_scorecancel", "id");
                scoreCancelButton = (Button)RankingSave.activityTop.findViewById(resourceId);
                // Cancel hides the save layout without sending anything, refreshes the ranking and
                // then gives focus to the list.
                scoreCancelButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        scoreSaveLayout.setVisibility(View.INVISIBLE);
                        isScoreProcessing=false;
                        RankingRead.tryToGetRanking(false,1);
                        try{
                            resourceId = ResourceIds.getResourceIdentifier("list_rankingtop", "id");
                            ListView mListView = (ListView)activityTop.findViewById(resourceId);
                            mListView.setFocusableInTouchMode(true);
                            mListView.requestFocus();
                        }catch (Exception e){}

                    }
                });

                resourceId=ResourceIds.getResourceIdentifier("btn_scoresave", "id");
                scoreSaveButton = (Button)RankingSave.activityTop.findViewById(resourceId);
                // Connectivity is read from DeviceHelper.isNetOK at click time. When offline, the
                // save dialog is shown again with the network message, and the button is
                // relabelled "Retry".
                scoreSaveButton.setOnClickListener(new View.OnClickListener() {
                    public final void onClick(View v) {
                        if (DeviceHelper.isNetOK)
                            tryToSetRanking();
                        else
                            setDialogMode(CASE_TO_SAVE,ERROR_NETWORK_NG);

                    }
                });

                resourceId=ResourceIds.getResourceIdentifier("txt_save_message", "id");
                saveMessageText = (TextView)RankingSave.activityTop.findViewById(resourceId);
                resourceId=ResourceIds.getResourceIdentifier("txt_congratulation", "id");
                congratulationText= (TextView)RankingSave.activityTop.findViewById(resourceId);
                resourceId=ResourceIds.getResourceIdentifier("txt_title_message", "id");
                titleText = (TextView)RankingSave.activityTop.findViewById(resourceId);
                resourceId=ResourceIds.getResourceIdentifier("txt_desc_create", "id");
                createDescText = (TextView)RankingSave.activityTop.findViewById(resourceId);
                resourceId=ResourceIds.getResourceIdentifier("txt_desc_transfer", "id");
                transferDescText = (TextView)RankingSave.activityTop.findViewById(resourceId);
                resourceId=ResourceIds.getResourceIdentifier("txt_txt_user", "id");
                userLabelText = (TextView)RankingSave.activityTop.findViewById(resourceId);
                resourceId=ResourceIds.getResourceIdentifier("txt_txt_password", "id");
                passwordLabelText = (TextView)RankingSave.activityTop.findViewById(resourceId);
                resourceId=ResourceIds.getResourceIdentifier("txt_donate_message", "id");
                RankingSave.activityTop.findViewById(resourceId);





                // The sizes are applied only after every lookup has succeeded. The description
                // texts use two pixels less, so a bodyTextSize of 30 gives them 28 px.
                alertMessageText.setTextSize(TypedValue.COMPLEX_UNIT_PX,bodyTextSize);

                titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
                createDescText.setTextSize(TypedValue.COMPLEX_UNIT_PX,bodyTextSize-2);
                transferDescText.setTextSize(TypedValue.COMPLEX_UNIT_PX,bodyTextSize-2);
                userLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,bodyTextSize);
                passwordLabelText.setTextSize(TypedValue.COMPLEX_UNIT_PX,bodyTextSize);
                usernameInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,bodyTextSize);
                passwordInput.setTextSize(TypedValue.COMPLEX_UNIT_PX,bodyTextSize);
                regErrorText.setTextSize(TypedValue.COMPLEX_UNIT_PX,bodyTextSize);
                congratulationText.setTextSize(TypedValue.COMPLEX_UNIT_PX,titleTextSize);
                saveMessageText.setTextSize(TypedValue.COMPLEX_UNIT_PX,bodyTextSize);
                saveErrorText.setTextSize(TypedValue.COMPLEX_UNIT_PX,bodyTextSize);
            }
            catch (Exception e){
                GameApplication.NSLog("error332116:"+e.getLocalizedMessage());
            }
        }
    }
    /**
     * Deletes the game's hiscore file, for example "<installation dir>/hi/abc.hi" when hiFileName
     * is "abc". It does nothing when the installation directory preference is unset. If the file
     * still exists after the canonical delete, it calls Context.deleteFile with the bare file
     * name, which resolves that name inside the app's private files directory. Errors are only
     * logged.
     */
    public static void delScore() {//back to hiscore init
        String installationDirectory = sharedPreferences.getString("PREF_INSTALLATION_DIR", null);
        if (installationDirectory == null) {
            return;
        }
        try {
            File file = new File(installationDirectory + File.separator + "hi/" + GameConfig.hiFileName + ".hi");

                if (file.exists()) {
                    file.getCanonicalFile().delete();
                    if(file.exists()){
                        GameApplication.context.deleteFile(file.getName());
                    }
                }


        }
        catch (Exception e){
            GameApplication.NSLog("error_delhi:"+e.getLocalizedMessage());
        }
    }
    /**
     * Reads the player's hiscore into myScore and then picks the dialog. The combat-tribes type
     * takes CustomScore.customscore; every other type decodes a byte range of the .hi file chosen
     * by GameConfig.gameType. new Handler() binds to the calling thread's looper, so the caller
     * must be on a looper thread. The dialog work is always posted to the main looper, because it
     * touches views.
     */
    public static void getMyScore(final AppCompatActivity activity) {

        String installationDirectory = sharedPreferences.getString("PREF_INSTALLATION_DIR", null);
        if (installationDirectory == null) {
            return;
        }

        // Set once a score is read; a retry or a failure shows no dialog.
        boolean scoreRead = false;
        InputStream inputStream = null;
        try {
            if(GameConfig.gameType==GameApp.SCOREMODE_COMBATRIBES){//custom
                myScore=CustomScore.customscore;
                GameApplication.NSLog("hi score custom:" + myScore);
                scoreRead = true;

            }
            else {
                File file = new File(installationDirectory + File.separator + "hi/" + GameConfig.hiFileName + ".hi");

                if (file.exists()) {
                    inputStream = new FileInputStream(file);
                    // For a freshly opened FileInputStream on a regular file, available() is the
                    // file length. Tracing a 20-byte file: LAST_4_BYTES passes 17..20,
                    // LAST_3_BYTES 18..20, LAST_5_BYTES 16..20, LAST_4_BYTES_TOKI 16..19, and
                    // LAST_7_BYTES_GEMINI 14..20.
                    int fileLength = inputStream.available();

                    // A gameType with no case leaves myScore at its previous value, and scoreRead
                    // is still set below, so that value reaches the dialog.
                    switch (GameConfig.gameType) {

                            case GameApp.LAST_4_BYTES_TOKI:
                                myScore = GameApplication.analysisHiscore(inputStream, fileLength - 4, fileLength-1);
                                break;
                            case GameApp.LAST_5_BYTES:
                                myScore = GameApplication.analysisHiscore(inputStream, fileLength - 4, fileLength);
                                break;
                            case GameApp.FIRST_4_BYTES:
                                myScore = GameApplication.analysisHiscore(inputStream, 1, 4);
                                break;
                            case GameApp.LAST_4_BYTES:
                                myScore = GameApplication.analysisHiscore(inputStream, fileLength - 3, fileLength);
                                break;
                            case GameApp.LAST_3_BYTES:
                                myScore = GameApplication.analysisHiscore(inputStream, fileLength - 2, fileLength);
                                break;
                            case GameApp.LAST_2_BYTES:
                                // The decoded value is scaled by 100, so a decoded 123 becomes
                                // 12300.
                                myScore = 100 * GameApplication.analysisHiscore(inputStream, fileLength - 1, fileLength);
                                break;
                        case GameApp.FIRST_3_BYTES_HEX_REVERSE:
                            myScore=GameApplication.analysisHiscoreHexTo10Reverse(inputStream,1,3);
                            break;
                        case GameApp.FIRST_3_BYTES_HEX:
                            myScore=GameApplication.analysisHiscoreHexTo10(inputStream,1,3);
                            break;
                        case GameApp.FIRST_4_BYTES_DARK:
                            myScore=GameApplication.getHiscoreDarkSeal(inputStream);
                            break;
                        case GameApp.LAST_4_BYTES_REVERSE:
                            myScore=GameApplication.analysisHiscoreReverse(inputStream,fileLength - 3, fileLength);
                            break;
                        case GameApp.LAST_7_BYTES_GEMINI:
                            myScore = GameApplication.analysisHiscoreGemini(inputStream, fileLength - 6, fileLength);
                            break;
                        case GameApp.LAST_2_BYTES_HARDHEAD2:
                            myScore = GameApplication.analysisHiscoreHardhead2(inputStream, fileLength - 1, fileLength);
                            break;
                            default:
                                break;

                    }



                    GameApplication.NSLog("hi score:" + myScore);
                    scoreRead = true;
                    inputStream.close();

                } else {
                    // The hiscore file is not there yet; try again later
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            getMyScore(activity);
                        }
                    }, 1180);
                }
            }

        }
        catch (Exception e){
            GameApplication.NSLog("error_hi:"+e.getLocalizedMessage());
        }
        finally {
            // a read that failed part way still closes the file (a second close does nothing)
            if (inputStream != null) {try {inputStream.close();} catch (java.io.IOException e) {}}
            // A negative score, or a read that failed or was deferred to a retry, shows no dialog.
            if (scoreRead && myScore >= 0) {
                Handler mainHandler = new Handler(Looper.getMainLooper());

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {

                        // Scores must be strictly above GameConfig.minScore. With minScore 1000, a
                        // score of 1000 counts as too low and 1001 goes on. In machine mode, a low
                        // score shows nothing, and no account is involved, because MyUrl
                        // substitutes the machine user.
                        if (MachineAdController.machineMode) {
                            if (myScore <= GameConfig.minScore) {

                            } else {
                                   paraForSave.mode=MOD_CHECK;
                                   setDialogMode(RankingSave.CASE_TO_SAVE,ERROR_NONE);//dialog

                            }
                        } else {

                            if (myScore <= GameConfig.minScore) {

                                setDialogMode(RankingSave.CASE_SCORE_TOO_LOW,ERROR_NONE);
                            } else {
                                // With no stored id the registration form opens. Otherwise the
                                // stored credentials, with the id trimmed, are loaded with
                                // MOD_CHECK and the save confirmation is shown.
                                if (sharedPreferences.getString(KEY_USER_ID, "").equals("")) {
                                    setDialogMode(RankingSave.CASE_CREATE, ERROR_NONE);

                                } else {
                                    paraForSave.userId = sharedPreferences.getString(KEY_USER_ID, "").trim();
                                    paraForSave.userPass = sharedPreferences.getString(KEY_USER_PASS, "");
                                    paraForSave.mode = MOD_CHECK;

                                    setDialogMode(RankingSave.CASE_TO_SAVE, ERROR_NONE);//dialog
                                }
                            }
                        }
                    }
                };
                mainHandler.post(myRunnable);
            }
        }
    }
    /**
     * Fills the request fields that do not come from the user and resets mode to MOD_CHECK. It
     * must run before tryToSetRanking, or those fields encode as "null". The country names are the
     * default locale's country shown in English, Japanese and Chinese; a locale with no country
     * gives "" for all three.
     */
    public static void setCharacterEtc(int character){
        Locale locale = Locale.getDefault();
        paraForSave.mode = MOD_CHECK;
        paraForSave.character= character;
        paraForSave.deviceUid = DeviceHelper.getUID();
        paraForSave.countryNameEn = locale.getDisplayCountry(new Locale("en"));
        paraForSave.countryNameJa = locale.getDisplayCountry(new Locale("ja"));
        paraForSave.countryNameZh = locale.getDisplayCountry(new Locale("zh"));
    }

    /**
     * Each case sets the visibility of all three layouts, so only the chosen one is visible, and
     * then fills its texts. The views are used without null checks, and any exception is logged
     * and swallowed. An unknown dialogCase changes nothing.
     */
    public static void setDialogMode(int dialogCase, int errorCase){
        if(activityTop==null){
            return;
        }
        try {
            switch (dialogCase) {
                case CASE_CREATE: {//0
                    scoreSaveLayout.setVisibility(View.INVISIBLE);
                    regLayout.setVisibility(View.VISIBLE);
                    alertLayout.setVisibility(View.INVISIBLE);

                    int messageId;
                    if (errorCase == ERROR_USER_ID_BLANK) {
                        messageId = ResourceIds.getResourceIdentifier("txt_txt_user_blank", "string");
                    } else if (errorCase == ERROR_PASSWORD_BLANK) {
                        messageId = ResourceIds.getResourceIdentifier("txt_txt_pass_blank", "string");
                    } else if (errorCase == ERROR_PASSWORD_SHORT) {
                        messageId = ResourceIds.getResourceIdentifier("txt_txt_pass_short", "string");
                    } else if (errorCase == ERROR_USER_ID_SHORT) {
                        messageId = ResourceIds.getResourceIdentifier("txt_txt_user_short", "string");
                    } else if (errorCase == ERROR_USER_ID_EXISTS) {
                        messageId = ResourceIds.getResourceIdentifier("txt_txt_user_exists", "string");
                    } else if (errorCase == ERROR_USER_ID_NOT_EXISTS) {
                        messageId = ResourceIds.getResourceIdentifier("txt_txt_user_not_exists", "string");
                    } else if (errorCase == ERROR_PASSWORD_WRONG) {
                        messageId = ResourceIds.getResourceIdentifier("txt_txt_password_wrong", "string");
                    } else if (errorCase == ERROR_INCLUDE_SPECIAL) {
                        messageId = ResourceIds.getResourceIdentifier("txt_txt_include_special", "string");
                    } else if (errorCase == ERROR_NETWORK_NG) {
                        messageId = ResourceIds.getResourceIdentifier("txt_txt_message1", "string");
                    } else if (errorCase == ERROR_SOME_REASON) {
                        messageId = ResourceIds.getResourceIdentifier("txt_txt_error_unknown", "string");
                    } else {
                        // ERROR_NONE also reaches this branch, but its message is replaced by ""
                        // below, so this id is not read for it.
                        messageId = resourceId;
                    }
                    String message;
                    if (errorCase == ERROR_NONE) {
                        message = "";
                    } else {
                        message = activityTop.getString(messageId);
                    }
                    regErrorText.setText(message);
                    return;
                }

                case CASE_TO_SAVE: {//1
                    scoreSaveLayout.setVisibility(View.VISIBLE);
                    regLayout.setVisibility(View.INVISIBLE);
                    alertLayout.setVisibility(View.INVISIBLE);
                    // The save message is a format string that receives the score as text; for
                    // example, a score of 5000 fills its %s with "5000".
                    int messageId = ResourceIds.getResourceIdentifier("txt_txt_save2", "string");
                    String messageArg1 = activityTop.getString(messageId);
                    saveMessageText.setText(String.format(messageArg1, "" + myScore));

                    if (errorCase == ERROR_NETWORK_NG) {
                        messageId = ResourceIds.getResourceIdentifier("txt_txt_message1", "string");
                    } else if (errorCase == ERROR_SOME_REASON) {
                        messageId = ResourceIds.getResourceIdentifier("txt_txt_error_unknown", "string");
                    }
                    String messageArg2;
                    if (errorCase == RankingSave.ERROR_NONE) {
                        messageArg2 = "";
                    } else {
                        messageArg2 = activityTop.getString(messageId);
                        // Nothing in this class sets the button label back once it has been
                        // changed to "Retry".
                        scoreSaveButton.setText("Retry");
                    }
                    saveErrorText.setText(messageArg2);

                    // For d-pad use in machine mode, every focus direction of each button points
                    // to the other button, so any key press moves focus between cancel and save.
                    // Save takes the first focus.
                    if (MachineAdController.machineMode) {

                        scoreCancelButton.setFocusableInTouchMode(true);
                        FocusScaleHelper.applyFocusScale(scoreCancelButton, 2);
                        scoreSaveButton.setFocusableInTouchMode(true);
                        FocusScaleHelper.applyFocusScale(scoreSaveButton, 2);
                        int nextFocusId = ResourceIds.getResourceIdentifier("btn_scorecancel", "id");
                        scoreSaveButton.setNextFocusDownId(nextFocusId);
                        scoreSaveButton.setNextFocusUpId(nextFocusId);
                        scoreSaveButton.setNextFocusLeftId(nextFocusId);
                        scoreSaveButton.setNextFocusRightId(nextFocusId);
                        scoreSaveButton.setNextFocusForwardId(nextFocusId);

                        nextFocusId = ResourceIds.getResourceIdentifier("btn_scoresave", "id");
                        scoreCancelButton.setNextFocusDownId(nextFocusId);
                        scoreCancelButton.setNextFocusUpId(nextFocusId);
                        scoreCancelButton.setNextFocusLeftId(nextFocusId);
                        scoreCancelButton.setNextFocusRightId(nextFocusId);
                        scoreCancelButton.setNextFocusForwardId(nextFocusId);
                        scoreSaveButton.requestFocus();

                    }
                    return;
                }

                case CASE_SCORE_TOO_LOW: {//2
                    scoreSaveLayout.setVisibility(View.INVISIBLE);
                    regLayout.setVisibility(View.INVISIBLE);
                    alertLayout.setVisibility(View.VISIBLE);
                    int messageId;
                    boolean diff = GameConfig.scoreFlag;
                    messageId = ResourceIds.getResourceIdentifier("txt_txt_too_low", "string");
                    // The alert shows the threshold itself, GameConfig.minScore, rather than the
                    // player's score.
                    alertMessageText.setText(String.format(activityTop.getString(messageId), "" + GameConfig.minScore));

                    return;
                }

                case CASE_SAVED: {//3
                    scoreSaveLayout.setVisibility(View.INVISIBLE);
                    regLayout.setVisibility(View.INVISIBLE);
                    alertLayout.setVisibility(View.VISIBLE);
                    int messageId;
                    messageId = ResourceIds.getResourceIdentifier("txt_txt_score_saved", "string");
                    alertMessageText.setText(activityTop.getString(messageId));

                    // The account is written only when none is stored, so the first successful
                    // save persists a new or transferred account, and this branch leaves a stored
                    // one untouched. apply() writes asynchronously.
                    if (sharedPreferences.getString(KEY_USER_ID, "").equals("")) {//reg this time
                        SharedPreferences.Editor editor = sharedPreferences.edit();
                        // PreferenceManagerに保存する値を登録していく
                        editor.putString(KEY_USER_ID, paraForSave.userId);
                        editor.putString(KEY_USER_PASS, paraForSave.userPass);
                        editor.apply();
                    }

                    if (MachineAdController.machineMode) {
                        alertCloseButton.setFocusableInTouchMode(true);
                        FocusScaleHelper.applyFocusScale(alertCloseButton, 2);
                        alertCloseButton.requestFocus();
                    }

                    return;
                }

                default:
                    break;

            }
        }
        catch (Exception e){
            GameApplication.NSLog("errorDialog:"+e.getLocalizedMessage());
        }
    }
    /**
     * The checks run in order, and the first one that fails chooses the error. Blank and length
     * checks use trimmed text, so "  ab  " has length 2 and gets ERROR_USER_ID_SHORT. On success,
     * the trimmed id, the untrimmed password and the mode go into paraForSave, and the save
     * confirmation is shown; the request is sent only from its save button.
     */
    public static void setUserInfo(int mod){
        String userNameInput=usernameInput.getText().toString();
        String passwordInputText=passwordInput.getText().toString();
        if(userNameInput.trim().length()==0){
            setDialogMode(CASE_CREATE,ERROR_USER_ID_BLANK);
            return;
        }
        else if (passwordInputText.trim().length()==0){
            setDialogMode(CASE_CREATE,ERROR_PASSWORD_BLANK);
            return;
        }
        else if (userNameInput.trim().length()<4){
            setDialogMode(CASE_CREATE,ERROR_USER_ID_SHORT);
            return;
        }
        else if (passwordInputText.trim().length()<4){
            setDialogMode(CASE_CREATE,ERROR_PASSWORD_SHORT);
            return;
        }
        else if (userNameInput.contains("|")||userNameInput.contains("+")||passwordInputText.contains("|")||passwordInputText.contains("+")||userNameInput.contains("&")||passwordInputText.contains("&")){
            setDialogMode(CASE_CREATE,ERROR_INCLUDE_SPECIAL);
            return;
        }
        else if (!isAllowedUserName(userNameInput)){
            setDialogMode(CASE_CREATE,ERROR_INCLUDE_SPECIAL);
            return;
        }
        else{
            boolean isChkPassOK=isAllowedUserName(userNameInput);
        }

        paraForSave.userId=userNameInput.trim();
        paraForSave.userPass=passwordInputText;
        paraForSave.mode=mod;
        setDialogMode(CASE_TO_SAVE,ERROR_NONE);//dialog
    }
    /**
     * While a request is in flight, a second call only shows a message; setText with an int loads
     * that string resource. Otherwise it sets the guard, enables JavaScript, attaches the bridge
     * and client, and loads the URL from MyUrl. The WebView must be driven from the UI thread,
     * which the save button's click handler provides.
     */
    public static void tryToSetRanking(){
        if(isRequesting){
            if(saveErrorText != null) {
                saveErrorText.setText(ResourceIds.getResourceIdentifier("txt_txt_message3", "string"));
            }
            return;
        }

        isRequesting = true;
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // The bridge name "runjs" must match window.runjs in the script that onPageFinished
        // injects.
        webView.addJavascriptInterface(new RankingSave.JsToJava(), "runjs");
        webView.setWebViewClient(new MyWebviewClientSave());
        webView.loadUrl(MyUrl());
    }
    //////////////////
    public static class paraForSave{
        static String userId;
        static String userPass;
        static int mode;
        static int character;
        static String countryNameEn;
        static String countryNameJa;
        static String countryNameZh;
        static String deviceUid;

    }

    //自定義jsToJava class（繼承Object）
    private static  class JsToJava {

        @JavascriptInterface
        public static void getDataMode(final String phpMessage) {
            GameApplication.NSLog("getDataMode:" + phpMessage);
            String phpMsg = null;
            try {
                // The reply is split on "|" and only the first field is kept, so "1001|text"
                // yields "1001". Codes other than 1000 to 1003 leave the dialog as it is.
                String[] msgs = phpMessage.split("\\|");
                phpMsg = msgs[0];
            } catch (Exception e) {
                GameApplication.NSLog("getDataMode error:" + e.getMessage());
            }
            if (phpMsg.equals("1000")) {
                Handler mainHandler = new Handler(Looper.getMainLooper());

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        setDialogMode(RankingSave.CASE_SAVED, RankingSave.ERROR_NONE);
                    }
                };
                mainHandler.post(myRunnable);
            } else if (phpMsg.equals("1001")) {
                Handler mainHandler = new Handler(Looper.getMainLooper());

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        setDialogMode(RankingSave.CASE_CREATE, RankingSave.ERROR_USER_ID_EXISTS);
                    }
                };
                mainHandler.post(myRunnable);
            } else if (phpMsg.equals("1002")) {
                Handler mainHandler = new Handler(Looper.getMainLooper());

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        setDialogMode(RankingSave.CASE_CREATE, RankingSave.ERROR_USER_ID_NOT_EXISTS);
                    }
                };
                mainHandler.post(myRunnable);

            } else if (phpMsg.equals("1003")) {
                Handler mainHandler = new Handler(Looper.getMainLooper());

                Runnable myRunnable = new Runnable() {
                    @Override
                    public void run() {
                        setDialogMode(RankingSave.CASE_CREATE, RankingSave.ERROR_PASSWORD_WRONG);
                    }
                };
                mainHandler.post(myRunnable);


            }
        }
    }

    /**
     * Ends each save request: it reads the result from the loaded page, answers HTTP auth for the
     * ranking server, and reports load errors.
     */
    public static class MyWebviewClientSave extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {

            GameApplication.NSLog(" my saving load finish ");
            // The guard is cleared as soon as the page loads, before the bridge reports the
            // result.
            isRequesting = false;
            // Hand the content of the page's result0 element over to getDataMode
            view.loadUrl("javascript:" + String.format("window.runjs.getDataMode(%s)", "document.getElementsByTagName('result0')[0].innerHTML"));
        }
        /**
         * Supplies the credentials from AdManager only for hosts that AdManager.isServerHost
         * accepts; any other host gets the default handling.
         */
        @Override
        public void onReceivedHttpAuthRequest(WebView view,
                                              HttpAuthHandler handler, String host, String realm) {
            if (!AdManager.isServerHost(host)) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
                return;
            }
            final String username = AdManager.userPassword;
            final String password = AdManager.userSecret;
            handler.proceed(username, password);
        }

        @Override
        public void onReceivedError (WebView view, int errorCode, String description, String failingUrl) {
            GameApplication.NSLog("onReceivedError:" + description);
            isRequesting=false;

            setDialogMode(CASE_TO_SAVE, ERROR_SOME_REASON);//dialog
        }
    }

}
