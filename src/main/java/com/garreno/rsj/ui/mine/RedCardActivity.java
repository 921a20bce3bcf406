/*
 * Hosts a two-page pager holding the red-packet list and the coupon tabs, with red_tv and card_tv
 * acting as a two-part header. Swiping fires onPageSelected, which swaps the header's text colours
 * and backgrounds and records the page in currposition. Tapping a header part moves the pager only
 * when it is not already on that page. That move again goes through onPageSelected, so the header
 * styling is updated in one place.
 */
package com.garreno.rsj.ui.mine;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.base.BaseFmt;
import com.garreno.toolslibrary.base.BaseFmtAdapter;

import java.util.ArrayList;

/**
 * 我的卡包
 */
public class RedCardActivity extends BaseActivity {

    @BindView(R.id.red_tv)
    TextView red_tv;
    @BindView(R.id.card_tv)
    TextView card_tv;
    @BindView(R.id.spite_view)
    View spiteView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private BaseFmtAdapter adapter;
    /**
     * Pages in pager order: index 0 is the red-packet list, index 1 the coupon tabs.
     */
    private ArrayList<BaseFmt> mFmts;
    /**
     * Left empty and handed to the adapter as its titles list.
     */
    private ArrayList<String> mTitles;
    Unbinder unbinder;
    /**
     * Index of the selected page, updated only in onPageSelected; it starts at 0 to match the
     * first page.
     */
    private int currposition = 0;

    /**
     * The lists are built here so they exist before processLogic adds the pages.
     */
    public RedCardActivity() {
        mFmts = new ArrayList<>();
        mTitles = new ArrayList<>();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_red_card_activity;
    }

    @Override
    protected void processLogic() {
        unbinder = ButterKnife.bind(this);
        mFmts.add(RedCardFragment.show(0));
        mFmts.add(new RedCouponTabFragment());
        adapter = new BaseFmtAdapter(getSupportFragmentManager(), mFmts, mTitles);
        viewpager.setAdapter(adapter);
        // With a limit of 2, both of the two pages stay alive while the other is shown, so their
        // state survives switching.
        viewpager.setOffscreenPageLimit(2);
        // The listener is added after this call, so it does not fire for the initial page. The
        // header starts with whatever look its views had before any page change.
        viewpager.setCurrentItem(0);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The selected part gets primaryColor text on a white background and the other
                // gets white text on yellow. Each branch uses the left or right drawable variant
                // that matches its side.
                if (position == 0) {
                    viewpager.setCurrentItem(0);
                    red_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                    card_tv.setTextColor(getResources().getColor(R.color.whiteColor));
                    red_tv.setBackgroundResource(R.drawable.redcard_top_white_left);
                    card_tv.setBackgroundResource(R.drawable.redcard_top_yellow_right);
                } else if (position == 1) {
                    viewpager.setCurrentItem(1);
                    red_tv.setTextColor(getResources().getColor(R.color.whiteColor));
                    card_tv.setTextColor(getResources().getColor(R.color.primaryColor));
                    red_tv.setBackgroundResource(R.drawable.redcard_top_yellow_left);
                    card_tv.setBackgroundResource(R.drawable.redcard_top_white_right);
                }
                currposition = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.top_left, R.id.red_tv, R.id.card_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                finish();
                break;
            case R.id.red_tv:
                // Skips the call when the red-packet page is already shown.
                if (currposition != 0)
                    viewpager.setCurrentItem(0);
                break;
            case R.id.card_tv:
                if (currposition != 1)
                    viewpager.setCurrentItem(1);
                break;
        }
    }
}
