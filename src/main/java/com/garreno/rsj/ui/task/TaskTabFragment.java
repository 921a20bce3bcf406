/*
 * Shows one of two paged job lists, chosen by the stateType argument: 1 loads recruitList with the
 * recruit banners, and any other value loads tasktaskList with the task banners. onGetResultData
 * stores the banner list and, in a separate observable, marks rows read by looking up their ids in
 * the local task table. onRequstSuccess then splices banner rows into the inherited list at each
 * banner's show_num. A row tap opens the detail screen and records the id as read, while the call
 * button dials the poster and sends two reports to the server. Create instances through show so
 * that stateType is present in the arguments.
 */
package com.garreno.rsj.ui.task;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.RoomTaskBean;
import com.garreno.rsj.bean.TaskBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.room.DataBase;
import com.garreno.rsj.utils.JumperUtils;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.library.picture.ImageBrowserActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BannerBean;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.IntentUtils;
import com.garreno.toolslibrary.utils.PhoneUtils;
import com.garreno.toolslibrary.widget.RecycleViewDivider;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

//任务列表
public class TaskTabFragment extends BaseSortFragment<TaskBean> {

    /**
     * Created in processSortAdapter and shared by the click handlers, the read lookup and the
     * banner insertion, each of which calls notifyDataSetChanged on it.
     */
    private TaskAdapter adapter;

    //列表广告数据
    private List<BannerBean> taskListBanner;


    //当前状态 0 替班  1 长期招聘
    private int stateType = 0;

    /**
     * processSortAdapter reads stateType back from these arguments, so a fragment built without
     * this factory has null arguments there.
     */
    public static TaskTabFragment show(int stateType) {
        TaskTabFragment fragment = new TaskTabFragment();
        Bundle args = new Bundle();
        args.putInt("stateType", stateType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void processSortAdapter() {
        if (lineBean != null)
            setTopTitle("任务列表");

        // Must be read before the adapter is built, because both the adapter and the later
        // requests branch on it.
        stateType = getArguments().getInt("stateType");

        adapter = new TaskAdapter(list);
        adapter.setStateType(stateType);


        adapter.setOnBtnClickListener(new TaskAdapter.onBtnClickListener() {
            @Override
            public void callOwner(final int pos) {

                // The dial intent, the contact record and the caller report all run only when an
                // activity is attached and the auth check passes; the empty onResult bodies ignore
                // the replies.
                if (getActivity() != null) {
                    boolean authercheck = JumperUtils.CheckIsAutherCheck(getActivity(), false);
                    if (authercheck) {
                        startActivity(IntentUtils.getDialIntent(list.get(pos).getUser_mobile()));
                        RequestClient.getApiInstance()
                                .contactrecordadd(list.get(pos).getUser_id())
                                .compose(RequestClient.getNoDataExceptionScheduler())
                                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                                .subscribe(new BaseObserver<BaseResultBean>() {
                                    @Override
                                    public void onResult(BaseResultBean data) {

                                    }
                                });
                        add_callerInfo(list.get(pos));
                    }
                }

            }

            @Override
            public void avatarClick(int pos) {
                if (!TextUtils.isEmpty(list.get(pos).getUser_avatar())) {
                    ArrayList<String> urls = new ArrayList<>();
                    urls.add(list.get(pos).getUser_avatar());
                    ImageBrowserActivity.showActivity(getActivity(), urls, 0);
                }
            }
        });

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Banner rows are TaskBeans that hold only a banner, so they go to the ad target
                // instead of the detail screen.
                if (list.get(position).getBanner() != null) {
                    JumperUtils.adJumpItent(getActivity(), false, list.get(position).getBanner());
                } else {
                    boolean authercheck = JumperUtils.CheckIsAutherCheck(getActivity(), false);
                    if (authercheck) {
                        Intent intent = new Intent(context, TaskDetailHomeActivity.class);
                        intent.putExtra("id", list.get(position).getId());
                        intent.putExtra("stateType", stateType);
                        startActivity(intent);

                        // The database write is asynchronous, so the row is also flagged read in
                        // memory right away and redrawn without waiting for the write.
                        insertTadkDao(position);

                        list.get(position).setRead(true);
                        adapter.notifyDataSetChanged();


                    }
                }

            }
        });


