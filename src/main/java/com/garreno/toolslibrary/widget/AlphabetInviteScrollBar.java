/*
 * Draws the letters A to Z in equal-height rows and maps touches to them. onTouchEvent turns the
 * touch Y into a row index stored in mChoose, and onDraw highlights that row, with invalidate()
 * linking the two. The listener and the preview TextView are notified only when the index changes;
 * lifting or cancelling resets mChoose and hides the preview.
 */
package com.garreno.toolslibrary.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

/**
 * 右侧的字母索引条：按住或滑过某个字母时回调 OnTouchBarListener.onTouch(字母)，
 * 并在 setTextView 给的 TextView 上显示当前字母，松手后隐藏。
 */
public class AlphabetInviteScrollBar extends View {

    private static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is held; any other value is an index into WORDS.
     */
    private int mChoose = -1;
    private TextView mTextView;
    private OnTouchBarListener mOnTouchBarListener;

    public interface OnTouchBarListener {
        void onTouch(String word);
    }

    public AlphabetInviteScrollBar(Context context) {
        this(context, null);
    }

    public AlphabetInviteScrollBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlphabetInviteScrollBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 12sp is converted to pixels, so the letter size follows the user's font scale.
        mPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        mPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * 显示当前按住的字母的 TextView
     */
    public void setTextView(TextView textView) {
        this.mTextView = textView;
        if (textView != null) {
            textView.setVisibility(View.INVISIBLE);
        }
    }

    public void setOnTouchBarListener(OnTouchBarListener onTouchBarListener) {
        this.mOnTouchBarListener = onTouchBarListener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float cellHeight = height / (float) WORDS.length;
        // x is the horizontal centre of the padded area, which matches the CENTER text alignment.
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        Paint.FontMetrics fm = mPaint.getFontMetrics();
        for (int i = 0; i < WORDS.length; i++) {
            mPaint.setColor(i == mChoose ? Color.parseColor("#328AEC") : Color.parseColor("#646464"));
            float centerY = getPaddingTop() + cellHeight * i + cellHeight / 2;
            // drawText takes a baseline; subtracting half of ascent + descent (ascent is negative)
            // centres the glyphs on centerY.
            canvas.drawText(WORDS[i], x, centerY - (fm.ascent + fm.descent) / 2, mPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                setBackgroundColor(Color.parseColor("#1A000000"));
                // Guards the division while the view has no height yet.
                if (height > 0) {
                    // Example: a padded height of 520 with no top padding and a touch at y = 105
                    // gives 105 / 520 * 26 = 5.25, so index 5 and letter "F"; the clamp holds
                    // drags above or below the bar on "A" or "Z".
                    int index = (int) ((event.getY() - getPaddingTop()) / height * WORDS.length);
                    index = Math.max(0, Math.min(WORDS.length - 1, index));
                    // Firing only on a change means a drag inside one row calls the listener once.
                    if (index != mChoose) {
                        mChoose = index;
                        if (mTextView != null) {
                            mTextView.setText(WORDS[index]);
                            mTextView.setVisibility(View.VISIBLE);
                        }
                        if (mOnTouchBarListener != null) {
                            mOnTouchBarListener.onTouch(WORDS[index]);
                        }
                        invalidate();
                    }
                }
                // Returning true claims the gesture, so MOVE and UP events keep arriving.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setBackgroundColor(Color.TRANSPARENT);
                // Resetting lets a new touch on the same letter fire the listener again.
                mChoose = -1;
                if (mTextView != null) {
                    mTextView.setVisibility(View.INVISIBLE);
                }
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }
}
