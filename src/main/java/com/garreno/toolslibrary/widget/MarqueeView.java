package com.garreno.toolslibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * 跑马灯：一行文字，startScroll() 后文字比控件宽时从右往左循环滚动，stopScroll() 停下
 */
public class MarqueeView extends View {

    private static final long FRAME_DELAY = 16;

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String mText = "";
    private float mOffsetX;
    private float mSpeed;
    private boolean mScrolling;

    private final Runnable mScrollTask = new Runnable() {
        @Override
        public void run() {
            float textWidth = mPaint.measureText(mText);
            if (textWidth > getTextAreaWidth()) {
                mOffsetX -= mSpeed;
                if (mOffsetX < -textWidth) {
                    // 整行滚出左边后从右边重新进来
                    mOffsetX = getTextAreaWidth();
                }
                invalidate();
            } else if (mOffsetX != 0) {
                mOffsetX = 0;
                invalidate();
            }
            if (mScrolling) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MarqueeView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint.setColor(Color.parseColor("#646464"));
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        mSpeed = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
    }

    public void setText(String text) {
        mText = text == null ? "" : text;
        mOffsetX = 0;
        requestLayout();
        invalidate();
    }

    public String getText() {
        return mText;
    }

    public void startScroll() {
        mScrolling = true;
        removeCallbacks(mScrollTask);
        postDelayed(mScrollTask, FRAME_DELAY);
    }

    public void stopScroll() {
        mScrolling = false;
        removeCallbacks(mScrollTask);
    }

    private float getTextAreaWidth() {
        return getWidth() - getPaddingLeft() - getPaddingRight();
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mScrollTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mScrollTask);
        if (mScrolling) {
            postDelayed(mScrollTask, FRAME_DELAY);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        int textHeight = (int) Math.ceil(fm.descent - fm.ascent);
        int width = (int) Math.ceil(mPaint.measureText(mText)) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec),
                resolveSize(textHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float baseline = centerY - (fm.ascent + fm.descent) / 2;
        canvas.save();
        canvas.clipRect(getPaddingLeft(), 0, getWidth() - getPaddingRight(), getHeight());
        canvas.drawText(mText, getPaddingLeft() + mOffsetX, baseline, mPaint);
        canvas.restore();
    }
}
