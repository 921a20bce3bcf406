/*
 * Binds ForumListActivity's header views by id from a source view and routes clicks on the praise,
 * avatar and comment icons to onViewClicked; unbind reverses both. Each lookup is required, so
 * whichever layout the activity chose must contain all five ids or binding fails.
 */
package com.garreno.rsj.ui.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class ForumListActivity_ViewBinding implements Unbinder {
  private ForumListActivity target;

  /**
   * Kept so unbind can remove the click listeners set here.
   */
  private View userPriseIvView;
  private View userAvatarIvView;
  private View userCommentIvView;

  @UiThread
  public ForumListActivity_ViewBinding(ForumListActivity target) {
    // Without an explicit source the window's decor view is searched, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumListActivity_ViewBinding(final ForumListActivity target, View source) {
    this.target = target;

    target.userNameTv = Utils.findRequiredViewAsType(source, R.id.user_name_tv, "field 'userNameTv'", TextView.class);
    target.forumCountTv = Utils.findRequiredViewAsType(source, R.id.forum_count_tv, "field 'forumCountTv'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.user_prise_iv, "field 'userPriseIv' and method 'onViewClicked'");
    target.userPriseIv = Utils.castView(view, R.id.user_prise_iv, "field 'userPriseIv'", ImageView.class);
    userPriseIvView = view;
    // The debouncing listener drops a rapid repeat click, so a double tap does not open two
    // screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_avatar_iv, "field 'userAvatarIv' and method 'onViewClicked'");
    target.userAvatarIv = Utils.castView(view, R.id.user_avatar_iv, "field 'userAvatarIv'", ImageView.class);
    userAvatarIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.user_comment_iv, "field 'userCommentIv' and method 'onViewClicked'");
    target.userCommentIv = Utils.castView(view, R.id.user_comment_iv, "field 'userCommentIv'", ImageView.class);
    userCommentIvView = view;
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
    ForumListActivity target = this.target;
    // A second unbind throws; target is nulled right after this check so any later call trips it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.userNameTv = null;
    target.forumCountTv = null;
    target.userPriseIv = null;
    target.userAvatarIv = null;
    target.userCommentIv = null;

    // Listeners are removed so the views no longer hold the activity through them.
    userPriseIvView.setOnClickListener(null);
    userPriseIvView = null;
    userAvatarIvView.setOnClickListener(null);
    userAvatarIvView = null;
    userCommentIvView.setOnClickListener(null);
    userCommentIvView = null;
  }
}
