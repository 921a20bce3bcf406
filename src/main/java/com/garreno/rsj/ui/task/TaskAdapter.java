/*
 * Binds TaskBean items into a RecyclerView list whose row layout and shown fields depend on one
 * stateType value shared by every row. Each row is either a banner image sized to the screen width
 * or a task card with the poster's avatar, route, price and three title/content info pairs, taken
 * from different bean getters per mode. Avatar and call-icon taps are forwarded by position to an
 * optional onBtnClickListener supplied by the host. setStateType does not refresh rows itself, so
 * it should be set before the list is bound, since getLayoutIdType and bindData both read it.
 */
package com.garreno.rsj.ui.task;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.TaskBean;
import com.garreno.toolslibrary.base.BaseApplication;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.utils.GlideUtils;

import java.util.List;

public class TaskAdapter extends RecyclerAdapter<TaskBean> {
    private Context mcontext;

    private onBtnClickListener onBtnClickListener;
    /**
     * Defaults to 0; 0 selects the short task layout and document/vehicle/departure info, any
     * other value selects the long-task layout and the one/two/three info pairs.
     */
    int stateType;

    public void setStateType(int stateType) {
        this.stateType = stateType;
    }

    public TaskAdapter(List<TaskBean> list

    ) {
        super(list);

    }

    @Override
    protected int getLayoutIdType(int position) {
        // The position is ignored, so all rows in one adapter share a layout; bindData looks up
        // top_ll, iv_banner and the card ids in whichever layout is returned, so both layouts need
        // them.
        if (stateType == 0) {
            return R.layout.publish_list_item_task2;
        } else {
            return R.layout.publish_list_item_long_task;
        }
    }

