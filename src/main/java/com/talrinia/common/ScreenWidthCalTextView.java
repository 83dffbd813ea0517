/*
 * Gives a TextView a measured height that is a fixed fraction of the display's pixel width,
 * whatever the height spec or content. The width still comes from normal measurement. Each
 * constructor records the screen width first. The two constructors that receive attributes then
 * read the ratio from the MyTextView2020 styleable set, falling back to 0.33 when the attribute is
 * not given. The one-argument constructor keeps the field's 1.0.
 */
package com.talrinia.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.talrinia.tenchi2.GameApplication;

public class ScreenWidthCalTextView extends TextView {
    private float heightRatio = 1.0f; // 默認高度比例為 100%
    private int screenWidth;


    public ScreenWidthCalTextView(Context context) {
        super(context);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
    }

    public ScreenWidthCalTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        readStyledAttributes(attrs);
    }

    public ScreenWidthCalTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        screenWidth = context.getResources().getDisplayMetrics().widthPixels;
        readStyledAttributes(attrs);
    }
    // 讀取 MyTextView2020 的高度比例（相對螢幕寬度）
    private void readStyledAttributes(AttributeSet attrs) {
        if (attrs != null) {
            int[] styleableAttrs = GameApplication.getResourceDeclareStyleableIntArray("MyTextView2020");
            TypedArray typedArray = getContext().obtainStyledAttributes(attrs, styleableAttrs);
            int RidRatio = GameApplication.getResourceId("MyTextView2020_heightTextView", "styleable");
            heightRatio = typedArray.getFloat(RidRatio, 0.33f);
            typedArray.recycle();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The height spec is ignored. The cast truncates, so on a 1080-pixel-wide screen a ratio
        // of 0.33 gives 356.4, which becomes 356 pixels.
        int height = (int) (screenWidth * heightRatio);

        setMeasuredDimension(width, height);
        setTypeface(null, Typeface.BOLD);
    }
}
