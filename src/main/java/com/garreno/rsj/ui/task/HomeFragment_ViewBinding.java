/*
 * Connects a HomeFragment to its inflated layout. The constructor finds each required view in
 * source, stores the badge, marquee, banner, list and pull-to-refresh views in the fragment's
 * fields, and gives every tappable view a debounced click listener that forwards to the fragment's
 * single onClick(View). The tappable views are also kept in private fields here so unbind can
 * detach their listeners later. unbind is meant to run once. Afterwards both the fragment's fields
 * and this object's references are null, and a second call throws.
 */
package com.garreno.rsj.ui.task;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.garreno.toolslibrary.widget.MarqueeView;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being bound. unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private HomeFragment target;

  /**
   * This field and the twelve below each hold a view that received a click listener, kept only so
   * unbind can remove that listener again.
   */
  private View tvItem4View;

  private View tvItem6View;

  private View ltMarqueeView;

  private View ltMsgView;

  private View ltOrderView;

  private View moreNewsView;

  private View moreShequView;

  private View tvItem1View;

  private View tvItem2View;

  private View tvItem3View;

  private View tvItem5View;

  private View tvItem7View;

  private View tvItem8View;

  /**
   * Must run on the UI thread, with source being the fragment's root view. If an id is absent from
   * the layout or its view has another type, the lookup throws IllegalStateException with the
   * quoted description in its message. A layout edit that drops or retypes one of these views
   * therefore fails at bind time rather than at first use.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is looked up once, cast into a fragment field when the
    // fragment also needs it, and then given its listener.
    View view;
    target.tv_bage = Utils.findRequiredViewAsType(source, R.id.tv_bage, "field 'tv_bage'", TextView.class);
    target.tv_bage_order = Utils.findRequiredViewAsType(source, R.id.tv_bage_order, "field 'tv_bage_order'", TextView.class);
    // tv_item4, tv_item6 and lt_marquee are both fields and click targets, so each is found once
    // as a plain View and then cast, not looked up twice.
    view = Utils.findRequiredView(source, R.id.tv_item4, "field 'tv_item4' and method 'onClick'");
    target.tv_item4 = Utils.castView(view, R.id.tv_item4, "field 'tv_item4'", TextView.class);
    tvItem4View = view;
    // The listener passes the tapped view to target.onClick, so that one handler receives every
    // tap wired in this constructor, each with its own view. DebouncingOnClickListener ignores
    // clicks that arrive before its posted reset has run.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item6, "field 'tv_item6' and method 'onClick'");
    target.tv_item6 = Utils.castView(view, R.id.tv_item6, "field 'tv_item6'", TextView.class);
    tvItem6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The marquee view itself is only a field; its clickable container lt_marquee is wired just
    // below.
    target.mMarqueeView = Utils.findRequiredViewAsType(source, R.id.mMarqueeView, "field 'mMarqueeView'", MarqueeView.class);
    view = Utils.findRequiredView(source, R.id.lt_marquee, "field 'lt_marquee' and method 'onClick'");
    target.lt_marquee = Utils.castView(view, R.id.lt_marquee, "field 'lt_marquee'", LinearLayout.class);
    ltMarqueeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.zixun_ll = Utils.findRequiredViewAsType(source, R.id.zixun_ll, "field 'zixun_ll'", LinearLayout.class);
    target.banner_bg = Utils.findRequiredViewAsType(source, R.id.banner_bg, "field 'banner_bg'", BGABanner.class);
    target.iv_banner1 = Utils.findRequiredViewAsType(source, R.id.iv_banner1, "field 'iv_banner1'", ImageView.class);
    target.iv_banner2 = Utils.findRequiredViewAsType(source, R.id.iv_banner2, "field 'iv_banner2'", ImageView.class);
    target.iv_banner3 = Utils.findRequiredViewAsType(source, R.id.iv_banner3, "field 'iv_banner3'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
    // From here on the views are wired for clicks only. The fragment has no field for them, so the
    // private fields here are the only references kept.
    view = Utils.findRequiredView(source, R.id.lt_msg, "method 'onClick'");
    ltMsgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lt_order, "method 'onClick'");
    ltOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_news, "method 'onClick'");
    moreNewsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.more_shequ, "method 'onClick'");
    moreShequView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item1, "method 'onClick'");
    tvItem1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item2, "method 'onClick'");
    tvItem2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item3, "method 'onClick'");
    tvItem3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item5, "method 'onClick'");
    tvItem5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item7, "method 'onClick'");
    tvItem7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_item8, "method 'onClick'");
    tvItem8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Call once, when the fragment's view is torn down. Reading target into a local and nulling the
   * field first makes any later call fail fast with IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's fields lets the old view hierarchy be released while the fragment
    // object itself lives on.
    target.tv_bage = null;
    target.tv_bage_order = null;
    target.tv_item4 = null;
    target.tv_item6 = null;
    target.mMarqueeView = null;
    target.lt_marquee = null;
    target.zixun_ll = null;
    target.banner_bg = null;
    target.iv_banner1 = null;
    target.iv_banner2 = null;
    target.iv_banner3 = null;
    target.recyclerView = null;
    target.ptrlayout = null;

    // Removing each listener drops the anonymous class that captured the fragment, so the views no
    // longer point back to it. Each view reference is then cleared as well.
    tvItem4View.setOnClickListener(null);
    tvItem4View = null;
    tvItem6View.setOnClickListener(null);
    tvItem6View = null;
    ltMarqueeView.setOnClickListener(null);
    ltMarqueeView = null;
    ltMsgView.setOnClickListener(null);
    ltMsgView = null;
    ltOrderView.setOnClickListener(null);
    ltOrderView = null;
    moreNewsView.setOnClickListener(null);
    moreNewsView = null;
    moreShequView.setOnClickListener(null);
    moreShequView = null;
    tvItem1View.setOnClickListener(null);
    tvItem1View = null;
    tvItem2View.setOnClickListener(null);
    tvItem2View = null;
    tvItem3View.setOnClickListener(null);
    tvItem3View = null;
    tvItem5View.setOnClickListener(null);
    tvItem5View = null;
    tvItem7View.setOnClickListener(null);
    tvItem7View = null;
    tvItem8View.setOnClickListener(null);
    tvItem8View = null;
  }
}
