/*
 * Shows a cancel-reason dialog. convertView finds the views and optionally hides the reason
 * section, depending on the argument passed to newInstance(boolean). It then fills a radio-style
 * list with fixed reasons and wires the buttons. The selected index is kept in position, which
 * both the list rows and the confirm handler read. On confirm, the chosen reason, or the typed
 * text for the last entry, goes to the listener registered through setListener, and the dialog is
 * dismissed.
 */
package com.garreno.rsj.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullListView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;
import com.garreno.toolslibrary.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

public class CancleDilog extends BaseNiceDialog {

    /**
     * Reason labels shown in the list; the last entry stands for a free-text reason typed into
     * otherEt.
     */
    private List<String> list=new ArrayList<>();

    NestFullListView resonListView;
    EditText otherEt;
    TextView yesTv;
    @BindView(R.id.no_tv)
    TextView noTv;
    LinearLayout lt_reson;

    /**
     * Index into list of the selected reason; starting at 0 preselects the first reason.
     */
    private int position=0;

    public static  CancleDilog newInstance(){
        CancleDilog  dilog=new CancleDilog();
        dilog.setWidth(300);
        return dilog;
    }
    public static  CancleDilog newInstance(boolean isResonGone){
        Bundle bundle = new Bundle();
        bundle.putBoolean("isResonGone", isResonGone);
        CancleDilog instance=new CancleDilog();
        instance.setWidth(300);
        instance.setArguments(bundle);
        return instance;
    }

    @Override
    public int intLayoutId() {
        return R.layout.dilog_cancle;
    }

    @Override
    public void convertView(ViewHolder holder, BaseNiceDialog dialog) {
        resonListView= holder.getView(R.id.reson_list);
        otherEt= holder.getView(R.id.other_et);
        resonListView= holder.getView(R.id.reson_list);
        yesTv= holder.getView(R.id.yes_tv);
        noTv= holder.getView(R.id.no_tv);
        // Without arguments, as with the no-argument factory, the flag reads false and the reason
        // list stays visible.
        if (getArguments() != null && getArguments().getBoolean("isResonGone", false) ){
            lt_reson=holder.getView(R.id.lt_reson);
            lt_reson.setVisibility(View.GONE);
            yesTv.setText("确认");
            noTv.setText("取消");
        }
        list.add("装货未完成");
        list.add("卸货未完成");
        list.add("车辆临时故障");
        list.add("主驾未到位");
        list.add("其他");
        resonListView.setAdapter(new NestFullViewAdapter<String>(R.layout.dialog_list_item_cancle,list) {
            @Override
            public void onBind(int pos, String s, NestFullViewHolder holder) {
                ImageView checkIv=holder.getView(R.id.check_iv);
                TextView tagTv=holder.getView(R.id.tag_tv);
                TextView desTv=holder.getView(R.id.des_tv);
                // Only the last row shows tag_tv, marking the entry whose reason comes from the
                // text box.
                if (pos==list.size()-1){
                    tagTv.setVisibility(View.VISIBLE);
                }else {
                    tagTv.setVisibility(View.GONE);
                }
                // Each row compares its index with the shared position, so rebinding after a click
                // moves the checked icon.
                checkIv.setImageResource(pos == position ?R.drawable.publish_radio_sel: R.drawable.publish_radio_nor);
                desTv.setText(s);
            }
        });
        resonListView.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                // The parameter shadows the field, hence the outer-class qualifier; updateUI
                // rebinds the rows so onBind redraws the selection.
                CancleDilog.this.position=position;
                resonListView.updateUI();
            }

            @Override
            public void onLongItemClick(NestFullListView parent, View view, int position) {

            }
        });
        yesTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, with five entries and position 4, the label is replaced by the text
                // in otherEt. If that box is empty, a toast appears and the dialog stays open
                // without calling the listener.
                String reson=list.get(position);
                if (position==list.size()-1){
                    reson=otherEt.getText().toString();
                }
                if (TextUtils.isEmpty(reson)){
                    ToastUtils.showShort("请填写取消原因");
                    return;
                }
                // The listener is optional; without one, confirming just closes the dialog.
                if (listener!=null){
                    listener.onSureClick(reson);
                }
                dismiss();
            }
        });
        noTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 dismiss();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    public interface onSureListener{
        void onSureClick(String reson);
    }

    private onSureListener listener;

    public onSureListener getListener() {
        return listener;
    }

    /**
     * Returns this so the listener can be chained onto newInstance before the dialog is shown.
     */
    public CancleDilog setListener(onSureListener listener) {
        this.listener = listener;
        return this;
    }
}
