/*
 * Wires HomeFragment's views into its fields and sends clicks on add_line and line_state to
 * onViewClicked through DebouncingOnClickListener. The constructor looks up each view in source
 * and fails if a required view is missing. unbind reverses this by nulling the fields and removing
 * both click listeners, and it may run only once.
 */
package com.garreno.rsj.ui.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class HomeFragment_ViewBinding implements Unbinder {

    private HomeFragment target;
    /**
     * Keeps the add_line view so that unbind can remove its listener.
     */
    private View view2131296290;
    private View view2131296728;

    @UiThread
    public HomeFragment_ViewBinding(final HomeFragment target, View source) {
        this.target = target;

        target.topLine = Utils.findRequiredViewAsType(source, R.id.top_line, "field 'topLine'", LinearLayout.class);
        // The same view object fills addLine and also receives the click listener.
        View viewb = Utils.findRequiredView(source, R.id.add_line, "field 'addLine' and method 'onViewClicked'");
        target.addLine = Utils.castView(viewb, R.id.add_line, "field 'addLine'", TextView.class);
        view2131296290 = viewb;
        viewb.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
        target.lineNumber = Utils.findRequiredViewAsType(source, R.id.line_number, "field 'lineNumber'", TextView.class);
        View viewA = Utils.findRequiredView(source, R.id.line_state, "field 'lineState' and method 'onViewClicked'");
        target.lineState = Utils.castView(viewA, R.id.line_state, "field 'lineState'", TextView.class);
        view2131296728 = viewA;
        viewA.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.lt_add = Utils.findRequiredViewAsType(source, R.id.lt_add, "field 'lt_add'", LinearLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        HomeFragment target = this.target;
        // A second call throws, because target was already cleared by the first one.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topLine = null;
        target.addLine = null;
        target.recyclerView = null;
        target.lineNumber = null;
        target.lineState = null;
        target.lt_add = null;

        // Removing the listeners stops these views from reaching target through the anonymous
        // listener classes.
        view2131296290.setOnClickListener(null);
        view2131296290 = null;
        view2131296728.setOnClickListener(null);
    view2131296728 = null;
    }
}
