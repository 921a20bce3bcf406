/*
 * Shows a paged list of forum posts in one of three modes held in userid: the whole forum ("-1"),
 * the signed-in user's own page ("0"), or another user's page (their id). The mode picks the
 * layout, the title, which header buttons show and how each row is drawn. It is also sent as
 * user_id with every list request. A header above the list is filled from a separate user-info
 * request made on each resume. Praise taps, EventBus ForumFilterBean events and publish results
 * keep rows current by removing rows, reloading the list or refetching single posts by id.
 */
package com.garreno.rsj.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.ForumBean;
import com.garreno.rsj.bean.ForumFilterBean;
import com.garreno.rsj.bean.PraiseCountBean;
import com.garreno.rsj.bean.UserInfoBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListActivity;
import com.garreno.rsj.utils.JumperUtils;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.EmptyUtils;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.widget.ImageGrideShow;
import com.garreno.toolslibrary.widget.RecycleViewDivider;
import com.garreno.toolslibrary.widget.ScrollableHelper;
import com.trello.rxlifecycle2.android.ActivityEvent;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 论坛首页
 */
public class ForumListActivity extends BaseListActivity<ForumBean> implements ScrollableHelper.ScrollableContainer {


    //   (0 : 个人主页  -1:论坛  大于0:用户id)
    @BindView(R.id.user_avatar_iv)
    ImageView userAvatarIv;
    @BindView(R.id.user_name_tv)
    TextView userNameTv;
    @BindView(R.id.forum_count_tv)
    TextView forumCountTv;
    @BindView(R.id.user_prise_iv)
    ImageView userPriseIv;
    @BindView(R.id.user_comment_iv)
    ImageView userCommentIv;
    /**
     * Draws rows from the inherited list; it is built in processChildLogic and handed out through
     * getAdapter.
     */
    private RecyclerAdapter<ForumBean> adapter;
    /**
     * Mode key read from the "id" extra; show is where the signed-in user's own id is turned into
     * "0".
     */
    private String userid;
    /**
     * Only assigned in own-page mode, so it stays null in the other modes and initData checks it
     * before setting the notice icon.
     */
    private ImageView msgiv;
    /**
     * Null until the first user-info reply arrives; onResume uses that to decide whether the load
     * shows the loading and error views.
     */
    private UserInfoBean userInfoBean;
    private ImageView toppublish;

    public ForumListActivity() {
    }

    /**
     * Opens the whole-forum mode.
     */
    public static void show(Context context) {
        show(context, "-1");
    }

    /**
     * Maps the signed-in user's id to "0" so one's own page always gets the own-page title and
     * buttons. For example, if Utils.getUserid() returns "42", show(context, "42") puts "0" in the
     * extra, while show(context, "7") passes "7" through.
     */
    public static void show(Context context, String userid) {
        String thisuserid = Utils.getUserid();
        String targetuserid;
        if (thisuserid.equals(userid)) {
            targetuserid = "0";
        } else {
            targetuserid = userid;
        }

        Intent intent = new Intent(context, ForumListActivity.class);
        intent.putExtra("id", targetuserid);
        context.startActivity(intent);
    }

    /**
     * Registers for EventBus here, paired with the unregister in onDestroy. A missing or empty
     * extra falls back to "-1"; the forum mode gets its own layout and both profile modes share
     * the user-list layout.
     */
    @Override
    protected int getLayoutId() {
        EventBus.getDefault().register(this);
        userid = getIntent().getStringExtra("id");
        if (TextUtils.isEmpty(userid)) {
            userid = "-1";
        }
        if ("-1".equals(userid)) {
            return R.layout.forum_activity_list;
        } else {
            return R.layout.forum_activity_user_list;
        }

    }

