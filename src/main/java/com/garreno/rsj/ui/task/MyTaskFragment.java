/*
 * Shows a paged list of tasks from taskmyList. The base list class passes its query map to
 * getObservable, which adds status_enum, and rows are rendered by the TaskOderListAdapter built in
 * processChildLogic. Row buttons can dial the task owner while logging the call to two endpoints,
 * open the owner's avatar full screen, or open a cancel dialog whose confirmed reason cancels the
 * task and removes its row. Tapping a row opens TaskDetailActivity with the task id. Loading is
 * started through helper on show, and on resume while visible; each refresh and each confirmed
 * cancel posts ORDER_CHANGE.
 */
package com.garreno.rsj.ui.task;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.TaskBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListFragment;
import com.garreno.rsj.ui.dialog.CancleDilog;
import com.garreno.rsj.ui.taskorder.TaskOderListAdapter;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.event.EventUtils;
import com.garreno.toolslibrary.library.picture.ImageBrowserActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.IntentUtils;
import com.garreno.toolslibrary.utils.PhoneUtils;
import com.garreno.toolslibrary.widget.RecycleViewDivider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MyTaskFragment  extends BaseListFragment<TaskBean> {

    private TaskOderListAdapter adapter ;

    /**
     * Factory that attaches an empty argument bundle; this class reads no arguments.
     */
    public static MyTaskFragment show() {
        MyTaskFragment itemFragment = new MyTaskFragment();
        Bundle args = new Bundle();
        itemFragment.setArguments(args);
        return itemFragment;
    }

    @Override
    protected void processChildLogic() {
        // getAdapter returns this field, so this method must run before the list asks for its
        // adapter. The adapter is built on the base class's list, so a later list.remove shows up
        // after notifyDataSetChanged.
        adapter = new TaskOderListAdapter(list);

        adapter.setStatus(2);

        adapter.setOnBtnClickListener(new TaskOderListAdapter.onBtnClickListener() {
            @Override
            public void callOwner(int position) {
                // Dialing and both logging requests read the same row. The contact-record result
                // is ignored, and the request is dropped if the view is destroyed first.
                startActivity(IntentUtils.getDialIntent(list.get(position).getUser_mobile()));
                RequestClient.getApiInstance().contactrecordadd(list.get(position).getUser_id()) .compose(RequestClient.getNoDataExceptionScheduler())
                        .compose(MyTaskFragment.this.<BaseResultBean>bindUntilEvent(FragmentEvent.DESTROY_VIEW)) .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean o) {

                    }
                });
                add_callerInfo(list.get(position));
            }

            @Override
            public void avatarClick(int position) {
                // A null or empty avatar URL does nothing. Otherwise the browser opens on a
                // one-item list at index 0.
                if (!TextUtils.isEmpty(list.get(position).getUser_avatar())) {
                    ArrayList<String> pics = new ArrayList<>();
                    pics.add(list.get(position).getUser_avatar());
                    ImageBrowserActivity.showActivity(getActivity(), pics, 0);
                }
            }

            @Override
            public void getTask(int position) {
                cancleTask(position);
            }
        });
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Intent intent = new Intent(context,TaskDetailActivity.class);
                // The detail screen receives the task id under the key "id".
                intent.putExtra("id",list.get(position).getId());
                startActivity(intent);
            }
        });

        recyclerView.addItemDecoration(new RecycleViewDivider(context, 0,1,R.color.bgColor ));
    }



    /**
     * Logs the call to callerinfo_Add with the caller, the callee, the task and the device. A null
     * bean sends nothing. A null user id, name, mobile or task id is sent as an empty string. Any
     * exception is printed and swallowed, so the dial already started goes on. This request is
     * bound to DESTROY rather than DESTROY_VIEW.
     */
    private void add_callerInfo(TaskBean bean){
        if (null == bean)
            return;
        try {
            Map<String, String> map = new HashMap<>();
            map.put("caller_id", Utils.getUserid());//	拨打电话的用户id
            map.put("caller_group", "2");//	拨打用户分组
            map.put("caller_name", Utils.getUserRealName());//	真实姓名
            map.put("caller_phone", Utils.getUserPhone());//	拨打用户手机号
            map.put("u_id", bean.getUser_id()==null?"":bean.getUser_id());	//  被拨打用户id
            map.put("u_group", "1");//	被拨打用户分组
            map.put("u_name",bean.getUser_name()==null?"":bean.getUser_name());//	被拨打用户姓名
            map.put("u_phone", bean.getUser_mobile()==null?"":bean.getUser_mobile());//	被拨用户电话
            map.put("position_id", bean.getId()!=null?bean.getId():"");//	拨打电话对应的产生实体ID
            map.put("position_type", "1");//	产生实体类型
            map.put("position_name", "司机端领取待确认任务");//	产生实体描述
            map.put("version", PhoneUtils.getAppVersionName());//	版本号
            map.put("system_type", "1");//	系统类型
            map.put("device_type", Build.MODEL);//	拨打电话机型
            map.put("system_version", Build.VERSION.RELEASE);//	系统版本号
            RequestClient.getApiInstance().callerinfo_Add(map).compose(RequestClient.getNoDataExceptionScheduler())
                    .compose(MyTaskFragment.this.<BaseResultBean>bindUntilEvent(FragmentEvent.DESTROY)).subscribe(new BaseObserver<BaseResultBean>() {
                @Override
                public void onResult(BaseResultBean o) {

                }
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The row's task is taken when the dialog opens and is used again when the server confirms the
     * cancel.
     */
    private void cancleTask(final int position) {
        // Capturing the bean rather than the index means onResult still removes the right task,
        // even if the list has shifted while the dialog or the request was pending.
        final TaskBean bean = list.get(position);
        CancleDilog.newInstance().setListener(new CancleDilog.onSureListener() {
            @Override
            public void onSureClick(String reason) {
                RequestClient.getApiInstance().taskcancle(bean.getId(),reason).compose(MyTaskFragment.this.<BaseResultBean>bindToLifecycle()).compose(RequestClient.getNoDataExceptionScheduler()).subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean o) {
                        // remove(Object) removes by equality; a full notifyDataSetChanged then
                        // redraws every row.
                        list.remove(bean);
                        adapter.notifyDataSetChanged();
                        EventUtils.postEvent("ORDER_CHANGE");
                    }
                });
            }
        }).show(getChildFragmentManager());
    }


    @Override
    protected void getListData() {

    }

    @Override
    public Observable<BaseResultBean<ResultListBean<TaskBean>>> getObservable(@NonNull Map<String, String> map) {
        // Modifies the map supplied by the base class in place, adding status_enum=1 to whatever
        // paging keys it already holds.
        map.put("status_enum","1");
        return RequestClient.getApiInstance().taskmyList(map);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onShow() {
        helper.getData();
    }

    @Override
    public void onResume() {
        // Reloads on resume only while the fragment is visible, so coming back from the dialer or
        // the detail screen refreshes the list. It uses getDataNoAuto here, whereas onShow uses
        // getData.
        if (isFragmentVisible)
            helper.getDataNoAuto();
        super.onResume();
    }


    @Override
    public void onRequstBegin(boolean isResh) {
        //刷新数量
        if (isResh) {
            EventUtils.postEvent("ORDER_CHANGE");
        }
    }
}
