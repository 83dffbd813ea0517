/*
 * Keeps the on-screen input indicator views in static fields and updates them from touch,
 * direction and button events. indicator_init looks the views up once in the GameApp.mame4droid
 * layout, indicator_adjust sizes and places the frame, and indicator_free drops the references so
 * that a later init binds them again. The deal* methods only change visibility and text, so they
 * depend on init having run. dealDirectIndicator and buttonIndicatorAndScore also pass each event
 * to CustomScore, and releasing A_PLUS_VALUE toggles auto-fire through Emulator.
 */
package com.talrinia.common;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrinia.tenchi2.GameApplication;
import com.talrinia.tenchi2.GameConfig;
import com.seleuco.mame4droid.Emulator;

public class InputIndicator {
    /**
     * Set by indicator_init and cleared by indicator_free; a non-null value means the views are
     * bound, and init skips all lookups.
     */
    public static FrameLayout frame_input_indicator;

    public static LinearLayout frame_ad_menu_por;
    public static TextView txt_indicator_base;
    public static TextView txt_indicator_c;
    public static TextView txt_indicator_stick;

    public static TextView btn_menu;
    public static TextView btn_menu_por;
    public static TextView txt_indicator_u;
    public static TextView txt_indicator_d;
    public static TextView txt_indicator_l;
    public static TextView txt_indicator_r;
    public static TextView txt_indicator_btn_1;
    public static TextView txt_indicator_btn_2;
    public static TextView txt_indicator_btn_3;
    public static TextView txt_indicator_btn_4;

    public static boolean isFullscreen = true;
    public static boolean isShowIndicator = true;

    /**
     * Passed as direct, this value makes dealDirectIndicator return after the menu-button step,
     * with no arrow or score update.
     */
    public static final int ONLY_TOUCH=-902;
    /**
     * Passed as s_flg, this value leaves the menu button's visibility unchanged.
     */
    public static final int ONLY_DIRECTION=-901;


    public static int A_PLUS_TUMBLE = 5218;
    public static int A_PLUS_OUTZONE = 5518;
    /**
     * The only button code whose release toggles auto-fire in dealButtonIndicator; it matches none
     * of that method's switch cases.
     */
    public static final int A_PLUS_VALUE = 5418;

    /**
     * True between a "-1" press and a "-1" release; while it is set, a release carrying text does
     * not hide the centre indicator.
     */
    private static boolean touchActive = false;
    public static boolean isButtonAAutoOn = false;
    /**
     * "-1" reports touch state without text: a press shows the centre view and hides the menu
     * button, and a release hides it again only if its text is empty. Any other text is shown on
     * press, hidden on release unless a touch is active, and is stored either way. The
     * txt_indicator_c check also covers btn_menu, because init assigns and free clears both
     * together. comment_text must be non-null.
     */
    public static void dealTouchIndicator(boolean for_down, String comment_text) {
        if(txt_indicator_c==null) {
            return;
        }

        // The old visibility and text are read before any change, so each branch tests the state
        // as it was on entry.
        int txt_vis = txt_indicator_c.getVisibility();
        String txt_old = txt_indicator_c.getText().toString();


        if(comment_text.equals("-1")) {
            if(for_down) {
                touchActive = true;
                if(txt_vis!=View.VISIBLE) {
                    txt_indicator_c.setVisibility(View.VISIBLE);
                    btn_menu.setVisibility(View.INVISIBLE);
                }
            } else {
                touchActive = false;
                if(txt_vis==View.VISIBLE) {
                    if(txt_old.length()==0) {
                        txt_indicator_c.setVisibility(View.INVISIBLE);
                        btn_menu.setVisibility(View.VISIBLE);
                    }
                }
            }
        } else {
            if(for_down && txt_vis!=View.VISIBLE) {
                txt_indicator_c.setVisibility(View.VISIBLE);
                btn_menu.setVisibility(View.INVISIBLE);
            } else if(!for_down && !touchActive && txt_vis==View.VISIBLE ) {
                txt_indicator_c.setVisibility(View.INVISIBLE);
                btn_menu.setVisibility(View.VISIBLE);
            }
            txt_indicator_c.setText(comment_text);
        }
    }

