/*
 * Measures like a normal ImageView, then uses the smaller measured side as the width and 0.78 of
 * it, truncated, as the height.
 */
package common.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class SquareImageView extends ImageView {

    public SquareImageView(Context context) {
        super(context);
    }

    public SquareImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        int width = getMeasuredWidth();
        int height = getMeasuredHeight();

        // A 300 x 400 measurement becomes 300 x 234, since 300 * 0.78 = 234.
        int size = Math.min(width, height);

        setMeasuredDimension(size, (int)(size *0.78F));
    }
}
