/*
 * Shows the user's bank cards with an add-card footer and lets a card be deleted from its swipe
 * row. The list reloads whenever the screen resumes. processChildLogic builds the adapter and
 * footer and binds the footer's click to onViewClicked, and getObservable supplies the list
 * request. onRequstSuccess turns off load-more, so the cards show as a single page. A successful
 * delete shows the server's message and calls helper.getData().
 */
package com.garreno.rsj.ui.mine;

import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daimajia.swipe.SwipeLayout;
import com.garreno.rsj.R;
import com.garreno.rsj.bean.BankItemBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.ErrorMsgBean;
import com.garreno.toolslibrary.net.ExceptionHandle;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.GlideUtils;
import com.garreno.toolslibrary.widget.RecycleViewDivider;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class MineBandcardListActvity extends BaseListActivity<BankItemBean> {


    private RecyclerAdapter<BankItemBean> adapter;
    /**
     * Stays true until processChildLogic completes; onResume reloads only once it is false.
     */
    private boolean                       isFirstInact = true;

    @Override
    protected void processChildLogic() {
        setTopTitle("我的银行卡");
        View inflate = getLayoutInflater().inflate(R.layout.mine_list_item_bandcardadd, null);
        inflate.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Binding against the footer rather than the activity lets @OnClick(R.id.ltadd) find the
        // add button inside the footer.
        ButterKnife.bind(this, inflate);
        adapter = new RecyclerAdapter<BankItemBean>(list) {
            @Override
            protected void bindData(RecyclerViewHolder helper, final BankItemBean item, int position) {
                ImageView icon_iv = (ImageView) helper.findViewById(R.id.icon_iv);

                GlideUtils.loadImage(icon_iv, item.getBank().getIcon_image());
                helper.setText(R.id.bank_tv,item.getBank().getBank_name());
                helper.setText(R.id.banktype_tv, item.getBank().getType_name());
                // Only the last four characters are shown, e.g. "6222021234567890" gives "7890".
                // Numbers of four characters or fewer are shown whole, and a null number leaves
                // the text as it was.
                if(item.getBankcard_no()!=null){

                    String substring = item.getBankcard_no().length()>4?item.getBankcard_no().substring(item.getBankcard_no().length() - 4):item.getBankcard_no();
                    helper.setText(R.id.bankno_tv, substring);
                }
                CardView cvBg = (CardView) helper.findViewById(R.id.cv_bg);
                // Color.parseColor throws on an unrecognised color string; the exception is
                // caught, so a bad value keeps the card's default background instead of breaking
                // the list.
                try {
                    if(item.getBank().getBackground_color() !=null){
                         cvBg.setCardBackgroundColor(Color.parseColor(item.getBank().getBackground_color()));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                SwipeLayout swipe = (SwipeLayout) helper.findViewById(R.id.swipe);
                helper.findViewById(R.id.delete_tv).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The row closes at once, before the server answers the delete request
                        // sent with this card's id.
                        swipe.close();
                        delUserBankCard(item.getId());

                    }
                });

            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.mine_list_item_bandcard;
            }
        };
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.HORIZONTAL, 6, R.color.bgColor));
        // The footer is attached once the adapter exists; setLoadRest is also called again after
        // each successful load.
        adapter.setFooterView(inflate);
        adapter.setLoadRest();
        isFirstInact = false;
    }

    private void delUserBankCard(String id) {
        Map<String,String> params= new HashMap<>();
        params.put("id",id);
        RequestClient.getApiInstance().delUserBankCard(params).compose(RequestClient.getScheduler()).compose(this.bindToLifecycle()).subscribe(new BaseObserver<BaseResultBean>(this) {
            @Override
            public void onResult(BaseResultBean tBaseResultBean) {
                showToast(tBaseResultBean.getMsg());
                helper.getData();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloading here makes a card added in AddbandCardActivity appear on return.
        if (!isFirstInact) {
            getListData();
        }
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<BankItemBean>>> getObservable(@NonNull Map<String, String> params) {

        return RequestClient.getApiInstance().getUserBankCardList(params);
    }

    @Override
    public void onRequstSuccess(boolean noPtr) {
        // Load-more is switched off after each successful load, so the server's list is shown as
        // one page.
        adapter.setLoadRest();
        adapter.notifyDataSetChanged();
        getPtr().loadComplete();
        getPtr().setOnLoadMoreListener(null);
        getPtr().setLoadMoreEnable(false);
    }

    @Override
    public void onRequstError(boolean noPtr, ErrorMsgBean errorMsg, ExceptionHandle.ResponeThrowable ex) {

    }

    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }


    @OnClick(R.id.ltadd)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Only the footer's add button is bound to this handler.
            case R.id.ltadd:
                startActivity(new Intent(MineBandcardListActvity.this,AddbandCardActivity.class));
                break;
        }
    }
}
