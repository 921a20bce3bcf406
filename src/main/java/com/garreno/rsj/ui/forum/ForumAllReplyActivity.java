/*
 * Shows one forum comment and a paged list of its replies. Two requests feed the screen: a detail
 * request for the header, and getObservable for the list, which BaseListActivity drives. The fid
 * and id arrive as intent extras and are used by every request and by the event filter. Praising,
 * deleting and replying do not change the list directly. Deleting posts an EventBus event, and
 * onEvent then removes the row. Praising refreshes the header through getData. Replies are written
 * in PublishCommentActivity, and a FORUM_REPLY_CHANGE event reloads the list.
 */
package com.garreno.rsj.ui.forum;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.ForumCommentBean;
import com.garreno.rsj.bean.ForumFilterBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListActivity;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.widget.MyDialog;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumAllReplyActivity extends BaseListActivity<ForumCommentBean.ForumcommentListBean> {

    @BindView(R.id.avatar_iv)
    ImageView avatarIv;
    @BindView(R.id.name_tv)
    TextView nameTv;
    @BindView(R.id.parise_nor_tv)
    TextView pariseNorTv;
    @BindView(R.id.parise_sel_tv)
    TextView pariseSelTv;
    @BindView(R.id.reply_iv)
    ImageView replyIv;
    @BindView(R.id.time_tv)
    TextView timeTv;
    @BindView(R.id.content_tv)
    TextView contentTv;
    private RecyclerAdapter<ForumCommentBean.ForumcommentListBean> adapter;
    /**
     * 论坛id
     */
    private long fid;
    /**
     * 点击的评论id
     */
    private long id;
    /**
     * Tapping the input box opens the reply composer once the comment detail has loaded.
     */
    private TextView input_tv;
    private TextView send_tv;
    /**
     * 点击的评论实体类对象
     */
    private ForumCommentBean item;

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_all_reply;
    }

    @Override
    protected void processChildLogic() {
        setTopTitle("回复列表");
        // Registration here is paired with the unregister in onDestroy, so events still arrive
        // while another screen, such as the composer, is on top.
        EventBus.getDefault().register(this);
        // A missing extra gives 0, and that value then goes into the detail, list and praise
        // requests and into the onEvent filter.
        fid = getIntent().getLongExtra("fid", 0l);
        id = getIntent().getLongExtra("id", 0l);
        //底部输入框
        send_tv = (TextView) findViewById(R.id.send_tv);
        input_tv = (TextView) findViewById(R.id.input_tv);
        // The send button only shows a hint. Actual posting happens in PublishCommentActivity,
        // opened from the input box.
        send_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showToast("请输入回复内容");
            }
        });
        input_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item field is filled by the asynchronous detail request, so a tap before it
                // arrives does nothing. Otherwise the reply is addressed to the comment's author.
                if (item != null)
                    PublishCommentActivity.show(ForumAllReplyActivity.this, fid, id, item.getP_id(), item.getP_name());
            }
        });
        //头部
        View headView = getLayoutInflater().inflate(R.layout.forum_headview_allreply, null);
        // This binds the @BindView fields against the header view, not the activity layout,
        // because these ids live in the header. It must run before the praise listeners below,
        // which use those fields.
        ButterKnife.bind(this, headView);
        // Both praise views call the same method. The header's state is redrawn from a fresh
        // detail request, not from the tap.
        pariseSelTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forumpraise();
            }
        });
        pariseNorTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forumpraise();
            }
        });
        //评论列表
        adapter = new RecyclerAdapter<ForumCommentBean.ForumcommentListBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder holder, final ForumCommentBean.ForumcommentListBean item, final int position) {
                ImageView avataIv = (ImageView) holder.findViewById(R.id.avatar_iv);
                GlideUtils.loadRounImage(avataIv, item.getP_avatar(), R.drawable.user_avatar_default);
                final TextView delete_tv = (TextView) holder.findViewById(R.id.delete_tv);//删除自己的评论
                avataIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ForumListActivity.show(ForumAllReplyActivity.this, "" + item.getP_id());

                    }
                });
                holder.setText(R.id.name_tv, item.getP_name());
                holder.setText(R.id.time_tv, item.getCreate_time());
                TextView contentTV = (TextView) holder.findViewById(R.id.content_tv);
                // The text is reset before appending because holders are reused. Example: b_name
                // "B" and content "ok" give "回复B: ok", with "B:" in the highlight colour.
                contentTV.setText("");
                contentTV.append("回复");
                String b_name = item.getB_name() + ":";
                SpannableStringBuilder style2 = new SpannableStringBuilder(b_name);
                style2.setSpan(new ForegroundColorSpan(Color.parseColor("#328AEC")), 0, b_name.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                contentTV.append(style2);
                contentTV.append(" " + item.getContent());
                // Delete is offered only when the reply's author id, turned into a string, equals
                // the logged-in user id. Otherwise it is hidden on every bind.
                if (Utils.getUserid().equals("" + item.getP_id())) {
                    delete_tv.setVisibility(View.VISIBLE);
                    delete_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Confirming sends forumdelForumcomment with the reply id. On success,
                            // it posts a FORUM_REPLY_DELETE event carrying fid, this comment's id
                            // and the reply id. onEvent handles that event by removing the row
                            // whose reply id matches.
                            new MyDialog(ForumAllReplyActivity.this, "是否删除该评论?") {
                                @Override
                                public void onRight() {
                                    super.onRight();
                                    RequestClient.getApiInstance()
                                            .forumdelForumcomment(item.getReply_id())
                                            .compose(RequestClient.<BaseResultBean>getNoDataExceptionScheduler())
                                            .compose(ForumAllReplyActivity.this.<BaseResultBean>bindToLifecycle())
                                            .subscribe(new BaseObserver<BaseResultBean>() {
                                                @Override
                                                public void onResult(BaseResultBean bean) {
                                                    ForumFilterBean eventBean = new ForumFilterBean("FORUM_REPLY_DELETE",
                                                            fid, id, item.getReply_id(), 1L);
                                                    EventBus.getDefault().post(eventBean);
                                                }
                                            });
                                }
                            }.show();
                        }
                    });
                } else {
                    delete_tv.setVisibility(View.GONE);
                }
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.forum_list_item_allreply;
            }

        };
        // Tapping a reply row opens the composer within the same forum and comment, addressed to
        // that reply's author.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                long replyuserid = list.get(position).getP_id();
                String replyuserName = list.get(position).getP_name();
                PublishCommentActivity.show(ForumAllReplyActivity.this, fid, id, replyuserid, replyuserName);
            }
        });
        adapter.setHeaderView(headView);
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<ForumCommentBean.ForumcommentListBean>>> getObservable(@NonNull Map<String, String> map) {
        // The comment id is added to the parameter map that the base list class supplies, so the
        // list returns only replies under this comment.
        map.put("id", "" + id);
        return RequestClient.getApiInstance().forumreplyList(map);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }


    /**
     * With showLoading true, the observer uses the view loading and error states. With false, the
     * update happens with no visible loading. Either way the request is bound until DESTROY, and
     * initData fills the header on success.
     */
    private void getData(boolean showLoading) {
        BaseObserver<BaseResultBean<ForumCommentBean>> baseObserver;
        if (showLoading) {
            baseObserver = new BaseObserver<BaseResultBean<ForumCommentBean>>(this, BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                @Override
                public void onResult(BaseResultBean<ForumCommentBean> bean) {
                    initData(bean);
                }
            };
        } else {
            baseObserver = new BaseObserver<BaseResultBean<ForumCommentBean>>() {
                @Override
                public void onResult(BaseResultBean<ForumCommentBean> bean) {
                    initData(bean);
                }
            };
        }
        RequestClient.getApiInstance().forumcommentDetail(id)
                .compose(this.<BaseResultBean<ForumCommentBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RequestClient.<BaseResultBean<ForumCommentBean>>getExceptionScheduler())
                .subscribe(baseObserver);
    }

    /**
     * This replaces item with the latest detail and redraws the header. The praised view shows
     * only when is_praise is 1.
     */
    private void initData(BaseResultBean<ForumCommentBean> bean) {
        item = bean.getData();
        GlideUtils.loadRounImage(avatarIv, item.getP_avatar(), R.drawable.user_avatar_default);
        nameTv.setText(item.getP_name());
        contentTv.setText(item.getContent());
        timeTv.setText(item.getCreate_time_text());
        pariseNorTv.setText("" + item.getPraise_count());
        pariseSelTv.setText("" + item.getPraise_count());
        if (item.getIs_praise() == 1) {
            pariseNorTv.setVisibility(View.GONE);
            pariseSelTv.setVisibility(View.VISIBLE);
        } else {
            pariseSelTv.setVisibility(View.GONE);
            pariseNorTv.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The request sends both fid and cid, and the response body is not read. On success it posts
     * FORUM_REPLY_PARISE_CHANGE for this forum and comment, then reloads the detail with no
     * loading view to show the new count and state.
     */
    private void forumpraise() {
        Map<String, String> map = new HashMap();
        map.put("fid", "" + fid);
        map.put("cid", "" + id);
        RequestClient.getApiInstance().forumpraise(map)
                .compose(this.<BaseResultBean>bindToLifecycle())
                .compose(RequestClient.<BaseResultBean>getNoDataExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean beanBaseResultBean) {
                        Utils.postForumEvent("FORUM_REPLY_PARISE_CHANGE", fid, id);
                        getData(false);
                    }

                });

    }


    @Subscribe(threadMode = ThreadMode.MAIN)       //表示该方法可以响应任何线程发送行来的事件
    public void onEvent(ForumFilterBean bean) {
        // Events for any other forum are ignored before type matching.
        if (bean.fid != fid) {
            return;
        }
        // A reply change under this comment reloads the list through the base helper, but only
        // when that helper exists.
        if ("FORUM_REPLY_CHANGE".equals(bean.type) && bean.pid == id && (helper != null)) {
            helper.getDataNoAuto();
        } else if ("FORUM_CHANGE".equals(bean.type) && bean.state == 1 && bean.fid == fid) {
            // A FORUM_CHANGE event with state 1 for this forum closes the screen.
            ForumAllReplyActivity.this.finish();
        } else if ("FORUM_REPLY_DELETE".equals(bean.type)) {//删除评论
            // Only deletions of replies under this comment touch the list. The first reply whose
            // id matches is removed.
            if (bean.pid == id) {
                for (ForumCommentBean.ForumcommentListBean commentBean : list) {
                    if (commentBean.getReply_id() == bean.replyid) {
                        list.remove(commentBean);
                        adapter.notifyDataSetChanged();
                        // 删除后立即退出遍历,避免并发修改异常
                        break;
                    }
                }
            }
        } else if ("FORUM_COMMIT_DELETE".equals(bean.type)) {//删除评论
            // When the parent comment itself is deleted, this screen closes.
            if (bean.pid == id)
                ForumAllReplyActivity.this.finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        //反注册EventBus
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The item field is null only until the first detail request succeeds, so the loading view
        // appears on the first resume only. Later resumes, such as returning from the composer,
        // refresh the header with no loading view.
        getData(item == null);
    }
}
