package common.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class PhotoTextView extends TextView {
    public PhotoTextView(Context paramContext) { super(paramContext); }

    public PhotoTextView(Context paramContext, AttributeSet paramAttributeSet) { super(paramContext, paramAttributeSet); }

    public PhotoTextView(Context paramContext, AttributeSet paramAttributeSet, int paramInt) { super(paramContext, paramAttributeSet, paramInt); }

    @Override
    public void onMeasure(int paramInt1, int paramInt2) {
        super.onMeasure(paramInt1, paramInt2);
        int i = getMeasuredWidth();
        // The height is always 1.5 times the measured width, whatever the parent allowed; e.g.
        // width 200 gives height 300.
        setMeasuredDimension(i, (int) (i * 1.5F));
    }
}
