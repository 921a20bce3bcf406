/*
 * Lists the user's red packets in a recycler driven by BaseListFragment, which fills the shared
 * list and calls onRequstSuccess after each load. Opened packets are shown with their amount;
 * unopened ones show the envelope title and a visible open label. Tapping an unopened row opens
 * RedpkgDialog for that packet. When the dialog reports success, the item is marked opened and the
 * whole list is refreshed. Tapping an opened row only shows a toast.
 */
package com.garreno.rsj.ui.mine;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.ReapkgItemBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListFragment;
import com.garreno.rsj.ui.dialog.RedpkgDialog;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.ErrorMsgBean;
import com.garreno.toolslibrary.net.ExceptionHandle;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;

import io.reactivex.Observable;

import java.util.Map;

/**
 * 红包卡片
 */
public class RedCardFragment extends BaseListFragment<ReapkgItemBean> {
    private RecyclerAdapter<ReapkgItemBean> adapter;
    /**
     * Read from the arguments in processChildLogic; the request does not use it.
     */
    private int status;

    /**
     * Factory that puts status into the arguments. processChildLogic reads it through
     * getArguments(), which is null for an instance made without arguments and then causes a
     * NullPointerException there.
     */
    public static RedCardFragment show(int status) {
        RedCardFragment mFragment = new RedCardFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("status", status);
        mFragment.setArguments(bundle);
        return mFragment;
    }

    @Override
    protected void processChildLogic() {
        status = getArguments().getInt("status");
        // The adapter wraps the base class's list directly, so whatever the base adds to list
        // appears after notifyDataSetChanged.
        adapter = new RecyclerAdapter<ReapkgItemBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder holder, ReapkgItemBean data, int position) {
                ImageView iv = (ImageView) holder.findViewById(R.id.icon_iv);
                holder.setText(R.id.info_tv, data.getEnvelope().getAd());
                // For example, an opened packet with amount 5 shows "￥5" with chai_tv hidden and
                // the red_pk icon; an unopened one shows the envelope title, chai_tv and red_unpk.
                // Both branches set every changing view, because recycled holders keep the
                // previous row's state.
                if (data.isIs_open()) {
                    holder.setText(R.id.title_tv, "￥" + data.getAmount());
                    holder.findViewById(R.id.chai_tv).setVisibility(View.GONE);
                    iv.setImageResource(R.drawable.red_pk);
                } else {
                    holder.setText(R.id.title_tv, data.getEnvelope().getTitle());
                    holder.findViewById(R.id.chai_tv).setVisibility(View.VISIBLE);
                    iv.setImageResource(R.drawable.red_unpk);
                }
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.mine_list_item_redcard;
            }
        };
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                // An opened packet cannot be opened again, so tapping it only shows a toast.
                if (list.get(position).isIs_open()) {
                    showToast("红包已拆过了哦~");
                } else
                    RedpkgDialog.newInstance(list.get(position).getId(), list.get(position).getAmount(), position)
                            .setListener(new RedpkgDialog.onOpenSucessListener() {
                                @Override
                                public void onSuccess(int postion) {
                                    // The dialog returns the position it was given, and that
                                    // position is used to flip the item's open flag.
                                    list.get(postion).setIs_open(true);
                                    adapter.notifyDataSetChanged();
                                }
                            }).show(getChildFragmentManager());
            }
        });
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<ReapkgItemBean>>> getObservable(@NonNull Map<String, String> requestParams) {
        return RequestClient.getApiInstance().getRedPackageList();
    }

    @Override
    public void onRequstSuccess(boolean isAdd) {
        // Redraws the whole list after both first and appended loads.
        adapter.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void onRequstError(boolean isAdd, ErrorMsgBean msg, ExceptionHandle.ResponeThrowable e) {
    }
}
