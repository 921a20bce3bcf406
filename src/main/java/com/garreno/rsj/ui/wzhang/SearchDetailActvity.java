/*
 * Shows a driving licence points query screen. On each resume it fetches the user's stored driver
 * info to prefill the licence and archive numbers and to show any points-charge notice. Tapping
 * search hides the keyboard and requires that info to have loaded. When a charge applies it asks
 * for confirmation first, then checks both fields and requests the score. The single returned
 * result is shown in the list. The minfo field carries the fetched info from getData to the click
 * handler.
 */
package com.garreno.rsj.ui.wzhang;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.DriversearchInfo;
import com.garreno.rsj.bean.DriversearchScore;
import com.garreno.rsj.net.RequestClient;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.KeyboardUtils;
import com.garreno.toolslibrary.widget.MyDialog;

import java.util.ArrayList;
import java.util.List;

public class SearchDetailActvity extends BaseActivity {
    private String car_id = "";
    /**
     * Backing list handed to the adapter; getListData empties it and adds the one returned score
     * before notifying the adapter.
     */
    protected List<DriversearchScore> list = new ArrayList<>();
    private RecyclerAdapter<DriversearchScore> adapter;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.wzdetail_lt)
    LinearLayout wzdetail_lt;
    @BindView(R.id.et_num1)
    EditText et_num1;
    @BindView(R.id.et_num2)
    EditText et_num2;
    @BindView(R.id.searchinfo_tv)
    TextView searchinfo_tv;
    /**
     * Stays null until the first getData response arrives, and onViewClicked refuses to search
     * while it is null.
     */
    private DriversearchInfo minfo;

    @Override
    protected int getLayoutId() {
        return R.layout.wzhang_activity_search;
    }

    @Override
    protected void processLogic() {
        // The title reads "driving licence points deduction query".
        setTopTitle("驾驶证扣分查询");
        // Fills the annotated view fields; it has to run before recyclerView is used below, or
        // that field would still be null.
        ButterKnife.bind(this);
        car_id = getIntent().getStringExtra("car_id");
        // Each row shows the score followed by 分, e.g. a score of 6 is displayed as "6分".
        adapter = new RecyclerAdapter<DriversearchScore>(list) {

            @Override
            protected int getLayoutIdType(int position) {
                return R.layout.wzhang_list_item_searchresulet;
            }

            @Override
            protected void bindData(RecyclerViewHolder holder, DriversearchScore info, int position) {
                holder.setText(R.id.fk_tv, info.getScore() + "分");
            }
        };

        LinearLayoutManager linearLayout = new LinearLayoutManager(this);
        linearLayout.setOrientation(linearLayout.VERTICAL);
        recyclerView.setLayoutManager(linearLayout);
        recyclerView.setAdapter(adapter);


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume keeps the prefilled numbers and the charge notice current,
        // but it also overwrites anything typed into et_num1.
        getData();
    }

    private void getData() {
        RequestClient.getApiInstance().
                getDriverInfo()
                .compose(bindToLifecycle())
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<DriversearchInfo>>() {
                    @Override
                    public void onResult(BaseResultBean<DriversearchInfo> mBaseResultBean) {
                        minfo = mBaseResultBean.getData();
                        et_num1.setText(mBaseResultBean.getData().getDriver_number());
                        // The archive number is written only when the server returns a non-empty
                        // one; otherwise whatever et_num2 already holds is kept.
                        if (!TextUtils.isEmpty(mBaseResultBean.getData().getArchives_number()))
                            et_num2.setText(mBaseResultBean.getData().getArchives_number());
                        if (mBaseResultBean.getData().isIs_deduction()) {
                            searchinfo_tv.setVisibility(View.VISIBLE);
                            // The notice says each query per day costs the given number of points
                            // and that repeat queries cost none; e.g. deduction_no 2 yields
                            // "每天每次查询需扣2积分，重复查询不扣积分".
                            searchinfo_tv.setText("每天每次查询需扣" + mBaseResultBean.getData().getDeduction_no() + "积分，重复查询不扣积分");
                        } else {
                            searchinfo_tv.setVisibility(View.GONE);

                        }
                    }
                });
    }

    @OnClick({R.id.search_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_tv:
                KeyboardUtils.hideKeyboard(this, et_num1);
                // minfo is null until getData succeeds, so a search before then only shows a
                // network-error toast.
                if (minfo == null) {
                    showToast("网络错误");
                    return;
                }
                if (minfo.isIs_deduction()) {
                    // When a charge applies, the search runs only if the user presses the
                    // right-hand confirm button. onRight calls getListData before the dialog's own
                    // handling.
                    MyDialog myDialog = new MyDialog(this, "每天每次查询需扣" + minfo.getDeduction_no() + "积分，重复查询不扣积分") {
                        @Override
                        public void onRight() {
                            getListData();
                            super.onRight();
                        }
                    };
                    myDialog.setLeftText("取消");
                    myDialog.setRightText("确定");
                    myDialog.show();
                } else {
                    getListData();
                }

                break;
        }
    }

    /**
     * Requires both the licence number and the archive number to be non-empty, showing a prompt
     * for the first one missing. It then requests the score for that pair.
     */
    public void getListData() {
        String number1 = et_num1.getText().toString();
        if (TextUtils.isEmpty(number1)) {
            showToast("请输入驾驶证号");
            return;
        }
        String number2 = et_num2.getText().toString();
        if (TextUtils.isEmpty(number2)) {
            showToast("请输入档案编号");
            return;
        }
        RequestClient.getApiInstance().
                driverIntegral(number1, number2)
                .compose(bindToLifecycle())
                .compose(RequestClient.getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<DriversearchScore>>(this) {
                    @Override
                    public void onResult(BaseResultBean<DriversearchScore> mBaseResultBean) {
                        try {
                            // The result panel is revealed on the first successful response.
                            wzdetail_lt.setVisibility(View.VISIBLE);
                            // The list contents are replaced with the single returned item, so the
                            // list holds just the latest result.
                            list.clear();
                            list.add(mBaseResultBean.getData());
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
