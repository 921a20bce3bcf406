/*
 * Full-screen image pager started through showActivity, which packs the URL list and start index
 * into Intent extras. processLogic reads them back and feeds a PagerAdapter that creates one
 * ImageView per page and loads it with GlideUtils. A page-change listener plus one initial call to
 * showIndex keep the position label in sync. Tapping any image finishes the activity.
 */
package com.garreno.toolslibrary.library.picture;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreno.toolslibrary.R;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.utils.GlideUtils;

import java.util.ArrayList;

/**
 * 大图浏览: 左右滑动切换, 底部显示"当前/总数", 点图片关闭
 */
public class ImageBrowserActivity extends BaseActivity {

    private ArrayList<String> urls;
    private TextView indexTv;

    /**
     * @param urls  图片地址
     * @param index 先显示第几张（从 0 开始）
     */
    public static void showActivity(Activity activity, ArrayList<String> urls, int index) {
        Intent intent = new Intent(activity, ImageBrowserActivity.class);
        // The keys "urls" and "index" must match what processLogic reads.
        intent.putStringArrayListExtra("urls", urls);
        intent.putExtra("index", index);
        activity.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.lib_image_browser_activity;
    }

    @Override
    protected void processLogic() {
        // 左右滑动用来翻页, 不做侧滑返回
        setSwipeBackEnable(false);
        // A missing list becomes an empty one, so the pager has no pages and the label is hidden
        // instead of failing on null.
        urls = getIntent().getStringArrayListExtra("urls");
        if (urls == null) {
            urls = new ArrayList<>();
        }
        int index = getIntent().getIntExtra("index", 0);
        indexTv = (TextView) findViewById(R.id.lib_browser_index);
        ViewPager pager = (ViewPager) findViewById(R.id.lib_browser_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Pages are created on demand and not reused; the ImageView itself is returned as
                // the page key, which is what isViewFromObject compares against.
                ImageView imageView = new ImageView(container.getContext());
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                GlideUtils.loadImage(imageView, urls.get(position));
                return imageView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // The object is the ImageView returned by instantiateItem for this position.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // Only in-range indices move the pager; 0, negatives and values past the end leave it on
        // the first image, e.g. index 7 with 5 urls opens image 1.
        if (index > 0 && index < urls.size()) {
            pager.setCurrentItem(index, false);
        }
        // The listener fires only on page changes, so the label for the starting page is set here,
        // including when setCurrentItem was skipped.
        showIndex(pager.getCurrentItem());
    }

    /**
     * 只有一张图时不显示序号
     */
    private void showIndex(int position) {
        // The label is 1-based: position 2 of 5 URLs shows 3/5; with 0 or 1 URL it is hidden.
        if (urls.size() > 1) {
            indexTv.setVisibility(View.VISIBLE);
            indexTv.setText((position + 1) + "/" + urls.size());
        } else {
            indexTv.setVisibility(View.GONE);
        }
    }
}
