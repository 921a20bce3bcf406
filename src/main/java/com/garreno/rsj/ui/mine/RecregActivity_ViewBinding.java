/*
 * Wires RecregActivity to its layout. It puts five display views into the activity's fields and
 * connects the invite and copy buttons to onViewClicked through debounced listeners. The two
 * button views are held here so unbind can detach their listeners. unbind clears every reference
 * once; a second call throws.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class RecregActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which is how a repeated unbind is detected.
     */
    private RecregActivity target;

    private View view2131297394;
    private View view2131296441;

    @UiThread
    public RecregActivity_ViewBinding(RecregActivity target) {
        // Uses the window's decor view as the root, so the ids are searched across the whole
        // window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RecregActivity_ViewBinding(final RecregActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is absent or the view has another type. A layout
        // lacking one of these views therefore fails at bind time instead of later.
        target.invitecode_tv = Utils.findRequiredViewAsType(source, R.id.invitecode_tv, "field 'invitecode_tv'", TextView.class);
        target.numinvite_tv = Utils.findRequiredViewAsType(source, R.id.numinvite_tv, "field 'numinvite_tv'", TextView.class);
        target.ruleinfo_tv = Utils.findRequiredViewAsType(source, R.id.ruleinfo_tv, "field 'ruleinfo_tv'", TextView.class);
        target.bg_img = Utils.findRequiredViewAsType(source, R.id.bg_img, "field 'bg_img'", ImageView.class);
        target.qrcode_img = Utils.findRequiredViewAsType(source, R.id.qrcode_img, "field 'qrcode_img'", ImageView.class);
        // The two buttons are not kept as activity fields. Their listener forwards the tapped view
        // so onViewClicked can switch on its id.
        view = Utils.findRequiredView(source, R.id.yaoqing, "method 'onViewClicked'");
        view2131297394 = view;
        // The debouncing listener suppresses repeated taps that arrive in quick succession, so one
        // tap opens one dialog.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.copy_tv, "method 'onViewClicked'");
        view2131296441 = view;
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
        RecregActivity target = this.target;
        // Guards against a second unbind, since the first one sets target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.invitecode_tv = null;
        target.numinvite_tv = null;
        target.ruleinfo_tv = null;
        target.bg_img = null;
        target.qrcode_img = null;

        // Removing the listeners drops the anonymous classes that still reference the activity.
        view2131297394.setOnClickListener(null);
        view2131297394 = null;
        view2131296441.setOnClickListener(null);
        view2131296441 = null;
    }
}
