/*
 * Builds a three-tab pager of coupon lists. processLogic binds the views and fills parallel title
 * and fragment lists. It hands both lists to a FragmentStatePagerAdapter on the child fragment
 * manager, then ties the TabLayout to the pager. Tab i shows title i and fragment i, so the two
 * lists must keep the same length and order. onDestroyView releases the view bindings and
 * unregisters from EventBus.
 */
package com.garreno.rsj.ui.mine;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.base.BaseFmt;
import com.garreno.toolslibrary.widget.BadgeView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class RedCouponTabFragment extends BaseFmt{

  @BindView(R.id.mTabLayout)
  TabLayout mTabLayout;
	@BindView(R.id.viewpager)
	ViewPager viewpager;
    @BindView(R.id.spite_view)
    View spiteView;
    Unbinder unbinder;
    private ArrayList<BaseFmt> mFmts = new ArrayList<>();
	private ArrayList<String> mTitles = new ArrayList<>();
	private ArrayList<BadgeView> mBadgeViews;
    /**
     * Page selected when the pager first appears; 0 opens the first tab ("unused").
     */
    private int from =0;//位置
    private BaseStateFmtAdapter adapter;
    private int currPosition;

    @Override
    protected void processLogic() {
        // Binding must run before any view field below is touched; the returned unbinder is
        // released in onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);

        mTitles.add("未使用");
        mTitles.add("已使用");
        mTitles.add("已过期");

        // Each child gets the integer passed to show, in the same order as the titles above
        // (unused, used, expired).
        mFmts.add(RedCouponChildItemFragment.show(2));
        mFmts.add(RedCouponChildItemFragment.show(4));
        mFmts.add(RedCouponChildItemFragment.show(5));

        adapter = new BaseStateFmtAdapter(getChildFragmentManager(), mFmts, mTitles);
        viewpager.setAdapter(adapter);
        // With a limit of 4 and only three pages, every page stays attached and none is torn down
        // on swipe.
        viewpager.setOffscreenPageLimit(4);
        viewpager.setCurrentItem(from);
        // setupWithViewPager builds its tabs from the adapter's getPageTitle, so it must come
        // after setAdapter.
        mTabLayout.setupWithViewPager(viewpager);

    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_redcoupon_fragment;
    }
    
    /**
     * Serves fragments and titles by index from the two lists it holds; getCount follows the
     * fragment list, so a shorter title list would throw in getPageTitle.
     */
    class BaseStateFmtAdapter extends FragmentStatePagerAdapter {
        private ArrayList<BaseFmt> mFmts;
        private ArrayList<String> mTitles;

        /**
         * A null argument leaves the current lists in place; otherwise both are replaced and the
         * pager is told to refresh.
         */
        public void setList(ArrayList<BaseFmt> mFmts, ArrayList<String> mTitles) {
            if(null==mFmts||null==mTitles){
                return;
            }
            this.mFmts = mFmts;
            this.mTitles = mTitles;
            notifyDataSetChanged();
        }

        public BaseStateFmtAdapter(FragmentManager fm, ArrayList<BaseFmt> mFmts, ArrayList<String> mTitles) {
            super(fm);
            this.mFmts = mFmts;
            this.mTitles = mTitles;

        }

        @Override
        public Fragment getItem(int position) {
            // Returns the instance already stored in the list rather than creating a new fragment
            // for each call.
            return mFmts.get(position);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getCount() {
            return mFmts.size();
        }

        /**
         * The default PagerAdapter answer is POSITION_UNCHANGED, so notifyDataSetChanged keeps the
         * existing pages instead of recreating them.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }


    }
}
