/*
 * Shows the comments on one forum post as a list that the detail screen's scrollable layout can
 * track, adding the post id to every page request and binding each comment row with its praise,
 * reply, delete and nested-reply views. The post id is stored in the arguments by show and read
 * once in processChildLogic, which also builds the adapter and registers with EventBus; onDestroy
 * unregisters. Row actions send requests and then post forum events through Utils, and onEvent
 * reacts to events for the same post by refetching one comment, reloading the list or removing a
 * row. Its own pull-to-refresh is off, so reloads come through reshData.
 */
package com.garreno.rsj.ui.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.ForumCommentBean;
import com.garreno.rsj.bean.ForumFilterBean;
import com.garreno.rsj.bean.PraiseCountBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListFragment;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullListView;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.EmptyUtils;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.widget.MyDialog;
import com.garreno.toolslibrary.widget.ScrollableHelper;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ForumCommentListFragment extends BaseListFragment<ForumCommentBean> implements ScrollableHelper.ScrollableContainer {

    /**
     * Builds the fragment with the post id stored under "id" in its arguments; processChildLogic
     * reads it back and falls back to 0 when the key is absent.
     */
    public static ForumCommentListFragment show(long id) {
        ForumCommentListFragment fragment = new ForumCommentListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Post id whose comments are listed; it is sent as "id" in list requests and as "fid" in
     * praise requests and events, and it is compared with each event's fid in onEvent.
     */
    private long id;

    /**
     * getAdapter hands this to the base class, and onEvent notifies it after editing list in
     * place.
     */
    private RecyclerAdapter<ForumCommentBean> recyclerAdapter;

    @Override
    protected void processChildLogic() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        id = getArguments().getLong("id", 0);
        // Built around the base class's list itself, so the in-place edits that onEvent makes to
        // list are what the rows show.
        recyclerAdapter = new RecyclerAdapter<ForumCommentBean>(list) {
            @Override
            public View setDefaultEmptyView(ViewGroup parent) {
                return getLayoutInflater().inflate(R.layout.forum_empty_no_comment, parent,false);
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                // Every row uses the same layout whatever the viewType.
                return R.layout.forum_list_item_commit;
            }

            /**
             * 填充数据统一在这里进行
             */
            @Override
            protected void bindData(RecyclerViewHolder holder, final ForumCommentBean item, final int position) {
                // Each bind sets every listener and visibility on the row again, so a recycled
                // holder acts on the current item and not on the one it showed before.
                ImageView avatar_iv = holder.findViewById(R.id.avatar_iv);
                avatar_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the avatar opens ForumListActivity for the commenter's id,
                        // passed as a string.
                        ForumListActivity.show(context, item.getP_id() + "");
                    }
                });
                GlideUtils.loadRounImage(avatar_iv, item.getP_avatar(), R.drawable.user_avatar_default);
                TextView name_tv = holder.findViewById(R.id.name_tv);
                name_tv.setText(item.getP_name());
                holder.setText(R.id.time_tv, item.getCreate_time_text());
                TextView delete_tv = holder.findViewById(R.id.delete_tv);
                // Delete is offered only when the current user id string equals the commenter id
                // rendered as a string, for example "42" and getP_id() 42.
                if (Utils.getUserid().equals(item.getP_id() + "")) {  //判断是否为发布的
                    delete_tv.setVisibility(View.VISIBLE);
                    delete_tv.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new MyDialog(context, "是否删除该评论?") {
                                @Override
                                public void onRight() {        //执行删除操作!!!
                                    super.onRight();
                                    // The row is not removed here. On success a
                                    // FORUM_COMMIT_DELETE event carrying this post id and the
                                    // comment id is posted, and onEvent removes the matching row.
                                    RequestClient.getApiInstance().forumdelForumcomment(item.getId())
                                            .compose(RequestClient.getNoDataExceptionScheduler())
                                            .compose(bindToLifecycle())
                                            .subscribe(new BaseObserver<BaseResultBean>() {
                                                @Override
                                                public void onResult(BaseResultBean baseResultBean) {
                                                    Utils.postForumEvent("FORUM_COMMIT_DELETE", id, item.getId());
                                                }
                                            });
                                }
                            }.show();
                        }
                    });
                } else {
                    // This else branch is needed because a recycled row may still show the delete
                    // view from a previous item.
                    delete_tv.setVisibility(View.GONE);
                }
                final TextView parise_nor_tv = holder.findViewById(R.id.parise_nor_tv);
                final TextView parise_sel_tv = holder.findViewById(R.id.parise_sel_tv);
                // Both praise views carry the same count. Only one of them is visible, chosen by
                // is_praise == 1.
                parise_sel_tv.setText(item.getPraise_count() + "");
                parise_nor_tv.setText(item.getPraise_count() + "");
                if (item.getIs_praise() == 1) {  //判断是否已经点赞
                    parise_sel_tv.setVisibility(View.VISIBLE);
                    parise_nor_tv.setVisibility(View.GONE);
                } else {
                    parise_sel_tv.setVisibility(View.GONE);
                    parise_nor_tv.setVisibility(View.VISIBLE);
                }
                //回复别人
                ImageView reply_iv = holder.findViewById(R.id.reply_iv);
                reply_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Replying to a top-level comment passes the post id, the comment id, and
                        // the commenter's id and name.
                        PublishCommentActivity.show(context, id, item.getId(), item.getP_id(), item.getP_name());
                    }
                });
                //点赞
                parise_nor_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The comment id is captured at tap time for both the request and the
                        // event.
                        final long cid = item.getId();
                        Map<String, String> map = new HashMap<>();
                        map.put("fid", id + "");
                        map.put("cid", cid + "");
                        // The same request with fid and cid is sent from both praise views. The
                        // response's is_praise, not the view that was tapped, decides which view
                        // is shown afterwards.
                        RequestClient.getApiInstance().forumpraise(map)
                                .compose(bindToLifecycle())
                                .compose(RequestClient.getNoDataExceptionScheduler())
                                .subscribe(new BaseObserver<BaseResultBean<PraiseCountBean>>() {
                                    @Override
                                    public void onResult(BaseResultBean<PraiseCountBean> praiseCountBeanBaseResultBean) {
                                        // Only the captured views are updated here; item keeps its
                                        // old count until the event below causes the comment to be
                                        // refetched.
                                        parise_sel_tv.setText(praiseCountBeanBaseResultBean.getData().getCount() + "");
                                        parise_nor_tv.setText(praiseCountBeanBaseResultBean.getData().getCount() + "");
                                        if (praiseCountBeanBaseResultBean.getData().getIs_praise() == 1) {
                                            parise_nor_tv.setVisibility(View.GONE);
                                            parise_sel_tv.setVisibility(View.VISIBLE);
                                        } else {
                                            parise_nor_tv.setVisibility(View.VISIBLE);
                                            parise_sel_tv.setVisibility(View.GONE);
                                        }
                                        // The pid is this comment's id, so onEvent refetches this
                                        // one comment and replaces it in list.
                                        Utils.postForumEvent("FORUM_REPLY_PARISE_CHANGE", id, cid,0);
                                    }
                                });
                    }
                });
                //取消点赞
                parise_sel_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Works the same way as the praise handler above, including the event that
                        // refetches this comment.
                        final long cid = item.getId();
                        Map<String, String> map = new HashMap<>();
                        map.put("fid", id + "");
                        map.put("cid", cid + "");
                        RequestClient.getApiInstance().forumpraise(map)
                                .compose(bindToLifecycle())
                                .compose(RequestClient.getNoDataExceptionScheduler())
                                .subscribe(new BaseObserver<BaseResultBean<PraiseCountBean>>() {
                                    @Override
                                    public void onResult(BaseResultBean<PraiseCountBean> praiseCountBeanBaseResultBean) {
                                        parise_sel_tv.setText(praiseCountBeanBaseResultBean.getData().getCount() + "");
                                        parise_nor_tv.setText(praiseCountBeanBaseResultBean.getData().getCount() + "");
                                        if (praiseCountBeanBaseResultBean.getData().getIs_praise() == 1) {
                                            parise_nor_tv.setVisibility(View.GONE);
                                            parise_sel_tv.setVisibility(View.VISIBLE);
                                        } else {
                                            parise_nor_tv.setVisibility(View.VISIBLE);
                                            parise_sel_tv.setVisibility(View.GONE);
                                        }
                                        Utils.postForumEvent("FORUM_REPLY_PARISE_CHANGE", id, cid,0);
                                    }
                                });
                    }
                });
                holder.setText(R.id.content_tv, item.getContent());
                // The nested list of replies is built again on each bind from this item's
                // forumcomment_list.
                NestFullListView commit_listview = (NestFullListView) holder.findViewById(R.id.commit_listview);
                final List<ForumCommentBean.ForumcommentListBean> listBeans = new ArrayList<>();
                // With no replies the nested list is hidden. This must be done explicitly because
                // a recycled row may have shown it before.
                if (EmptyUtils.isEmpty(item.getForumcomment_list())) {
                    //没有子级
                    commit_listview.setVisibility(View.GONE);
                } else {
                    commit_listview.setVisibility(View.VISIBLE);
                    // The loop walks every reply but only copies those at i 0 and 1, so at most
                    // two are shown.
                    for (int i = 0; i < item.getForumcomment_list().size(); i++) {
                        if (i < 2) {
                            listBeans.add(item.getForumcomment_list().get(i));
                        }
                    }

                    // Only when exactly two were copied is a third, synthetic entry appended,
                    // holding only the total count text. For example, forumcomment_count 5 gives
                    // "共5条回复". With a single reply no summary entry is added.
                    if (listBeans.size() == 2) {
                        ForumCommentBean.ForumcommentListBean listBean = new ForumCommentBean.ForumcommentListBean();
                        listBean.setContent("共" + item.getForumcomment_count() + "条回复");
                        listBeans.add(listBean);
                    }
                    // A new adapter is created per bind over this row's own listBeans.
                    CommentAdapter commentAdapter = new CommentAdapter(context, listBeans);
                    commit_listview.setAdapter(commentAdapter);
                    commit_listview.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
                        @Override
                        public void onItemClick(NestFullListView parent, View view, int position) {
                            // Position 2 can only be the summary entry, since at most two replies
                            // come before it. Positions 0 and 1 open a reply to that reply's
                            // author under the same top-level comment.
                            if (position != 2) {
                                long p_id = listBeans.get(position).getP_id();
                                String p_name = listBeans.get(position).getP_name();
                                PublishCommentActivity.show(context, id, item.getId(), p_id, p_name);
                            } else {
                                //跳转列表页
                                Intent intent = new Intent(context, ForumAllReplyActivity.class);
                                // The summary entry opens ForumAllReplyActivity with the post id
                                // as "fid" and the top-level comment id as "id".
                                intent.putExtra("fid", id);
                                intent.putExtra("id", item.getId());
                                startActivity(intent);
                            }
                        }

                        @Override
                        public void onLongItemClick(NestFullListView parent, View view, int position) {
                            //长按事件
                        }
                    });
                }
            }
        };
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<ForumCommentBean>>> getObservable(@NonNull Map<String, String> map) {
        // Adds the post id under "id" to the paging map supplied by the base class before the
        // comment list is requested.
        map.put("id", id + "");
        return RequestClient.getApiInstance().forumcommentList(map);
    }


    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        // This is the adapter built in processChildLogic and stays null until that has run.
        return recyclerAdapter;
    }

    @Override
    public View getScrollableView() {
        // The base class's recyclerView is what the detail screen's scrollable layout tracks while
        // this page is selected.
        return recyclerView;
    }

    @Override
    protected void getListData() {
        // The base class's load goes through the same guarded reload as external refreshes.
        reshData();
    }

    @Override
    public boolean ptrRreshEnable() {
        // Disables this list's own pull-to-refresh; the detail screen's ptr layout calls reshData
        // instead.
        return false;
    }

    @Override
    public void reshData() {
        // If either base-class field is still null, the reload is skipped and nothing happens.
        if (helper != null && ptrlayout != null) {
            helper.getDataNoAuto();
        }
    }

    /**
     * Events for other posts are dropped. Reply, reply-praise and reply-delete events reload only
     * the comment whose id equals pid and replace the row that holds that id when the reply comes.
     * FORUM_COMMIT_CHANGE reloads the whole list. FORUM_COMMIT_DELETE removes the row locally
     * without any request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForumFilterBean bean) {
        if (bean.fid != id) return;
        // Captured as final so the asynchronous response can find the row again by id.
        final long pid = bean.pid;
        if ("FORUM_REPLY_CHANGE".equals(bean.type) || "FORUM_REPLY_PARISE_CHANGE".equals(bean.type)|| "FORUM_REPLY_DELETE".equals(bean.type)) { //如果是更新 评论 , 点赞 ,
            for (int i = 0; i < list.size(); i++) {
                if (pid == list.get(i).getId()) { //匹配更新这个评论
                    // Fetches just the matching comment with its replies and counts; the
                    // subscription is bound to the view's lifetime.
                    RequestClient.getApiInstance().forumcommentDetail(list.get(i).getId())
                            .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                            .compose(RequestClient.getExceptionScheduler())
                            .subscribe(new BaseObserver<BaseResultBean<ForumCommentBean>>() {
                                @Override
                                public void onResult(BaseResultBean<ForumCommentBean> forumCommentBeanListBaseResultBean) {
                                    // The row is looked up again by id rather than reusing i,
                                    // because list may have changed while the request was pending.
                                    // If the id is no longer present, the response is dropped.
                                    for (int j = 0; j < list.size(); j++) {
                                        if (pid == list.get(j).getId()) {
                                            list.set(j, forumCommentBeanListBaseResultBean.getData());
                                            recyclerAdapter.notifyDataSetChanged();
                                            return;
                                        }
                                    }
                                }
                            });
                    // Stops at the first matching row so at most one request is sent per event.
                    return;
                }
            }
        } else if ("FORUM_COMMIT_CHANGE".equals(bean.type)) {
            if (helper != null) {
                // A change to the set of comments reloads the whole list through the base-class
                // helper when it exists.
                helper.getDataNoAuto();
            }
        } else if ("FORUM_COMMIT_DELETE".equals(bean.type)) {
            // If no row has the deleted id, nothing changes.
            for (int i = 0; i < list.size(); i++) {
                if (pid == list.get(i).getId()) {
                    list.remove(i);
                    recyclerAdapter.notifyDataSetChanged();
                    return;
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Runs after super.onDestroy, so events can reach this fragment until then.
        EventBus.getDefault().unregister(this);
    }
}
