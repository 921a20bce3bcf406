/*
 * Shows a bottom list of three fixed sort options, without dimming or animation, and reports the
 * choice. newInstance puts the highlighted position and a caller-supplied index into the
 * arguments, and onCreate builds the option list and reads both values. Tapping an option passes
 * its position and label to onItemListClick and then dismisses. Every dismissal, by a tap or any
 * other way, passes the index back to the state listener in onDismiss.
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
import com.garreno.rsj.ui.task.DialogStateListener;
import com.garreno.toolslibrary.base.ModuleAdpaer;
import com.garreno.toolslibrary.base.ModuleViewHolder;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;

import java.util.ArrayList;

public class SortListDialog extends BaseNiceDialog {


    private onItemListClick onItemListClick;

    private ArrayList<String> list;

    private int position;
    private int index;
    private DialogStateListener stateListenerListener;

    /**
     * The index argument is never drawn on screen; it is only returned to the state listener when
     * the dialog is dismissed.
     */
    public static SortListDialog newInstance(int height, int index, int pos) {
        Bundle bundle = new Bundle();
        bundle.putInt("position", pos);
        bundle.putInt("index", index);
        SortListDialog tabDialog = new SortListDialog();
        tabDialog.setShowBottom(true);
        tabDialog.setDimAmount(0.0f);
        tabDialog.setHeight(height);
        tabDialog.setNeedAni(false);
        tabDialog.setArguments(bundle);
        return tabDialog;
    }

    @Override
    public void onStart() {
        super.onStart();
        // FLAG_NOT_TOUCH_MODAL lets touches outside the dialog reach the windows behind it, and
        // with the zero dim the screen behind stays visible and usable. It is set in onStart,
        // after the dialog window exists.
        getDialog().getWindow().addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments list stays null, and position and index keep their default of 0.
        if (bundle == null) {
            return;
        }
        index = bundle.getInt("index");
        list = new ArrayList<>();
        // The insertion order fixes the positions callers receive: 0 default, 1 time, 2 distance.
        list.add("默认排序");
        list.add("时间排序");
        list.add("距离排序");

        position = bundle.getInt("position");
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        ListView listView = holder.getView(R.id.listview);
        listView.setAdapter(new ModuleAdpaer<String>(getContext(), list) {
            @Override
            public void bindData(ModuleViewHolder holder, String item, int pos) {

                TextView tv = holder.findViewById(R.id.list_dialog_text);
                ImageView iv = holder.findViewById(R.id.select_iv);
                tv.setText(item);
                // Example: newInstance(h, i, 1) sets position to 1, so only the time-sort row gets
                // the primary colour and the visible check icon.
                if (position == pos) {
                    tv.setTextColor(context.getResources().getColor(R.color.primaryColor));
                    iv.setVisibility(View.VISIBLE);
                } else {
                    tv.setTextColor(context.getResources().getColor(R.color.deepColor));
                    iv.setVisibility(View.GONE);
                }
            }

            @Override
            public int getLayoutIdType(int position) {
                return R.layout.custom_list_item_list_dialog;
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
                if (onItemListClick != null) {
                    // The label is read from list by the clicked position, so it always matches
                    // the text drawn in that row.
                    onItemListClick.onListItemClick(pos, list.get(pos));
                }
                dismiss();
            }
        });

    }

    @Override
    public int intLayoutId() {
        return R.layout.custom_list_dialog_layout;
    }

    public SortListDialog setOnItemListClick(onItemListClick onItemListClick) {
        this.onItemListClick = onItemListClick;
        return this;
    }

    public SortListDialog setStateListenerListener(DialogStateListener stateListenerListener) {
        this.stateListenerListener = stateListenerListener;
        return this;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs after every dismissal, so the state listener also hears about taps that already
        // went to onItemListClick.
        if (null != stateListenerListener)
            stateListenerListener.onDismiss(index);

    }

    public interface onItemListClick {
        public void onListItemClick(int listpostion, String content);
    }

}
