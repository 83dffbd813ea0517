/*
 * Splits the right half of the screen into six touch buttons and draws their layout and titles.
 * getButton_byXY maps a screen point to button 1–6 by its angle from the centre of that half,
 * using the screen size that init copies from GameApp into static fields. Button n's title and tag
 * are stored at index n-1 of static arrays, so all instances share them. setButton and
 * setDirectionValue write those arrays and may call invalidate, and onDraw reads them using the
 * size cached by onMeasure.
 */
package com.talrinia.common;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class Input6ButtonsView extends View {

    /**
     * An empty string means no label, because onDraw skips any title whose length is 0; a null
     * entry would throw there instead.
     */
    public static String[] btn_title = {"" ,"","","","",""};
    public static int[] btn_tag = {GameApp.TAG_NO_USE, GameApp.TAG_NO_USE, GameApp.TAG_NO_USE,GameApp.TAG_NO_USE, GameApp.TAG_NO_USE, GameApp.TAG_NO_USE };
    private Paint paint = new Paint();
    private int viewWidth;
    private int viewHeight;
    private float triangleWidth;
    public static float radian_30 = 0.52359873F; //座標轉換出场角为30度！！！
    private static int screenWidth;//屏幕宽
    private static int screenHeight;//屏幕高

    /**
     * Returns -1 for the left half, else 1–6. The centre is (0.75·W, 0.5·H), and horizontal offset
     * over vertical offset is tan of the angle from vertical. Within 30° picks the middle button
     * (2 below, 5 above), else the side one. Example with W=1000, H=600: (700,500) gives
     * atan(50/200)≈0.245 ≤ 0.524, so 2; (600,400) gives atan(150/100)≈0.983, so 1.
     */
    public static int getButton_byXY(final float xx,final float yy){
        int ret = -1;
        if(xx < screenWidth *0.5f){
            //這是搖桿的區域！
            return ret;
        }
        if(yy >= screenHeight*0.5f){
            //下半部，三角形內為2
            ret = 2;
            boolean leftArea = xx <= (screenWidth * 0.75f);
            if(leftArea) {
                double angle = Math.atan((screenWidth * 0.75f - xx) / (yy - screenHeight * 0.5f));
                //三角形外的左側為1
                if (!((float) angle <= radian_30)) {
                    ret = 1;
                }
            }else{
                double angle = Math.atan((xx - screenWidth * 0.75f) / (yy - screenHeight * 0.5f));
                //三角形外的右側為3
                if (!((float) angle <= radian_30)) {
                    ret = 3;
                }
            }
        }else{
            //上半部，三角形內為5
            ret = 5;
            boolean leftArea = xx <= (screenWidth * 0.75f);
            if(leftArea){
                double angle = Math.atan((screenWidth * 0.75f - xx)/(screenHeight*0.5f - yy) );
                //三角形外的左側為4
                if(!((float)angle <= radian_30)){
                    ret = 4;
                }
            }else{
                //右側
                double angle = Math.atan((xx - screenWidth * 0.75f)/(screenHeight*0.5f - yy) );
                //三角形外的右側為6
                if(!((float)angle <= radian_30)){
                    ret = 6;
                }
            }
        }
        return ret;
    }

    public Input6ButtonsView(Context context) {
        super(context);
        init();
    }

    public Input6ButtonsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public Input6ButtonsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // These fields are static, so the last view constructed sets the size used by every hit
        // test; before any view exists both are 0.
        Input6ButtonsView.screenWidth = GameApp.width_screen;
        Input6ButtonsView.screenHeight = GameApp.height_screen;
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //半径
        int r = (int) Math.round(viewWidth * 0.5);
        int r2 = (int) Math.round(viewHeight * 0.5);

        //画三角形
        float A_X = r;
        float A_Y = r2;//圓心座標

        //三角形底邊寬度 = tan(30度) x 半高 x 2
        float leg = (float)Math.tan(radian_30) * r2 * 2.0f;

        float B_X = A_X - leg * 0.5f;
        float B_Y = viewHeight;

        float C_X = A_X + leg * 0.5f;
        float C_Y = viewHeight;

        this.triangleWidth = leg;

        int b_x = Math.round(B_X);
        int b_y = Math.round(B_Y);

        int c_x = Math.round(C_X);
        int c_y = Math.round(C_Y);

        paint.setColor(Color.parseColor("#FF8C00"));

        canvas.drawLine(A_X,A_Y, b_x, b_y, paint);
        canvas.drawLine(A_X,A_Y, c_x, c_y, paint);
        canvas.drawLine(0,A_Y, viewWidth, A_Y, paint);

        // Integer arithmetic: a width of 500 gives 19000/800 = 23.
        paint.setTextSize(viewWidth*38/800);
        paint.setColor(Color.WHITE);

        // This is the margin beside the wedge that places the titles; width 500 with leg 231 gives
        // round(134.5) = 135.
        int dST = Math.round((viewWidth - leg) * 0.5f );

        // Each title's left edge is at tX and its baseline at tY. Indices 0–2 sit below the centre
        // line (left, middle, right) and 3–5 above it, in the same order as hit-test buttons 1–6.
        if(btn_title[0].length() > 0) {
            int tX = dST;
            int tY = Math.round(viewHeight * 0.5f + tX  *  1.1f);
            canvas.drawText(btn_title[0], tX, tY, paint);
        }
        if(btn_title[1].length() > 0) {
            int tX = Math.round(viewWidth * 0.5f );
            int tY = Math.round(viewHeight  - dST );
            canvas.drawText(btn_title[1], tX, tY, paint);
        }
        if(btn_title[2].length() > 0) {
            int tX = Math.round(viewWidth - dST );
            int tY = Math.round(viewHeight * 0.5f + dST * 1.1f);
            canvas.drawText(btn_title[2], tX, tY, paint);
        }
        if(btn_title[3].length() > 0) {
            int tX = dST;
            int tY = Math.round(viewHeight * 0.5f  - tX *  1.1f);
            canvas.drawText(btn_title[3], tX, tY, paint);
        }
        if(btn_title[4].length() > 0) {
            int tX = Math.round(viewWidth * 0.5f );
            int tY = Math.round(dST );
            canvas.drawText(btn_title[4], tX, tY, paint);
        }
        if(btn_title[5].length() > 0) {
            int tX = Math.round(viewWidth - dST );
            int tY = Math.round(viewHeight * 0.5f - dST * 1.1f);
            canvas.drawText(btn_title[5], tX, tY, paint);
        }


    }
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewWidth = getMeasuredWidth();
        viewHeight = getMeasuredHeight();
        setMeasuredDimension(viewWidth, viewHeight);
    }

    /**
     * nIndex is 1-based, and values outside 1–6 are ignored. The arrays are static, so the change
     * shows in every instance on its next draw, while needRedraw invalidates only this one.
     */
    public void setButton(int nIndex,String title,int nTag,boolean needRedraw ){
        if(nIndex <= 0 || nIndex > 6) return;
        btn_title[nIndex-1] = title;
        btn_tag[nIndex-1] = nTag;
        if(needRedraw)invalidate();
    }

    /**
     * A tag of 0 is ignored; tag 4 gets a left-arrow title and every other tag a right-arrow
     * title.
     */
    public void setDirectionValue(int nIndex,int nTag,boolean needRedraw ){
        if(nIndex <= 0 || nIndex > 6) return;
        if(nTag == 0) return;
        btn_tag[nIndex-1] = nTag;
        if(nTag == 4){
            btn_title[nIndex-1] = "←←";//4是左
        }else{
            btn_title[nIndex-1] = "→→";//其他為右
        }
        if(needRedraw)invalidate();
    }

}
