/*
 * Shows the user's notices as two swipeable tabs, one listing who praised and one listing who
 * commented. Each tab is a fragment created with argument 3. Views are bound in processLogic and
 * the binding is released in onDestroy.
 */
package com.garreno.rsj.ui.forum;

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
 * 消息通知
 */
public class ForumNotifyActivity extends BaseActivity {

    /**
     * Held from processLogic so onDestroy can release the bindings.
     */
    Unbinder unbinder;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.spite_view)
    View spiteView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    private int currPosition;
    private BaseFmtAdapter adapter;
    private ArrayList<BaseFmt> mFmts = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private int from;

    @Override
    protected int getLayoutId() {
        return R.layout.common_viewpager;
    }

    @Override
    protected void processLogic() {
        unbinder = ButterKnife.bind(this);
        setTopTitle("消息中心");

        // Titles and fragments are added in the same order so each title sits at its fragment's
        // index.
        mTitles.add("谁赞了我");
        mTitles.add("谁评论了我");

        mFmts.add(MyPraiseFragment.show(3));
        mFmts.add(MyCommentFragment.show(3));


        adapter = new BaseFmtAdapter(getSupportFragmentManager(),
                mFmts, mTitles);
        viewpager.setAdapter(adapter);
        // A limit of 2 keeps both pages alive while swiping, so neither fragment is rebuilt.
        viewpager.setOffscreenPageLimit(2);
        viewpager.setCurrentItem(from);


        // Called after setAdapter because the TabLayout builds its tabs from the pager's adapter.
        mTabLayout.setupWithViewPager(viewpager);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }
}
