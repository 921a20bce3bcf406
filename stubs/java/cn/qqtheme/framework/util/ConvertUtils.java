/*
 * Stand-in for the cn.qqtheme.framework picker library (no registry serves it), written for this
 * project from the app's calls; only the members the app calls.
 */
package cn.qqtheme.framework.util;

import android.content.Context;

public class ConvertUtils {

    private ConvertUtils() {
    }

    /**
     * dp to px, rounded.
     */
    public static int toPx(Context context, float dpValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
