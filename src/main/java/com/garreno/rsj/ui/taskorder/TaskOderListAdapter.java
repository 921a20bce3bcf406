/*
 * Binds a list of TaskBean items to rows of the task list layout, filling each row's avatar, name,
 * start and end places, rating, time and three info texts. Taps on the avatar and on the call icon
 * are forwarded, with the row position, to a single listener set from outside. When no listener is
 * set, those taps do nothing.
 */
package com.garreno.rsj.ui.taskorder;

import android.view.View;
import android.widget.ImageView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.TaskBean;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.utils.GlideUtils;

import java.util.List;

public class TaskOderListAdapter extends RecyclerAdapter<TaskBean> {

    public void setStatus(int status) {
        this.status = status;
    }

    int status;



    @Override
    protected void bindData(RecyclerViewHolder recyclerViewHolder,TaskBean taskBean, final int position) {
        ImageView car_avatar_iv = (ImageView) recyclerViewHolder.findViewById(R.id.car_avatar_iv);
        GlideUtils.loadRounImage(car_avatar_iv, taskBean.getUser_avatar(), R.drawable.user_avatar_default);
        recyclerViewHolder.setText(R.id.car_name, taskBean.getUser_name());
        recyclerViewHolder.setText(R.id.start_address_tv, taskBean.getStart_place());
        recyclerViewHolder.setText(R.id.end_address_tv, taskBean.getEnd_place());
        recyclerViewHolder.setText(R.id.haopinglv, taskBean.getOrder_good());
        recyclerViewHolder.setText(R.id.tv_timename,taskBean.getCreate_time_name());

        recyclerViewHolder.setText(R.id.info_tv1,taskBean.getCar_merge());
        recyclerViewHolder.setText(R.id.info_tv2,taskBean.getDriver_merge());
        recyclerViewHolder.setText(R.id.info_tv3,taskBean.getSet_merge());

        // A new listener is attached on every bind because rows are reused. The captured position
        // is the one this row was bound at, so it matches the list as it was at that bind.
        car_avatar_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onBtnClickListener!=null)
                    onBtnClickListener.avatarClick(position);
            }
        });
        ImageView iv_call = (ImageView) recyclerViewHolder.findViewById(R.id.iv_call);
        // Visibility is set on every bind, so a reused row always shows the call icon.
        iv_call.setVisibility(View.VISIBLE);
        iv_call.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onBtnClickListener!=null)
                    onBtnClickListener.callOwner(position);
            }
        });


    }

    private onBtnClickListener onBtnClickListener;

    public onBtnClickListener getOnBtnClickListener() {
        return onBtnClickListener;
    }

    public void setOnBtnClickListener(onBtnClickListener onBtnClickListener) {
        this.onBtnClickListener = onBtnClickListener;
    }

    /**
     * Callbacks for row actions; avatarClick and callOwner receive the adapter position of the
     * tapped row.
     */
    public interface onBtnClickListener {
        void getTask(int idx);

        void avatarClick(int position);
        void callOwner(int position);
    }

    /**
     * Hands the task list to the base adapter, and bindData receives its items one row at a time.
     */
    public TaskOderListAdapter(List<TaskBean> list) {
        super(list);
    }

    @Override
    protected int getLayoutIdType(int i) {
        return R.layout.publish_list_item_task;
    }
}
