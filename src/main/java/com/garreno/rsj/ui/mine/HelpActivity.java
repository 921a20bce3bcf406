/*
 * Lists help articles through BaseListActivity, filling each row with the title and creation time.
 * Tapping a row opens that article's content URL in WebViewActivity. The base class supplies list,
 * recyclerView and the request params; this class builds the adapter and adds the category to each
 * request.
 */
package com.garreno.rsj.ui.mine;

import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.ArticleBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListActivity;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.widget.RecycleViewDivider;

import io.reactivex.Observable;

import java.util.Map;

public class HelpActivity extends BaseListActivity<ArticleBean> {

    private RecyclerAdapter<ArticleBean> adapter;

    @Override
    protected void processChildLogic() {
        setTopTitle("使用帮助");
        // The adapter wraps the base class's list directly, so items the base class adds to it are
        // the ones shown.
        adapter = new RecyclerAdapter<ArticleBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder helper, ArticleBean item, int position) {
                helper.setText(R.id.title_tv,item.getTitle());
                helper.setText(R.id.date_tv,item.getCreate_time());
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.mine_list_item_help;
            }
        };

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // position indexes that same shared list.
                WebViewActivity.show(HelpActivity.this, list.get(position).getTitle(), list.get(position).getContent_url());
            }
        });
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 6, R.color.bgColor));
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<ArticleBean>>> getObservable(@NonNull Map<String, String> params) {
        // The category id is put into the params on every call, before the request is built.
        params.put("c_id","28");
        return RequestClient.getApiInstance().newsList(params);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        // Null until processChildLogic has built the adapter.
        return adapter;
    }
}