    /**
     * Direction codes combine 1 (up), 4 (left), 64 (right) and 16 (down): 5 lights up and left, 80
     * lights down and right. Any other code leaves all four arrows hidden. s_flg 1 hides the menu
     * button and any other value except ONLY_DIRECTION shows it.
     */
    public static void dealDirectIndicator(int direct, int s_flg) {
        int l = GameConfig.layoutSize;

        if(txt_indicator_base!=null) {

            if(txt_indicator_c!=null && s_flg!=ONLY_DIRECTION) {
                if(s_flg==1) {
                    btn_menu.setVisibility(View.INVISIBLE);
                }else{
                    btn_menu.setVisibility(View.VISIBLE);
                }
            }

            // The return comes before the try, so the finally does not run and no score update
            // happens for touch-only calls.
            if(direct==ONLY_TOUCH) {
                return;
            }
            try {
                // All arrows are cleared first, so only the arrows of the current code stay lit.
                txt_indicator_u.setVisibility(View.INVISIBLE);
                txt_indicator_l.setVisibility(View.INVISIBLE);
                txt_indicator_r.setVisibility(View.INVISIBLE);
                txt_indicator_d.setVisibility(View.INVISIBLE);

                switch(direct) {
                    case  1: txt_indicator_u.setVisibility(View.VISIBLE); break;
                    case  5: txt_indicator_l.setVisibility(View.VISIBLE);txt_indicator_u.setVisibility(View.VISIBLE); break;
                    case 65: txt_indicator_r.setVisibility(View.VISIBLE);txt_indicator_u.setVisibility(View.VISIBLE); break;
                    case  4: txt_indicator_l.setVisibility(View.VISIBLE); break;
                    case 64: txt_indicator_r.setVisibility(View.VISIBLE); break;
                    case 16: txt_indicator_d.setVisibility(View.VISIBLE); break;
                    case 20: txt_indicator_l.setVisibility(View.VISIBLE);txt_indicator_d.setVisibility(View.VISIBLE); break;
                    case 80: txt_indicator_r.setVisibility(View.VISIBLE);txt_indicator_d.setVisibility(View.VISIBLE); break;
                }

            } catch( Exception e ) {
                // 忽略，狀態在 finally 中更新
            } finally {
                // Because it sits in the finally block, the score update runs even when a view
                // call above throws.
                CustomScore.updateRunState(direct,s_flg,false);
            }
        } else if (direct != ONLY_TOUCH) {
            // Without the indicator views the score state is still updated.
            CustomScore.updateRunState(direct,s_flg,false);
        }
    }

