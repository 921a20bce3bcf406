/*
 * Lets the user pick departure and destination regions, each through ChoseCityDilog. The chosen
 * names are shown comma-joined, and the matching ids are kept as comma-joined strings. When
 * started with isFromPubjob, confirming returns both id strings and both labels to the caller with
 * result code 300. Otherwise confirming posts them through routeadd and returns result code 400 on
 * success. Each selection dialog receives the previous list and parent city, and the callback
 * replaces them.
 */
package com.garreno.rsj.ui.home;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.App;
import com.garreno.rsj.R;
import com.garreno.rsj.bean.RegionsBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.dialog.ChoseCityDilog;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.SizeUtils;
import com.garreno.toolslibrary.utils.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Function: 添加路线
 */
public class AddLineActivity extends BaseActivity {
    @BindView(R.id.start_tv)
    TextView startTv;
    @BindView(R.id.start_ll)
    LinearLayout startLl;
    @BindView(R.id.end_tv)
    TextView endTv;
    @BindView(R.id.end_ll)
    LinearLayout endLl;
    @BindView(R.id.sure_tv)
    TextView sureTv;
    @BindView(R.id.start_max_tv)
    TextView start_max_tv;
    @BindView(R.id.end_max_tv)
    TextView end_max_tv;
    /**
     * Value passed to the dialog, in dp: App.mHeight minus a 45 dp bar and the status bar,
     * converted from px. For example, 1920 − 135 − 72 = 1713 px at density 3 is about 571 dp.
     */
    private int height;
    /**
     * Previous selections are kept per side and handed to the next dialog opening. The callback
     * refills the same list object rather than replacing it.
     */
    private ArrayList<RegionsBean> startList = new ArrayList<>();
    private RegionsBean startParentCity;
    private ArrayList<RegionsBean> endList = new ArrayList<>();
    private RegionsBean endParentCity;

    /**
     * Null until a selection is made; the confirm checks treat null and "" the same via
     * TextUtils.isEmpty.
     */
    private String startids;
    private String endids;
    private boolean isFromPubjob;

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_add_line;
    }

    @Override
    protected void processLogic() {
        ButterKnife.bind(this);
        isFromPubjob = getIntent().getBooleanExtra("isFromPubjob", false);
        // Only this mode shows the limit labels (at most 1 and at most 8).
        if (isFromPubjob) {
            setTopTitle("选择路线");
            start_max_tv.setText("（最多1个）");
            end_max_tv.setText("（最多8个）");
        } else {
            setTopTitle("添加线路");
        }
        //手动减去通知栏的高度
        height = SizeUtils.px2dp(App.mHeight - SizeUtils.dp2px(45) - StatusBarUtils.getStatusBarHeight());
    }

    @OnClick({R.id.start_ll, R.id.end_ll, R.id.sure_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.end_ll:
                // The last argument depends on the mode: 2 for the pubjob flow, 3 otherwise. The
                // start dialog below takes one fewer argument.
                ChoseCityDilog.newInstance(height, endList, endParentCity, -1, 8, isFromPubjob ? 2 : 3)
                        .setSelectListener(new ChoseCityDilog.onSelectListener() {
                            @Override
                            public void selectCity(List<RegionsBean> list, RegionsBean city) {
                                endList.clear();
                                endList.addAll(list);
                                endParentCity = city;
                                StringBuilder builder = new StringBuilder();
                                StringBuilder sb = new StringBuilder();
                                for (RegionsBean endCity : endList) {
                                    // Entries with id 0 are left out of both the label and the id
                                    // string. For example, ids [0, 12, 15] with names [X, A, B]
                                    // give "A,B" and "12,15".
                                    if (endCity.getId() != 0) {
                                        builder.append(endCity.getName()).append(",");
                                        sb.append(endCity.getId()).append(",");
                                    }
                                }
                                // An empty builder means nothing with a non-zero id was chosen, so
                                // the label and ids are cleared. Otherwise the trailing comma is
                                // removed from each.
                                if (TextUtils.isEmpty(builder)) {
                                    endTv.setText("");
                                    endids = "";
                                } else {
                                    endTv.setText(builder.deleteCharAt(builder.length() - 1).toString());
                                    endids = sb.deleteCharAt(sb.length() - 1).toString();
                                }
                            }
                        }).show(getSupportFragmentManager());
                break;
            case R.id.start_ll:
                // Mirrors the destination branch, with the argument 1 in the pubjob flow and 3
                // otherwise.
                ChoseCityDilog.newInstance(height, startList, startParentCity, -1, isFromPubjob ? 1 : 3)
                        .setSelectListener(new ChoseCityDilog.onSelectListener() {
                    @Override
                    public void selectCity(List<RegionsBean> list, RegionsBean city) {
                        startList.clear();
                        startList.addAll(list);
                        startParentCity = city;
                        StringBuilder builder = new StringBuilder();
                        StringBuilder sb = new StringBuilder();
                        for (RegionsBean startCity : startList) {
                            if (startCity.getId() != 0) {
                                builder.append(startCity.getName()).append(",");
                                sb.append(startCity.getId()).append(",");
                            }
                        }
                        if (TextUtils.isEmpty(builder)) {
                            startTv.setText("");
                            startids = "";
                        } else {
                            startTv.setText(builder.deleteCharAt(builder.length() - 1).toString());
                            startids = sb.deleteCharAt(sb.length() - 1).toString();
                        }
                    }
                }).show(getSupportFragmentManager());
                break;
            case R.id.sure_tv:
                // Both sides must have at least one non-zero id before either path runs.
                if (TextUtils.isEmpty(startids)) {
                    showToast("请选择出发地");
                    return;
                }
                if (TextUtils.isEmpty(endids)) {
                    showToast("请选择目的地");
                    return;
                }
                if (isFromPubjob) {
                    Intent intent = new Intent();
                    intent.putExtra("startids", startids);
                    intent.putExtra("endids", endids);
                    intent.putExtra("startstr", startTv.getText().toString());
                    intent.putExtra("endstr", endTv.getText().toString());
                    // The caller reads startids, endids, startstr and endstr from this result.
                    setResult(300, intent);
                    finish();
                } else {
                    // On success a toast is shown and result 400 is set with no data; nothing else
                    // from the response is read.
                    RequestClient.getApiInstance()
                            .routeadd(startids, endids)
                            .compose(this.bindToLifecycle())
                            .compose(RequestClient.getNoDataExceptionScheduler())
                            .subscribe(new BaseObserver<BaseResultBean>() {
                                @Override
                                public void onResult(BaseResultBean b) {
                                    showToast("添加成功");
                                    setResult(400);
                                    finish();
                                }
                            });
                }
                break;
        }
    }
}
