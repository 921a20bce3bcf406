/*
 * Lets the user file a complaint against one of their orders. processLogic binds the views, hides
 * the order summary panels and loads complaint phrases from the server into a tag flow layout,
 * where tapping a tag appends its text to the description. Choosing an order goes through
 * SelectOrderListActvity, started for result with code 200. A reply with code 300 stores the
 * OrderBean in item, then fills in and reveals the panels. Submitting needs both an order and a
 * non-empty description; it posts the order id and text and closes the screen on success.
 */
package com.garreno.rsj.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.OrderBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.library.flowlayout.FlowLayout;
import com.garreno.toolslibrary.library.flowlayout.TagAdapter;
import com.garreno.toolslibrary.library.flowlayout.TagFlowLayout;
import com.garreno.toolslibrary.library.flowlayout.TagView;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ComplainActivity extends BaseActivity {
    @BindView(R.id.des_et)
    EditText desEt;

    @BindView(R.id.flowlayout)
    TagFlowLayout flowlayout;
    @BindView(R.id.phone_et)
    EditText phoneEt;
    @BindView(R.id.submit_complaint)
    TextView submitComplaint;

    @BindView(R.id.lt_select_order)
    LinearLayout lt_select_order;
    @BindView(R.id.order_number_tv)
    TextView order_number_tv;
    @BindView(R.id.orderstatus)
    TextView orderstatus;
    @BindView(R.id.start_address_tv)
    TextView start_address_tv;
    @BindView(R.id.end_address_tv)
    TextView end_address_tv;
    @BindView(R.id.tv_timr)
    TextView tv_timr;
    @BindView(R.id.lt_bottom)
    LinearLayout lt_bottom;
    @BindView(R.id.lt_sub)
    LinearLayout lt_sub;

    /**
     * Backing list shared by the tag adapter and the tag click handler. It starts empty and is
     * filled by getEvaData.
     */
    private List<String> list = new ArrayList<>();
    private TagAdapter adapter;
    /**
     * Null until an order comes back from the picker; onViewClicked refuses to submit while it is
     * null.
     */
    OrderBean item;

    @Override
    protected void processLogic() {

        setTopTitle("投诉");
        // Binding must come before any @BindView field is touched below, or those fields are still
        // null.
        ButterKnife.bind(this);

        // All three panels stay hidden until onActivityResult receives an order.
        lt_select_order.setVisibility(View.GONE);
        lt_bottom.setVisibility(View.GONE);
        lt_sub.setVisibility(View.GONE);

        flowlayout.setMaxSelectCount(0);
        adapter = new TagAdapter<String>(list) {
            @Override
            public View getView(FlowLayout parent, TagView pos, int position, String o) {
                // Each tag is inflated with flowlayout as parent only for layout params; attach is
                // false because the flow layout adds the returned view itself.
                TextView textView = (TextView) getLayoutInflater().inflate(R.layout.mine_list_item_complaint,
                        flowlayout, false);
                textView.setText(o);
                return textView;
            }
        };
        flowlayout.setAdapter(adapter);
        flowlayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Text is appended with no separator, so tapping the same tag twice adds it twice.
                desEt.append(list.get(position));
                return false;
            }
        });

        // Runs after adapter is assigned because the response callback calls
        // adapter.notifyDataChanged.
        getEvaData();
    }

    @OnClick(R.id.submit_complaint)
    public void onViewClicked() {

        String content = desEt.getText().toString();
        String telPhone = phoneEt.getText().toString();

        // The order check comes first, so with no order and no text the order prompt is the one
        // shown.
        if (item == null) {
            showToast("请选择投诉订单");
            return;
        }

        if (TextUtils.isEmpty(content)) {
            showToast("请输入投诉内容");
            return;
        }

        Map<String, String> map = new HashMap<>();
        map.put("o_id", item.getId());
        map.put("content", content);
        // bindToLifecycle ties the request to the activity lifecycle; on success a toast is shown
        // and finish closes the screen.
        RequestClient.getApiInstance().ordercomplaintAdd(map)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean data) {
                        showToast("投诉成功");
                        finish();
                    }
                });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.mine_activity_complaint;
    }

    @OnClick(R.id.selectorder)
    public void onSelectClicked() {

        // Request code 200 is the value onActivityResult matches on.
        Intent it = new Intent();
        it.setClass(this, SelectOrderListActvity.class);
        startActivityForResult(it, 200);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both codes must match: the picker has to finish with result code 300 and put the chosen
        // OrderBean under the "order" extra. A result without that extra sets item to null, so
        // submitting is blocked again.
        if (requestCode == 200 && resultCode == 300) {
            // 选择订单
            item = (OrderBean) data.getSerializableExtra("order");
            if (item != null) {
                lt_select_order.setVisibility(View.VISIBLE);
                start_address_tv.setText(item.getStart_place());
                end_address_tv.setText(item.getEnd_place());
                tv_timr.setText(item.getStarttime());

                lt_bottom.setVisibility(View.VISIBLE);
                lt_sub.setVisibility(View.VISIBLE);
                order_number_tv.setText("订单编号：" + item.getSn());
                orderstatus.setText(item.getOrderComplaintText());
            }
        }
    }

    /**
     * Fetches the complaint phrases and appends them to list, then redraws the tags; it is called
     * once, from processLogic, so the tags are not duplicated.
     */
    private void getEvaData() {
        RequestClient.getApiInstance().complaintList()
                .compose(bindToLifecycle())
                .compose(RequestClient.<BaseResultBean<List<String>>>getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<List<String>>>() {
                    @Override
                    public void onResult(BaseResultBean<List<String>> data) {
                        list.addAll(data.getData());
                        adapter.notifyDataChanged();
                    }
                });
    }
}
