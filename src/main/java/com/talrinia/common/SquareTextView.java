/*
 * Implements a bold, square TextView that works as a toggle-style game button. The view's tag
 * holds an id that is compared with InputIndicator constants. setPressed and setPressedLand turn
 * press and release events into state changes, and actionBusy allows only one change per press
 * until a release arrives. The resulting state reaches the emulator through Emulator.setValue(31,
 * ...) and is shared with AdvancedStick through its static buttonKeepPress field. The clear
 * methods reset both from outside.
 */
package com.talrinia.common;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.talrinia.tenchi2.GameApplication;
import com.seleuco.mame4droid.Emulator;

public class SquareTextView extends TextView {
    public static final int STATUS_UNPRESS = 0;
    public static final int STATUS_AUTOFIRE = 1;
    public static final int STATUS_KEEPPRESS = 2;

    /**
     * Only the A_PLUS_VALUE branch of setPressed flips this flag, and only clearAutofire resets
     * it. The outzone and tumble paths track their state in currentStatus instead.
     */
    private boolean autofireActive =false;
    /**
     * Set by the first press event and cleared by the release. While it is set, further press
     * events only log and return, so repeated downs without an up change state only once.
     */
    private boolean actionBusy=false;
    private int screenWidth;
    /**
     * Walks through the STATUS_ constants: setPressed uses all three, and setPressedLand toggles
     * between UNPRESS and KEEPPRESS.
     */
    public int currentStatus = STATUS_UNPRESS;
    public Rect rect;

