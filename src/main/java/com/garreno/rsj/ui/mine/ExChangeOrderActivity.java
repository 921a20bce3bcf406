/*
 * Order screen with two tabs, each an ExChangeOrderFragment for one status code: 0 for 未完成 and 1
 * for 已完成. processLogic binds the views, fills titles and fragments in matching order, gives both
 * to a pager adapter, and then links the tabs to the pager.
 */
package com.garreno.rsj.ui.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.base.BaseFmt;
import com.garreno.toolslibrary.base.BaseFmtAdapter;

import java.util.ArrayList;

/**
 * 兑换订单
 */
public class ExChangeOrderActivity extends BaseActivity {
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.spite_view)
    View spiteView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    Unbinder unbinder;
    private ArrayList<BaseFmt> mFmts = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private BaseFmtAdapter adapter;

    @Override
    protected void processLogic() {
        unbinder = ButterKnife.bind(this);
        setTopTitle("兑换订单");
        // Titles and fragments are paired by index, so both lists must be added to in the same
        // order.
        mTitles.add("未完成");
        mTitles.add("已完成");
        mFmts.add(ExChangeOrderFragment.show(0));
        mFmts.add(ExChangeOrderFragment.show(1));
        adapter = new BaseFmtAdapter(getSupportFragmentManager(), mFmts, mTitles);
        viewpager.setAdapter(adapter);
        // A limit of 2 keeps both tab pages alive instead of rebuilding them on each swipe.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(0);
        // Linked last, so the tabs take their labels from the adapter that was just set.
        mTabLayout.setupWithViewPager(viewpager);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_viewpager;
    }



}
