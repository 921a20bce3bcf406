/*
 * Shows a bottom sheet that lists the user's bank cards, plus a footer row that opens the add-card
 * screen. newInstance assigns the caller's list to the public field. For each card the adapter
 * draws the bank icon and name, with a check mark on the row whose index equals position. Tapping
 * a row records its index, redraws the list, reports the index to the listener and dismisses.
 * Tapping the footer starts AddbandCardActivity and dismisses.
 */
package com.garreno.rsj.ui.dialog;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.BankItemBean;
import com.garreno.rsj.ui.mine.AddbandCardActivity;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullListView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;
import com.garreno.toolslibrary.utils.GlideUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectBankDilog extends BaseNiceDialog {


    ImageView close_iv;
    NestFullListView resonListView;

    /**
     * newInstance replaces this with the caller's list object itself, so the adapter reads that
     * same list.
     */
    public List<BankItemBean> list = new ArrayList<>();
    /**
     * -1 matches no row index, so no check mark appears until a row is tapped.
     */
    private int position = -1;

    private onSureListener listener;

    public static SelectBankDilog newInstance(List<BankItemBean> list) {
        SelectBankDilog message = new SelectBankDilog();
        message.setShowBottom(true);
        message.list = list;
        return message;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {

        close_iv = holder.getView(R.id.close_iv);
        resonListView = holder.getView(R.id.reson_list);

        resonListView.setAdapter(new NestFullViewAdapter<BankItemBean>(R.layout.mine_list_item_diabak, list) {
            @Override
            public void onBind(int pos, BankItemBean item, NestFullViewHolder holder) {
                ImageView app_iv = holder.getView(R.id.icon_iv);
                // Each item is expected to carry a bank object, since getBank() is dereferenced
                // here and for the name below.
                GlideUtils.loadImage(app_iv, item.getBank().getIcon_image());
                TextView title_tv = holder.getView(R.id.title_tv);
                ImageView sel_iv = holder.getView(R.id.sel_iv);
                if (pos == position) {
                    sel_iv.setVisibility(View.VISIBLE);
                } else {
                    sel_iv.setVisibility(View.GONE);
                }
                title_tv.setText(item.getBank().getBank_name());
            }

        });
        resonListView.setOnItemClickListener(new NestFullListView.OnItemClickListener() {
            @Override
            public void onItemClick(NestFullListView parent, View view, int position) {
                // Qualified with SelectBankDilog.this because the position parameter shadows the
                // field.
                SelectBankDilog.this.position = position;
                // Redraws the rows so onBind checks each index against the new position and moves
                // the check mark.
                resonListView.updateUI();
                if (listener != null) {
                    // The listener receives the index into list, not the item, so the caller has
                    // to look the bean up in the same list.
                    listener.onSureClick(position);
                }
                dismiss();
            }

            @Override
            public void onLongItemClick(NestFullListView parent, View view, int position) {

            }
        });
        //叉
        close_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // The footer is inflated without a parent, so the root layout params from its XML are
        // dropped; full-width, wrap-height params are set explicitly instead.
        View footerView = getLayoutInflater().inflate(R.layout.mine_list_item_diabakadd, null);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        footerView.setLayoutParams(layoutParams);
        resonListView.setFooterView(0, footerView);
        footerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens the add-card screen and closes the sheet; this dialog gives no callback
                // for a card added there.
                Intent intent = new Intent(getContext(), AddbandCardActivity.class);
                startActivity(intent);
                dismiss();

            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_selectbank;
    }

    public SelectBankDilog.onSureListener getListener() {
        return listener;
    }

    public SelectBankDilog setListener(SelectBankDilog.onSureListener listener) {
        this.listener = listener;
        return this;
    }

    public interface onSureListener {
        void onSureClick(int listpostion);
    }


}
