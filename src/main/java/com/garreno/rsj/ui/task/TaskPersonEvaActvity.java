/*
 * Shows a user's received reviews as a filterable list. processChildLogic reads the user id and an
 * evaluation summary from the launching Intent, fills the rate and count headers, and builds the
 * row adapter. getObservable then sends the user id and the current score_type filter to
 * evaluate_tasklists. The three header tabs share score_type with getObservable: onViewClicked
 * changes it, restyles the tabs and asks the pull-to-refresh view to reload. ButterKnife.bind must
 * run before the header views are touched, so it comes first in processChildLogic.
 */
package com.garreno.rsj.ui.task;

import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.EvaListBean;
import com.garreno.rsj.bean.UserInfoBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.GlideUtils;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 用户评价列表
 **/
public class TaskPersonEvaActvity extends BaseListActivity<EvaListBean> {

    /**
     * Built in processChildLogic; getAdapter returns null if it is asked for the adapter before
     * that has run.
     */
    private RecyclerAdapter<EvaListBean> adapter;

    @BindView(R.id.tv_hplv)
    TextView tv_hplv;

    @BindView(R.id.tv_all)
    TextView tv_all;

    @BindView(R.id.tv_good)
    TextView tv_good;

    @BindView(R.id.tv_bad)
    TextView tv_bad;

    /**
     * Replaced by the Intent extra in processChildLogic and sent unchanged with every request; if
     * the extra is absent, getStringExtra leaves it null.
     */
    private String user_id = "";  // 用户ID
    /**
     * Kept as the exact string the request sends; onViewClicked compares against these same
     * literals, so changing a value here means changing it there too.
     */
    private String score_type = "3";  // 评价类型 1:差评 2:好评 3:全部
    /**
     * Summary passed in by the caller as a Serializable extra and used only once to fill the
     * header, so the counts shown do not change when the list reloads.
     */
    private UserInfoBean.Evaluate evaluate;

    @Override
    protected int getLayoutId() {
        return R.layout.task_activity_owner_eva;
    }

    @Override
    protected void processChildLogic() {
        setTopTitle("用户评价");
        // Must precede the setText calls below, which would otherwise reach fields that are still
        // null.
        ButterKnife.bind(this);

        user_id = getIntent().getStringExtra("user_id");
        // The header lines below dereference this without a check, so the launching Intent must
        // carry an evaluate extra.
        evaluate = (UserInfoBean.Evaluate) getIntent().getSerializableExtra("evaluate");
        tv_hplv.setText(evaluate.getGoodEvaluateRate());

        // The two spaces separate the tab label from its count; a count of 12 shows as "全部  12".
        tv_all.setText("全部  " + evaluate.getAllEvaluateCount());
        tv_good.setText("好评  " + evaluate.getGoodEvaluateCount());
        tv_bad.setText("差评  " + evaluate.getBadEvaluateCount());


        // Renders the inherited list field. Each bind sets the visibility of every conditional
        // block, because a recycled holder keeps whatever state the row it showed before left
        // behind.
        adapter = new RecyclerAdapter<EvaListBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder holder, EvaListBean data, int pos) {


                ImageView driver_iv = holder.findViewById(R.id.dirver_iv);
                ImageView hplv_icon = holder.findViewById(R.id.rate_grade_hao_icon);

                GlideUtils.loadRounImage(driver_iv,
                        data.getP_avatar(),
                        R.drawable.user_avatar_default);
                holder.setText(R.id.car_name, data.getP_name());
                // The score arrives as a string. "2" gets the good-review label, primary colour
                // and icon; every other number, including "1", falls to the bad-review styling.
                if (Integer.parseInt(data.getScore()) == 2) {
                    holder.setText(R.id.eva_level, "好评");
                    ((TextView) holder.findViewById(R.id.eva_level)).setTextColor(getResources().getColor(R.color.primaryColor));
                    hplv_icon.setImageResource(R.drawable.person_good_rate);
                } else {
                    holder.setText(R.id.eva_level, "差评");
                    ((TextView) holder.findViewById(R.id.eva_level)).setTextColor(getResources().getColor(R.color.tintMoreColor));
                    hplv_icon.setImageResource(R.drawable.person_bad_rate);
                }
                holder.setText(R.id.tv_timename, data.getCreatetime_text());

                holder.setText(R.id.eva_order_start, data.getStart());
                holder.setText(R.id.eva_order_end, data.getEnd());
                holder.setText(R.id.eva_content, data.getDescription() );


                // A blank or whitespace-only description hides the whole content block; for
                // example, "  " trims to empty and the block goes GONE.
                if (TextUtils.isEmpty(data.getDescription().trim())) {
                    holder.findViewById(R.id.lt_content).setVisibility(View.GONE);
                } else {
                    holder.findViewById(R.id.lt_content).setVisibility(View.VISIBLE);
                    holder.setText(R.id.eva_content, data.getDescription());
                }
                //显示评价处理
                if (data.getReply_type() != 1) {
                    // Any reply_type other than 1 shows the reply block with its text; a value of
                    // 1 hides it.
                    holder.findViewById(R.id.lt_reply).setVisibility(View.VISIBLE);
                    holder.setText(R.id.reply_content_tv, data.getReply());
                } else {
                    holder.findViewById(R.id.lt_reply).setVisibility(View.GONE);
                }

                // Up to three tags are shown, one per fixed TextView, and any tags past the third
                // are not displayed. For example, ["a","b"] fills tag_tv1 and tag_tv2 and hides
                // tag_tv3.
                if (data.getEvaluate_tag() != null && data.getEvaluate_tag().length > 0) {
                    TextView tag_tv1 = holder.findViewById(R.id.tag_tv1);
                    TextView tag_tv2 = holder.findViewById(R.id.tag_tv2);
                    TextView tag_tv3 = holder.findViewById(R.id.tag_tv3);

                    if (data.getEvaluate_tag().length >= 3) {
                        tag_tv1.setVisibility(View.VISIBLE);
                        tag_tv2.setVisibility(View.VISIBLE);
                        tag_tv3.setVisibility(View.VISIBLE);

                        tag_tv1.setText(data.getEvaluate_tag()[0]);
                        tag_tv2.setText(data.getEvaluate_tag()[1]);
                        tag_tv3.setText(data.getEvaluate_tag()[2]);
                    } else if (data.getEvaluate_tag().length >= 2) {
                        tag_tv1.setVisibility(View.VISIBLE);
                        tag_tv2.setVisibility(View.VISIBLE);
                        tag_tv3.setVisibility(View.GONE);

                        tag_tv1.setText(data.getEvaluate_tag()[0]);
                        tag_tv2.setText(data.getEvaluate_tag()[1]);

                    } else if (data.getEvaluate_tag().length >= 1) {
                        tag_tv1.setVisibility(View.VISIBLE);
                        tag_tv2.setVisibility(View.GONE);
                        tag_tv3.setVisibility(View.GONE);
                        tag_tv1.setText(data.getEvaluate_tag()[0]);
                    } else {
                        tag_tv1.setVisibility(View.GONE);
                        tag_tv2.setVisibility(View.GONE);
                        tag_tv3.setVisibility(View.GONE);
                    }


                } else {
                    // A null or empty tag array hides all three tag views, so a recycled row shows
                    // no stale tags.
                    holder.findViewById(R.id.tag_tv1).setVisibility(View.GONE);
                    holder.findViewById(R.id.tag_tv2).setVisibility(View.GONE);
                    holder.findViewById(R.id.tag_tv3).setVisibility(View.GONE);
                }


            }

