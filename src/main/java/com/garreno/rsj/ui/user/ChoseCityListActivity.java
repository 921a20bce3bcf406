/*
 * Shows a list of regions loaded from the server, sorted by a pinyin key, and returns the one the
 * user picks. getCityList requests regions with id "0", fills each bean's pyname, appends the
 * beans to listCity, sorts it and attaches the adapter. The adapter, the alphabet bar handler and
 * the item click handler all share listCity, so list positions and listCity indexes match. Picking
 * a row, or the current-city entry when cityNowBean is set, ends the screen with result code 400
 * and the chosen bean under "city".
 */
package com.garreno.rsj.ui.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.RegionsBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.user.adapter.UserChoseCityAdapter;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.utils.PinyinUtils;
import com.garreno.toolslibrary.utils.ToastUtils;
import com.garreno.toolslibrary.widget.AlphabetInviteScrollBar;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import pub.devrel.easypermissions.AfterPermissionGranted;

public class ChoseCityListActivity extends BaseActivity implements View.OnClickListener {

    private ListView listView;
    private UserChoseCityAdapter myAdapter;
    private Context context;
    private AlphabetInviteScrollBar bar;
    private ImageView top_left;
    private TextView top_title;

    /**
     * Filled only by the response in getCityList and sorted after that. It is empty until then, so
     * bar touches before the data arrives find nothing.
     */
    private List<RegionsBean> listCity = new ArrayList<>();
    private LinearLayout city_ll_history;
    private TextView city_tv_now;

    private RegionsBean cityNowBean;


    @Override
    protected int getLayoutId() {
        return R.layout.user_activity_chose_city;
    }


    protected void findViewById() {
        bar = (AlphabetInviteScrollBar) findViewById(R.id.bar);
        bar.setTextView((TextView) findViewById(R.id.select));

        city_tv_now = (TextView) findViewById(R.id.city_tv_now);
        top_left = (ImageView) findViewById(R.id.top_left);
        top_title = (TextView) findViewById(R.id.top_title);
        listView = (ListView) findViewById(R.id.listview);

        top_title.setText("城市列表");
    }


    protected void setListener() {
        city_tv_now.setOnClickListener(this);
        top_left.setOnClickListener(this);

        bar.setOnTouchBarListener(new AlphabetInviteScrollBar.OnTouchBarListener() {

            public void onTouch(String word) {

                // A linear scan for the first city whose pyname starts with the touched letter,
                // ignoring case. Because listCity is sorted, this is the top of that letter's
                // group. With pynames BEIJING, CHENGDU and CHONG at indexes 0 to 2, touching "c"
                // stops at index 1. If nothing matches, the selection stays unchanged. Each pyname
                // must be non-empty, because substring(0, 1) throws on an empty string.
                for (int i = 0; i < listCity.size(); i++) {
                    if (listCity.get(i).getPyname().substring(0, 1).compareToIgnoreCase(word) == 0) {
                        listView.setSelection(i);
                        break;
                    }
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) {
                // position indexes listCity directly, which holds because the adapter is built
                // from listCity and no header row is added.
                onselectcity(listCity.get(position));
            }
        });
    }


    @Override
    protected void processLogic() {
        // Views and listeners are set up before the request starts. context is assigned before the
        // response can use it to build the adapter.
        findViewById();
        setListener();
        context = this;
        getCityList();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.top_left:
                finish();
                break;
            case R.id.city_tv_now:

                // With no current-location bean, the tap only shows a toast and the screen stays
                // open.
                if (cityNowBean == null) {
                    ToastUtils.showShort("暂无定位信息!");
                    return;
                }

                onselectcity(cityNowBean);

                break;
        }

    }


    /**
     * Orders by the whole pyname, ignoring case, so "b..." sorts before "C..." whatever the letter
     * case.
     */
    public class Compre implements Comparator<RegionsBean> {
        public int compare(RegionsBean lhs, RegionsBean rhs) {
            return lhs.getPyname().compareToIgnoreCase(rhs.getPyname());
        }
    }


    private void getCityList() {

        Map<String, String> allParams = new HashMap<>();
        allParams.put("id", "0");

        RequestClient.getApiInstance().getcity(allParams).
                compose(RequestClient.getExceptionScheduler()).
                compose(bindToLifecycle()).
                subscribe(new BaseObserver<BaseResultBean<ResultListBean<RegionsBean>>>() {
                    @Override
                    public void onResult(BaseResultBean<ResultListBean<RegionsBean>> baseResultBean) {

                        List<RegionsBean> temp = baseResultBean.getData().getList();

                        for (RegionsBean regionsBean : temp) {

                            String name = regionsBean.getName();

                            // "重" is read as CHONG in city names, which the pinyin lookup would not give
                            if (name.startsWith("重")) {
                                regionsBean.setPyname("CHONG");
                            } else {
                                regionsBean.setPyname(PinyinUtils.getPinyinFirstLetter(name));
                            }

                            listCity.add(regionsBean);
                        }
                        // Sorting once, after all beans are added, gives the adapter, the bar
                        // handler and item clicks one shared ordering.
                        Collections.sort(listCity, new Compre());

                        myAdapter = new UserChoseCityAdapter(context, listCity);
                        listView.setAdapter(myAdapter);

                        getCityNow();
                    }
                });
    }

    private void onselectcity(RegionsBean regionsBean) {
        Intent intent = new Intent();
        // RegionsBean must be Serializable or Parcelable for this putExtra overload. The receiver
        // reads it back under the "city" key.
        intent.putExtra("city", regionsBean);
        setResult(400, intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @AfterPermissionGranted(10010)
    private void getCity() {

    }

    private void getCityNow() {

    }
}
