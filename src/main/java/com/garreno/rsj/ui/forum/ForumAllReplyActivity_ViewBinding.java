/*
 * Connects ForumAllReplyActivity's seven @BindView fields to views by id, and clears them again on
 * unbind. ButterKnife.bind(this, headView) in the activity uses the two-argument constructor, so
 * the views are looked up in the inflated header. findRequiredViewAsType fails with an exception
 * if an id is missing or its view has the wrong type.
 */
package com.garreno.rsj.ui.forum;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.garreno.rsj.R;

public class ForumAllReplyActivity_ViewBinding implements Unbinder {
  private ForumAllReplyActivity target;

  @UiThread
  public ForumAllReplyActivity_ViewBinding(ForumAllReplyActivity target) {
    // The one-argument form searches the whole window through its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForumAllReplyActivity_ViewBinding(ForumAllReplyActivity target, View source) {
    this.target = target;

    target.avatarIv = Utils.findRequiredViewAsType(source, R.id.avatar_iv, "field 'avatarIv'", ImageView.class);
    target.nameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'nameTv'", TextView.class);
    target.pariseNorTv = Utils.findRequiredViewAsType(source, R.id.parise_nor_tv, "field 'pariseNorTv'", TextView.class);
    target.pariseSelTv = Utils.findRequiredViewAsType(source, R.id.parise_sel_tv, "field 'pariseSelTv'", TextView.class);
    target.replyIv = Utils.findRequiredViewAsType(source, R.id.reply_iv, "field 'replyIv'", ImageView.class);
    target.timeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'timeTv'", TextView.class);
    target.contentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'contentTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ForumAllReplyActivity target = this.target;
    // A second unbind throws. Nulling each field drops the activity's references to the header
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatarIv = null;
    target.nameTv = null;
    target.pariseNorTv = null;
    target.pariseSelTv = null;
    target.replyIv = null;
    target.timeTv = null;
    target.contentTv = null;
  }
}
