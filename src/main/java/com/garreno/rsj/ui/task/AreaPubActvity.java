/*
 * Shows a three-column picker of province, city and district regions read from the local Room
 * database, and returns the chosen region to the caller as an activity result. Each column is a
 * RecyclerView whose adapter reads a shared list and a shared selected index, so changing an index
 * and calling notifyDataSetChanged is what moves the highlight. Picking a province reloads the
 * city list and picking a city reloads the district list, each on an Rx stream. Each child column
 * starts with a "不限" row cloned from its parent, and the confirm handler uses that row to decide
 * which level to return.
 */
package com.garreno.rsj.ui.task;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.RegionsBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.room.DataBase;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.utils.LogUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AreaPubActvity extends BaseActivity {
    /**
     * The three columns, left to right: provinces, cities of the selected province, districts of
     * the selected city.
     */
    @BindView(R.id.rv_sheng)
    RecyclerView rv_sheng;
    @BindView(R.id.rv_shi)
    RecyclerView rv_shi;
    @BindView(R.id.rv_qu)
    RecyclerView rv_qu;
    /**
     * Its text and behaviour depend on the isHaveClear extra read in processLogic.
     */
    @BindView(R.id.cancel_button)
    TextView cancel_button;
    /**
     * All three adapters wrap the lists below directly, so any change to those lists must be
     * followed by notifyDataSetChanged on the matching adapter.
     */
    private RecyclerAdapter<RegionsBean> adapterSheng;
    private RecyclerAdapter<RegionsBean> adapterShi;
    private RecyclerAdapter<RegionsBean> adapterQu;
    private List<RegionsBean> area_sheng = new ArrayList<>();
    private List<RegionsBean> area_shi = new ArrayList<>();
    private List<RegionsBean> area_qu = new ArrayList<>();
    /**
     * Indexes into area_sheng, area_shi and area_qu. Each starts at 0, the first province and the
     * "不限" rows built in initData, and each resets to 0 whenever its parent column changes.
     */
    private int sheng_select_pos = 0;
    private int shi_select_pos = 0;
    private int qu_select_pos = 0;
    private String dafaultAdcode = "";
    /**
     * Set from the caller's intent; when true the left button reads "全部" and returns a result
     * instead of just closing.
     */
    private boolean isHaveClear=false;

    @Override
    protected int getLayoutId() {
        return R.layout.area_pub_activity_list;
    }

    @Override
    protected void processLogic() {
        setTopTitle(getIntent().getStringExtra("title"));
        // Binding here fills rv_sheng, rv_shi, rv_qu and cancel_button, which the rest of this
        // method uses, so it must come before the cancel_button calls below.
        ButterKnife.bind(this);
        dafaultAdcode = getIntent().getStringExtra("dafaultAdcode");
        isHaveClear=getIntent().getBooleanExtra("isHaveClear",false);
        if(isHaveClear){
            cancel_button.setText("全部");
        }else{
            cancel_button.setText("取消");
        }
        // Province rows show the selection with a white background and all other rows with
        // bgColor. City and district rows below use text colour instead.
        adapterSheng = new RecyclerAdapter<RegionsBean>(area_sheng) {
            @Override
            protected void bindData(RecyclerViewHolder holder, RegionsBean bean, int i) {
                TextView view = (TextView) holder.findViewById(R.id.text_tv);
                // bindData runs again for every row on notifyDataSetChanged, so comparing with the
                // current field value is enough to move the highlight.
                if (sheng_select_pos == i) {
                    view.setBackgroundColor(getResources().getColor(R.color.whiteColor));
                } else {
                    view.setBackgroundColor(getResources().getColor(R.color.bgColor));
                }
                holder.setText(R.id.text_tv, bean.getName());
            }

            @Override
            protected int getLayoutIdType(int i) {
                return R.layout.artts_sheng_list_item;
            }
        };

        adapterShi = new RecyclerAdapter<RegionsBean>(area_shi) {
            @Override
            protected void bindData(RecyclerViewHolder holder, RegionsBean bean, int i) {
                TextView view = (TextView) holder.findViewById(R.id.text_tv);
                if (shi_select_pos == i) {
                    view.setTextColor(getResources().getColor(
                            R.color.primaryColor));
                } else {
                    view.setTextColor(getResources().getColor(
                            R.color.deepColor));
                }
                holder.setText(R.id.text_tv, bean.getName());
            }

            @Override
            protected int getLayoutIdType(int i) {
                return R.layout.artts_sheng_list_item;
            }
        };

        adapterQu = new RecyclerAdapter<RegionsBean>(area_qu) {
            @Override
            protected void bindData(RecyclerViewHolder holder, RegionsBean bean, int i) {
                TextView view = (TextView) holder.findViewById(R.id.text_tv);
                if (qu_select_pos == i) {
                    view.setTextColor(getResources().getColor(
                            R.color.primaryColor));
                } else {
                    view.setTextColor(getResources().getColor(
                            R.color.deepColor));
                }
                holder.setText(R.id.text_tv, bean.getName());
            }

            @Override
            protected int getLayoutIdType(int i) {
                return R.layout.artts_sheng_list_item;
            }
        };

        adapterSheng.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int pos) {
                // Clearing and notifying the child columns right away hides the previous
                // province's cities and districts while the new ones load.
                sheng_select_pos = pos;
                shi_select_pos = 0;
                qu_select_pos = 0;
                area_shi.clear();
                area_qu.clear();
                adapterShi.notifyDataSetChanged();
                adapterQu.notifyDataSetChanged();
                // Results are built in these local lists off the visible ones, and only copied
                // into area_shi and area_qu in onResult, so the adapters never see a half-built
                // list.
                final List<RegionsBean> new_shi = new ArrayList<>();
                final List<RegionsBean> new_qu = new ArrayList<>();

                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        List<RegionsBean> list_shi = DataBase.getInstance(AreaPubActvity.this).goodsDao().getCityByPid(area_sheng.get(pos).getId());
                        // The "不限" city row is cloned from the province itself, which lets
                        // onViewClicked recognise it by comparing adcodes with the province. For
                        // example, choosing a province and confirming at once returns that
                        // province.
                        RegionsBean bean = (RegionsBean) area_sheng.get(pos).clone();
                        bean.setName("不限");
                        new_shi.add(bean);
                        new_shi.addAll(list_shi);
                        // The district column starts with only a "不限" row cloned from the city
                        // placeholder. Real districts appear only after a real city is picked.
                        RegionsBean bean_qu = (RegionsBean) new_shi.get(0).clone();
                        bean_qu.setName("不限");
                        new_qu.add(bean_qu);
                        e.onNext("");
                    }
                }).compose(bindToLifecycle()).compose(RequestClient.getScheduler())
                        .subscribe(new BaseObserver<String>() {
                            @Override
                            public void onResult(String result) {
                                area_shi.clear();
                                area_shi.addAll(new_shi);
                                area_qu.clear();
                                area_qu.addAll(new_qu);
                                // The province adapter is refreshed too, so the highlight moves to
                                // the newly selected row.
                                adapterSheng.notifyDataSetChanged();
                                adapterShi.notifyDataSetChanged();
                                adapterQu.notifyDataSetChanged();
                            }
                        });
            }
        });

        adapterShi.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, final int pos) {
                shi_select_pos = pos;
                qu_select_pos = 0;
                area_qu.clear();
                adapterQu.notifyDataSetChanged();
                // Captured on the click thread so the background lookup uses the row that was
                // tapped, even if the lists change while it runs.
                final RegionsBean shi_bean = area_shi.get(pos);
                final String sheng_adcode = area_sheng.get(sheng_select_pos).getAdcode();
                final List<RegionsBean> new_qu = new ArrayList<>();
                Observable.create(new ObservableOnSubscribe<String>() {
                    @Override
                    public void subscribe(ObservableEmitter<String> e) throws Exception {
                        List<RegionsBean> list_qu = DataBase.getInstance(AreaPubActvity.this).goodsDao().getCityByPid(shi_bean.getId());
                        RegionsBean bean = (RegionsBean) shi_bean.clone();
                        bean.setName("不限");
                        new_qu.add(bean);
                        // When the tapped city is the "不限" placeholder its adcode equals the
                        // province's. The district list then keeps only its own "不限" row instead
                        // of listing the province's children again.
                        if(!shi_bean.getAdcode().equals(sheng_adcode)){
                            if(list_qu!=null&&list_qu.size()>0){
                                new_qu.addAll(list_qu);
                            }
                        }

                        e.onNext("");
                    }
                }).compose(bindToLifecycle()).compose(RequestClient.getScheduler())
                        .subscribe(new BaseObserver<String>() {
                            @Override
                            public void onResult(String result) {
                                area_qu.clear();
                                area_qu.addAll(new_qu);
                                adapterShi.notifyDataSetChanged();
                                adapterQu.notifyDataSetChanged();
                            }
                        });

            }
        });

        adapterQu.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int i) {
                // Picking a district loads nothing; it only moves the highlight used by the
                // confirm button.
                qu_select_pos = i;
                adapterQu.notifyDataSetChanged();
            }
        });

        rv_sheng.setLayoutManager(new LinearLayoutManager(this));
        rv_shi.setLayoutManager(new LinearLayoutManager(this));
        rv_qu.setLayoutManager(new LinearLayoutManager(this));

        rv_sheng.setAdapter(adapterSheng);
        rv_shi.setAdapter(adapterShi);
        rv_qu.setAdapter(adapterQu);
        initData();
    }


    /**
     * Cancel either just closes, or, when isHaveClear is set, returns result code 300 with
     * addrtype and selectType but no area. Confirm returns the deepest real selection.
     */
    @OnClick({R.id.cancel_button, R.id.sure_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cancel_button:
                if(isHaveClear){
                    Intent intent = new Intent();
                    // addrtype is passed back unchanged from the incoming intent, defaulting to 0.
                    intent.putExtra("addrtype", getIntent().getIntExtra("addrtype", 0));
                    intent.putExtra("selectType", 4);
                    setResult(300, intent);
                    finish();
                }else{
                    finish();
                }
                break;
            case R.id.sure_button:
                // Stays open while any column is still empty, for example before initData has
                // delivered its lists. Without this check the get calls below would throw.
                if (area_sheng.isEmpty() || area_shi.isEmpty() || area_qu.isEmpty()) {
                    break;
                }
                Intent intent = new Intent();
                // Placeholder rows are cloned from their parent. A city adcode equal to the
                // province's means the city "不限" row is selected, so the province is returned; a
                // district adcode equal to the city's means the city is returned.
                if (area_shi.get(shi_select_pos).getAdcode().equals(area_sheng.get(sheng_select_pos).getAdcode())) {
                    LogUtils.e("=======1111======");
                    // setMegeName carries the joined display name: the province name alone here,
                    // province + city in the next branch, and province + city + district in the
                    // last.
                    area_sheng.get(sheng_select_pos).setMegeName(area_sheng.get(sheng_select_pos).getName());
                    intent.putExtra("area", area_sheng.get(sheng_select_pos));
                } else if (area_qu.get(qu_select_pos).getAdcode().equals(area_shi.get(shi_select_pos).getAdcode())) {
                    LogUtils.e("=======222222222======");
                    area_shi.get(shi_select_pos).setMegeName(area_sheng.get(sheng_select_pos).getName() + area_shi.get(shi_select_pos).getName());
                    intent.putExtra("area", area_shi.get(shi_select_pos));
                } else {
                    LogUtils.e("=======3333333333333======");
                    area_qu.get(qu_select_pos).setMegeName(area_sheng.get(sheng_select_pos).getName() + area_shi.get(shi_select_pos).getName() + area_qu.get(qu_select_pos).getName());
                    intent.putExtra("area", area_qu.get(qu_select_pos));
                }
                LogUtils.e("11111" + area_sheng.get(sheng_select_pos).getAdcode() + "222222222" +
                        area_shi.get(shi_select_pos).getAdcode() + "33333333333" +
                        area_qu.get(qu_select_pos).getAdcode());
                intent.putExtra("addrtype", getIntent().getIntExtra("addrtype", 0));
                intent.putExtra("selectType", 4);
                setResult(300, intent);
                finish();
                break;
        }
    }


    /**
     * Loads the first screen: top-level regions (parent id 0), then the cities of the first
     * province, each column headed by its "不限" row. The lists are written on an io thread, and the
     * adapters are notified on the main thread in accept.
     */
    private void initData() {
        onLoadByDialog();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> e) throws Exception {
                List<RegionsBean> list = DataBase.getInstance(AreaPubActvity.this).goodsDao().getCityByPid(0);
                area_sheng.addAll(list);

                // Assumes at least one top-level region exists; with an empty table, get(0) throws
                // inside the stream.
                List<RegionsBean> list_shi = DataBase.getInstance(AreaPubActvity.this).goodsDao().getCityByPid(area_sheng.get(0).getId());
                RegionsBean bean = (RegionsBean) area_sheng.get(0).clone();
                bean.setName("不限");
                area_shi.add(bean);
                area_shi.addAll(list_shi);

                RegionsBean bean_qu = (RegionsBean) area_shi.get(0).clone();
                bean_qu.setName("不限");
                area_qu.add(bean_qu);
                e.onNext("s");
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(final String s) throws Exception {
                        // onSuccess pairs with onLoadByDialog at the start of this method.
                        onSuccess();
                        adapterSheng.notifyDataSetChanged();
                        adapterShi.notifyDataSetChanged();
                        adapterQu.notifyDataSetChanged();
                        // Scrolls each column to its current selection, which is index 0 right
                        // after loading. Any exception here is swallowed so a scrolling failure
                        // cannot break the screen.
                        try {
                            rv_sheng.scrollToPosition(sheng_select_pos);
                            rv_shi.scrollToPosition(shi_select_pos);
                            rv_qu.scrollToPosition(qu_select_pos);
                        } catch (Exception e) {
                        }
                    }
                });
    }

}
