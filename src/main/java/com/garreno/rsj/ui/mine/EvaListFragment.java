/*
 * Lists evaluations for the side chosen by the status argument, which is sent as the "type"
 * request parameter. Status 2 rows show the p_ name and avatar plus a reply button on items whose
 * reply_type is 1; status 1 rows show the b_ name and avatar with no button. Tapping reply records
 * the row in evaReplyPos and opens EvalueReplyActivity with request code 200. Result 300 posts the
 * reply for that row and updates it locally, while result 400 reloads through helper. list,
 * recyclerView and helper come from BaseListFragment; EventBus registration is balanced in
 * onDestroyView.
 */
package com.garreno.rsj.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.EvaListBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListFragment;
import com.garreno.rsj.ui.taskorder.EvalueReplyActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.event.EventFilterBean;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.widget.RecycleViewDivider;

import io.reactivex.Observable;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class EvaListFragment extends BaseListFragment<EvaListBean> {
    private RecyclerAdapter<EvaListBean> adapter;
    private int status;

    /**
     * status goes into the arguments Bundle, which is restored when the fragment is recreated,
     * unlike a constructor field.
     */
    public static EvaListFragment show(int status) {
        EvaListFragment fragment = new EvaListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void processChildLogic() {
        EventBus.getDefault().register(this);
        // Must be read before rows are bound and before getObservable adds it to the request.
        status = getArguments().getInt("status");
        // The adapter wraps the inherited list, so edits made in onActivityResult show after a
        // notify call.
        adapter = new RecyclerAdapter<EvaListBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder holder, EvaListBean data, int position) {

                holder.setText(R.id.eva_order_start, data.getStart());
                holder.setText(R.id.eva_order_end, data.getEnd());
                holder.setText(R.id.eva_order_num, "订单编号：" + data.getO_sn());
                holder.setText(R.id.eva_order_time, "出车时间：" + data.getT_starttime());
                holder.setText(R.id.eva_content, data.getDescription());
                holder.setText(R.id.eva_level, data.getScore_text());

                // The score arrives as a string and is parsed on every bind; a non-numeric value
                // throws. 0 gives the bad icon, 1 the middle icon, and any other number, such as 2
                // or -1, the good icon.
                int score = Integer.parseInt(data.getScore());
                ImageView ivLevel = holder.findViewById(R.id.eva_iv);
                if (score == 0) {
                    ivLevel.setImageResource(R.drawable.person_bad_rate);
                } else if (score == 1) {
                    ivLevel.setImageResource(R.drawable.icon_zhong_selected);
                } else {
                    ivLevel.setImageResource(R.drawable.person_good_rate);
                }

                // 回复
                if (data.getReply_type() != 1) {
                    holder.findViewById(R.id.lt_reply).setVisibility(View.VISIBLE);
                    holder.setText(R.id.reply_content_tv, data.getReply());
                } else {
                    holder.findViewById(R.id.lt_reply).setVisibility(View.GONE);
                }

                TextView tvReply = holder.findViewById(R.id.button_eva);

                // The reply button appears only on received evaluations that still have reply_type
                // 1.
                if (status == 2) {
                    if (data.getReply_type() == 1) {
                        tvReply.setVisibility(View.VISIBLE);
                    } else {
                        tvReply.setVisibility(View.GONE);
                    }

                    holder.setText(R.id.eva_driver_name, data.getP_name());
                    ImageView ivImg = holder.findViewById(R.id.eva_driver_avatar);
                    GlideUtils.loadRounImage(ivImg, data.getP_avatar(), R.drawable.user_avatar_default);
                } else if (status == 1) {
                    tvReply.setVisibility(View.GONE);
                    holder.setText(R.id.eva_driver_name, data.getB_name());
                    ImageView ivImg = holder.findViewById(R.id.eva_driver_avatar);
                    GlideUtils.loadRounImage(ivImg, data.getB_avatar(), R.drawable.user_avatar_default);
                }

                // The listener is reset on each bind so the captured position matches the row now
                // shown. evaReplyPos carries it across the round trip to the reply screen.
                tvReply.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        evaReplyPos = position;
                        Intent it = new Intent();
                        it.setClass(context, EvalueReplyActivity.class);
                        startActivityForResult(it, 200);
                    }
                });
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.mine_list_item_reciver_evaluation;
            }
        };
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 6, R.color.bgColor));
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<EvaListBean>>> getObservable(@NonNull Map<String, String> param) {
        // status goes out as text, for example "2".
        param.put("type", status + "");
        return RequestClient.getApiInstance().evaluate_tasklists(param);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    /**
     * -1 means no row has been picked; onActivityResult posts a reply only when this is at least 0
     * and still inside the list.
     */
    private int evaReplyPos = -1;

    @Override
    public void onActivityResult(int requestCode, int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Result 400 from the reply screen reloads the list without auto-refresh, using the
        // helper.
        if (requestCode == 200 && resultCode == 400) {
            helper.getDataNoAuto();
        }
        // The size check keeps the saved position valid if the list shrank while the reply screen
        // was open.
        if (requestCode == 200 && resultCode == 300 && evaReplyPos >= 0 && list.size() > evaReplyPos) {
            // The reply text comes from the "replyStr" extra, and the item id is turned into a
            // string by concatenation.
            RequestClient.getApiInstance().addReply(list.get(evaReplyPos).getId() + "", data.getStringExtra("replyStr"))
                    .compose(bindToLifecycle())
                    .compose(RequestClient.<BaseResultBean>getExceptionScheduler())
                    .subscribe(new BaseObserver<BaseResultBean>(this) {
                        @Override
                        public void onResult(BaseResultBean bean) {
                            showToast("回复成功");
                            // The row is updated in place instead of refetched; reply_type 0 makes
                            // the next bind show the reply and hide the button.
                            list.get(evaReplyPos).setReply("" + data.getStringExtra("replyStr"));
                            list.get(evaReplyPos).setReply_type(0);
                            adapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean bean) {
        if ("EVALUE_REPLY".equals(bean.type)) {
            if (evaReplyPos > 0) {
                list.size();
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register call in processChildLogic, so this fragment stops receiving events
        // once its view is destroyed.
        EventBus.getDefault().unregister(this);
    }
}
