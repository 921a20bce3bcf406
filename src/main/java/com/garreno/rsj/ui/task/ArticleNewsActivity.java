/*
 * Lists news articles in a paged list screen and opens each article's page in a web view when
 * tapped. The base list activity supplies the list and paging, and calls getObservable with the
 * request parameters; this class supplies the title, the row binding and the adapter.
 */
package com.garreno.rsj.ui.task;

import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.ArticleBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListActivity;
import com.garreno.rsj.ui.common.WebViewActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.GlideUtils;

import io.reactivex.Observable;

import java.util.Map;

public class ArticleNewsActivity extends BaseListActivity<ArticleBean> {
    private RecyclerAdapter<ArticleBean> adapter;

    @Override
    protected void processChildLogic() {
        setTopTitle("头条资讯");
        // Wraps the inherited list, so rows appear as the base class adds loaded articles to it
        // and refreshes the adapter.
        adapter = new RecyclerAdapter<ArticleBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder holder, ArticleBean bean, int i) {
                ImageView imageView = (ImageView) holder.findViewById(R.id.iv_img);
                TextView tv_title = (TextView) holder.findViewById(R.id.tv_title);
                TextView tv_read = (TextView) holder.findViewById(R.id.tv_read);
                TextView tv_time = (TextView) holder.findViewById(R.id.tv_time);
                // The image load is skipped when an article has no image value.
                if (list.get(i).getImages() != null) {
                    GlideUtils.loadImage(imageView, list.get(i).getImages());
                }
                tv_title.setText(list.get(i).getTitle());
                // Read count and creation time are shown as returned by ArticleBean's getters,
                // with no formatting here.
                tv_read.setText(list.get(i).getRead_num());
                tv_time.setText(list.get(i).getCreatetime_text());
            }

            @Override
            protected int getLayoutIdType(int i) {
                return R.layout.home_zixun_item;
            }
        };

        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Opens the article's content URL with its title as the page title.
                WebViewActivity.show(ArticleNewsActivity.this, list.get(i).getTitle(), list.get(i).getContent_url());
            }
        });
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<ArticleBean>>> getObservable(@NonNull Map<String, String> map) {
        // The parameter map comes from the base class and is passed unchanged to the articleList
        // request.
        return RequestClient.getApiInstance().articleList(map);
    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        // Returns the adapter built in processChildLogic, so it is null if asked for before that
        // method has run.
        return adapter;
    }
}
