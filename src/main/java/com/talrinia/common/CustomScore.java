/*
 * Keeps a static bonus score that input events raise only when the game type is
 * SCOREMODE_COMBATRIBES, GameMenu.gameMode is 2, and the emulator is running, in MAME and not
 * paused. scoreByButton is the entry point. Releases of key 8192 or 16384 add weight_direct_a or
 * weight_direct_b while any InputIndicator direction view is visible. Events for key 4 or 64 go to
 * updateRunState, a timed state machine that adds weight_run for a quick double tap of the same
 * direction. All state is static and shared; resetCustomScore clears only the total.
 */
package com.talrinia.common;

import android.view.View;

import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.GameConfig;
import com.seleuco.mame4droid.Emulator;

public class CustomScore {

    /**
     * Running bonus total, raised only by the adds in this class.
     */
    public  static int customscore = 0;

    /**
     * Set true only by the static initializer; when false, isScoringActive rejects every event.
     */
    private static boolean enabled = false;

    public  static boolean count_direct_a = false;
    public  static boolean count_direct_b = false;
    public  static boolean count_run = false;

    static {
        // Runs once when the class is first loaded, so later changes to GameConfig.gameType are
        // not seen.
        if( GameConfig.gameType == GameApp.SCOREMODE_COMBATRIBES ){
            enabled = true;
            count_direct_a = true;
            count_direct_b = true;
            count_run = true;

            weight_direct_a = 500;
            weight_direct_b = 800;
            weight_run = 1800;
        }
    }

    /**
     * These have no initializers, so the values assigned in the earlier static block survive;
     * adding "= 0" here would reset them after that block runs.
     */
    public  static int weight_direct_a;
    public  static int weight_direct_b;
    public  static int weight_run;

    /**
     * Millisecond timestamps of the run attempt's start and of its middle step.
     */
    private static long firstPressTime = 0l;
    private static long secondPressTime = 0l;
    /**
     * Direction bit (4 or 64) that began the current run attempt.
     */
    private static int directMask = 0;
    /**
     * Clears the total only; status_run and the timestamps keep their values.
     */
    protected static void resetCustomScore() {
        customscore = 0;
    }
    /**
     * States of the run detector, advanced by updateRunState.
     */
    public static final int STATUS_DIRECT_NONE = 0;
    public static final int STATUS_DIRECT_1_DOWN = 1;
    public static final int STATUS_DIRECT_1_UP = 2;
    public static final int STATUS_DIRECT_2_DOWN = 3;
    /**
     * Inclusive window in milliseconds allowed between run steps.
     */
    public static int THRESHOLD_MAX = 258;
    public static int THRESHOLD_MIN = 42;
    /**
     * keyCode2 value meaning "take isPressed as given" in updateRunState.
     */
    public static int BTN_RUNNING = 9188;

    public static int status_run = STATUS_DIRECT_NONE;

    private static void addScoreIfAnyIndicatorVisible(int keyCode, int scoreToAdd) {
        // score only while a direction indicator is shown
        // (with the indicator set off its views are null, so none is)
        if( InputIndicator.txt_indicator_l == null ) return;
        boolean anyButtonPressed = false;
        if( InputIndicator.txt_indicator_l.getVisibility() == View.VISIBLE
                || InputIndicator.txt_indicator_r.getVisibility() == View.VISIBLE
                || InputIndicator.txt_indicator_u.getVisibility() == View.VISIBLE
                || InputIndicator.txt_indicator_d.getVisibility() == View.VISIBLE
        )anyButtonPressed = true;

        if( anyButtonPressed ){
            customscore += scoreToAdd;
        }
    }

