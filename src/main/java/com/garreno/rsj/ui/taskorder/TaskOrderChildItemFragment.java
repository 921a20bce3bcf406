/*
 * Shows one tab of the driver's order list, filtered by an order status passed in through the
 * fragment arguments. The base list fragment's helper loads pages by calling getObservable, which
 * adds that status to the request, and fills the shared list that the adapter binds. Each row's
 * buttons depend on the fragment's status: cancelling goes through a reason dialog into
 * setOrderStatus, completing or rating opens the evaluation screen, and dialing logs the call to
 * the server. ORDER_CHANGE events are posted when a refresh starts and after a status change
 * succeeds.
 */
package com.garreno.rsj.ui.taskorder;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.OrderBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListFragment;
import com.garreno.rsj.ui.dialog.CancleDilog;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.event.EventUtils;
import com.garreno.toolslibrary.library.picture.ImageBrowserActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.utils.IntentUtils;
import com.garreno.toolslibrary.utils.LogUtils;
import com.garreno.toolslibrary.utils.PhoneUtils;
import com.garreno.toolslibrary.widget.RecycleViewDivider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class TaskOrderChildItemFragment extends BaseListFragment<OrderBean> {
    /**
     * Factory that stores the status in the arguments bundle under "status". processChildLogic
     * reads it back from there.
     */
    public static TaskOrderChildItemFragment show(int status) {
        TaskOrderChildItemFragment fragment = new TaskOrderChildItemFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }

    private RecyclerAdapter<OrderBean> adapter;

    /**
     * Defaults to 2 when there are no arguments. The value picks both the server-side filter in
     * getObservable and the switch branch in bindData. Every row in one fragment therefore gets
     * the same button layout.
     */
    private int status = 2;

    @Override
    protected void processChildLogic() {
        // getArguments is null when the fragment is built with the constructor instead of show. In
        // that case status keeps its default of 2.
        if (getArguments() != null) {
            status = getArguments().getInt("status", 2);
        }
        // The adapter wraps the base class's list field. Click handlers index into this same list,
        // and setOrderStatus removes entries from it. The adapter field stays null until this
        // method runs.
        adapter = new RecyclerAdapter<OrderBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder holder, final OrderBean item, final int position) {
                ImageView iv_call = (ImageView) holder.findViewById(R.id.iv_call);
                iv_call.setVisibility(View.GONE);
                LinearLayout order_top_ll = (LinearLayout) holder.findViewById(R.id.order_top_ll);
                order_top_ll.setVisibility(View.VISIBLE);
                holder.setText(R.id.order_number_tv, "订单编号：" + item.getSn());
                ImageView order_see_map_tv = (ImageView) holder.findViewById(R.id.order_see_map_tv);
                ImageView driver_cal_phone = (ImageView) holder.findViewById(R.id.driver_cal_phone);

                order_see_map_tv.setVisibility(View.GONE);
                if (status == 2 || status == 3 || status == 4) {
                    order_see_map_tv.setVisibility(View.GONE);
                } else {
                    order_see_map_tv.setVisibility(View.GONE);
                }
                order_see_map_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                });
                LogUtils.e("OkHttp--tester");
                ImageView car_avatar_iv = (ImageView) holder.findViewById(R.id.car_avatar_iv);
                // Loads the customer avatar as a rounded image, with the default user drawable as
                // the fallback.
                GlideUtils.loadRounImage(car_avatar_iv, item.getCavatar(), R.drawable.user_avatar_default);
                holder.setText(R.id.car_name, item.getCusername());
                holder.setText(R.id.start_address_tv, item.getStart_place());
                holder.setText(R.id.end_address_tv, item.getEnd_place());
                holder.setText(R.id.haopinglv, item.getD_good());
                holder.setText(R.id.tv_timename, item.getCreate_time_name());
                holder.setText(R.id.info_tv1, item.getCar_merge());
                holder.setText(R.id.info_tv2, item.getDriver_merge());
                holder.setText(R.id.info_tv3, item.getSet_merge());
                // Opens the image browser on a one-element list starting at index 0. An empty or
                // null avatar URL makes the tap do nothing.
                car_avatar_iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(item.getCavatar())) {
                            ArrayList<String> list = new ArrayList<>();
                            list.add(item.getCavatar());
                            ImageBrowserActivity.showActivity(context, list, 0);
                        }
                    }
                });

                LinearLayout order_bottom_ll = (LinearLayout) holder.findViewById(R.id.order_bottom_ll);
                TextView cancle_tv = (TextView) holder.findViewById(R.id.cancle_tv);
                TextView sure_tv = (TextView) holder.findViewById(R.id.sure_tv);
                TextView contact_tv = (TextView) holder.findViewById(R.id.contact_tv);
                TextView tv_evlue = (TextView) holder.findViewById(R.id.tv_evalue);

                // Switches on the fragment's status, not on any per-item status.
                switch (status) {
                    // Status 2 shows the cancel button, a "本单完成" (order done) button and the
                    // contact button.
                    case 2:
                        tv_evlue.setVisibility(View.GONE);
                        contact_tv.setVisibility(View.VISIBLE);
                        cancle_tv.setText("取消");
                        cancle_tv.setVisibility(View.VISIBLE);
                        cancle_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                CancleDilog.newInstance()
                                        .setListener(new CancleDilog.onSureListener() {
                                            @Override
                                            public void onSureClick(String des) {
                                                // The position is captured at bind time and passed
                                                // on. The code "6" is the status sent with the
                                                // reason typed into the dialog.
                                                setOrderStatus(position, "6", des);
                                            }
                                        })
                                        .show(getChildFragmentManager());
                            }
                        });
                        sure_tv.setText("本单完成");
                        sure_tv.setVisibility(View.VISIBLE);
                        // The done button only opens the evaluation screen with this order's id.
                        // It does not call setOrderStatus itself.
                        sure_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, TaskOrderEvaActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                startActivity(intent);
                            }
                        });
                        break;
                    // Status 3 leaves only the contact button visible.
                    case 3:
                        tv_evlue.setVisibility(View.GONE);
                        cancle_tv.setVisibility(View.GONE);
                        sure_tv.setVisibility(View.GONE);
                        contact_tv.setVisibility(View.VISIBLE);
                        break;
                    // Status 4 relabels the cancel button as "评价" (evaluate) and points it at the
                    // evaluation screen. sure_tv is hidden but still gets a label and a
                    // dial-and-record listener.
                    case 4:
                        //订单为已完成的时候，把"完成"按钮换为"评价"按钮。
                        tv_evlue.setVisibility(View.GONE);
                        contact_tv.setVisibility(View.VISIBLE);
                        sure_tv.setVisibility(View.GONE);
                        sure_tv.setText("联系车主");
                        cancle_tv.setText("评价");
                        cancle_tv.setVisibility(View.VISIBLE);
                        cancle_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Intent intent = new Intent(context, TaskOrderEvaActivity.class);
                                intent.putExtra("id", list.get(position).getId());
                                startActivity(intent);
                            }
                        });
                        sure_tv.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Opens the dialer for the customer's mobile number, then records
                                // the contact through contactrecordadd with the customer id. The
                                // result is ignored, and the request is tied to the view lifecycle
                                // through DESTROY_VIEW.
                                startActivity(IntentUtils.getDialIntent(list.get(position).getCmobile()));
                                //增加记录 (调用系统拨打电话所执行的记录）
                                Observable observable = RequestClient.getApiInstance().contactrecordadd(list.get(position).getCid());
                                observable.compose(RequestClient.getNoDataExceptionScheduler()).compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW)).subscribe(new BaseObserver<BaseResultBean>() {
                                    @Override
                                    public void onResult(BaseResultBean bean) {
                                    }
                                });
                            }
                        });

                        break;
                    // Statuses 5 and 6 show a badge from the evaluation given to this driver. The
                    // score must be a numeric string, since Integer.parseInt throws on anything
                    // else. Example: "0" gives the 差评 (bad review) badge with the deep_3_line
                    // background, "5" gives 好评 (good review) with primary_3_line, and "-1" or a
                    // null evaluation hides the badge.
                    case 5:
                    case 6:
                        if (item.getEvaluateToMe() != null) {
                            int score = Integer.parseInt(item.getEvaluateToMe().getScore());
                            if (score >= 0) {
                                tv_evlue.setVisibility(View.VISIBLE);
                                tv_evlue.setText(item.getEvaluateToMe().getScore_text());
                                if (score < 0) {
                                    //不用显示东西
                                    tv_evlue.setVisibility(View.GONE);
                                } else if (score == 0) {
                                    //差评
                                    tv_evlue.setBackgroundResource(R.drawable.deep_3_line);
                                    tv_evlue.setText("差评");
                                    tv_evlue.setTextColor(context.getResources().getColor(R.color.tintMoreColor));
                                } else {
                                    //好评
                                    tv_evlue.setBackgroundResource(R.drawable.primary_3_line);
                                    tv_evlue.setText("好评");
                                    tv_evlue.setTextColor(context.getResources().getColor(R.color.primaryColor));
                                }
                            } else {
                                tv_evlue.setVisibility(View.GONE);
                            }
                        } else {
                            tv_evlue.setVisibility(View.GONE);
                        }
                        // The whole bottom action bar is hidden for these statuses, along with
                        // each of its buttons.
                        order_bottom_ll.setVisibility(View.GONE);
                        sure_tv.setVisibility(View.GONE);
                        cancle_tv.setVisibility(View.GONE);
                        contact_tv.setVisibility(View.GONE);
                        break;
                }

                // Set for every status, including those where contact_tv is hidden. ACTION_DIAL
                // only opens the dialer with the number filled in. add_callerInfo then logs the
                // attempt.
                holder.setClickListener(R.id.contact_tv, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        intent.setData(Uri.parse("tel:" + item.getCmobile()));
                        startActivity(intent);

                        add_callerInfo(item);
                    }

                });


            }


            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.publish_orderlist_item_task;
            }
        };
        // Adds a 1-pixel divider in the bgColor colour between rows.
        recyclerView.addItemDecoration(new RecycleViewDivider(context, 0, 1, R.color.bgColor));
        // Tapping a row opens the detail screen with that row's order id, read from the list at
        // click time.
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent();
                intent.setClass(context, TaskOrderDetailActivity.class);
                intent.putExtra("id", list.get(position).getId());
                startActivity(intent);
            }
        });
    }

    /**
     * 记录拨打电话的接口
     *
     * @param item 被拨打的订单
     */
    private void add_callerInfo(OrderBean item) {
        // A null order sends nothing.
        if (item == null) {
            return;
        }
        // Any exception while building the map or the request is printed and swallowed, so it
        // never reaches the click handler that dialed.
        try {
            Map<String, String> pamars = new HashMap<>();
            // The caller fields come from the logged-in user with group code "2". The callee
            // fields come from the order's customer with group code "1". Null customer fields are
            // sent as empty strings.
            pamars.put("caller_id", Utils.getUserid());
            pamars.put("caller_group", "2");
            pamars.put("caller_name", Utils.getUserRealName());
            pamars.put("caller_phone", Utils.getUserPhone());
            pamars.put("u_id", item.getCid() == null ? "" : item.getCid());
            pamars.put("u_group", "1");
            pamars.put("u_name", item.getCusername() == null ? "" : item.getCusername());
            pamars.put("u_phone", item.getCmobile() == null ? "" : item.getCmobile());
            pamars.put("position_id", item.getId() != null ? item.getId() : "");
            pamars.put("position_type", "2");
            pamars.put("position_name", "司机端订单列表");
            // Appends the app version and device details (model and OS release) to the log record.
            pamars.put("version", PhoneUtils.getAppVersionName());
            pamars.put("system_type", "1");
            pamars.put("device_type", Build.MODEL);
            pamars.put("system_version", Build.VERSION.RELEASE);

            Observable observable = RequestClient.getApiInstance().callerinfo_Add(pamars);
            // Unlike the contact record in bindData, this request is bound to the fragment's
            // DESTROY event rather than DESTROY_VIEW. The response is ignored.
            observable.compose(RequestClient.getNoDataExceptionScheduler()).compose(bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean>() {
                @Override
                public void onResult(BaseResultBean bean) {

                }
            });

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<OrderBean>>> getObservable(@NonNull Map<String, String> data) {
        // Writes the status into the caller's paging map, so each page request asks only for
        // orders with this fragment's status.
        data.put("status", status + "");
        return RequestClient.getApiInstance().orderlists(data);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        // Returns the field set in processChildLogic. It is null if called before that method
        // runs.
        return adapter;
    }

    @Override
    public void onShow() {
        // A full load through the helper when the tab becomes visible.
        helper.getData();
    }

    @Override
    public void onResume() {
        // Reloads on resume only if the tab is currently visible, using the helper's non-auto
        // load. This runs before super.onResume.
        if (isFragmentVisible) {
            helper.getDataNoAuto();
        }
        super.onResume();

    }

    @Override
    public void onRequstBegin(boolean isRefresh) {
        // Only a refresh posts ORDER_CHANGE. Loading further pages posts nothing.
        if (isRefresh) {
            EventUtils.postEvent("ORDER_CHANGE");
        }
    }

    /**
     * The status parameter is a string code and shadows the int field of the same name. The cancel
     * reason is sent as cancel_des only when it is non-empty. TextUtils.isEmpty also treats null
     * as empty.
     */
    private void setOrderStatus(final int position, final String status, String cancle_des) {
        // The OrderBean object is captured before the request. The removal on success then targets
        // the object itself, not an index that may have shifted while the request was in flight.
        final OrderBean order = list.get(position);
        final String id = order.getId();
        Map<String, String> pamars = new HashMap<>();
        pamars.put("oid", id);
        pamars.put("status", status);
        if (!TextUtils.isEmpty(cancle_des)) {
            pamars.put("cancel_des", cancle_des);
        }
        RequestClient.getApiInstance().ordersetStatus(pamars)
                .compose(RequestClient.<BaseResultBean>getNoDataExceptionScheduler())
                .compose(this.<BaseResultBean>bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean bean) {
                        // On success the row is removed and the whole list redrawn, then
                        // ORDER_CHANGE is posted.
                        list.remove(order);
                        adapter.notifyDataSetChanged();
                        EventUtils.postEvent("ORDER_CHANGE");
                        // This compares the string parameter, not the field. For "4" it also opens
                        // the evaluation screen with the captured id and posts ORDER_CHANGE_POS
                        // with 2.
                        if (status.equals("4")) {
                            Intent intent = new Intent(context, TaskOrderEvaActivity.class);
                            intent.putExtra("id", id);
                            startActivity(intent);
                            EventUtils.postEvent("ORDER_CHANGE_POS", 2);
                        }
                    }
                });
    }

    /**
     * Left empty. Loading goes through the helper and getObservable instead.
     */
    @Override
    protected void getListData() {

    }
}
