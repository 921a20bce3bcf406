/*
 * Lists praise records for the current user through BaseListFragment, in one of two modes chosen
 * by the status argument, which defaults to 2. Status 2 shows praise the user gave: it sets the
 * title, uses the my_eva_parise row and shows the praised person's b_praise name and avatar. Any
 * other status uses the notify row and the name and avatar of the user who gave the praise. The
 * status goes to forumuserPraiseList as user_type. Tapping a row opens either the post or a
 * comment's replies, depending on c_id.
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
import com.garreno.rsj.bean.MyPraiseBean;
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

public class MyPraiseFragment extends BaseListFragment<MyPraiseBean> {
    private RecyclerAdapter<MyPraiseBean> recyclerAdapter;

    private int status;

    public static MyPraiseFragment show(int status) {
        MyPraiseFragment fragment = new MyPraiseFragment();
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
            setTopTitle("我的点赞");
        }
        recyclerAdapter = new RecyclerAdapter<MyPraiseBean>(list) {
            @Override
            protected int getLayoutIdType(int position) {
                if (status == 2) {
                    return R.layout.forum_list_item_my_eva_parise;
                } else {
                    return R.layout.forum_list_item_notify_eva_parise;
                }
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, MyPraiseBean bean, int position) {
                holder.setText(R.id.time_tv, bean.getUpdate_time_text());
                ImageView logo = (ImageView) holder.findViewById(R.id.avatar_iv);
                if (status == 2) {
                    holder.setText(R.id.name_tv, bean.getB_praise_name());
                    GlideUtils.loadRounImage(logo, bean.getB_praise_avatar(), R.drawable.user_avatar_default);
                } else {
                    holder.setText(R.id.name_tv, bean.getUser_name());
                    GlideUtils.loadRounImage(logo, bean.getUser_avatar(), R.drawable.user_avatar_default);
                }
                TextView spread = (TextView) holder.findViewById(R.id.praise_tv);
                // Unlike MyCommentFragment, praise rows show the praise marker and hide the eva
                // comment block.
                spread.setVisibility(View.VISIBLE);
                //具体设置
                ImageView imageView = (ImageView) holder.findViewById(R.id.image_iv);
                TextView content = (TextView) holder.findViewById(R.id.content_tv);
                TextView eva = (TextView) holder.findViewById(R.id.eva_tv);
                LinearLayout llEva = (LinearLayout) holder.findViewById(R.id.eva_ll);
                llEva.setVisibility(View.GONE);

                List<String> strings = bean.getObject_img();
                // The praised object's images decide the preview: with none, its object_count text
                // is shown; otherwise only the first image loads, so a list of two URLs loads just
                // the first.
                if (EmptyUtils.isEmpty(strings)) {
                    imageView.setVisibility(View.GONE);
                    content.setVisibility(View.VISIBLE);
                    content.setText(bean.getObject_count());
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
                // The c_id is read from the list the adapter was built on, at the tapped position.
                long c_id = list.get(position).getC_id();
                //c_id 为 0 跳转帖子详情，否则跳转评论的全部回复
                if (c_id == 0) {
                    Intent intent = new Intent(context, ForumDetailActivity.class);
                    intent.putExtra("id", list.get(position).getF_id());
                    startActivity(intent);
                } else {
                    // The replies screen gets both ids: fid for the post and id for the comment.
                    Intent intent = new Intent(context, ForumAllReplyActivity.class);
                    intent.putExtra("fid", list.get(position).getF_id());
                    intent.putExtra("id", c_id);
                    startActivity(intent);
                }
            }
        });
        if (status == 2) {
            // Own praise gets a spaced divider in bgColor, and notification mode uses the plain
            // divider.
            recyclerView.addItemDecoration(new RecycleViewDivider(context, 0, 6, R.color.bgColor));
        } else {
            recyclerView.addItemDecoration(new RecycleViewDivider(context, 0));
        }
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<MyPraiseBean>>> getObservable(@NonNull Map<String, String> params) {
        // The same status value that picks the row layout is sent as user_type, so the server's
        // list matches the row style.
        params.put("user_type", status + "");
        return RequestClient.getApiInstance().forumuserPraiseList(params);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return recyclerAdapter;
    }
}
