/*
 * Connects SearchDetailActvity's annotated fields to their views and routes clicks on search_tv to
 * onViewClicked; unbind undoes all of this. The constructor looks up every view in the given root
 * and fails if one is absent or has the wrong type. It keeps the search_tv view so that its
 * listener can be removed later.
 */
package com.garreno.rsj.ui.wzhang;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class SearchDetailActvity_ViewBinding implements Unbinder {
  private SearchDetailActvity target;

  private View viewSearchTv;

  @UiThread
  public SearchDetailActvity_ViewBinding(SearchDetailActvity target) {
    // Uses the activity window's decor view as the lookup root, so the content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailActvity_ViewBinding(final SearchDetailActvity target, View source) {
    this.target = target;

    View view;
    target.wzdetail_lt = Utils.findRequiredViewAsType(source, R.id.wzdetail_lt, "field 'wzdetail_lt'", LinearLayout.class);
    target.et_num1 = Utils.findRequiredViewAsType(source, R.id.et_num1, "field 'et_num1'", EditText.class);
    target.et_num2 = Utils.findRequiredViewAsType(source, R.id.et_num2, "field 'et_num2'", EditText.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.searchinfo_tv = Utils.findRequiredViewAsType(source, R.id.searchinfo_tv, "field 'searchinfo_tv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_tv, "method 'onViewClicked'");
    viewSearchTv = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a quick double tap does not
    // start two searches.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetailActvity target = this.target;
    // target also serves as the bound flag: a second unbind finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wzdetail_lt = null;
    target.et_num1 = null;
    target.et_num2 = null;
    target.recyclerView = null;
    target.searchinfo_tv = null;

    // Clearing the listener drops its reference to the activity held by the anonymous click
    // handler.
    viewSearchTv.setOnClickListener(null);
    viewSearchTv = null;
  }
}