    /**
     * In this method's terms, a run is isPressed false, then true within the window, then false
     * again within the window with the same direction bit. scoreByButton passes !isPressed, so for
     * real keys this is down, up, down: a double tap.
     */
    protected static void updateRunState(int keyCode, int keyCode2, boolean isPressed) {
        if (! isScoringActive()) {
            return;
        }
        if( ! count_run ) return;

        // keyCode2 0 forces pressed and ONLY_DIRECTION forces released; BTN_RUNNING keeps isPressed as
        // given.
        if( keyCode2 == BTN_RUNNING ){
            // pressed state is taken as given
        }else if( keyCode2 == 0 ){
            isPressed = true;
        }else if( keyCode2 == InputIndicator.ONLY_DIRECTION ){
            isPressed = false;
        }

        // Any other status value matches no case and nothing changes.
        switch ( status_run ){
            case STATUS_DIRECT_NONE :	// no detect direct key
                // double tapping ?
                if( isPressed == false )
                    startRunPress(keyCode);
                break;
            case STATUS_DIRECT_1_DOWN :
                if( isPressed ) {
                    long diff = System.currentTimeMillis() - firstPressTime;
                    // Example: a step 100 ms after the start advances to STATUS_DIRECT_1_UP; one
                    // at 30 ms or 300 ms drops back to STATUS_DIRECT_NONE.
                    if (diff >= THRESHOLD_MIN && diff <= THRESHOLD_MAX) {
                        status_run = STATUS_DIRECT_1_UP;
                        secondPressTime = System.currentTimeMillis();
                    } else{
                        status_run = STATUS_DIRECT_NONE;
                    }
                }
                break;
            case STATUS_DIRECT_1_UP :
                if( isPressed == false ){
                    long diff = System.currentTimeMillis() - secondPressTime;
                    GameApplication.NSLog(" STATUS_DIRECT_1_UP :" + diff  );
                    // The mask test requires the same bit as the start: started with 4, keyCode 68
                    // passes but 64 fails.
                    if( diff >= THRESHOLD_MIN &&
                            diff <= THRESHOLD_MAX &&
                            (directMask & keyCode) == directMask
                    ) {
                        customscore += weight_run ;
                        status_run = STATUS_DIRECT_NONE;
                    } else{
                        // A failed finish may begin a new attempt with this event; if the key has
                        // neither direction bit, the detector resets.
                        if( !startRunPress(keyCode) ){
                            status_run = STATUS_DIRECT_NONE;
                        }

                    }
                }
                break;

        }
    }

    // remembers which direction bit (4 or 64) started a possible run
    private static boolean startRunPress(int keyCode) {
        boolean isStart = true;
        // Bit 4 is tested first, so a key code with both bits starts an attempt on 4.
        if( (keyCode & 4) == 4 ){
            directMask = 4;
        }else if( (keyCode & 64) == 64 ){
            directMask = 64;
        }else{
            isStart = false;
            return isStart;
        }

        status_run = STATUS_DIRECT_1_DOWN;
        // startRunPress moves the state to STATUS_DIRECT_1_DOWN and returns true only when a
        // direction bit was found; otherwise it leaves status unchanged and returns false.
        firstPressTime = System.currentTimeMillis();
        return isStart;
    }

    /**
     * Every scoring path passes this check first; all conditions must hold.
     */
    private static boolean isScoringActive() {
        if(!enabled) return false;

        // Only gameMode 2 scores; every other mode is logged and ignored.
        if(GameMenu.gameMode != 2){
            GameApplication.NSLog("  not world ranking! "  );
            return false;
        }
        if(!Emulator.isEmulating() || !Emulator.isInMAME() || Emulator.isPaused()) return false;
        return true;
    }

    /**
     * Key codes are compared for equality, so a combined code such as 8192 | 4 matches none of
     * these branches.
     */
    public static void scoreByButton(int keyCode, boolean isPressed) {

        if(! isScoringActive() ) return;

        if(count_direct_a){
            if(
                    keyCode == 8192 &&
                            isPressed == false
            ){
                addScoreIfAnyIndicatorVisible(8192, weight_direct_a);
            }
        }
        if(count_direct_b){
            if(
                    keyCode == 16384 &&
                            isPressed == false
            ){
                addScoreIfAnyIndicatorVisible(16384, weight_direct_b);
            }

        }
        if( count_run ){
            if( keyCode == 4
                    || keyCode == 64 ){

                // isPressed is inverted here, so a real key-down reaches updateRunState as false.
                updateRunState(keyCode, BTN_RUNNING, !isPressed);
            }
        }

    }
}