    @Override
    protected void processChildLogic() {
        // Binding comes first because the branches below touch the bound header image views.
        ButterKnife.bind(this);

        if ("-1".equals(userid)) {
            setTopTitle("论坛");
        } else if ("0".equals(userid)) {
            setTopTitle("我的主页");
            // These top-bar views are looked up by hand because only own-page mode shows them;
            // publish passes the same author check and uses request code 200, which
            // onActivityResult listens for.
            msgiv = findViewById(R.id.top_iv_right_2);
            toppublish = findViewById(R.id.top_iv_right);
            toppublish.setVisibility(View.VISIBLE);
            msgiv.setVisibility(View.VISIBLE);


            toppublish.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (JumperUtils.CheckIsAutherCheck(ForumListActivity.this, false)) {
                        Intent intent = new Intent();
                        intent.setClass(ForumListActivity.this, ForumPublishActivity.class);
                        startActivityForResult(intent, 200);
                    }

                }
            });

            msgiv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent();
                    intent.setClass(ForumListActivity.this, ForumNotifyActivity.class);
                    startActivity(intent);
                }
            });

        } else {
            setTopTitle("Ta的动态");
            // INVISIBLE hides the praise and comment shortcuts on another user's page but keeps
            // the space they take in the header.
            userPriseIv.setVisibility(View.INVISIBLE);
            userCommentIv.setVisibility(View.INVISIBLE);
        }

        // Rows are recycled, so every visibility, text and listener below is set again on each
        // bind and captures the current item; skipping a branch would leave values from an earlier
        // post.
        adapter = new RecyclerAdapter<ForumBean>(list) {

            @Override
            protected void bindData(RecyclerViewHolder holder, ForumBean item, int position) {

                LinearLayout leftLayout = holder.findViewById(R.id.left_ll);
                LinearLayout userInfoLayout = holder.findViewById(R.id.user_info_ll);
                ImageView avaterIv = holder.findViewById(R.id.user_avatar_iv);
                TextView timeBottomTv = holder.findViewById(R.id.time_bottom_tv);
                //点击头像采取相应操作
                avaterIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // show turns the author's id into "0" when the author is the signed-in
                        // user, so tapping one's own avatar opens the own-page mode.
                        show(ForumListActivity.this, item.getUser_id());
                    }
                });

                // In the forum the author's avatar, name and a top timestamp are shown; on a
                // profile page those are hidden and the time moves to the bottom row.
                if ("-1".equals(userid)) {
                    leftLayout.setVisibility(View.VISIBLE);
                    userInfoLayout.setVisibility(View.VISIBLE);
                    timeBottomTv.setVisibility(View.GONE);
                    holder.setText(R.id.user_name, item.getUser_name());
                    holder.setText(R.id.time_top_tv, item.getCreate_time_text());
                    GlideUtils.loadRounImage(avaterIv, item.getUser_avatar(), R.drawable.user_avatar_default);
                } else {
                    leftLayout.setVisibility(View.GONE);
                    userInfoLayout.setVisibility(View.GONE);
                    timeBottomTv.setVisibility(View.VISIBLE);
                    holder.setText(R.id.time_bottom_tv, item.getCreate_time_text());
                }
                holder.setText(R.id.content_tv, item.getContent());

                ImageGrideShow show = holder.findViewById(R.id.image_show_layout);
                List<String> img_url = item.getImg_url();
                // An empty or missing image list hides the grid entirely.
                if (EmptyUtils.isEmpty(img_url)) {
                    show.setVisibility(View.GONE);
                } else {
                    show.setVisibility(View.VISIBLE);
                    show.setImageList(img_url);
                }
                //点击空白区域
                show.setListener(new ImageGrideShow.OnTouchBlankPositionListener() {
                    @Override
                    public void onTouchBlank() {
                        // A tap on the grid outside any picture opens the post's detail, the same
                        // target as a row click.
                        Intent intent = new Intent(ForumListActivity.this, ForumDetailActivity.class);
                        intent.putExtra("id", item.getId());
                        startActivity(intent);
                    }
                });


                // Adding "" turns the numeric counts into strings for setText.
                holder.setText(R.id.see_tv, item.getView_count() + "");
                holder.setText(R.id.msg_tv, item.getForumcomment_count() + "");
                //点赞
                TextView praise_nor_tv = holder.findViewById(R.id.praise_nor_tv);
                TextView praise_sel_tv = holder.findViewById(R.id.praise_sel_tv);
                //显示更新总数
                praise_sel_tv.setText(item.getPraise_count() + "");
                praise_nor_tv.setText(item.getPraise_count() + "");

                // Both praise views carry the same count; is_praise of 1 shows the selected one
                // and any other value shows the normal one, so exactly one is visible.
                if (item.getIs_praise() == 1) {
                    praise_nor_tv.setVisibility(View.GONE);
                    praise_sel_tv.setVisibility(View.VISIBLE);
                } else {
                    praise_sel_tv.setVisibility(View.GONE);
                    praise_nor_tv.setVisibility(View.VISIBLE);
                }

                //未点赞状态点击事件
                praise_nor_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Sends forumpraise with the post id as fid, tied to the activity
                        // lifecycle; the reply's count and is_praise decide which view shows
                        // afterwards, not a local flip.
                        long id = item.getId();
                        Map map = new HashMap();
                        map.put("fid", id + "");
                        RequestClient.getApiInstance()
                                .forumpraise(map)
                                .compose(bindToLifecycle())
                                .compose(RequestClient.<BaseResultBean<PraiseCountBean>>getNoDataExceptionScheduler())
                                .subscribe(new BaseObserver<BaseResultBean<PraiseCountBean>>() {
                                    @Override
                                    public void onResult(BaseResultBean<PraiseCountBean> bean) {
                                        // The row is updated at once from the reply; the
                                        // FORUM_PARISE_CHANGE event posted afterwards makes
                                        // onEvent refetch the post, so the stored list item
                                        // matches the row on the next bind.
                                        praise_sel_tv.setText(bean.getData().getCount() + "");
                                        praise_nor_tv.setText(bean.getData().getCount() + "");
                                        if (bean.getData().getIs_praise() == 1) {
                                            praise_nor_tv.setVisibility(View.GONE);
                                            praise_sel_tv.setVisibility(View.VISIBLE);
                                        } else {
                                            praise_nor_tv.setVisibility(View.VISIBLE);
                                            praise_sel_tv.setVisibility(View.GONE);
                                        }

                                        //更新列表中数据
                                        Utils.postForumEvent("FORUM_PARISE_CHANGE", id, 0L);
                                    }
                                });
                    }



                });
                praise_sel_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Same request and reply handling as the normal-state listener above, so
                        // tapping the selected view also sends forumpraise and lets the reply
                        // choose the state.
                        long id = item.getId();
                        Map map = new HashMap();
                        map.put("fid", id + "");
                        RequestClient.getApiInstance()
                                .forumpraise(map)
                                .compose(bindToLifecycle())
                                .compose(RequestClient.<BaseResultBean<PraiseCountBean>>getNoDataExceptionScheduler())
                                .subscribe(new BaseObserver<BaseResultBean<PraiseCountBean>>() {
                                    @Override
                                    public void onResult(BaseResultBean<PraiseCountBean> bean) {
                                        praise_sel_tv.setText(bean.getData().getCount() + "");
                                        praise_nor_tv.setText(bean.getData().getCount() + "");
                                        if (bean.getData().getIs_praise() == 1) {
                                            praise_nor_tv.setVisibility(View.GONE);
                                            praise_sel_tv.setVisibility(View.VISIBLE);
                                        } else {
                                            praise_nor_tv.setVisibility(View.VISIBLE);
                                            praise_sel_tv.setVisibility(View.GONE);
                                        }
                                        //更新列表中数据
                                        Utils.postForumEvent("FORUM_PARISE_CHANGE", id, 0L);
                                    }
                                });
                    }
                });

            }

            @Override
            protected int getLayoutIdType(int viewType) {
                // Every row uses a single layout whatever the view type.
                return R.layout.forum_list_item_forum;
            }
        };

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                // position indexes the same list the adapter draws from.
                Intent intent = new Intent(ForumListActivity.this, ForumDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });

        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0, 9, R.color.bgColor));


    }

    /**
     * Loads the header user. With b true the observer shows the view loading and view error
     * states; with false it refreshes quietly. Forum and own-page modes both ask for the signed-in
     * user's info, and only another user's page asks for the viewed id. The request is dropped on
     * DESTROY.
     */
    private void getData(boolean b) {
        BaseObserver<BaseResultBean<UserInfoBean>> baseObserver;
        if (b) {
            baseObserver = new BaseObserver<BaseResultBean<UserInfoBean>>(this, BaseObserver.LOADING_TYPE.VIEW_LOADING, BaseObserver.ERROR_TYPE.VIEW_ERROR) {
                @Override
                public void onResult(BaseResultBean<UserInfoBean> bean) {
                    initData(bean);


                }
            };
        } else {
            baseObserver = new BaseObserver<BaseResultBean<UserInfoBean>>() {
                @Override
                public void onResult(BaseResultBean<UserInfoBean> bean) {
                    initData(bean);
                }
            };
        }
        Observable<BaseResultBean<UserInfoBean>> observable;
        if ("-1".equals(userid) || "0".equals(userid)) {
            observable = RequestClient.getApiInstance().userInfo(Utils.getUserid());
        } else {
            observable = RequestClient.getApiInstance().userInfo(userid);
        }

        observable
                .compose(this.<BaseResultBean<UserInfoBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .compose(RequestClient.<BaseResultBean<UserInfoBean>>getExceptionScheduler())
                .subscribe(baseObserver);


    }

    /**
     * Keeps the reply so later resumes load quietly, then fills the header. In the forum the count
     * reads "N条动态" and the comment icon marks unread notices when unread_info is 1. On profile
     * pages it reads "全部动态(N)"; a count of "5" shows "全部动态(5)".
     */
    private void initData(BaseResultBean<UserInfoBean> bean) {

        userInfoBean = bean.getData();

        GlideUtils.loadRounImage(userAvatarIv, bean.getData().getAvatar(), R.drawable.user_avatar_default);
        userNameTv.setText(bean.getData().getReal_name());
        String count = bean.getData().getForum_count();
        int unread_info = bean.getData().getUnread_info();

        if ("-1".equals(userid)) {
            forumCountTv.setText(count + "条动态");
            //是否有未读消息
            userCommentIv.setImageResource(unread_info == 1 ? R.drawable.forum_service_forum_icon_notice_have :
                    R.drawable.forum_service_forum_icon_notice);
        } else {
            forumCountTv.setText("全部动态" + "(" + count + ")");

        }


        if (msgiv != null) {
            msgiv.setImageResource(unread_info == 1 ? R.drawable.forum_service_home_page_icon_notice_have :
                    R.drawable.forum_service_home_page_icon_notice);
        }

    }


    /**
     * Every list page request carries the mode key as user_id, so the server receives "-1", "0" or
     * a user id; the rest of the map comes from the caller.
     */
    @Override
    public Observable<BaseResultBean<ResultListBean<ForumBean>>> getObservable(@NonNull Map<String, String> map) {
        map.put("user_id", userid);

        return RequestClient.getApiInstance().forumforumList(map);
    }

    /**
     * When the flag is true the list jumps back to its first row after the base handling.
     */
    @Override
    public void onRequstSuccess(boolean b) {
        super.onRequstSuccess(b);

        //滑动到第一项
        if (b) {
            linearLayoutManager.scrollToPositionWithOffset(0, 0);
        }

    }

    @Override
    public List<ForumBean> onGetResultData(@NonNull BaseResultBean<ResultListBean<ForumBean>> baseResultBean) {

        return super.onGetResultData(baseResultBean);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }


    /**
     * The header shortcuts change meaning with the mode. In the forum the praise icon publishes
     * after the author check with request code 200, and the comment icon opens notifications. On
     * profile pages the two icons open the user's praise and comment lists in a container
     * activity.
     */
    @OnClick({R.id.user_prise_iv, R.id.user_comment_iv, R.id.user_avatar_iv})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.user_prise_iv:
                if ("-1".equals(userid)) {
                    if (JumperUtils.CheckIsAutherCheck(ForumListActivity.this, false)) {
                        intent.setClass(this, ForumPublishActivity.class);
                        startActivityForResult(intent, 200);
                    }
                } else {
                    jumpToContainerActivity(MyPraiseFragment.class);
                }
                break;
            case R.id.user_comment_iv:
                if ("-1".equals(userid)) {
                    intent.setClass(this, ForumNotifyActivity.class);
                    startActivity(intent);
                } else {
                    jumpToContainerActivity(MyCommentFragment.class);
                }
                break;
            case R.id.user_avatar_iv:
                // Anywhere but one's own page, the header avatar opens the signed-in user's page;
                // show maps that id to "0".
                if (!"0".equals(userid)) {
                    show(this, Utils.getUserid());
                }
                break;
        }
    }

    /**
     * Runs on the main thread because it edits the list and adapter. The post is located by fid
     * first; -1 means it is not in the loaded list, which leaves the removal and the refetch below
     * with nothing to do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForumFilterBean bean) {

        //找到对应的动态id
        long fid = bean.fid;
        int finalPosition = -1;
        for (int i = 0; i < list.size(); i++) {
            if (fid == list.get(i).getId()) {
                finalPosition = i;
                break;
            }
        }

        // FORUM_CHANGE with state 1 drops the matching row. Any other state reloads the whole
        // list, but only in forum mode; profile pages reload from onActivityResult when a publish
        // returns result 400.
        if ("FORUM_CHANGE".equals(bean.type)) {
            if (bean.state == 1) {
                //删除或者屏蔽动态
                if (finalPosition != -1) {
                    list.remove(finalPosition);
                    adapter.notifyDataSetChanged();
                }
            } else {
                //发表动态 需要更新列表并且回到顶部
                //否则是其他用户
                if ("-1".equals(userid)) {
                    helper.getData();
                }
            }
        } else if ("FORUM_COMMIT_CHANGE".equals(bean.type) || "FORUM_PARISE_CHANGE".equals(bean.type)
                || "FORUM_COMMIT_DELETE".equals(bean.type)) {
            //评论改变或者点赞改变
            //通过id找到列表对应项 更新数据

            if (finalPosition != -1) {
                // The detail reply looks the post up again by id.
                RequestClient.getApiInstance().forumdetail(bean.fid + "")
                        .compose(RequestClient.<BaseResultBean<ForumBean>>getExceptionScheduler())
                        .compose(this.<BaseResultBean<ForumBean>>bindUntilEvent(ActivityEvent.DESTROY))
                        .subscribe(new BaseObserver<BaseResultBean<ForumBean>>() {
                            // Inside this callback bean is the detail reply, not the event, and
                            // fid was copied out earlier. The earlier position is not reused
                            // because the list may have been reloaded or trimmed while the request
                            // was pending.
                            @Override
                            public void onResult(BaseResultBean<ForumBean> bean) {
                                //更新对应的列表数据
                                for (int i = 0; i < list.size(); i++) {
                                    if (fid == list.get(i).getId()) {
                                        list.set(i, bean.getData());
                                        adapter.notifyDataSetChanged();
                                        break;
                                    }
                                }

                            }
                        });
            }

        }


    }

    @Override
    public View getScrollableView() {
        // Exposes the post list as this container's scrollable view.
        return recyclerView;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 200 is the one both publish buttons use; result 400 reloads the list only
        // when not in forum mode.
        if (requestCode == 200 && resultCode == 400) {

            //发表或者编辑成功后 论坛以外的页面刷新列表
            if (!"-1".equals(userid)) {
                helper.getData();
            }
        }
    }

    @Override
    public void onRetryLoad() {
        // Retry repeats the header request with the loading and error views, after the base retry.
        super.onRetryLoad();

        getData(true);

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The first resume, before any header reply, loads with loading and error views; later
        // resumes refresh the header quietly, which also updates the unread icons.
        getData(userInfoBean == null);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in getLayoutId so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
    }
}