    /**
     * The indicator is optional, but the score update runs on every call.
     */
    public static void buttonIndicatorAndScore(boolean isDown, int nCode,
                                        boolean indicatorShowFlag) {
        if (indicatorShowFlag) {
            dealButtonIndicator(isDown, nCode);
        }
        CustomScore.scoreByButton(nCode, isDown);
    }
    /**
     * 0x6000 and 0x5000 both drive indicator 4, 0x4000 drives 2, 0x2000 drives 1 and 0x1000 drives
     * 3. The views are not null-checked, so indicator_init must have run whenever isShowIndicator
     * is true. Indicator 3 also shows the auto-fire state below, so a 0x1000 release hides it as
     * well.
     */
    public static void dealButtonIndicator(boolean isDown, int nCode) {
        if(isShowIndicator) {
            switch (nCode) {
                case 0x6000:
                    if(isDown==false) {
                        txt_indicator_btn_4.setVisibility(View.INVISIBLE);
                    } else {
                        txt_indicator_btn_4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0x5000:
                    if(isDown==false) {
                        txt_indicator_btn_4.setVisibility(View.INVISIBLE);
                    } else {
                        txt_indicator_btn_4.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0x4000:
                    if(isDown==false) {
                        txt_indicator_btn_2.setVisibility(View.INVISIBLE);
                    } else {
                        txt_indicator_btn_2.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0x2000:
                    if(isDown==false) {
                        txt_indicator_btn_1.setVisibility(View.INVISIBLE);
                    } else {
                        txt_indicator_btn_1.setVisibility(View.VISIBLE);
                    }
                    break;
                case 0x1000:
                    if(isDown==false) {
                        txt_indicator_btn_3.setVisibility(View.INVISIBLE);
                    } else {
                        txt_indicator_btn_3.setVisibility(View.VISIBLE);

                    }
                    break;
            }
        }
        // Each release of A_PLUS_VALUE toggles auto-fire. Both paths block the calling thread for
        // 118 ms before clearing the pad; switching on presses A for that time.
        if (isDown==false&& nCode==A_PLUS_VALUE ){// 放開時切換連射
            // The flag flips before the emulator calls, so the next release takes the other
            // branch.
            if (isButtonAAutoOn){
                isButtonAAutoOn = false;
                Emulator.setValue(31, 0);
                try {
                    Thread.sleep(118);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                Emulator.setPadData(0,0);
                GameApplication.NSLog("　連射解除！！！　");
                txt_indicator_btn_3.setVisibility(View.INVISIBLE);
            }else {
                isButtonAAutoOn = true;
                Emulator.setValue(31, 2);
                Emulator.setPadData(0,0x2000);
                try {
                    Thread.sleep(118);
                } catch (InterruptedException e1) {
                    e1.printStackTrace();
                }
                Emulator.setPadData(0,0);
                GameApplication.NSLog("　連射設定！！！　");
                txt_indicator_btn_3.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * The base size is 128 scaled for landscape. Special portrait mode overrides it to 188 and
     * centres the frame; fullscreen aligns it right, adding a right margin of a quarter of the
     * screen width for some package names. Otherwise it is aligned left. The cast requires the
     * frame's parent to be a FrameLayout, and the frame is left hidden.
     */
    public static void indicator_adjust() {
        if(frame_input_indicator!=null) {
            FrameLayout.LayoutParams flp = (FrameLayout.LayoutParams) frame_input_indicator.getLayoutParams();
            flp.width = GameApp.getProperSizeLand(128);
            flp.height = GameApp.getProperSizeLand(128);
            if(GameApplication.isPortraitSpecial) {
                flp.gravity = Gravity.CENTER_HORIZONTAL;
                flp.width = GameApp.getProperSizeLand(188);
                flp.height = GameApp.getProperSizeLand(188);
            } else if(isFullscreen) {
                flp.gravity = Gravity.RIGHT;
                if(GameApplication.pckname.contains("fighthistory")) {
                    flp.setMargins(0, 0, (int) (GameApplication.width_screen * 0.25f), 0);
                }
            } else {
                flp.gravity = Gravity.LEFT;
            }
            frame_input_indicator.setLayoutParams(flp);
            frame_input_indicator.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Clearing frame_input_indicator lets the next indicator_init rebind every view. btn_menu, the
     * centre, the arrows and the button views are cleared only when txt_indicator_base is set,
     * which happens only when init ran with isShowIndicator true.
     */
    public static void indicator_free() {

        if(frame_input_indicator!=null) {

            frame_input_indicator = null;

        }
        if(txt_indicator_base!=null){

            txt_indicator_base = null;
            btn_menu= null;
            txt_indicator_c= null;
            txt_indicator_u= null;
            txt_indicator_d= null;
            txt_indicator_l= null;
            txt_indicator_r= null;
            txt_indicator_btn_1= null;
            txt_indicator_btn_2= null;
            txt_indicator_btn_3= null;
            txt_indicator_btn_4= null;
        }
        if(txt_indicator_stick!=null) {

            txt_indicator_stick.destroyDrawingCache();
            txt_indicator_stick = null;

        }
        if(btn_menu_por!=null) {

            btn_menu_por.destroyDrawingCache();
            btn_menu_por = null;

        }
        if(frame_ad_menu_por!=null) {

            frame_ad_menu_por.destroyDrawingCache();
            frame_ad_menu_por = null;

        }
    }

    /**
     * Looks views up by resource name through GameApplication.getResourceId. Calls are no-ops
     * until indicator_free clears the frame. A click anywhere on the frame opens the menu. The
     * base, centre and arrow views are bound only when isShowIndicator is true, while the menu and
     * four button views are always bound.
     */
    public static void indicator_init(){
        if(frame_input_indicator==null) {

            int id;

            id = GameApplication.getResourceId("frame_input_indicator", "id");
            frame_input_indicator = (FrameLayout)  GameApp.mame4droid.findViewById(id);
            frame_input_indicator.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GameApplication.NSLog(" click menu !!!  ");
                    GameMenu.tryToShowMenu();
                }
            });

            id = GameApplication.getResourceId("btn_menu", "id");

            btn_menu = (TextView)  GameApp.mame4droid.findViewById(id);
            btn_menu.setVisibility(View.VISIBLE);

            if(isShowIndicator){
                id = GameApplication.getResourceId("txt_indicator_base", "id");
                txt_indicator_base = (TextView)  GameApp.mame4droid.findViewById(id);
                txt_indicator_base.setVisibility(View.VISIBLE);
                id = GameApplication.getResourceId("txt_indicator_c", "id");
                txt_indicator_c = (TextView)  GameApp.mame4droid.findViewById(id);
                id = GameApplication.getResourceId("txt_indicator_l", "id");
                txt_indicator_l = (TextView)  GameApp.mame4droid.findViewById(id);
                id = GameApplication.getResourceId("txt_indicator_r", "id");
                txt_indicator_r = (TextView)  GameApp.mame4droid.findViewById(id);
                id = GameApplication.getResourceId("txt_indicator_u", "id");
                txt_indicator_u = (TextView)  GameApp.mame4droid.findViewById(id);
                id = GameApplication.getResourceId("txt_indicator_d", "id");
                txt_indicator_d = (TextView)  GameApp.mame4droid.findViewById(id);
                // The arrows start hidden, so nothing shows until dealDirectIndicator lights one.
                txt_indicator_u.setVisibility(View.INVISIBLE);
                txt_indicator_l.setVisibility(View.INVISIBLE);
                txt_indicator_r.setVisibility(View.INVISIBLE);
                txt_indicator_d.setVisibility(View.INVISIBLE);
            }

            id = GameApplication.getResourceId("txt_indicator_btn_1", "id");
            txt_indicator_btn_1 = (TextView)  GameApp.mame4droid.findViewById(id);
            id = GameApplication.getResourceId("txt_indicator_btn_2", "id");
            txt_indicator_btn_2 = (TextView)  GameApp.mame4droid.findViewById(id);
            id = GameApplication.getResourceId("txt_indicator_btn_3", "id");
            txt_indicator_btn_3 = (TextView)  GameApp.mame4droid.findViewById(id);

            id = GameApplication.getResourceId("txt_indicator_btn_4", "id");
            txt_indicator_btn_4 = (TextView)  GameApp.mame4droid.findViewById(id);
            txt_indicator_btn_1.setVisibility(View.INVISIBLE);
            txt_indicator_btn_2.setVisibility(View.INVISIBLE);
            txt_indicator_btn_3.setVisibility(View.INVISIBLE);
            txt_indicator_btn_4.setVisibility(View.INVISIBLE);

        }

        int l = GameConfig.layoutSize;
    }

    /**
     * Swaps each indicator to its purple drawable. If a view is null, the exception is caught and
     * logged, and every later step is skipped, leaving a mix of old and purple backgrounds.
     */
    public static void setIndicatorPurple() {
        try {
            int drawableId = GameApplication.getResourceId("icon_menu_purple", "drawable");
            btn_menu.setBackgroundResource(drawableId);
            txt_indicator_c.setBackgroundResource(drawableId);
            txt_indicator_base.setBackgroundColor(Color.rgb(128, 0, 128));
            drawableId = GameApplication.getResourceId("icon_direction_left_purple", "drawable");
            txt_indicator_l.setBackgroundResource(drawableId);
            drawableId = GameApplication.getResourceId("icon_direction_right_purple", "drawable");
            txt_indicator_r.setBackgroundResource(drawableId);
            drawableId = GameApplication.getResourceId("icon_direction_up_purple", "drawable");
            txt_indicator_u.setBackgroundResource(drawableId);
            drawableId = GameApplication.getResourceId("icon_direction_down_purple", "drawable");
            txt_indicator_d.setBackgroundResource(drawableId);
            drawableId = GameApplication.getResourceId("btn_indi_fist_purple", "drawable");
            txt_indicator_btn_1.setBackgroundResource(drawableId);
            txt_indicator_btn_2.setBackgroundResource(drawableId);
            txt_indicator_btn_3.setBackgroundResource(drawableId);
            txt_indicator_btn_4.setBackgroundResource(drawableId);

        }catch (Exception e1){
            GameApplication.NSLog("error_indi_518:"+e1.getLocalizedMessage());
        }
    }
}