        recyclerView.addItemDecoration(new RecycleViewDivider(context, 0, 5, R.color.bgColor));
    }


    /**
     * Stores the row's id and start place in the local task table, the same table onGetResultData
     * queries to restore read marks after a reload. A row with a blank id is skipped and emits
     * nothing.
     */
    private void insertTadkDao(final int pos) {
        //记录已读的任务id
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        if (!TextUtils.isEmpty(list.get(pos).getId().trim())) {
                            RoomTaskBean roomTaskBean = new RoomTaskBean();
                            roomTaskBean.setId(list.get(pos).getId());
                            roomTaskBean.setStart_place(list.get(pos).getStart_place());
                            DataBase.getInstance(context.getApplicationContext()).taskDao().insertTask(roomTaskBean);
                            emitter.onNext("");
                        }
                    }
                })

                .compose(bindToLifecycle())
                .compose(RequestClient.getScheduler())

                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onResult(String data) {

                    }

                });
    }


    //上报拨打电话记录
    //参数 caller_id:呼叫方ID caller_name:呼叫方昵称 caller_phone:呼叫方电话号码
    //u_id:被呼叫方用户ID u_name:被呼叫方昵称 u_phone:被呼叫方电话 position_id:被呼叫方任务id
    private void add_callerInfo(TaskBean data) {
        // A null row sends nothing. A null user id, name, mobile or task id is sent as an empty
        // string, so those four entries are never null.
        if (data == null) return;
        try {
            Map<String, String> map = new HashMap<>();
            map.put("caller_id", Utils.getUserid());
            map.put("caller_group", "2");
            map.put("caller_name", Utils.getUserRealName());
            map.put("caller_phone", Utils.getUserPhone());
            map.put("u_id", data.getUser_id() == null ? "" : data.getUser_id());
            map.put("u_group", "1");
            map.put("u_name", data.getUser_name() == null ? "" : data.getUser_name());
            map.put("u_phone", data.getUser_mobile() == null ? "" : data.getUser_mobile());
            map.put("position_id", data.getId() != null ? data.getId() : "");
            // stateType 0 reports position_type "1" with the replacement-job name; any other
            // stateType reports "3" with the long-term name.
            map.put("position_type", stateType == 0 ? "1" : "3");
            map.put("position_name", stateType == 0 ? "司机端替班招聘" : "司机端长期招聘");
            map.put("version", PhoneUtils.getAppVersionName());
            map.put("system_type", "1");
            map.put("device_type", Build.MODEL); //手机型号
            map.put("system_version", Build.VERSION.RELEASE);//系统版本


            RequestClient.getApiInstance()
                    .callerinfo_Add(map)
                    .compose(RequestClient.getNoDataExceptionScheduler())
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .subscribe(new BaseObserver<BaseResultBean>() {
                        @Override
                        public void onResult(BaseResultBean data) {

                        }
                    });
        } catch (Exception e) {
            // Any failure while building or sending the report is printed and swallowed, and the
            // dial that has already started is unaffected.
            e.printStackTrace();
        }
    }


    @Override
    public void onRequstSuccess(boolean isRefresh) {

        try {
            // Inserts each banner at its show_num index among the rows. With 10 rows, show_num 3
            // goes in at index 3 and leaves 11 rows. show_num 10 is appended only if the list has
            // exactly 10 rows at that moment, and show_num 12 is skipped. Because the list grows
            // as banners go in, later show_num values count earlier banners as rows. A slot that
            // already holds a banner is left alone, which stops repeats when this runs again over
            // the same rows.
            if (taskListBanner != null && taskListBanner.size() > 0) {

                for (int i = 0; i < taskListBanner.size(); i++) {
                    int show_num = taskListBanner.get(i).getShow_num();
                    if (show_num >= 0 && list.size() > show_num && list.get(show_num).getBanner() == null) {
                        TaskBean bean = new TaskBean();
                        bean.setBanner(taskListBanner.get(i));
                        list.add(show_num, bean);
                    } else if (show_num >= 0 && list.size() == show_num) {
                        TaskBean bean = new TaskBean();
                        bean.setBanner(taskListBanner.get(i));
                        list.add(bean);
                    }

                }

            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    //保存广告数据并查询已读状态

    @Override
    public List<TaskBean> onGetResultData(BaseResultBean<ResultListBean<TaskBean>> result) {

        // The banner list is replaced on each result, so onRequstSuccess works with the banners
        // from the most recent response.
        if (stateType == 1) {
            taskListBanner = result.getData().getRecruitListBanner();
        } else {
            taskListBanner = result.getData().getTaskListBanner();
        }

        //查询已读过的id
        Observable
                .create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                        // Checks each non-banner row that has a non-blank id. A stored match marks
                        // the row read and no match marks it unread, so read state comes from the
                        // local table and not from the server.
                        for (TaskBean item : result.getData().getList()) {
                            if (item.getBanner() == null && !TextUtils.isEmpty(item.getId().trim())) {
                                if (DataBase.getInstance(context.getApplicationContext()).taskDao().getTaskByid(item.getId().trim()) != null) {
                                    item.setRead(true);
                                } else
                                    item.setRead(false);
                            }
                        }
                        emitter.onNext("");
                    }
                })

                .compose(bindToLifecycle())
                .compose(RequestClient.getScheduler())
                .subscribe(new BaseObserver<String>() {

                    @Override
                    public void onResult(String data) {
                        // The read flags may be set after the list has already been returned, so
                        // the rows are redrawn once the lookup finishes.
                        adapter.notifyDataSetChanged();

                    }

                });
        return result.getData().getList();
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<TaskBean>>> getObservable(@NonNull Map<String, String> map) {
        // The incoming map is merged into the parmas field, and that field is what gets sent;
        // stateType 1 selects the recruit endpoint.
        parmas.putAll(map);
        if (stateType == 1) {
            return RequestClient.getApiInstance().recruitList(parmas);
        } else {
            return RequestClient.getApiInstance().tasktaskList(parmas);
        }
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }

}
