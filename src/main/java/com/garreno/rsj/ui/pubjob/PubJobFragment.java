/*
 * Hosts a two-page pager of child fragments under two tab labels and keeps the bold, larger label
 * in step with the page shown. processLogic binds the views, builds the pager and installs the
 * page-change listener, and it is the only place unbinder is set. Every page selection, whether by
 * swipe or by tapping a label, runs through that listener, which restyles the labels, records the
 * index in currposition and posts an event.
 */
package com.garreno.rsj.ui.pubjob;

import android.content.Intent;
import android.graphics.Typeface;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.base.BaseFmt;
import com.garreno.toolslibrary.base.BaseFmtAdapter;
import com.garreno.toolslibrary.event.EventUtils;
import com.garreno.toolslibrary.widget.MyViewPager;

import java.util.ArrayList;

public class PubJobFragment extends BaseFmt {

    @BindView(R.id.tab_tv1)
    TextView tab_tv1;
    @BindView(R.id.tab_tv2)
    TextView tab_tv2;

    private ArrayList<BaseFmt> mFmts = new ArrayList<>();
    //标题集合
    private ArrayList<String> mTitles = new ArrayList<>();
    Unbinder unbinder;
    private BaseFmtAdapter adapter;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;
    /**
     * Index of the page last reported selected, starting at 0. onViewClicked uses it to ignore a
     * tap on the tab already shown.
     */
    private int currposition;

    @Override
    protected int getLayoutId() {
        return R.layout.pubjob_fragment_tab;
    }

    @Override
    protected void processLogic() {
        unbinder = ButterKnife.bind(this, rootView);

        PubJobFragmentA fragmenta = new PubJobFragmentA();
        mFmts.add(fragmenta);
        PubJonFragmentB fragmentb = new PubJonFragmentB();
        mFmts.add(fragmentb);
        adapter = new BaseFmtAdapter(getChildFragmentManager(), mFmts, mTitles);
        viewpager.setAdapter(adapter);
        // With two pages, a limit of 2 keeps both child fragments alive instead of letting the
        // pager destroy the one off screen.
        viewpager.setOffscreenPageLimit(2);
        currposition = 0;
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            public void onPageScrollStateChanged(int arg0) {

            }

            public void onPageScrolled(int arg0, float arg1, int arg2) {
            }

            // The selected page's label gets bold size 18 text and the other label normal size 16;
            // for example, swiping to page 1 bolds tab_tv2. Any index other than 0 or 1 leaves the
            // styling unchanged but still updates currposition and posts the event.
            public void onPageSelected(int arg0) {if (arg0 == 0) {
                viewpager.setCurrentItem(0);
                tab_tv1.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab_tv2.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab_tv1.setTextSize(18);
                tab_tv2.setTextSize(16);
            } else if (arg0 == 1) {
                viewpager.setCurrentItem(1);
                tab_tv2.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                tab_tv1.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                tab_tv2.setTextSize(18);
                tab_tv1.setTextSize(16);
            }
                currposition = arg0;
                // Posted on every selection, so whatever listens for HOMETAB_DIADISMISS hears of
                // each page switch.
                EventUtils.postEvent("HOMETAB_DIADISMISS");
            }
        });
        getDingwei();

    }



    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Needs processLogic to have run, since unbinder is assigned only there. Unbinding clears
        // the bound tab labels, the pager field and the tab listeners.
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
    }

    private void getDingwei() {

    }

    @OnClick({R.id.tab_tv1, R.id.tab_tv2})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.tab_tv1:
                // A tap on the current page's label does nothing. Otherwise setCurrentItem fires
                // onPageSelected, which does the restyling and updates currposition.
                if (currposition != 0) {
                    viewpager.setCurrentItem(0);
                }
                break;
            case R.id.tab_tv2:
                if (currposition != 1) {
                    viewpager.setCurrentItem(1);
                }
                break;
            default:
                break;
        }
    }
}
