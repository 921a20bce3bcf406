/*
 * Binds RedCardActivity's views. The two header text views are stored as fields and also get click
 * listeners, the divider view and the pager are stored as fields, and the top_left view only gets
 * a click listener. All three listeners forward to onViewClicked. unbind undoes every field and
 * listener, once.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class RedCardActivity_ViewBinding implements Unbinder {
    private RedCardActivity target;

    /**
     * The three clickable views, kept so unbind can detach their listeners.
     */
    private View view2131297001;
    private View view2131296399;
    private View view2131297206;

    @UiThread
    public RedCardActivity_ViewBinding(RedCardActivity target) {
        // Uses the window's decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RedCardActivity_ViewBinding(final RedCardActivity target, View source) {
        this.target = target;

        View view;
        // A view bound both as a field and as a click target is looked up once and then cast.
        // castView throws if the view is not a TextView.
        view = Utils.findRequiredView(source, R.id.red_tv, "field 'red_tv' and method 'onViewClicked'");
        target.red_tv = Utils.castView(view, R.id.red_tv, "field 'red_tv'", TextView.class);
        view2131297001 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.card_tv, "field 'card_tv' and method 'onViewClicked'");
        target.card_tv = Utils.castView(view, R.id.card_tv, "field 'card_tv'", TextView.class);
        view2131296399 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Stored as a plain View, so any view type with that id is accepted.
        target.spiteView = Utils.findRequiredView(source, R.id.spite_view, "field 'spiteView'");
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
        // top_left must exist somewhere in the window or binding throws; only its click is wired.
        view = Utils.findRequiredView(source, R.id.top_left, "method 'onViewClicked'");
        view2131297206 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RedCardActivity target = this.target;
        // A second unbind throws, because the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.red_tv = null;
        target.card_tv = null;
        target.spiteView = null;
        target.viewpager = null;

        // Detaching the listeners releases their references to the activity.
        view2131297001.setOnClickListener(null);
        view2131297001 = null;
        view2131296399.setOnClickListener(null);
        view2131296399 = null;
        view2131297206.setOnClickListener(null);
        view2131297206 = null;
    }
}
