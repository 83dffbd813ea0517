/*
 * Measures like a normal TextView, then keeps the measured width and sets the height to 1.5 times
 * it, ignoring the parent's height constraint.
 */
package common.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PhotoTextView extends TextView {
    public PhotoTextView(Context context) { super(context); }

    public PhotoTextView(Context context, AttributeSet attrs) { super(context, attrs); }

    public PhotoTextView(Context context, AttributeSet attrs, int defStyle) { super(context, attrs, defStyle); }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // The cast truncates: a width of 201 px gives 301.5, so the height is 301 px.
        setMeasuredDimension(width, (int) (width * 1.5F));
    }
}
