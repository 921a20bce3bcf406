/*
 * Offers a publish screen with four tappable entries. Two of them fetch the user's resume summary
 * and open either the job list or the publish-job flow, one opens AddLineActivity, and one opens a
 * route list through CommonFragmentActivity. The first three entries act only when
 * JumperUtils.CheckIsAutherCheck returns true for the activity. processLogic binds the views with
 * ButterKnife and onDestroyView unbinds them, so tv_bage is usable only between those two calls.
 */
package com.garreno.rsj.ui.task;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.DriverResumeDtailBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.CommonFragmentActivity;
import com.garreno.rsj.ui.home.AddLineActivity;
import com.garreno.rsj.ui.pubjob.PubjobActivity;
import com.garreno.rsj.utils.JumperUtils;
import com.garreno.toolslibrary.base.BaseFmt;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;

public class PubFragment extends BaseFmt {

    Unbinder unbinder;

    @BindView(R.id.tv_bage)
    TextView tv_bage;


    @Override
    protected int getLayoutId() {
        return R.layout.home_pub_fragment;
    }

    @Override
    protected void processLogic() {
        setTopTitle("发布");
        top_left.setVisibility(View.GONE);
        // Binds after the base class has set up rootView; the returned Unbinder is kept for
        // onDestroyView.
        unbinder = ButterKnife.bind(this, rootView);
    }


    /**
     * All four ids route here; tv_add_1 and lt_mine_1 do the same thing.
     */
    @OnClick({R.id.tv_add_1, R.id.tv_add_2, R.id.lt_mine_1, R.id.lt_mine_2})
    public void onClick(View view) {
        Intent intent = new Intent();
        Bundle mBundle = new Bundle();
        switch (view.getId()) {
            case R.id.tv_add_1:
                if (JumperUtils.CheckIsAutherCheck(getActivity(), false)) {
                    getMyResumeDetail();
                }
                break;
            case R.id.tv_add_2:
                // Only this branch checks for a null activity before the auth check; the other two
                // pass getActivity() straight through.
                if (getActivity() != null && JumperUtils.CheckIsAutherCheck(getActivity(), false))
                    startActivity(new Intent(context, AddLineActivity.class));
                break;

            case R.id.lt_mine_1:
                if (JumperUtils.CheckIsAutherCheck(getActivity(), false)) {
                    getMyResumeDetail();
                }
                break;
            case R.id.lt_mine_2:
                CommonFragmentActivity.show(context, "我的路线", "com.garreno.rsj.ui.home.HomeFragment", null);
                break;
        }
    }


    /**
     * Fetches the resume summary. A non-zero count opens the existing job list; a missing item or
     * a count of zero starts PubjobActivity. Any exception inside the handler is printed and
     * ignored.
     */
    private void getMyResumeDetail() {
        RequestClient.getApiInstance().getmyResumeInfo()
                .compose(RequestClient.getExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean<DriverResumeDtailBean>>(this) {
                    @Override
                    public void onResult(BaseResultBean<DriverResumeDtailBean> bean) {
                        try {
                            DriverResumeDtailBean item = bean.getData();
                            if (item != null && item.getCount() != 0) {
                                CommonFragmentActivity.show(context, "我的求职", "com.garreno.rsj.ui.pubjob.PubJobFragmentA", null);
                            } else {
                                Intent intent = new Intent();
                                intent.setClass(context, PubjobActivity.class);
                                startActivity(intent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    @Override
    public void onShow() {
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding clears tv_bage and the click listeners; calling it twice would throw.
        unbinder.unbind();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


}