    @Override
    protected void bindData(RecyclerViewHolder holder, TaskBean b, int position) {
        // A null banner means a task card; a non-null banner hides the whole card block and shows
        // only the image.
        if (null == b.getBanner()) {
            holder.findViewById(R.id.top_ll).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.iv_banner).setVisibility(View.GONE);
            ImageView ivAvatarI= (ImageView) holder.findViewById(R.id.car_avatar_iv);
            // The drawable is the placeholder shown when the avatar URL is missing or loading.
            GlideUtils.loadRounImage(ivAvatarI,b.getUser_avatar(),R.drawable.user_avatar_default);
            holder.setText(R.id.car_name, b.getUser_name());
            holder.setText(R.id.start_address_tv, b.getStart_place());
            holder.setText(R.id.end_address_tv, b.getEnd_place());
            holder.setText(R.id.tv_timename, b.getCreate_time_name());
            if (stateType == 0) {
                holder.setText(R.id.haopinglv, b.getOrder_good() + "好评");
                holder.setText(R.id.tv_lxinum, b.getCall_num() + "人联系");
                holder.setText(R.id.jiaoyi_num, "交易" + b.getOrder_total() + "笔");
                holder.setText(R.id.moiney_tv, b.getTask_details_money());
                holder.setText(R.id.moineyinfo_tv, "元/" + b.getTask_details_money_type());
                // When document_req is null the three info pairs are not set at all; when present,
                // vehicle_info and departure_info are read too.
                if (null != b.getDocument_req()) {
                    holder.setText(R.id.infotitle_tv1, b.getDocument_req().getTitle());
                    holder.setText(R.id.info_tv1, b.getDocument_req().getContent());
                    holder.setText(R.id.infotitle_tv2, b.getVehicle_info().getTitle());
                    holder.setText(R.id.info_tv2, b.getVehicle_info().getContent());
                    holder.setText(R.id.infotitle_tv3, b.getDeparture_info().getTitle());
                    holder.setText(R.id.info_tv3, b.getDeparture_info().getContent());
                }
            } else {
                ((LinearLayout) holder.findViewById(R.id.lt_btn)).setVisibility(View.GONE);
                holder.setText(R.id.tv_lxinum, b.getCall_num() + "人联系");
                holder.setText(R.id.moiney_tv, b.getTask_details_money());
                holder.setText(R.id.moineyinfo_tv, "元/" + b.getTask_details_money_type());
                if (null != b.getOne()) {
                    holder.setText(R.id.infotitle_tv1, b.getOne().getTitle());
                    holder.setText(R.id.info_tv1, b.getOne().getContent());
                    holder.setText(R.id.infotitle_tv2, b.getTwo().getTitle());
                    holder.setText(R.id.info_tv2, b.getTwo().getContent());
                    holder.setText(R.id.infotitle_tv3, b.getThree().getTitle());
                    holder.setText(R.id.info_tv3, b.getThree().getContent());
                }
            }
            final TextView start_address_tv = (TextView) holder.findViewById(R.id.start_address_tv);
            final TextView end_address_tv = (TextView) holder.findViewById(R.id.end_address_tv);
            // Read tasks show their route in grey, unread ones in near-black with alpha e6.
            if (b.isRead()) {
                start_address_tv.setTextColor(Color.parseColor("#999999"));
                end_address_tv.setTextColor(Color.parseColor("#999999"));
            } else {
                start_address_tv.setTextColor(Color.parseColor("#e6000000"));
                end_address_tv.setTextColor(Color.parseColor("#e6000000"));
            }
            // The click captures the bind-time position, and the listener is checked at click
            // time, so one set after binding still receives events.
            ivAvatarI.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.avatarClick(position);
                    }
                }
            });
            ImageView iv_call = (ImageView) holder.findViewById(R.id.iv_call);
            iv_call.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onBtnClickListener != null) {
                        onBtnClickListener.callOwner(position);
                    }
                }
            });
            // Only is_top equal to 1 shows the pin icon; any other value hides it.
            if (b.getIs_top() == 1)
                holder.findViewById(R.id.ding_iv).setVisibility(View.VISIBLE);
            else
                holder.findViewById(R.id.ding_iv).setVisibility(View.GONE);
            // The VIP badge shows if either the nested user_info or the bean itself has is_vip
            // equal to the string "1"; each null is guarded first.
            if ((b.getUser_info() != null && b.getUser_info().getIs_vip() != null && b.getUser_info().getIs_vip().equals("1"))
                    || (b.getIs_vip() != null && b.getIs_vip().equals("1")))
                holder.findViewById(R.id.vip_iv).setVisibility(View.VISIBLE);
            else
                holder.findViewById(R.id.vip_iv).setVisibility(View.GONE);
        } else {
            holder.findViewById(R.id.top_ll).setVisibility(View.GONE);
            holder.findViewById(R.id.iv_banner).setVisibility(View.VISIBLE);
            ImageView ivBanner= (ImageView) holder.findViewById(R.id.iv_banner);
            // With a positive rate, height = screen width × rate, e.g. 1080 × 0.3 = 324 px; a zero
            // or negative rate leaves the existing layout height untouched.
            if (b.getBanner().getRate() > 0) {
                // Scale the banner height to the screen width by the banner's aspect rate
                ViewGroup.LayoutParams para;
                para = ivBanner.getLayoutParams();
                final int height = (int) (BaseApplication.mWidth * b.getBanner().getRate());
                para.height = height;
                ivBanner.setLayoutParams(para);
            }
            GlideUtils.loadRounImage(ivBanner,b.getBanner().getB_image());
        }
    }

    /**
     * Implemented by the host to react to row taps; both methods receive the adapter position
     * captured when the row was bound.
     */
    public interface onBtnClickListener {
        void callOwner(int postiton);

        void avatarClick(int position);
    }

    public com.garreno.rsj.ui.task.TaskAdapter.onBtnClickListener getOnBtnClickListener() {
        return onBtnClickListener;
    }

    /**
     * May be left unset or set to null; clicks are then silently ignored.
     */
    public void setOnBtnClickListener(com.garreno.rsj.ui.task.TaskAdapter.onBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

}
