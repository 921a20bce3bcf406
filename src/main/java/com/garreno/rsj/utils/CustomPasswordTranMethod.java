/*
 * Masks password text with '*' instead of the platform's dot. getTransformation first clears old
 * view-reference and Visible spans, then attaches a weak reference to the current view. It then
 * wraps the text in a PasswordCharSequence that works out the masked characters on every read.
 * Characters stay readable only inside the ACTIVE span, or inside a Visible span whose transformer
 * is still attached to the text. Visible spans remove themselves 1.5 seconds after they are
 * created, and getInstance hands out one shared instance.
 */
package com.garreno.rsj.utils;

import android.os.Handler;
import android.os.SystemClock;
import android.text.GetChars;
import android.text.NoCopySpan;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.PasswordTransformationMethod;
import android.text.style.UpdateLayout;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * @Description: 密码显示样式
 */

public class CustomPasswordTranMethod extends PasswordTransformationMethod {

    /**
     * Mask character written by charAt and getChars at every hidden position.
     */
    private static char DOT = '*';

    private static void removeVisibleSpans(Spannable sp) {
        CustomPasswordTranMethod.Visible[] old = sp.getSpans(0, sp.length(),
                CustomPasswordTranMethod.Visible.class);

        for (int i = 0; i < old.length; i++) {
            sp.removeSpan(old[i]);
        }
    }

    private static class PasswordCharSequence
            implements CharSequence, GetChars {
        public PasswordCharSequence(CharSequence source) {
            mSource = source;
        }

        public int length() {
            return mSource.length();
        }

        public char charAt(int i) {
            if (mSource instanceof Spanned) {
                Spanned sp = (Spanned) mSource;

                // getSpanStart and getSpanEnd return -1 when ACTIVE is absent, so the range test
                // below fails and the Visible spans are checked next.
                int st = sp.getSpanStart(CustomPasswordTranMethod.ACTIVE);
                int en = sp.getSpanEnd(CustomPasswordTranMethod.ACTIVE);

                if (i >= st && i < en) {
                    return mSource.charAt(i);
                }

                CustomPasswordTranMethod.Visible[] vis = sp.getSpans(0, sp.length(),
                        CustomPasswordTranMethod.Visible.class);

                for (int a = 0; a < vis.length; a++) {
                    // A Visible span counts only while its transformer is still attached as a span
                    // of the same text.
                    if (sp.getSpanStart(vis[a].mTransformer) >= 0) {
                        st = sp.getSpanStart(vis[a]);
                        en = sp.getSpanEnd(vis[a]);

                        if (i >= st && i < en) {
                            return mSource.charAt(i);
                        }
                    }
                }
            }

            return DOT;
        }

        public CharSequence subSequence(int start, int end) {
            // Builds a plain String, so the result carries no spans; e.g. subSequence(1,3) of a
            // fully masked "abcd" is "**".
            char[] buf = new char[end - start];

            getChars(start, end, buf, 0);
            return new String(buf);
        }

        public String toString() {
            return subSequence(0, length()).toString();
        }

        /**
         * Copies the raw characters first, then overwrites each hidden position with DOT, giving
         * the same characters charAt returns index by index.
         */
        public void getChars(int start, int end, char[] dest, int off) {
            TextUtils.getChars(mSource, start, end, dest, off);

            CharSequence st = this.mSource;

            int startStartPos = -1;
            int endStartPos = -1;
            int count = 0;
            int[] startShows = null;
            int[] endShows = null;

            if (st instanceof Spanned) {
                Spanned sp = (Spanned) st;

                startStartPos = sp.getSpanStart(CustomPasswordTranMethod.ACTIVE);
                endStartPos = sp.getSpanEnd(CustomPasswordTranMethod.ACTIVE);

                CustomPasswordTranMethod.Visible[] vis = sp.getSpans(0, sp.length(),
                        CustomPasswordTranMethod.Visible.class);
                count = vis.length;
                // Entries for Visible spans whose transformer is detached stay at 0 and 0, an
                // empty range that matches no index.
                startShows = new int[count];
                endShows = new int[count];
                for (int a = 0; a < count; a++) {
                    if (sp.getSpanStart(vis[a].mTransformer) >= 0) {
                        startShows[a] = sp.getSpanStart(vis[a]);
                        endShows[a] = sp.getSpanEnd(vis[a]);
                    }
                }
            }

            boolean visible;
            // E.g. the source "abc" with ACTIVE over [2,3) and no Visible spans gives "**c"; a
            // source that is not Spanned keeps both bounds at -1 and is fully masked.
            for (int i = start; i < end; i++) {
                visible = (i >= startStartPos && i < endStartPos);
                if (!visible) {
                    for (int j = 0; j < count; ++j) {
                        if (i >= startShows[j] && i < endShows[j]) {
                            visible = true;
                            break;
                        }
                    }
                }
                if (!visible) {
                    dest[i - start + off] = DOT;
                }
            }
        }

        private CharSequence mSource;
    }

    /**
     * Temporarily reveals the characters it covers; being an UpdateLayout span, adding or removing
     * it makes the displayed layout refresh.
     */
    private static class Visible
            extends Handler
            implements UpdateLayout, Runnable {
        /**
         * Handler's no-argument constructor binds to the calling thread's Looper, so this must be
         * created on a thread that has one. The span then removes itself 1500 ms later.
         */
        public Visible(Spannable sp, PasswordTransformationMethod ptm) {
            mText = sp;
            mTransformer = ptm;

            postAtTime(this, SystemClock.uptimeMillis() + 1500);
        }

        public void run() {
            mText.removeSpan(this);
        }

        private Spannable mText;
        private PasswordTransformationMethod mTransformer;
    }

    private static class ViewReference
            extends WeakReference<View>
            implements NoCopySpan {
        public ViewReference(View v) {
            super(v);
        }
    }

    public CharSequence getTransformation(CharSequence source, View v) {

        // Only Spannable sources have their spans reset; any other source is wrapped unchanged.
        if (source instanceof Spannable) {
            Spannable sp = (Spannable) source;

            // Drop old view references and visible spans before attaching the current view.
            CustomPasswordTranMethod.ViewReference[] vr = sp.getSpans(0, sp.length(), CustomPasswordTranMethod
                    .ViewReference.class);
            for (int i = 0; i < vr.length; i++) {
                sp.removeSpan(vr[i]);
            }
            removeVisibleSpans(sp);

            // A zero-width POINT_POINT span at 0 ties the text to the view. The weak reference
            // lets the view be collected, and NoCopySpan keeps the span out of copies of the text.
            sp.setSpan(new CustomPasswordTranMethod.ViewReference(v), 0, 0, Spannable.SPAN_POINT_POINT);
        }

        return new CustomPasswordTranMethod.PasswordCharSequence(source);
    }

    private static CustomPasswordTranMethod sInstance;
    /**
     * Shared marker span; characters it covers are always shown unmasked.
     */
    static final Object ACTIVE = new NoCopySpan.Concrete();

    /**
     * Creates the instance on the first call and returns the same one afterwards.
     */
    public static PasswordTransformationMethod getInstance() {
        if (sInstance != null)
            return sInstance;

        sInstance = new CustomPasswordTranMethod();
        return sInstance;
    }

}
