/*
 * Shows the users who praised one forum post, identified by the id passed to show, as a list
 * driven by BaseListFragment. The list never loads through getListData. It loads when the fragment
 * is shown (onShow calls reshData) or when an EventBus event reports a praise change on this same
 * post, and both paths go through helper.getDataNoAuto. Each load asks praiseList for f_id set to
 * the post id and c_id set to 0. The RecyclerView is exposed to ScrollableHelper so an enclosing
 * scroll container can coordinate with it, and pull-to-refresh is turned off.
 */
package com.garreno.rsj.ui.forum;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.ForumFilterBean;
import com.garreno.rsj.bean.ForumPraiseBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListFragment;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.widget.RecycleViewDivider;
import com.garreno.toolslibrary.widget.ScrollableHelper;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.android.ActivityEvent;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 点赞的列表
 */
public class ForumPraiseListFragment extends BaseListFragment<ForumPraiseBean> implements ScrollableHelper.ScrollableContainer {

    private RecyclerAdapter<ForumPraiseBean> adapter;

    private long id;

    /**
     * Stores the post id under "id" in the arguments so processChildLogic can read it back,
     * including after the fragment is recreated.
     */
    public static ForumPraiseListFragment show(long id) {
        ForumPraiseListFragment fragment = new ForumPraiseListFragment();
        Bundle bundle = new Bundle();
        bundle.putLong("id", id);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void processChildLogic() {
        // Registration here pairs with the unregister in onDestroyView; without it onEvent would
        // never receive ForumFilterBean events.
        EventBus.getDefault().register(this);
        id = getArguments().getLong("id");
        adapter = new RecyclerAdapter<ForumPraiseBean>(list) {
            @Override
            protected int getLayoutIdType(int position) {
                return R.layout.forum_list_item_parise;
            }

            @Override
            public View setDefaultEmptyView(ViewGroup parent) {
                View view = getLayoutInflater().inflate(R.layout.forum_empty_no_comment, parent, false);
                ((TextView) view.findViewById(R.id.tv)).setText("还没有点赞哦~");
                return view;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, final ForumPraiseBean bean, int position) {
                ImageView ivArrow = (ImageView) holder.findViewById(R.id.avatar_iv);
                ivArrow.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Tapping the avatar opens ForumListActivity for that user, with the
                        // numeric user id turned into a string.
                        ForumListActivity.show(context, bean.getUser_id() + "");
                    }
                });
                GlideUtils.loadRounImage(ivArrow, bean.getUser_avatar(), R.drawable.user_avatar_default);
                holder.setText(R.id.time_tv, bean.getUpdate_time_text());
                holder.setText(R.id.name_tv, bean.getUser_name());
            }
        };

        recyclerView.addItemDecoration(new RecycleViewDivider(context, 0));
    }

    @Override
    protected void getListData() {
        //不需要请求数据
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ForumFilterBean bean) {
        // Only praise-change events for this post trigger a reload; for example an event with fid
        // 12 is ignored while id is 5.
        if ("FORUM_PARISE_CHANGE".equals(bean.type)) {
            if (bean.fid == id) {
                helper.getDataNoAuto();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onShow() {
        super.onShow();
        // The list is reloaded each time the fragment becomes visible, which is why getListData
        // can stay empty.
        reshData();
    }

    @Override
    public boolean ptrRreshEnable() {
        return false;
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<ForumPraiseBean>>> getObservable(@NonNull Map<String, String> params) {
        params.put("f_id", id + "");
        params.put("c_id", 0 + "");
        return RequestClient.getApiInstance().praiseList(params);
    }

    @NonNull
    @Override
    public LifecycleTransformer<BaseResultBean<ResultListBean<ForumPraiseBean>>> bindLifecycle(@NonNull ActivityEvent activityEvent, @NonNull FragmentEvent fragmentEvent) {
        // Requests are bound until the fragment pauses, so a response arriving after onPause is
        // not delivered to the list.
        return bindUntilEvent(FragmentEvent.PAUSE);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    /**
     * 主动进行刷新
     */
    @Override
    public void reshData() {
        // reshData can be reached through onShow before the helper and pull layout exist; this
        // check skips the load until both are set.
        if (helper != null && ptrlayout != null) {
            helper.getDataNoAuto();
        }
    }

    @Override
    public View getScrollableView() {
        return recyclerView;
    }
}
