/*
 * Hosts a five-tab order screen: a TabLayout tied to a ViewPager whose pages are a MyTaskFragment
 * followed by four TaskOrderChildItemFragment pages built with codes 2, 4, 5 and 6. The fragment
 * and title lists are shared with the pager adapter, so their indexes must stay aligned with the
 * tab order. EventBus events either reload per-tab order counts from the server and draw them as
 * badges in custom tab views, or switch the selected tab. Event registration and view binding
 * happen in processLogic and are released in onDestroy.
 */
package com.garreno.rsj.ui.taskorder;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.TaskNumBean;
import com.garreno.rsj.bean.UnreadCountBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.task.MyTaskFragment;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.base.BaseFmt;
import com.garreno.toolslibrary.event.EventFilterBean;
import com.garreno.toolslibrary.event.EventUtils;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.widget.BadgeView;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务单模块
 */
public class TaskOrderActivity extends BaseActivity {



    /**
     * Holds the binding made in processLogic so that onDestroy can release it.
     */
    Unbinder unbinder;
    @BindView(R.id.mTabLayout)
    TabLayout mTabLayout;
    @BindView(R.id.spite_view)
    View spiteView;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private BaseStateFmtAdapter adapter;
    private ArrayList<BaseFmt> mFmts = new ArrayList<>();
    private ArrayList<String> mTitles = new ArrayList<>();
    private ArrayList<BadgeView> mBadgeViews;
    private int currPosition;
    private int from;

    @Override
    protected void processLogic() {
        unbinder = ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        // An optional "from" extra picks the starting tab; -1 or any negative value keeps the
        // first tab.
        from = getIntent().getIntExtra("from", -1);
        setTopTitle("订单");

        mTitles.add("待确认");
        mTitles.add("进行中");
        mTitles.add("待评论");
        mTitles.add("已完成");
        mTitles.add("已取消");

        // Each fragment's index must match its title's index in mTitles, because the adapter and
        // getTabItemView both look entries up by position.
        mFmts.add(MyTaskFragment.show());
        mFmts.add(TaskOrderChildItemFragment.show(2));
        mFmts.add(TaskOrderChildItemFragment.show(4));
        mFmts.add(TaskOrderChildItemFragment.show(5));
        mFmts.add(TaskOrderChildItemFragment.show(6));


        adapter = new BaseStateFmtAdapter(getSupportFragmentManager(), mFmts, mTitles);
        viewpager.setAdapter(adapter);
        // A limit of 4 with five pages keeps every created page alive, so switching tabs does not
        // recreate them.
        viewpager.setOffscreenPageLimit(4);

        // setupWithViewPager builds one tab per adapter page from getPageTitle, so it has to
        // follow setAdapter.
        mTabLayout.setupWithViewPager(viewpager);
        if (from > -1) {
            viewpager.setCurrentItem(from);
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.taskorder_activity_home;
    }














    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }




    /**
     * "ORDER_CHANGE" reloads the badge counts. "ORDER_CHANGE_POS" posts "TAB_CHANGE" with value 1,
     * then selects the tab whose index is the event value's text parsed as an integer, so that
     * value must read as a number.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean event) {
        if ("ORDER_CHANGE".equals(event.type)) {
            getData();
        } else if ("ORDER_CHANGE_POS".equals(event.type)) {
            EventUtils.postEvent("TAB_CHANGE",1);
            viewpager.setCurrentItem(Integer.parseInt(event.value + ""));
        }
    }


    /**
     * 获取各状态订单数量
     */
    private void getData() {
        // Binding to the DESTROY event stops results from being applied to the tabs after the
        // activity is destroyed.
        RequestClient.getApiInstance().gettaskNumber()
                .compose(RequestClient.<BaseResultBean<TaskNumBean>>getExceptionScheduler())
                .compose(this.<BaseResultBean<TaskNumBean>>bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new BaseObserver<BaseResultBean<TaskNumBean>>() {
                    @Override
                    public void onResult(BaseResultBean<TaskNumBean> result) {
                        // Counts are collected in tab order, and the cancelled tab always gets 0,
                        // which hides its badge.
                        List<Integer> list = new ArrayList<Integer>();
                        list.add(result.getData().getGetNoOrder());//待确认
                        list.add(result.getData().getGoingOrder());//进行中

                        list.add(result.getData().getEvaluateNoOrder());//待评论
                        list.add(result.getData().getOkOrder());//已完成
                        list.add(0);//已取消

                        //改变tab下标
                        for (int i = 0; i < mFmts.size(); i++) {
                            TabLayout.Tab tab = mTabLayout.getTabAt(i);
                            View customView = tab.getCustomView();
                            if (customView != null) {
                                ViewParent parent = customView.getParent();
                                if (parent != null) {
                                    ((ViewGroup) parent).removeView(customView);
                                }
                            }
                            tab.setCustomView(getTabItemView(i, list.get(i)));
                        }
                        // Freshly set custom views start unselected, so the new view of the
                        // currently selected tab is marked selected again.
                        mTabLayout.getTabAt(mTabLayout.getSelectedTabPosition()).getCustomView().setSelected(true);
                    }
                });
    }

    /**
     * 设置tab标签下标
     */
    public View getTabItemView(int position, int num) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_scrol_layout_item, null);
        TextView textView = (TextView) view.findViewById(R.id.textview);
        textView.setText(mTitles.get(position));
        TextView tv = (TextView) view.findViewById(R.id.tab_unread_notify);
        // Zero or less hides the badge, 1 to 99 shows the number, and 100 or more shows "99+"; for
        // example, 7 shows "7" and 150 shows "99+".
        if (num <= 0) {
            tv.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.VISIBLE);
            if (num < 100) {
                tv.setText(num + "");
            } else {
                tv.setText("99+");
            }
        }
        return view;
    }

    //根据未读状态切换页签
    private void getStatus() {
        RequestClient.getApiInstance().dNoRead()
                .compose(RequestClient.<BaseResultBean<UnreadCountBean>>getExceptionScheduler())
                .compose(this.<BaseResultBean<UnreadCountBean>>bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<UnreadCountBean>>() {
                    @Override
                    public void onResult(BaseResultBean<UnreadCountBean> unreadCountBeanBaseResultBean) {
                        // Maps the server status to a tab index by subtracting 1, then 1 more when
                        // the result is 2 or higher. For example, status 4 gives 3 and then 2, and
                        // status 2 gives 1. Only results above 0 change the tab, so a status of 1
                        // or less leaves the selection alone.
                        int status = unreadCountBeanBaseResultBean.getData().getStatus() - 1;
                        if (status >= 2) {
                            status = status - 1;
                        }
                        Log.e("tag", "====================" + status);
                        if (status > 0) {
                            viewpager.setCurrentItem(status);
                        }
                    }
                });
    }

    /**
     * Pager adapter over the shared fragment and title lists; it returns the stored fragment
     * instances rather than creating new ones.
     */
    class BaseStateFmtAdapter extends FragmentStatePagerAdapter {

        private ArrayList<BaseFmt> mFmts;
        private ArrayList<String> mTitles;

        public void setList(ArrayList<BaseFmt> mFmts, ArrayList<String> mTitles) {
            if (mFmts == null || mTitles == null) {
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
        public Fragment getItem(int i) {
            return mFmts.get(i);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles.get(position);
        }

        @Override
        public int getCount() {
            return mFmts.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Returns the superclass result, POSITION_UNCHANGED, so notifyDataSetChanged alone
            // does not rebuild pages that already exist.
            return super.getItemPosition(object);
        }
    }
}
