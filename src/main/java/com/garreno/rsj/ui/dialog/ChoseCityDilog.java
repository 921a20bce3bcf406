/*
 * Runs a bottom-sheet picker of cities within one province, backed by GoodsDao.getCityByPid on a
 * background scheduler. provinces and cities back the two adapters, selectList with selectParent
 * hold the current pick, and provincePos is the highlighted province. convertView builds both
 * lists and calls loadProvinces. That call chooses the starting province and calls loadCities. A
 * province click changes provincePos and reloads the cities, and a city click goes through
 * toggleCity. Confirm hands a copy of the pick to the listener.
 */
package com.garreno.rsj.ui.dialog;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.RegionsBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.room.DataBase;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.base.RecyclerViewHolder;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.library.nicedialog.ViewHolder;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.utils.ToastUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * 选择城市（底部弹出）：左边省份，右边所选省份的城市，可多选。右边第一行"不限"代表整个省份。
 * 选中的都在同一个省份下，在另一个省份里勾选时先清空之前的选择。
 * 数据来自本地 Room 库（pid 0 为省份）。确定时把选中的列表和它们所在的省份交给 onSelectListener。
 */
public class ChoseCityDilog extends BaseNiceDialog {

    /**
     * Optional. When it is null, confirm only dismisses.
     */
    private onSelectListener selectListener;

    private List<RegionsBean> provinces = new ArrayList<>();
    /**
     * 右边的列表，第一行是省份本身（显示为"不限"）
     */
    private List<RegionsBean> cities = new ArrayList<>();
    /**
     * Entries are matched by id, never by reference, because the beans passed in come back from a
     * Parcelable bundle as new objects.
     */
    private ArrayList<RegionsBean> selectList = new ArrayList<>();
    /**
     * 选中的城市所在的省份
     */
    private RegionsBean selectParent;
    /**
     * Index into provinces. Until provinces load it holds the raw "position" argument, which can
     * be -1 or out of range.
     */
    private int provincePos;
    /**
     * A value of 0 or less means there is no limit (see toggleCity).
     */
    private int maxCount;

    private RecyclerAdapter<RegionsBean> provinceAdapter;
    private RecyclerAdapter<RegionsBean> cityAdapter;

    public static ChoseCityDilog newInstance(int height, ArrayList<RegionsBean> list, RegionsBean parentCity, int position, int maxCount) {
        // Passes type 0.
        return newInstance(height, list, parentCity, position, maxCount, 0);
    }

    /**
     * @param height     对话框高度（dp）
     * @param list       上次选中的城市，打开时仍是选中状态
     * @param parentCity 上次选中的城市所在的省份，打开时显示这个省份；null 时显示第 position 个省份
     * @param position   没有 parentCity 时先显示的省份下标，-1 为第一个
     * @param maxCount   最多选几个
     * @param type       调用方区分用途的值（2 找工作的目的地，3 常用路线），选择本身不因它而不同
     */
    public static ChoseCityDilog newInstance(int height, ArrayList<RegionsBean> list, RegionsBean parentCity, int position, int maxCount, int type) {
        // The arguments go in a Bundle so they survive recreation. onCreate reads them back.
        Bundle bundle = new Bundle();
        bundle.putParcelableArrayList("list", list);
        bundle.putParcelable("parentCity", parentCity);
        bundle.putInt("position", position);
        bundle.putInt("maxCount", maxCount);
        bundle.putInt("type", type);
        ChoseCityDilog dialog = new ChoseCityDilog();
        dialog.setShowBottom(true);
        dialog.setHeight(height);
        dialog.setArguments(bundle);
        return dialog;
    }

    public ChoseCityDilog setSelectListener(onSelectListener selectListener) {
        this.selectListener = selectListener;
        return this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments the dialog starts with no selection, provincePos 0 and no limit.
        if (bundle == null) {
            return;
        }
        ArrayList<RegionsBean> list = bundle.getParcelableArrayList("list");
        if (list != null) {
            selectList.addAll(list);
        }
        selectParent = bundle.getParcelable("parentCity");
        provincePos = bundle.getInt("position");
        maxCount = bundle.getInt("maxCount");
    }

