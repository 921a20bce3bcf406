/*
 * Shows a job list on top of BaseSortFragment. getObservable fetches pages with accumulated
 * params. onGetResultData stores the response's banners and, on RequestClient's scheduler, flags
 * each item as read when its id exists in a local Room table. onRequstSuccess then splices banner
 * placeholders into the shared list at each banner's show_num. A row tap opens the banner's target
 * or the job detail, and for jobs it records the id in the table and greys the row at once.
 */
package com.garreno.rsj.ui.pubjob;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.PubJobItemBean;
import com.garreno.rsj.bean.RoomJobBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.room.DataBase;
import com.garreno.rsj.ui.task.BaseSortFragment;
import com.garreno.rsj.utils.JumperUtils;
import com.garreno.toolslibrary.base.RecyclerAdapter;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BannerBean;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.net.basbean.ResultListBean;
import com.garreno.toolslibrary.widget.RecycleViewDivider;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;
import java.util.Map;

public class PubJonFragmentB extends BaseSortFragment<PubJobItemBean> {
    private PubJobListAdapter adapter;
    private List<BannerBean> taskListBanner;

    @Override
    protected void processSortAdapter() {
        setSortButtnVisible(3, false);
        // list is the base class's list, so items inserted or flagged here appear in this adapter
        // directly.
        adapter = new PubJobListAdapter(list, getActivity());
        adapter.setOnItemClickListener(new RecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                // When the check returns false the tap is ignored entirely.
                if (JumperUtils.CheckIsAutherCheck(getActivity(), false)) {
                    if (list.get(pos).getBanner() != null) {
                        JumperUtils.adJumpItent(getActivity(), false, list.get(pos).getBanner());
                    } else {
                        Intent intent = new Intent(context, PubJobDetailActvity.class);
                        intent.putExtra("id", list.get(pos).getId());
                        startActivity(intent);
                        // The database write runs asynchronously, so the in-memory flag is set
                        // right away to grey the row without waiting for it.
                        insertReadDao(pos);
                        list.get(pos).setRead(true);
                        adapter.notifyDataSetChanged();
                    }


                }
            }
        });
        recyclerView.addItemDecoration(new RecycleViewDivider(context, 0, 5, R.color.bgColor));
    }

    /**
     * Stores the row's trimmed id in the jobs table on RequestClient's scheduler, tied to the
     * fragment lifecycle. A blank id inserts nothing and emits nothing.
     */
    private void insertReadDao(final int pos) {
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                if (!TextUtils.isEmpty(list.get(pos).getId().trim())) {
                    RoomJobBean bean = new RoomJobBean();
                    bean.setId(list.get(pos).getId().trim());
                    DataBase.getInstance(context.getApplicationContext()).jobDao().insertJob(bean);
                    emitter.onNext("");
                }

            }
        }).compose(bindToLifecycle()).compose(RequestClient.<String>getScheduler()).subscribe(new BaseObserver<String>() {
            @Override
            public void onResult(String s) {
            }
        });

    }


    @Override
    public void onRequstSuccess(boolean isFinish) {
        try {
            // Banners are inserted in order, so each show_num indexes the list as already shifted
            // by earlier banners. With 20 items and two banners both at show_num 3, the first goes
            // to index 3. The second finds a banner there and is skipped. A show_num equal to the
            // size appends, and a larger one is dropped.
            if (taskListBanner != null && taskListBanner.size() > 0) {
                for (int i = 0; i < taskListBanner.size(); i++) {
                    int showNum = taskListBanner.get(i).getShow_num();
                    // The banner check also keeps a repeat call from inserting a second banner at
                    // a slot already holding one.
                    if (showNum >= 0 && list.size() > showNum && list.get(showNum).getBanner() == null) {
                        PubJobItemBean pubJobItemBean = new PubJobItemBean();
                        pubJobItemBean.setBanner(taskListBanner.get(i));
                        list.add(showNum, pubJobItemBean);
                    } else if (showNum >= 0 && list.size() == showNum) {
                        PubJobItemBean pubJobItemBean = new PubJobItemBean();
                        pubJobItemBean.setBanner(taskListBanner.get(i));
                        list.add(pubJobItemBean);
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public List<PubJobItemBean> onGetResultData(final BaseResultBean<ResultListBean<PubJobItemBean>> result) {
        // Kept so onRequstSuccess can splice in the banners from the latest response.
        taskListBanner = result.getData().getResultListBanner();
        Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(ObservableEmitter<String> emitter) throws Exception {
                // These are the same objects returned below, so read flags land after the list is
                // handed back; the notify on the result redraws them.
                for (PubJobItemBean pubJobItemBean : result.getData().getList()) {
                    // Items with a blank id keep whatever read flag they already had.
                    if (!TextUtils.isEmpty(pubJobItemBean.getId().trim())) {
                        //查询
                        RoomJobBean jobBean = DataBase.getInstance(context.getApplicationContext()).jobDao().getJobByid(pubJobItemBean.getId().trim());
                        if (jobBean != null) {
                            pubJobItemBean.setRead(true);
                        } else {
                            pubJobItemBean.setRead(false);
                        }

                    }
                }
                emitter.onNext("");
            }
        }).compose(bindToLifecycle()).compose(RequestClient.<String>getScheduler()).subscribe(new BaseObserver<String>() {
            @Override
            public void onResult(String s) {
                adapter.notifyDataSetChanged();
            }
        });
        return result.getData().getList();
    }

    @Override
    public Observable<BaseResultBean<ResultListBean<PubJobItemBean>>> getObservable(@NonNull Map<String, String> map) {
        // parmas is never cleared here, so keys from earlier calls persist unless the new map
        // overwrites them.
        parmas.putAll(map);
        return RequestClient.getApiInstance().getResumeLists(parmas);
    }


    @NonNull
    @Override
    public RecyclerAdapter getAdapter() {
        return adapter;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }

    @Override
    public void onShow() {
        // Asks the helper for data each time the fragment is shown.
        helper.getDataNoAuto();
    }

}
