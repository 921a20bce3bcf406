/*
 * Shows two notification lists, system notices and order notices, as pages of a ViewPager with the
 * tab strip hidden. processLogic binds the views, builds one SystemNotifyFragment per page with
 * its mode, and wires both pages and titles to a BaseFmtAdapter.
 */
package com.garreno.rsj.ui.system;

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

public class SystemNotifyActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.spite_view)
    View spiteView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private BaseFmtAdapter adapter;
    private ArrayList<BaseFmt> mFmts = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();


    private int currPosition, from;
    Unbinder unbinder;

    @Override
    protected int getLayoutId() {
        return R.layout.common_viewpager;
    }

    @Override
    protected void processLogic() {
        unbinder = ButterKnife.bind(this);
        setTopTitle("系统通知");
        mTitles.add("系统通知");
        mTitles.add("订单通知");
        // Modes 1 and 2 decide which request each fragment makes and what a tap does; their order
        // must match mTitles so that each title labels the right page.
        mFmts.add(SystemNotifyFragment.show(1));
        mFmts.add(SystemNotifyFragment.show(2));
        // The tab strip is hidden, so pages change only by swiping; setupWithViewPager below still
        // gives the hidden tabs their titles.
        mTabLayout.setVisibility(View.GONE);
        adapter = new BaseFmtAdapter(getSupportFragmentManager(), mFmts, mTitles);
        viewpager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive, so swiping back does not rebuild a page or reload
        // its list.
        viewpager.setOffscreenPageLimit(2);
        // from is never assigned in this class, so it stays 0 and the first page, system notices,
        // opens.
        viewpager.setCurrentItem(from);
        mTabLayout.setupWithViewPager(viewpager);
    }
}
