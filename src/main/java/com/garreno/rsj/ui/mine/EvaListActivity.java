/*
 * Shows two EvaListFragment pages, status 1 and status 2, in a ViewPager linked to a TabLayout.
 * The titles are added in the same order as the fragments, so title index matches page index. The
 * "from" intent extra picks the opening page and defaults to 0, the first page.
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

public class EvaListActivity extends BaseActivity {

    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.spite_view)
    View spiteView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    Unbinder unbinder;

    private ArrayList<BaseFmt> mFmts = new ArrayList<>();
    private BaseFmtAdapter adapter;
    private ArrayList<String> mTitles = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.common_viewpager;
    }

    @Override
    protected void processLogic() {

        int from = getIntent().getIntExtra("from", 0);
        unbinder = ButterKnife.bind(this);
        setTopTitle("我的评价");

        mTitles.add("我的评价");
        mTitles.add("收到的评价");

        mFmts.add(EvaListFragment.show(1));
        mFmts.add(EvaListFragment.show(2));

        adapter = new BaseFmtAdapter(getSupportFragmentManager(), mFmts, mTitles);
        viewpager.setAdapter(adapter);
        // A limit of 2 keeps both pages' fragments alive, so switching tabs does not recreate
        // them.
        viewpager.setOffscreenPageLimit(2);
        // ViewPager clamps the index to the page range, so a "from" of 5 opens page 1.
        viewpager.setCurrentItem(from);
        // Tabs are built from the adapter's page titles, so this must run after setAdapter.
        mTabLayout.setupWithViewPager(viewpager);
    }
}
