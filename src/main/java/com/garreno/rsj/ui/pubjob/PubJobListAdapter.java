/*
 * Binds each list entry to one row layout, showing either a job card or a banner image depending
 * on whether the item carries a banner. Job rows fill in the avatar, route, user name, three
 * title/content pairs, review stats and a verified badge. They grey the route text once the item
 * is marked read, and a tap on the avatar opens an image browser. Banner rows hide the card, may
 * resize the image height from screen width times the banner's rate, and load the banner picture.
 * Rows are recycled, so both branches set every visibility and colour they depend on.
 */
package com.garreno.rsj.ui.pubjob;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.PubJobItemBean;
import com.garreno.toolslibrary.base.BaseApplication;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.library.picture.ImageBrowserActivity;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

public class PubJobListAdapter extends RecyclerAdapter<PubJobItemBean> {
    /**
     * Kept as an Activity because the avatar click launches the image browser from it.
     */
    protected Activity context;

    public PubJobListAdapter(List<PubJobItemBean> list, Activity context1) {
        super(list);
        context = context1;

    }

    @Override
    protected void bindData(RecyclerViewHolder holder, final PubJobItemBean item, int position) {
        // A null banner means an ordinary job row; any banner turns the whole row into a banner.
        if (item.getBanner() == null) {
            holder.findViewById(R.id.top_ll).setVisibility(View.VISIBLE);
            holder.findViewById(R.id.iv_banner).setVisibility(View.GONE);

            ImageView imageView = (ImageView) holder.findViewById(R.id.car_avatar_iv);
            GlideUtils.loadRounImage(imageView, item.getAvatar(), R.drawable.user_avatar_default);
            holder.setText(R.id.start_address_tv, item.getStart_name());
            holder.setText(R.id.end_address_tv, item.getEnd_name());
            holder.setText(R.id.car_name, item.getUser_name());

            holder.setText(R.id.moiney_tv, item.getRead_num());
            // getOne, getTwo and getThree are dereferenced without checks, so job items must carry
            // all three.
            holder.setText(R.id.tv_onename, item.getOne().getTitle());
            holder.setText(R.id.tv_onecontent, item.getOne().getContent());
            holder.setText(R.id.tv_twoname, item.getTwo().getTitle());
            holder.setText(R.id.tv_twocontent, item.getTwo().getContent());
            holder.setText(R.id.tv_threename, item.getThree().getTitle());
            holder.setText(R.id.tv_threecontent, item.getThree().getContent());
            TextView startTv = (TextView) holder.findViewById(R.id.start_address_tv);
            TextView endTv = (TextView) holder.findViewById(R.id.end_address_tv);
            // Both branches set the colour because a recycled holder would otherwise keep the grey
            // of a read row. "#e6000000" is black with alpha 0xE6.
            if (item.isRead()) {
                startTv.setTextColor(Color.parseColor("#999999"));
                endTv.setTextColor(Color.parseColor("#999999"));
            } else {
                startTv.setTextColor(Color.parseColor("#e6000000"));
                endTv.setTextColor(Color.parseColor("#e6000000"));
            }
            // With no evaluate, haopinglv and jyinum_tv are cleared.
            if (item.getEvaluate() != null) {
                holder.setText(R.id.haopinglv, "好评" + item.getEvaluate().getGoodEvaluateRate());
                try {
                    // For example, a count of "9" shows the fewer-than-10 text and "25" shows the
                    // prefix plus 25. A non-numeric count throws here and is caught below, so
                    // jyinum_tv is not updated.
                    if (Integer.parseInt(item.getEvaluate().getAllEvaluateCount()) < 10) {
                        holder.setText(R.id.jyinum_tv, "交易少于10");
                    } else {
                        holder.setText(R.id.jyinum_tv, "交易" + item.getEvaluate().getAllEvaluateCount());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                holder.setText(R.id.haopinglv, "");
                holder.setText(R.id.jyinum_tv, "");
            }
            // The badge appears only when both flags are exactly "1"; any other value hides it.
            if (item.getIs_driver().equals("1") && item.getIs_check().equals("1")) {
                holder.findViewById(R.id.renzheng_lt).setVisibility(View.VISIBLE);
            } else {
                holder.findViewById(R.id.renzheng_lt).setVisibility(View.GONE);
            }
            holder.setText(R.id.tv_timename, item.getUpdate_time_name());

            // The listener is set again on every bind so it captures the item now bound to this
            // holder.
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // An empty or null avatar makes the tap do nothing.
                    if (!TextUtils.isEmpty(item.getAvatar())) {
                        ArrayList<String> strings = new ArrayList<String>();
                        strings.add(item.getAvatar());
                        ImageBrowserActivity.showActivity(context, strings, 0);
                    }
                }
            });
        } else {
            holder.findViewById(R.id.top_ll).setVisibility(View.GONE);
            holder.findViewById(R.id.iv_banner).setVisibility(View.VISIBLE);
            ImageView banner = (ImageView) holder.findViewById(R.id.iv_banner);

            // The height is set only for a positive rate; otherwise the current layout height is
            // kept. For example, mWidth 1080 and rate 0.4 give 432 px.
            if (item.getBanner().getRate() > 0) {
                ViewGroup.LayoutParams p = banner.getLayoutParams();
                p.height = (int) (BaseApplication.mWidth * item.getBanner().getRate());
                banner.setLayoutParams(p);
                LogUtils.e("==============" + p.width + "===" + p.height);
            }
            GlideUtils.loadRounImage(banner, item.getBanner().getB_image());
        }


    }

    @Override
    protected int getLayoutIdType(int viewType) {
        // Every view type uses the same layout, so job and banner rows differ only in which views
        // are visible.
        return R.layout.pubjob_list_item;
    }

}
