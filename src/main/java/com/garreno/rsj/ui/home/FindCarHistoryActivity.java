/*
 * Shows the car-contact history as a list built on BaseListActivity. The base class supplies the
 * shared list and the request parameters. This class provides the row adapter and the
 * contactrecordlists call that fetches each page. Each row shows the avatar, the real name and the
 * contact time, plus a button that opens the dialer with that record's mobile number.
 */
package com.garreno.rsj.ui.home;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.FindCarListBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.utils.IntentUtils;

import io.reactivex.Observable;

import java.util.Map;

public class FindCarHistoryActivity extends BaseListActivity<FindCarListBean> {
    private RecyclerAdapter<FindCarListBean> adapter;

    @Override
    protected void processChildLogic() {
        setTopTitle("找车记录");
        // The adapter wraps the inherited list field, so rows reflect whatever the base class
        // loads into it.
        adapter = new RecyclerAdapter<FindCarListBean>(list) {
            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.home_list_item_findcar;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, FindCarListBean bean, int position) {
                // Falls back to user_avatar_default when the avatar cannot be shown.
                GlideUtils.loadRounImage((ImageView) holder.findViewById(R.id.avatar_iv), bean.getAvatar(), R.drawable.user_avatar_default);
                holder.setText(R.id.name, bean.getReal_name());
                holder.setText(R.id.sign_tv, "联系时间：" + bean.getCreate_time());
                holder.setClickListener(R.id.attend, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The number is read from the activity's list at the row position captured
                        // when the row was bound.
                        startActivity(IntentUtils.getDialIntent(FindCarHistoryActivity.this.list.get(position).getMobile()));
                    }
                });
            }
        };
    }

    @NonNull
    @Override
    public Observable<BaseResultBean<ResultListBean<FindCarListBean>>> getObservable(@NonNull Map<String, String> params) {
        // Params come from the base class unchanged; this method only chooses the endpoint.
        return RequestClient.getApiInstance().contactrecordlists(params);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }
}
