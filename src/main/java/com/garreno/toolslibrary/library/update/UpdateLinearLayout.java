/*
 * A LinearLayout whose height is derived from its width so that it keeps a 456:620 proportion. It
 * then lays out its children with both sizes passed as exact specs.
 */
package com.garreno.toolslibrary.library.update;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class UpdateLinearLayout extends LinearLayout{
    public UpdateLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public UpdateLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UpdateLinearLayout(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthsize = getDefaultSize(0, widthMeasureSpec);
        int heightsize = getDefaultSize(0, widthMeasureSpec);
        // A preliminary size is set here so that getMeasuredWidth has a value to read.
        setMeasuredDimension(widthsize, heightsize);

        int width = getMeasuredWidth();
        int widthMeasure = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        // keep a fixed 456:620 width-to-height ratio
        int height = 620 * width/456;
        // Multiplying before dividing keeps precision in integer math: a width of 300 gives
        // 186000/456 = 407 after truncation.
        int heightMeasure = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasure, heightMeasure);
    }

}
