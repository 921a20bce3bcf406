/*
 * Lists forum comments for the current user through BaseListFragment, in one of two modes chosen
 * by the status argument. Status 2, which is also used when no argument is given, covers the
 * user's own comments: it sets the title, uses the my_eva_parise row and shows the b_ name and
 * avatar. Any other status uses the notify row and the p_ name and avatar. The same status is sent
 * to userForumcommentList as user_type, and tapping a row opens ForumDetailActivity for the post
 * the comment belongs to.
 */
package com.garreno.rsj.ui.forum;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.MyCommitBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListFragment;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.EmptyUtils;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.widget.RecycleViewDivider;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class MyCommentFragment extends BaseListFragment<MyCommitBean> {
    private RecyclerAdapter<MyCommitBean> recyclerAdapter;

    private int status;

    public static MyCommentFragment show(int status) {
        MyCommentFragment fragment = new MyCommentFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void processChildLogic() {
        if (getArguments() != null) {
            // A missing "status" key also falls back to 2, the same as a missing arguments bundle.
            status = getArguments().getInt("status", 2);
        } else {
            status = 2;
        }
        if (status == 2) {
            setTopTitle("我的评论");
        }
        recyclerAdapter = new RecyclerAdapter<MyCommitBean>(list) {
            @Override
            protected int getLayoutIdType(int position) {
                if (status == 2) {
                    return R.layout.forum_list_item_my_eva_parise;
                } else {
                    return R.layout.forum_list_item_notify_eva_parise;
                }
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, MyCommitBean bean, int position) {
                holder.setText(R.id.time_tv, bean.getCreate_time_text());
                ImageView logo = (ImageView) holder.findViewById(R.id.avatar_iv);
                if (status == 2) {
                    holder.setText(R.id.name_tv, bean.getB_name());
                    GlideUtils.loadRounImage(logo, bean.getB_avatar());
                } else {
                    holder.setText(R.id.name_tv, bean.getP_name());
                    GlideUtils.loadRounImage(logo, bean.getP_avatar());
                }
                // Comment rows hide the praise marker that MyPraiseFragment shows in the same
                // layouts.
                TextView spread = (TextView) holder.findViewById(R.id.praise_tv);
                spread.setVisibility(View.GONE);
                //具体设置
                ImageView imageView = (ImageView) holder.findViewById(R.id.image_iv);
                TextView content = (TextView) holder.findViewById(R.id.content_tv);
                TextView eva = (TextView) holder.findViewById(R.id.eva_tv);
                LinearLayout llEva = (LinearLayout) holder.findViewById(R.id.eva_ll);
                // The comment text goes into the eva block, while the preview area shows the post
                // the comment was made on.
                llEva.setVisibility(View.VISIBLE);
                eva.setText(bean.getContent());
                List<String> strings = bean.getForum_imgs();
                // A post with no images shows its text; otherwise only the first image is shown,
                // so a post with three images previews just the first URL.
                if (EmptyUtils.isEmpty(strings)) {
                    imageView.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    content.setText(bean.getForum_content());
                } else {
                    content.setVisibility(View.GONE);
                    imageView.setVisibility(View.VISIBLE);
                    GlideUtils.loadImage(imageView, strings.get(0));
                }

            }
        };
        recyclerAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context, ForumDetailActivity.class);
                // The row position indexes the same list the adapter was built on, and the post id
                // is passed under "id".
                intent.putExtra("id", list.get(position).getF_id());
                startActivity(intent);
            }
        });

        if (status == 2) {
            // Own comments get a spaced divider in bgColor, and notification mode uses the plain
            // divider.
            recyclerView.addItemDecoration(new RecycleViewDivider(context, 0, 6, R.color.bgColor));
        } else {
            recyclerView.addItemDecoration(new RecycleViewDivider(context, 0));
        }
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<MyCommitBean>>> getObservable(@NonNull Map<String, String> params) {
        // The same status value that picks the row layout is sent as user_type; for example status
        // 2 becomes "2".
        params.put("user_type", status + "");
        return RequestClient.getApiInstance().userForumcommentList(params);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return recyclerAdapter;
    }
}