            @Override
            protected int getLayoutIdType(int viewType) {
                // One row layout is used whatever the view type.
                return R.layout.task_owner_eva_item;
            }
        };


    }


    @Override
    public Observable<BaseResultBean<ResultListBean<EvaListBean>>> getObservable(@NonNull Map<String, String> parmas) {
        // This fixed type value is sent with every request, alongside the selected user and the
        // current filter.
        parmas.put("type", "2"); // 查看类型
        parmas.put("user_id", user_id);
        parmas.put("score_type", score_type);
        return RequestClient.getApiInstance().evaluate_tasklists(parmas);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @OnClick({R.id.tv_all, R.id.tv_good, R.id.tv_bad})
    public void onViewClicked(View view) {
        // Each case follows the same steps. It skips if the tab is already active, stores its
        // score_type, and gives it white text on the primary background while the other two get
        // the light style. It then requests a refresh.
        switch (view.getId()) {
            case R.id.tv_all:
                // Returning early keeps a tap on the already active tab from starting a second,
                // identical reload.
                if ("3".equals(score_type)) return;
                score_type = "3";

                tv_all.setTextColor(getResources().getColor(R.color.whiteColor));
                tv_good.setTextColor(getResources().getColor(R.color.artts_tv_color));
                tv_bad.setTextColor(getResources().getColor(R.color.artts_tv_color));

                tv_all.setBackgroundResource(R.drawable.primary_3_bk);
                tv_good.setBackgroundResource(R.drawable.primary_light_3_bk);
                tv_bad.setBackgroundResource(R.drawable.primary_light_3_bk);

                // getObservable reads score_type when it builds the next request, so the new
                // filter reaches the server only through a reload such as this one.
                getPtr().autoRefresh();
                break;
            case R.id.tv_good:
                if ("2".equals(score_type)) return;
                score_type = "2";

                tv_good.setTextColor(getResources().getColor(R.color.whiteColor));
                tv_all.setTextColor(getResources().getColor(R.color.artts_tv_color));
                tv_bad.setTextColor(getResources().getColor(R.color.artts_tv_color));

                tv_good.setBackgroundResource(R.drawable.primary_3_bk);
                tv_all.setBackgroundResource(R.drawable.primary_light_3_bk);
                tv_bad.setBackgroundResource(R.drawable.primary_light_3_bk);

                getPtr().autoRefresh();
                break;
            case R.id.tv_bad:
                if ("1".equals(score_type)) return;
                score_type = "1";

                tv_bad.setTextColor(getResources().getColor(R.color.whiteColor));
                tv_all.setTextColor(getResources().getColor(R.color.artts_tv_color));
                tv_good.setTextColor(getResources().getColor(R.color.artts_tv_color));

                tv_bad.setBackgroundResource(R.drawable.primary_3_bk);
                tv_all.setBackgroundResource(R.drawable.primary_light_3_bk);
                tv_good.setBackgroundResource(R.drawable.primary_light_3_bk);

                getPtr().autoRefresh();
                break;
        }
    }
}
