/*
 * Shows a bottom-anchored, single-choice list of five fixed transport-distance ranges and reports
 * which one was tapped. newInstance puts the preselected bean and a caller-chosen index into the
 * fragment arguments, and onCreate builds the list and reads both values back. convertView binds
 * each row, highlighting the row whose id matches the preselected bean. A tap passes the position
 * and bean to onItemListClick and then dismisses, and onDismiss hands the stored index to the
 * DialogStateListener so the caller can tell which trigger the dialog belonged to.
 */
package com.garreno.rsj.ui.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.DistanceFliterBean;
import com.garreno.rsj.ui.task.DialogStateListener;
import com.garreno.toolslibrary.base.ModuleAdpaer;
import com.garreno.toolslibrary.base.ModuleViewHolder;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/*** 单选的列表 **/
public class DistanceListDialog extends BaseNiceDialog {
    private onItemListClick onItemListClick;
    private DialogStateListener stateListenerListener;//状态的监听
    private List<DistanceFliterBean> list;
    private DistanceFliterBean select;
    /**
     * Read back from the arguments; if the dialog has no arguments it keeps its default of 0.
     */
    private int index;//用于区分那一个item被点击了 可用与DialogStateListener的使用

    /**
     * Values travel through the arguments Bundle so they are there again when the fragment is
     * recreated; no dimming and no animation keep the dialog looking like a dropdown attached to
     * its trigger.
     */
    public static DistanceListDialog newInstance(int height, int index, DistanceFliterBean date) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("bean", date);
        bundle.putInt("index", index);
        DistanceListDialog dialog = new DistanceListDialog();
        dialog.setShowBottom(true);
        dialog.setNeedAni(false);
        dialog.setDimAmount(0f);
        dialog.setHeight(height);
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Ids run 0 to 4 in list order, so an id equals its position; a max of 0 appears on both
        // the unrestricted first entry and the open-ended top range, so consumers must read max
        // together with min or id.
        list = new ArrayList<>();
        DistanceFliterBean fliterBean = new DistanceFliterBean();
        fliterBean.setDescription("不限");
        fliterBean.setId(0);
        fliterBean.setMin(0);
        fliterBean.setMax(0);
        fliterBean.setTitle("运输距离");
        list.add(fliterBean);
        DistanceFliterBean fliterBean1 = new DistanceFliterBean();
        fliterBean1.setDescription("200KM以内");
        fliterBean1.setId(1);
        fliterBean1.setMin(0);
        fliterBean1.setMax(200);
        fliterBean1.setTitle("<200");
        list.add(fliterBean1);
        DistanceFliterBean fliterBean2 = new DistanceFliterBean();
        fliterBean2.setDescription("200KM — 500KM");
        fliterBean2.setId(2);
        fliterBean2.setMin(200);
        fliterBean2.setMax(500);
        fliterBean2.setTitle("200-500");
        list.add(fliterBean2);
        DistanceFliterBean fliterBean3 = new DistanceFliterBean();
        fliterBean3.setDescription("500KM — 1000KM");
        fliterBean3.setId(3);
        fliterBean3.setMin(500);
        fliterBean3.setMax(1000);
        fliterBean3.setTitle("500-1000");
        list.add(fliterBean3);
        DistanceFliterBean fliterBean4 = new DistanceFliterBean();
        fliterBean4.setDescription("1000KM以上");
        fliterBean4.setId(4);
        fliterBean4.setMin(1000);
        fliterBean4.setMax(0);
        fliterBean4.setTitle(">1000");
        list.add(fliterBean4);

        // The list is built before this check, so a missing bundle still shows all five rows, with
        // none highlighted because select stays null.
        Bundle bundle = getArguments();
        if (null == bundle) {
            return;
        }
        index = bundle.getInt("index");
        select = bundle.getParcelable("bean");
    }

    @Override
    public void onStart() {
        super.onStart();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog window reach the window behind it,
        // so the screen under the dropdown stays usable while it is open.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    @Override
    public int intLayoutId() {
        return R.layout.custom_list_dialog_layout;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        ListView listView = holder.getView(R.id.listview);
        listView.setAdapter(new ModuleAdpaer<DistanceFliterBean>(getContext(), list) {


            @Override
            public void bindData(ModuleViewHolder holder, DistanceFliterBean item, int position) {
                TextView textView = holder.findViewById(R.id.list_dialog_text);
                ImageView select_iv = holder.findViewById(R.id.select_iv);
                textView.setText(item.getDescription());
                // List entries are new objects made in onCreate, so only an id comparison can
                // match the preselected bean; for example, a bean with id 2 highlights the "200KM
                // — 500KM" row.
                if (select != null && select.getId() == item.getId()) {
                    textView.setTextColor(context.getResources().getColor(R.color.primaryColor));
                    select_iv.setVisibility(View.VISIBLE);
                } else {
                    textView.setTextColor(context.getResources().getColor(R.color.deepColor));
                    select_iv.setVisibility(View.GONE);
                }
            }


            @Override
            public int getLayoutIdType(int position) {
                return R.layout.custom_list_item_list_dialog;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (onItemListClick != null) {
                    // The tapped bean is not stored in select, so to keep the highlight the caller
                    // must pass it into the next newInstance; dismiss runs even when no listener
                    // is set.
                    onItemListClick.onListItemClick(position, list.get(position));
                }
                dismiss();
            }
        });
    }

    public DistanceListDialog setOnItemListClick(DistanceListDialog.onItemListClick onItemListClick) {
        this.onItemListClick = onItemListClick;
        return this;
    }

    public DistanceListDialog setStateListenerListener(DialogStateListener stateListenerListener) {
        this.stateListenerListener = stateListenerListener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (stateListenerListener != null) {
            stateListenerListener.onDismiss(index);
        }
    }

    public interface onItemListClick {
        public void onListItemClick(int index, DistanceFliterBean choseText);
    }
}
