/*
 * Connects a ForumDetailActivity to its layout by looking up each view by resource id, storing it
 * in the activity's fields, and routing taps on four views to the activity's onViewClicked. The
 * constructor must run after the activity's content view is set, because every lookup is required
 * and fails if its id is missing. unbind reverses the work once: it nulls the activity's view
 * fields, detaches the four click listeners and drops its own reference, so a second call throws.
 */
package com.garreno.rsj.ui.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.refresh.PtrClassicFrameLayout;
import com.garreno.toolslibrary.widget.ImageGrideShow;
import com.garreno.toolslibrary.widget.ScrollableLayout;

public class ForumDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value is how unbind detects that it has
   * already run.
   */
  private ForumDetailActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their listeners later,
   * because the activity has no field for the bottom button.
   */
  private View praiseNorClick;
  private View praiseSelClick;
  private View deleteClick;
  private View bottomButtonLlClick;

  @UiThread
  public ForumDetailActivity_ViewBinding(ForumDetailActivity target) {
    // Uses the window's decor view as the search root, so an id anywhere in the activity's window
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumDetailActivity_ViewBinding(final ForumDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws IllegalStateException when the id is absent or the view has
    // another type; the quoted description names the field in that message.
    target.userAvatarIv = Utils.findRequiredViewAsType(source, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
    target.leftLl = Utils.findRequiredViewAsType(source, R.id.left_ll, "field 'leftLl'", LinearLayout.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'userName'", TextView.class);
    target.timeTopTv = Utils.findRequiredViewAsType(source, R.id.time_top_tv, "field 'timeTopTv'", TextView.class);
    target.userInfoLl = Utils.findRequiredViewAsType(source, R.id.user_info_ll, "field 'userInfoLl'", LinearLayout.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
    target.imageShowLayout = Utils.findRequiredViewAsType(source, R.id.image_show_layout, "field 'imageShowLayout'", ImageGrideShow.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.mTabLayout, "field 'mTabLayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.ptrlayout = Utils.findRequiredViewAsType(source, R.id.ptrlayout, "field 'ptrlayout'", PtrClassicFrameLayout.class);
    target.inputTv = Utils.findRequiredViewAsType(source, R.id.input_tv, "field 'inputTv'", TextView.class);
    target.sendTv = Utils.findRequiredViewAsType(source, R.id.send_tv, "field 'sendTv'", TextView.class);
    target.commitCount = Utils.findRequiredViewAsType(source, R.id.commit_count, "field 'commitCount'", TextView.class);
    View view;
    // The view is fetched untyped first because the same object is needed both as a typed field
    // and as the click source.
    view = Utils.findRequiredView(source, R.id.praise_nor_tv, "field 'praiseNorTv' and method 'onViewClicked'");
    target.praiseNorTv = Utils.castView(view, R.id.praise_nor_tv, "field 'praiseNorTv'", TextView.class);
    praiseNorClick = view;
    // DebouncingOnClickListener ignores rapid repeat taps, so a quick double tap reaches
    // onViewClicked once; the activity tells the four sources apart through the passed view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.praise_sel_tv, "field 'praiseSelTv' and method 'onViewClicked'");
    target.praiseSelTv = Utils.castView(view, R.id.praise_sel_tv, "field 'praiseSelTv'", TextView.class);
    praiseSelClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.delete_tv, "field 'deleteTv' and method 'onViewClicked'");
    target.deleteTv = Utils.castView(view, R.id.delete_tv, "field 'deleteTv'", TextView.class);
    deleteClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.scrollableLayout = Utils.findRequiredViewAsType(source, R.id.scrollableLayout, "field 'scrollableLayout'", ScrollableLayout.class);
    // Only the click handler is bound here and no activity field is set, so this view is reachable
    // later only through bottomButtonLlClick.
    view = Utils.findRequiredView(source, R.id.bottom_button_ll, "method 'onViewClicked'");
    bottomButtonLlClick = view;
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
    ForumDetailActivity target = this.target;
    // Reading the field into a local first lets the guard and the clearing work on one value,
    // which also makes unbind fail fast on a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userAvatarIv = null;
    target.leftLl = null;
    target.userName = null;
    target.timeTopTv = null;
    target.userInfoLl = null;
    target.contentTv = null;
    target.imageShowLayout = null;
    target.mTabLayout = null;
    target.viewpager = null;
    target.ptrlayout = null;
    target.inputTv = null;
    target.sendTv = null;
    target.commitCount = null;
    target.praiseNorTv = null;
    target.praiseSelTv = null;
    target.deleteTv = null;
    target.scrollableLayout = null;

    // Removing the listeners matters because each anonymous listener captures the activity, and a
    // surviving view would otherwise keep it reachable.
    praiseNorClick.setOnClickListener(null);
    praiseNorClick = null;
    praiseSelClick.setOnClickListener(null);
    praiseSelClick = null;
    deleteClick.setOnClickListener(null);
    deleteClick = null;
    bottomButtonLlClick.setOnClickListener(null);
    bottomButtonLlClick = null;
  }
}