    @Override
    public int intLayoutId() {
        return R.layout.dialog_chose_city;
    }

    @Override
    public void convertView(ViewHolder holder, final BaseNiceDialog dialog) {
        RecyclerView rvProvince = holder.getView(R.id.chose_city_rv_province);
        RecyclerView rvCity = holder.getView(R.id.chose_city_rv_city);
        provinceAdapter = new RecyclerAdapter<RegionsBean>(provinces) {
            @Override
            protected void bindData(RecyclerViewHolder holder, RegionsBean bean, int position) {
                TextView view = holder.findViewById(R.id.text_tv);
                // The white background marks the province whose cities are on the right, whether
                // or not anything is picked there.
                view.setBackgroundColor(getResources().getColor(position == provincePos ? R.color.whiteColor : R.color.bgColor));
                // 有选中城市的省份用主色标出
                boolean hasSelect = selectParent != null && selectParent.getId() == bean.getId() && !selectList.isEmpty();
                view.setTextColor(getResources().getColor(hasSelect ? R.color.primaryColor : R.color.deepColor));
                holder.setText(R.id.text_tv, bean.getName());
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.artts_sheng_list_item;
            }
        };
        cityAdapter = new RecyclerAdapter<RegionsBean>(cities) {
            @Override
            protected void bindData(RecyclerViewHolder holder, RegionsBean bean, int position) {
                TextView view = holder.findViewById(R.id.text_tv);
                view.setTextColor(getResources().getColor(isSelected(bean) ? R.color.primaryColor : R.color.deepColor));
                // Row 0 is the province bean itself, so choosing "不限" puts the province into
                // selectList.
                holder.setText(R.id.text_tv, position == 0 ? "不限" : bean.getName());
            }

            @Override
            protected int getLayoutIdType(int viewType) {
                return R.layout.artts_sheng_list_item;
            }
        };
        provinceAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Switching provinces only changes the view. selectList changes only through
                // toggleCity.
                provincePos = position;
                provinceAdapter.notifyDataSetChanged();
                loadCities();
            }
        });
        cityAdapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                toggleCity(position);
            }
        });
        rvProvince.setLayoutManager(new LinearLayoutManager(getContext()));
        rvCity.setLayoutManager(new LinearLayoutManager(getContext()));
        rvProvince.setAdapter(provinceAdapter);
        rvCity.setAdapter(cityAdapter);

        holder.setOnClickListener(R.id.chose_city_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        holder.setOnClickListener(R.id.chose_city_sure, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectListener != null) {
                    // A copy is passed so later changes inside the dialog do not affect the
                    // caller's list.
                    selectListener.selectCity(new ArrayList<>(selectList), selectParent);
                }
                dismiss();
            }
        });
        loadProvinces();
    }

    /**
     * A linear scan by id. selectList stays small because maxCount bounds it.
     */
    private boolean isSelected(RegionsBean bean) {
        for (RegionsBean select : selectList) {
            if (select.getId() == bean.getId()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 勾选 / 取消右边第 position 行。"不限"和同省的城市互斥。
     */
    private void toggleCity(int position) {
        // loadCities always puts the province at row 0, so this row names the province of the
        // tapped row.
        RegionsBean province = cities.get(0);
        RegionsBean bean = cities.get(position);
        // Example: the pick is two cities of province A and the user taps a city of province B.
        // The list is cleared, selectParent becomes B and the tapped city is added.
        if (selectParent == null || selectParent.getId() != province.getId()) {
            selectList.clear();
            selectParent = province;
        }
        if (isSelected(bean)) {
            // Removes every entry with this id. Iterating backwards keeps the remaining indexes
            // valid.
            for (int i = selectList.size() - 1; i >= 0; i--) {
                if (selectList.get(i).getId() == bean.getId()) {
                    selectList.remove(i);
                }
            }
        } else {
            // "不限" and single cities exclude each other. Picking "不限" drops all cities, and
            // picking a city drops the province entry.
            if (position == 0) {
                selectList.clear();
            } else {
                for (int i = selectList.size() - 1; i >= 0; i--) {
                    if (selectList.get(i).getId() == province.getId()) {
                        selectList.remove(i);
                    }
                }
            }
            // The limit is checked after those removals. With maxCount 2 and two cities picked, a
            // third city shows the toast, while "不限" still succeeds because the list was just
            // cleared.
            if (maxCount > 0 && selectList.size() >= maxCount) {
                ToastUtils.showShort("最多选择" + maxCount + "个");
                return;
            }
            selectList.add(bean);
        }
        cityAdapter.notifyDataSetChanged();
        // The province list is redrawn because its text color depends on selectParent and
        // selectList.
        provinceAdapter.notifyDataSetChanged();
    }

    /**
     * 读省份，再显示 parentCity（或第 position 个）省份的城市
     */
    private void loadProvinces() {
        final Context appContext = getContext().getApplicationContext();
        Observable.create(new ObservableOnSubscribe<List<RegionsBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RegionsBean>> e) throws Exception {
                // pid 0 为省份
                e.onNext(DataBase.getInstance(appContext).goodsDao().getCityByPid(0));
            }
        }).compose(this.<List<RegionsBean>>bindToLifecycle()).compose(RequestClient.<List<RegionsBean>>getScheduler())
                .subscribe(new BaseObserver<List<RegionsBean>>() {
                    @Override
                    public void onResult(List<RegionsBean> list) {
                        provinces.clear();
                        provinces.addAll(list);
                        // Example: position -1 becomes 0, and with 34 provinces, position 40 also
                        // becomes 0.
                        int pos = provincePos < 0 || provincePos >= provinces.size() ? 0 : provincePos;
                        // A passed parentCity overrides position, so the dialog reopens on the
                        // province of the previous pick.
                        if (selectParent != null) {
                            for (int i = 0; i < provinces.size(); i++) {
                                if (provinces.get(i).getId() == selectParent.getId()) {
                                    pos = i;
                                }
                            }
                        }
                        provincePos = pos;
                        provinceAdapter.notifyDataSetChanged();
                        loadCities();
                    }
                });
    }

    /**
     * 读第 provincePos 个省份的城市，放在省份本身（"不限"）后面
     */
    private void loadCities() {
        // Nothing is loaded if the province request returned no rows.
        if (provinces.isEmpty()) {
            return;
        }
        // Captured now so onResult can discard a reply for a province that is no longer selected.
        final RegionsBean province = provinces.get(provincePos);
        final Context appContext = getContext().getApplicationContext();
        Observable.create(new ObservableOnSubscribe<List<RegionsBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<RegionsBean>> e) throws Exception {
                e.onNext(DataBase.getInstance(appContext).goodsDao().getCityByPid(province.getId()));
            }
        }).compose(this.<List<RegionsBean>>bindToLifecycle()).compose(RequestClient.<List<RegionsBean>>getScheduler())
                .subscribe(new BaseObserver<List<RegionsBean>>() {
                    @Override
                    public void onResult(List<RegionsBean> list) {
                        // 连续点省份时只用最后点的那个省份的结果
                        if (province != provinces.get(provincePos)) {
                            return;
                        }
                        cities.clear();
                        // The province goes first as the "不限" row. toggleCity relies on this.
                        cities.add(province);
                        cities.addAll(list);
                        cityAdapter.notifyDataSetChanged();
                    }
                });
    }

    public interface onSelectListener {
        void selectCity(List<RegionsBean> list, RegionsBean city);
    }
}