    public SquareTextView(Context context) {
        super(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public SquareTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public SquareTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }
    /**
     * Turns the autofire toggle off from outside, returning it to the same state as a second press
     * on tag A_PLUS_VALUE.
     */
    public void clearAutofire(){
        // Leaves currentStatus and AdvancedStick.buttonKeepPress alone, so any outzone or tumble
        // state stays as it is.
        this.setTextColor(Color.parseColor("#777777"));
        this.setBackgroundResource(GameApplication.getResourceId("por_button","drawable"));
        autofireActive = false;
        Emulator.setValue(31,  0);
        GameApplication.NSLog( " 強制連射解除！！！ " );
    }
    /**
     * Forces the outzone cycle back to STATUS_UNPRESS with label S1 and value 31 at 0. Pad data is
     * zeroed only when AdvancedStick still holds a kept key, so an already released key is not
     * reset twice.
     */
    public void clearFireOutzone(){
        this.setTextColor(Color.parseColor("#777777"));
        this.setBackgroundResource(GameApplication.getResourceId("por_button","drawable"));
        this.setText("S1");
        Emulator.setValue(31, 0);
        currentStatus = STATUS_UNPRESS;
        if (AdvancedStick.buttonKeepPress != -1) {
            AdvancedStick.buttonKeepPress = -1;
            Emulator.setPadData(0,0);
        }
        GameApplication.NSLog( "outzone 強制解除！" );
    }
    /**
     * Undoes what the keep state of setPressedLand sets: the status, the kept key, and the
     * enlarged text size, which goes from 58 back to 31 before scaling.
     */
    public void clearFireTumble(){
        currentStatus = STATUS_UNPRESS;
        if (AdvancedStick.buttonKeepPress != -1) {
            AdvancedStick.buttonKeepPress = -1;
            GameApplication.NSLog(" 強制　unpress A ! ");
            AdvancedStick.clearAllInputOnce();
        }
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(31));
        GameApplication.NSLog(" tumble 強制解除！");
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        // Matching the measured width makes the view square in whatever width the layout grants
        // it.
        int height =  width; // 設置為一邊長的高度
        setMeasuredDimension(width, height);

        setTypeface(null, Typeface.BOLD);
    }
    // 方法触发 或action
    public void setPressed(boolean pressStatus,boolean isLand){
           // The tag is turned into the id compared below. For the scene's buttons it is a key
           // value such as 8192 or InputIndicator.A_PLUS_VALUE.
           int id = GameApplication.objToInt(this.getTag()) ;
            // In portrait the press only swaps colour and background. There is no busy guard, no
            // emulator value and no state change.
            if (!isLand){ //竖屏 action
                if (pressStatus ) {
                    this.setTextColor(Color.parseColor("#FFFFFF"));
                    this.setBackgroundResource(GameApplication.getResourceId("por_button_press", "drawable"));
                }else{
                    this.setTextColor(Color.parseColor("#777777"));
                    this.setBackgroundResource(GameApplication.getResourceId("por_button", "drawable"));
                }
               return;
            }
            //只針對 横屏： 连射  keep 模式！
            //procress start  禁止重複
            if (pressStatus) {
                if( actionBusy ){//正在处理动作！！
                    GameApplication.NSLog("処理不要アクション！");
                    return ;
                }
                actionBusy = true ;
            }else{ //離開事件：解除处理中狀態
                // A release only clears the busy flag, so in landscape every state change happens
                // on a press event.
                actionBusy = false ;
                return;
            }

            // Alternate presses turn autofire on and off: value 31 is set to 2 while it is on and
            // 0 when it is off.
            if (id == InputIndicator.A_PLUS_VALUE) { // autofire
                if (!autofireActive) {
                    this.setTextColor(Color.parseColor("#FFFFFF"));
                    this.setBackgroundResource(GameApplication.getResourceId("por_button_press", "drawable"));
                    autofireActive =true ;
                    Emulator.setValue(31,  2);
                    GameApplication.NSLog( " 連射設置！！！ " );
                }else { // unpress
                    this.setTextColor(Color.parseColor("#777777"));
                    this.setBackgroundResource(GameApplication.getResourceId("por_button", "drawable"));
                    autofireActive = false;
                    Emulator.setValue(31, 0);
                    GameApplication.NSLog( " 連射解除！！！ " );
                }
            }else
            if (id == InputIndicator.A_PLUS_OUTZONE) { // action A +
               // Three-state cycle. UNPRESS goes to AUTOFIRE (value 31 at 2, pressed look).
               // AUTOFIRE goes to KEEPPRESS (value 31 at 0, label S2, AdvancedStick holds key
               // 8192). KEEPPRESS goes back to UNPRESS (label S1, normal look, key released). So
               // three presses starting from UNPRESS end back at UNPRESS.
               switch (currentStatus) {
                  case STATUS_UNPRESS:
                     this.setTextColor(Color.parseColor("#FFFFFF"));
                     this.setBackgroundResource(GameApplication.getResourceId("por_button_press", "drawable"));
                     Emulator.setValue(31, 2);
                     GameApplication.NSLog( "outzone 連射！" );
                     currentStatus = STATUS_AUTOFIRE;
                     AdvancedStick.buttonKeepPress =  -1;
                     break;
                  case STATUS_AUTOFIRE:
                     this.setText("S2");
                     Emulator.setValue(31, 0);
                     // 8192 is the same key value the scene tags onto its A button.
                     AdvancedStick.buttonKeepPress = 8192;
                     GameApplication.NSLog("outzone キープ！");
                     currentStatus = STATUS_KEEPPRESS;
                     break;
                  case STATUS_KEEPPRESS:
                      this.setText("S1");
                     this.setTextColor(Color.parseColor("#777777"));
                     this.setBackgroundResource(GameApplication.getResourceId("por_button", "drawable"));
                     Emulator.setValue(31, 0);
                     GameApplication.NSLog("outzone unpress！");
                     currentStatus = STATUS_UNPRESS;
                     AdvancedStick.buttonKeepPress = -1;
                     break;
               }
           }
       }
    //横屏动作
    public void setPressedLand(boolean pressStatus){
        // Uses the same busy guard as setPressed, then toggles a held key. The state is shown only
        // by text size, 58 while held and 31 when released, with no colour change.
        if (pressStatus) {
            //procress start
            if( actionBusy ){//正在处理动作！！
                GameApplication.NSLog("処理不要アクション！");
                return ;
            }
            actionBusy = true ;
        }else{ //離開事件：解除处理中狀態
            actionBusy = false ;
            return;
        }
           // If currentStatus is STATUS_AUTOFIRE, left over from setPressed, neither case matches
           // and the press changes nothing.
           switch (currentStatus) {
               case STATUS_UNPRESS:
                   AdvancedStick.buttonKeepPress = 8192 ;
                   GameApplication.NSLog( "TumblePop キープ！" );
                   currentStatus = STATUS_KEEPPRESS;
                   this.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(58));
                   break;
               case STATUS_KEEPPRESS:
                   GameApplication.NSLog("TumblePop unpress！");
                   currentStatus = STATUS_UNPRESS;
                   AdvancedStick.buttonKeepPress = -1;
                   this.setTextSize(TypedValue.COMPLEX_UNIT_PX, GameApp.getProperSizeLand(31));
                   break;
           }
       }
}
