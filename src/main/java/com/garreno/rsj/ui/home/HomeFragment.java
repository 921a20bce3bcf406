/*
 * Shows the user's saved routes in a vertical list and lets them open, add or delete routes.
 * getData fetches the routes from the server, refills the shared list that backs the adapter, and
 * then updates the header, the empty view and the add row. It runs from processLogic, onResume,
 * onShow, onRetryLoad and after each successful delete. The isEdit flag, toggled by the line_state
 * button, decides on every bind whether a row shows its delete button or its task count.
 * processLogic binds the views and builds the adapter before its own first getData call.
 */
package com.garreno.rsj.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.LineBean;
import com.garreno.rsj.bean.LineParentBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.system.SystemNotifyActivity;
import com.garreno.rsj.ui.task.TaskTabFragment;
import com.garreno.rsj.utils.JumperUtils;
import com.garreno.toolslibrary.base.BaseFmt;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.EmptyUtils;
import com.garreno.toolslibrary.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFmt {

    @BindView(R.id.top_line)
    LinearLayout topLine;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.line_number)
    TextView lineNumber;
    @BindView(R.id.line_state)
    TextView lineState;
    @BindView(R.id.lt_add)
    LinearLayout lt_add;
    @BindView(R.id.add_line)
    TextView addLine;
    Unbinder unbinder;
    Unbinder unbinder1;
    private RecyclerAdapter adapter;
    /**
     * When true, rows show the delete button instead of the task count; a reload that finds no
     * routes resets it to false.
     */
    private boolean isEdit = false;//是否是默认显示状态

    /**
     * Backing list shared by the adapter and the item-click handler; getData clears and refills it
     * in place, so the adapter keeps the same reference.
     */
    private List<LineBean> list = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.home_fragment_tab;
    }

    @Override
    protected void processLogic() {
        // The views are bound here, before the adapter and getData use them; onDestroyView
        // releases this binding.
        unbinder = ButterKnife.bind(this, rootView);
        adapter = new RecyclerAdapter<LineBean>(list) {

            @Override
            protected int getLayoutIdType(int viewType) {

                return R.layout.home_list_item_line;
            }
            @Override
            public View setDefaultEmptyView(ViewGroup parent) {
                View emptyView = getLayoutInflater().inflate(R.layout.route_empty_layout, parent, false);
                TextView reloadTv = emptyView.findViewById(R.id.re_load);
                reloadTv.setText("立即添加路线");
                reloadTv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // getActivity() is null once the fragment is detached, so nothing is
                        // started then.
                        if (getActivity() != null) {
                            if (JumperUtils.CheckIsAutherCheck(getActivity(), false)) {
                                Intent intent = new Intent();
                                intent.setClass(context, AddLineActivity.class);
                                startActivityForResult(intent, 200);
                            }
                        }
                    }
                });
                return emptyView;
            }

            @Override
            protected void bindData(final RecyclerViewHolder holder, final LineBean item, final int position) {
                holder.setText(R.id.end_address_tv, item.getEnd_name());
                holder.setText(R.id.start_address_tv, item.getStart_name());
                TextView delete_tv = holder.findViewById(R.id.delete_tv);
                TextView taskcount = holder.findViewById(R.id.taskcount);
                // Counts above 99 are capped for display: 150 shows "99+", while 42 shows "42".
                taskcount.setText(item.getTask_count() > 99 ? "99+" : item.getTask_count() + "");
                // Visibility is set on every bind because a recycled holder keeps the state of the
                // row it last showed.
                if (!isEdit) {
                    delete_tv.setVisibility(View.GONE);
                    taskcount.setVisibility(View.VISIBLE);
                } else {
                    delete_tv.setVisibility(View.VISIBLE);
                    taskcount.setVisibility(View.GONE);
                }
                delete_tv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        new MyDialog(context, "是否删除该线路?") {
                            @Override
                            public void onRight() {
                                super.onRight();
                                // After the server confirms the delete, the whole list is reloaded
                                // instead of removing the row locally, so the count and the
                                // 10-route limit update together.
                                RequestClient.getApiInstance().routedel(item.getId() + "").compose(bindToLifecycle()).compose(RequestClient.getNoDataExceptionScheduler()).subscribe(new BaseObserver<BaseResultBean>() {
                                    @Override
                                    public void onResult(BaseResultBean bean) {
                                        getData();
                                    }
                                });
                            }
                        }.show();
                    }
                });
            }

        };
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                //显示任务列表
                Bundle bundle = new Bundle();
                // position indexes the same list the adapter renders, so TaskTabFragment receives
                // the tapped route under the key "bean".
                bundle.putParcelable("bean", list.get(position));
                jumpToContainerActivity(TaskTabFragment.class, bundle);
            }
        });
        getData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onShow() {
        // onShow, onResume and onRetryLoad all reload, so the list is fetched again whenever the
        // page comes back into view.
        getData();
    }

    @Override
    public void onResume() {
        getData();
        super.onResume();

    }

    private void getData() {
        RequestClient.getApiInstance().routeList().compose(bindToLifecycle()).compose(RequestClient.<BaseResultBean<LineParentBean>>getExceptionScheduler()).subscribe(new BaseObserver<BaseResultBean<LineParentBean>>() {
            @Override
            public void onResult(BaseResultBean<LineParentBean> bean) {
                list.clear();
                // When there are no routes, the list stays cleared and the empty branch below
                // runs.
                if (EmptyUtils.isNotEmpty(bean.getData().getRoutes())) {
                    list.addAll(bean.getData().getRoutes());
                }
                // With no routes, the header and the add link are hidden and edit mode is reset,
                // so the label reads "编辑" again.
                if (list.isEmpty()) {
                    topLine.setVisibility(View.GONE);
                    addLine.setVisibility(View.GONE);
                    adapter.setLoadEmpty();
                    isEdit = false;
                    lineState.setText(isEdit == false ? "编辑" : "完成");
                } else {
                    addLine.setVisibility(View.VISIBLE);
                    topLine.setVisibility(View.VISIBLE);
                    // The header shows the route count out of 10; for example, 3 routes read "常出路线
                    // (3/10)".
                    lineNumber.setText("常出路线  (" + list.size() + "/10)");
                    adapter.setLoadRest();
                }
                // The add row is hidden once the 10-route limit is reached: 10 routes hide it and
                // 9 show it.
                if (list.size()>=10) {
                    lt_add.setVisibility(View.GONE);
                }else {
                    lt_add.setVisibility(View.VISIBLE);
                }
                // This runs in both branches, so the rows are redrawn after every refill of the
                // list.
                adapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    /**
     * HomeFragment_ViewBinding routes clicks on add_line and line_state to this method.
     */
    @OnClick({R.id.add_line, R.id.line_state})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.car_history:
                //查找车辆记录
                intent.setClass(context, FindCarHistoryActivity.class);
                startActivity(intent);
                break;
            case R.id.publish_msg_iv:
                //系统消息
                intent.setClass(context, SystemNotifyActivity.class);
                startActivity(intent);
                break;
            case R.id.add_line:
                //添加线路
                if (getActivity() != null) {
                    if (JumperUtils.CheckIsAutherCheck(getActivity(), false)) {
                        intent.setClass(context, AddLineActivity.class);
                        startActivityForResult(intent, 200);
                    }
                }
                break;
            case R.id.line_state:
                //线路编辑
                isEdit = !isEdit;
                lineState.setText(isEdit == true ? "完成" : "编辑");
                adapter.notifyDataSetChanged();
                break;
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
        getData();
    }
}
