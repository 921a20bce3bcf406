/*
 * A list page that works in one of two modes set through its arguments: mode 1 loads system
 * messages, and any other mode loads the user's order log. processChildLogic reads the mode,
 * builds the row adapter and the click handling, and getObservable picks the request for that
 * mode. BaseListFragment supplies list, recyclerView, context and the request params. The mode
 * changes the unread marker, what a tap opens, and which endpoint is called.
 */
package com.garreno.rsj.ui.system;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.NotifyBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListFragment;
import com.garreno.rsj.ui.task.TaskDetailActivity;
import com.garreno.rsj.ui.taskorder.TaskOrderDetailActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.widget.RecycleViewDivider;

import io.reactivex.Observable;

import java.util.Map;

public class SystemNotifyFragment extends BaseListFragment<NotifyBean> {

    /**
     * The mode: 1 means system messages, and any other value means order notices.
     */
    private int status;


    private RecyclerAdapter adapter;


    /**
     * Putting status in the arguments Bundle lets it survive when the system recreates the
     * fragment, which a constructor argument would not.
     */
    public static SystemNotifyFragment show(int status) {
        SystemNotifyFragment fragment = new SystemNotifyFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void processChildLogic() {
        // Falls back to mode 1 if the argument is absent.
        status = getArguments().getInt("status", 1);
        adapter = new RecyclerAdapter<NotifyBean>(list) {


            @Override
            protected void bindData(RecyclerViewHolder holder, NotifyBean o, int position) {

                // This local variable shadows the status field, which is why the mode checks write
                // SystemNotifyFragment.this.status.
                ImageView status = (ImageView) holder.findViewById(R.id.status);
                // Rows are recycled, so the marker is hidden on every bind and shown again only
                // when it applies; otherwise a reused row could keep an old marker.
                status.setVisibility(View.GONE);

                String title = o.getTitle();
                String time = o.getCreate_time();
                String content = o.getContent();

                holder.setText(R.id.title, title);
                holder.setText(R.id.time, time);
                holder.setText(R.id.content, content);

                if (SystemNotifyFragment.this.status == 1) {
                    // In mode 1 the marker shows for any item status other than 1; for example,
                    // status 2 is shown and status 1 is hidden. In other modes it stays hidden.
                    status.setVisibility(o.getStatus() != 1 ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            protected int getLayoutIdType(int position) {
                return R.layout.system_list_item_notify;
            }


        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int position) {
                if (SystemNotifyFragment.this.status == 1) {
                    Intent intent = new Intent(context, SystemNotifyDetailActivity.class);
                    // The cast requires NotifyBean to be Parcelable; the detail screen reads it
                    // back under the same "bean" key.
                    intent.putExtra("bean", (Parcelable) list.get(position));
                    startActivity(intent);
                    // Marks the item as status 1 locally and refreshes the list, so the marker
                    // disappears without reloading from the server; the detail screen makes the
                    // server-side request.
                    list.get(position).setStatus(1);
                    adapter.notifyDataSetChanged();
                } else {

                    int type = list.get(position).getType();

                    // An item of type 1 opens the task detail screen, and any other type opens the
                    // order detail screen; both receive the item's o_id under "id".
                    Intent intent = new Intent(context, type == 1 ? TaskDetailActivity.class : TaskOrderDetailActivity.class);
                    intent.putExtra("id", list.get(position).getO_id());
                    startActivity(intent);
                }
            }
        });
        // Adds a divider using the bgColor resource, with 6 passed as its size argument.
        recyclerView.addItemDecoration(new RecycleViewDivider(context, LinearLayoutManager.HORIZONTAL, 6, R.color.bgColor));
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<NotifyBean>>> getObservable(@NonNull Map<String, String> params) {
        // The mode decides the endpoint; the same params go to either request, and both return the
        // same list-of-NotifyBean result type.
        if (status == 1) {
            return RequestClient.getApiInstance().messagelists(params);
        }
        return RequestClient.getApiInstance().orderGetMyOrderlog(params);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }

}
