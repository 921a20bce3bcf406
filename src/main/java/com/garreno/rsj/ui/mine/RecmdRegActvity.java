/*
 * Lists users who registered through the current user's referral, shown below a QR code and the
 * user's invitation code. processChildLogic binds the views, builds the row adapter and fills in
 * the header. The base list activity loads pages through getObservable and shows them with
 * getAdapter. getLayoutId supplies a layout that must contain the QR image and code views, because
 * the binding requires them.
 */
package com.garreno.rsj.ui.mine;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.mylhyl.zxing.scanner.encode.QREncode;
import com.garreno.rsj.R;
import com.garreno.rsj.bean.RecregBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListActivity;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.DateUtils;
import com.garreno.toolslibrary.utils.PreferenceUtil;
import com.garreno.toolslibrary.utils.SizeUtils;
import com.garreno.toolslibrary.widget.RecycleViewDivider;

import io.reactivex.Observable;

import java.util.Map;

public class RecmdRegActvity extends BaseListActivity<RecregBean> {
    private RecyclerAdapter<RecregBean> adapter;
    @BindView(R.id.qrcode_img)
    ImageView qrcode_img;
    @BindView(R.id.tv_yaoqingcode)
    TextView tv_yaoqingcode;

    @Override
    protected void processChildLogic() {
        setTopTitle("推荐注册");
        // Binding must come before createImg and the setText call below, because both use the
        // bound views.
        ButterKnife.bind(this);
        adapter = new RecyclerAdapter<RecregBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder holder, RecregBean bean, int position) {
                holder.setText(R.id.tv_phone, bean.getMobile());
                // is_check and group_id must be non-null, since equals is called on them. Users
                // whose is_check is not 1 show 未认证 instead of a name.
                if (!bean.getIs_check().equals("1")) {
                    holder.setText(R.id.tv_name, "未认证");
                } else {
                    holder.setText(R.id.tv_name, bean.getReal_name());
                }
                // A group_id of 1 shows 车主 in blue; any other value shows 司机 in orange.
                if (bean.getGroup_id().equals("1")) {
                    holder.setText(R.id.tv_type, "车主");
                    ((TextView) holder.findViewById(R.id.tv_type)).setTextColor(Color.parseColor("#298aff"));
                } else {
                    holder.setText(R.id.tv_type, "司机");
                    ((TextView) holder.findViewById(R.id.tv_type)).setTextColor(Color.parseColor("#FB861D"));
                }
                holder.setText(R.id.tv_licence, bean.getIs_driver_name());
                // createtime is in seconds. The 1000L factor makes the product a long number of
                // milliseconds, so it cannot overflow int arithmetic.
                holder.setText(R.id.tv_regtime, DateUtils.format2(DateUtils.millis2Date(bean.getCreatetime() * 1000L)));
            }

            @Override
            protected int getLayoutIdType(int position) {
                return R.layout.mine_list_item_recreg;
            }
        };
        recyclerView.addItemDecoration(new RecycleViewDivider(this, 0, 1, R.color.bgColor));
        // The QR code encodes whatever URL is stored under recregurl, and the invitation code
        // shown is the user's phone number.
        createImg(PreferenceUtil.getString("recregurl"));
        tv_yaoqingcode.setText(Utils.getUserPhone());
    }

    /**
     * Renders the content as a 180dp square bitmap with no margin, in the translucent color. Any
     * failure is caught and printed, which leaves the image unset.
     */
    private void createImg(String url) {
        try {
            //创建实例
            Bitmap bm = new QREncode.Builder(this)
                    .setColor(getResources().getColor(R.color.translucent_black_15))
                    .setContents(url)
                    .setMargin(0)//边框间距
                    .setSize(SizeUtils.dp2px(180))//图片尺寸大小
                    .build()
                    .encodeAsBitmap();
            Log.e("hjh", bm.getWidth() + "==" + bm.getHeight() + "===" + SizeUtils.dp2px(180));
            // Glide loads the in-memory bitmap into the bound image view.
            Glide.with(this).load(bm).into(qrcode_img);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public Observable<BaseResultBean<ResultListBean<RecregBean>>> getObservable(
            @NonNull Map<String, String> map) {
        // Passes the map through unchanged to the referral list endpoint.
        return RequestClient.getApiInstance().RecregList(map);
    }

    @Override
    @NonNull
    public RecyclerAdapter getAdapter() {
        return adapter;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.recreg_activity_ptr_recyclelist;
    }
}
