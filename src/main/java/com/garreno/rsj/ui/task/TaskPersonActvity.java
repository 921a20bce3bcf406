/*
 * Lists the tasks of one publisher, whose id arrives as the "user_id" extra. BaseListActivity owns
 * the list, the request parameters and the paging, and this subclass plugs into it in three
 * places: processChildLogic builds the adapter, getObservable adds the publisher filter to each
 * request, and getAdapter hands the adapter back. A tap on a row opens that task's detail page,
 * but only after the login and verification check passes.
 */
package com.garreno.rsj.ui.task;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.view.View;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.TaskBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListActivity;
import com.garreno.rsj.utils.JumperUtils;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.widget.RecycleViewDivider;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 他人的任务列表：任务详情里点发布人进入（extra "user_id"），点一条打开它的详情。
 * 用户的评价列表是另一个页面 TaskPersonEvaActvity。
 */
public class TaskPersonActvity extends BaseListActivity<TaskBean> {

    private TaskAdapter adapter;
    private String user_id = "";  // 发布人ID

    @Override
    protected void processChildLogic() {
        setTopTitle("任务列表");
        // getStringExtra returns null when the extra is absent, so the "" default is replaced by
        // null in that case, and that null is what getObservable puts into the request map.
        user_id = getIntent().getStringExtra("user_id");
        // The adapter is built over the base class's list field, the same list onItemClick indexes
        // by position, so rows and ids stay aligned.
        adapter = new TaskAdapter(list);
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // 和任务列表一样，打开任务详情前要过认证检查
                if (JumperUtils.CheckIsAutherCheck(TaskPersonActvity.this, false)) {
                    Intent intent = new Intent(TaskPersonActvity.this, TaskDetailHomeActivity.class);
                    intent.putExtra("id", list.get(position).getId());
                    startActivity(intent);
                }
            }
        });
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0, 5, R.color.bgColor));
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<TaskBean>>> getObservable(@NonNull Map<String, String> parmas) {
        // The base class supplies parmas for every load, so the filter is re-added on each page
        // request rather than set once.
        parmas.put("user_id", user_id);
        return RequestClient.getApiInstance().tasktaskList(parmas);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }
}
