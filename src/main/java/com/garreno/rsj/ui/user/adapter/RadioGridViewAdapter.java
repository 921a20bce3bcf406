/*
 * Binds each CarMsgBean into a publish_gird_item_radio row of a nested full list. Each row shows
 * the bean's name and a selected or unselected radio icon.
 */
package com.garreno.rsj.ui.user.adapter;

import android.widget.ImageView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.CarMsgBean;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;

import java.util.List;

public class RadioGridViewAdapter extends NestFullViewAdapter<CarMsgBean> {


    public RadioGridViewAdapter( List<CarMsgBean> data) {
        super(R.layout.publish_gird_item_radio, data);

    }

    @Override
    public void onBind(int pos, CarMsgBean carMsgBean, NestFullViewHolder holder) {
        // The icon is picked from isSelect() each time a row is bound, so the mark follows the
        // bean's current flag.
        holder.setText(R.id.radio_tv, carMsgBean.getName());
        ((ImageView) holder.getView(R.id.radio_iv)).
                setImageResource(carMsgBean.isSelect() ? R.drawable.publish_radio_sel : R.drawable.publish_radio_nor);

    }
}
