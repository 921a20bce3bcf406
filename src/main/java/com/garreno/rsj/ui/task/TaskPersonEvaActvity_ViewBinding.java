/*
 * Connects TaskPersonEvaActvity's annotated fields and its tab click handler to views, and later
 * undoes that. The constructor looks up four views and assigns them to the activity. It also wraps
 * each of the three tabs in a ButterKnife debouncing listener that forwards to onViewClicked.
 * unbind clears those fields and listeners and may run only once.
 */
package com.garreno.rsj.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class TaskPersonEvaActvity_ViewBinding implements Unbinder {
  private TaskPersonEvaActvity target;

  /**
   * The tab views are kept here as well as on the target, so unbind can still remove their
   * listeners after it has nulled the target's fields.
   */
  private View view2131297236;

  private View view2131297258;

  private View view2131297240;

  @UiThread
  public TaskPersonEvaActvity_ViewBinding(TaskPersonEvaActvity target) {
    // With no source view given, lookups start from the window's decor view, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskPersonEvaActvity_ViewBinding(final TaskPersonEvaActvity target, View source) {
    this.target = target;

    View view;
    target.tv_hplv = Utils.findRequiredViewAsType(source, R.id.tv_hplv, "field 'tv_hplv'", TextView.class);
    // findRequiredView fails with the quoted description if the id is missing, naming both the
    // field and the handler that need that view.
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'tv_all' and method 'onViewClicked'");
    target.tv_all = Utils.castView(view, R.id.tv_all, "field 'tv_all'", TextView.class);
    view2131297236 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_good, "field 'tv_good' and method 'onViewClicked'");
    target.tv_good = Utils.castView(view, R.id.tv_good, "field 'tv_good'", TextView.class);
    view2131297258 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bad, "field 'tv_bad' and method 'onViewClicked'");
    target.tv_bad = Utils.castView(view, R.id.tv_bad, "field 'tv_bad'", TextView.class);
    view2131297240 = view;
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
    TaskPersonEvaActvity target = this.target;
    // The target is nulled first, so a second unbind reaches this check and throws instead of
    // touching fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_hplv = null;
    target.tv_all = null;
    target.tv_good = null;
    target.tv_bad = null;

    view2131297236.setOnClickListener(null);
    view2131297236 = null;
    view2131297258.setOnClickListener(null);
    view2131297258 = null;
    view2131297240.setOnClickListener(null);
    view2131297240 = null;
  }
}
