/*
 * Lists regions grouped by initial, all in one row layout. Each row shows a region's name and,
 * above it, the uppercase first letter of its pinyin name. That letter is hidden when it equals
 * the previous row's letter.
 */
package com.garreno.rsj.ui.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.RegionsBean;
import com.garreno.toolslibrary.base.ModuleAdpaer;
import com.garreno.toolslibrary.base.ModuleViewHolder;

import java.util.List;

/**
 * @Description: 选择城市
 */
public class UserChoseCityAdapter extends ModuleAdpaer<RegionsBean> {

    @Override
    public int getLayoutIdType(int position) {
        return R.layout.user_list_item_chose_city;
    }

    public UserChoseCityAdapter(Context context, List<RegionsBean> list) {
        super(context, list);
    }

    @Override
    public void bindData(ModuleViewHolder holder, RegionsBean info, int position) {
        TextView tv = (TextView) holder.findViewById(R.id.title);
        TextView tvAddress = (TextView) holder.findViewById(R.id.city);
        // Needs a pyname of at least one character; e.g. pyname "beijing" gives the header "B".
        String letter = info.getPyname().substring(0, 1).toUpperCase();
        tv.setText(letter);

        tvAddress.setText(info.getName());
        // show the letter header only for the first city of each initial
        if (position == 0) {
            tv.setVisibility(View.VISIBLE);
        } else {
            // Grouping only works when result is ordered by pyname, so that equal initials sit
            // next to each other; e.g. "baoding" after "beijing" hides its B header.
            String lastCatalog = result.get(position - 1).getPyname().substring(0, 1).toUpperCase();
            if (letter.equals(lastCatalog)) {
                tv.setVisibility(View.GONE);
            } else {
                tv.setVisibility(View.VISIBLE);
            }
        }

    }
}
