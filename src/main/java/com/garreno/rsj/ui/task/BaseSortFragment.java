/*
 * Runs a list screen whose five header buttons pick start region, destination region, distance
 * range, sort order and licence or car-length filters, and turns those picks into the request map
 * parmas. Start and destination open AreaPubActvity for a result, while the other three open
 * dialogs sized by heigth and shown through onShow. Every pick funnels into setSortTitle, which
 * rebuilds parmas, refreshes the button titles and asks helper to reload. selection holds the
 * index of the open button, or -1 for none, and is shared by the click listener, showDialog,
 * onShow and onDismiss. Subclasses supply the adapter through processSortAdapter.
 */
package com.garreno.rsj.ui.task;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.garreno.rsj.App;
import com.garreno.rsj.R;
import com.garreno.rsj.bean.CarMsgBean;
import com.garreno.rsj.bean.DistanceFliterBean;
import com.garreno.rsj.bean.FliterParentBean;
import com.garreno.rsj.bean.LineBean;
import com.garreno.rsj.bean.RegionsBean;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.ui.common.BaseListFragment;
import com.garreno.rsj.ui.dialog.DistanceListDialog;
import com.garreno.rsj.ui.dialog.FilterDilog;
import com.garreno.rsj.ui.dialog.SortListDialog;
import com.garreno.rsj.widgets.NativeSortButton;
import com.garreno.toolslibrary.event.EventFilterBean;
import com.garreno.toolslibrary.library.nicedialog.BaseNiceDialog;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.SizeUtils;
import com.garreno.toolslibrary.utils.StatusBarUtils;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public abstract class BaseSortFragment<T> extends BaseListFragment<T> implements DialogStateListener {

    @BindView(R.id.sort_1)
    NativeSortButton sort1;
    @BindView(R.id.sort_2)
    NativeSortButton sort2;
    @BindView(R.id.sort_3)
    NativeSortButton sort3;
    @BindView(R.id.sort_4)
    NativeSortButton sort4;
    @BindView(R.id.sort_5)
    NativeSortButton sort5;
    Unbinder unbinder;

    @BindView(R.id.line_start)
    TextView lineStart;
    @BindView(R.id.end_start)
    TextView endStart;
    @BindView(R.id.line_fl)
    FrameLayout lineFl;
    /**
     * Set only when the arguments carry a "bean" parcelable; start and end then come from it
     * instead of the region pickers.
     */
    protected LineBean lineBean;

    private NativeSortButton[] sortButtons;
    /**
     * Default titles, indexed like sortButtons; setSortTitle falls back to entries 0, 1 and 4 when
     * nothing is chosen, and entry 3 is the starting sort label.
     */
    private String[] text = {"起始地", "目的地", "运输距离", "默认排序", "驾照类型"};

    /**
     * Each list holds at most one region, replaced in onActivityResult; entries with id 0 are
     * skipped when building parmas.
     */
    private ArrayList<RegionsBean> startList = new ArrayList<>();
    private ArrayList<RegionsBean> endList = new ArrayList<>();
    /**
     * Holds only the licencetype and car_length groups; the isSelect flags of their items drive
     * the filter parameters.
     */
    private ArrayList<FliterParentBean> fliterParentBeans = new ArrayList<>();

    private DistanceFliterBean distancebean;
    private BaseNiceDialog dialog;
    private int sortposition;
    private String sortText;
    private RegionsBean startParentCity;
    private RegionsBean endParentCity;
    protected Map<String, String> parmas;
    /**
     * Index of the button whose dialog is open, or -1 when none is.
     */
    private int selection = -1;
    /**
     * Height in dp handed to every dialog.
     */
    private int heigth;

    @Override
    protected int getLayoutId() {
        return R.layout.task_fragment_tab;
    }

    @Override
    protected void processChildLogic() {
        if (getArguments() != null) {
            lineBean = getArguments().getParcelable("bean");
        }

        // Views must be bound before initSortButton reads sort1 to sort5.
        unbinder = ButterKnife.bind(this, rootView);
        // Unregistered in onDestroyView, so the subscription lasts as long as the view.
        EventBus.getDefault().register(this);

        // App.mHeight less 91dp and the status bar, converted from px to dp; e.g. 1920px at 3px
        // per dp with a 72px bar gives (1920 - 273 - 72) / 3 = 525.
        heigth = SizeUtils.px2dp((App.mHeight) - SizeUtils.dp2px(91) - StatusBarUtils.getStatusBarHeight());

        // Prefetches the filter groups without opening the dialog.
        getFilterData(false);
        initSortButton();
        processSortAdapter();
        initStartListLocation();
    }

    protected abstract void processSortAdapter();

    /**
     * needJum is true when button 4 was tapped with no groups loaded, so the filter dialog opens
     * once the data arrives.
     */
    private void getFilterData(boolean needJum) {
        // 拿到搜索条件，只保留驾照类型和车长
        RequestClient.getApiInstance().taskgetInfos()
                .compose(bindUntilEvent(FragmentEvent.DESTROY_VIEW))
                .compose(RequestClient.<BaseResultBean<ArrayList<FliterParentBean>>>getExceptionScheduler())
                .subscribe(new BaseObserver<BaseResultBean<ArrayList<FliterParentBean>>>() {
                    // The request is bound to DESTROY_VIEW, so this does not run after the view is
                    // gone.
                    @Override
                    public void onResult(BaseResultBean<ArrayList<FliterParentBean>> bean) {
                        // Matching groups replace any earlier contents of fliterParentBeans.
                        fliterParentBeans.clear();
                        for (FliterParentBean bean1 : bean.getData()) {
                            // Any group whose value is neither licencetype nor car_length is
                            // dropped.
                            if (bean1.getValue().equals("licencetype") || bean1.getValue().equals("car_length")) {
                                fliterParentBeans.add(bean1);
                            }
                        }
                        // Uses the current selection, which is 4 when the fetch came from
                        // showDialog unless another button was tapped in the meantime.
                        if (needJum) {
                            dialog = FilterDilog.newInstance(heigth, selection, fliterParentBeans)
                                    .setOnItemListClick(new FilterDilog.onSureClick() {
                                        @Override
                                        public void onSureClick(ArrayList<FliterParentBean> list) {
                                            // The confirmed list replaces the stored groups,
                                            // carrying the new isSelect flags into setSortTitle.
                                            fliterParentBeans = list;
                                            setSortTitle();
                                        }
                                    })
                                    .setStateListenerListener(BaseSortFragment.this);
                            onShow(selection);
                        }


                    }
                });
    }

    private void initwithlocation() {
        initCreateData();
    }

    /**
     * Index i of the array matches text[i] and the selection values that showDialog branches on.
     */
    private void initSortButton() {
        sortButtons = new NativeSortButton[5];
        sortButtons[0] = sort1;
        sortButtons[1] = sort2;
        sortButtons[2] = sort3;
        sortButtons[3] = sort4;
        sortButtons[4] = sort5;

        for (int i = 0; i < 5; i++) {
            sortButtons[i].setIndex(i);
            sortButtons[i].setTitle(text[i]);
            // With a lineBean, buttons 0 to 2 are not made visible here and keep their layout
            // visibility; buttons 3 and 4 are always made visible.
            if (lineBean == null || i > 2) {
                sortButtons[i].setVisibility(View.VISIBLE);
            }
            // All buttons share one listener and are told apart by the index set above.
            sortButtons[i].setListener(clikLister);
        }
    }

    /**
     * Indices outside 0 to 4 are ignored instead of throwing.
     */
    public void setSortButtnVisible(int index,boolean visible){
        if (index<0 || index>4){
            return;
        }

        sortButtons[index].setVisibility(visible?View.VISIBLE:View.GONE);
    }

    /**
     * Resets distance to the unrestricted state, where min and max of 0 mean no limit, and sort to
     * position 0, then rebuilds the query.
     */
    private void initCreateData() {
        distancebean = new DistanceFliterBean();
        distancebean.setDescription("不限");
        distancebean.setId(0);
        distancebean.setMin(0);
        distancebean.setMax(0);
        distancebean.setTitle("运输距离");
        sortposition = 0;
        sortText = text[3];

        setSortTitle();
    }

    private void setSortTitle() {
        // A fresh map on every call means a cleared choice drops its key instead of leaving a
        // stale value.
        parmas = new HashMap<>();
        if (lineBean == null) {
            StringBuilder sb = new StringBuilder();
            StringBuilder sb_id = new StringBuilder();

            // Joins names for the title and ids for the query; e.g. one region with id 12 gives
            // start "12", while a region with id 0 counts as none.
            for (RegionsBean bean : startList) {
                if (bean.getId() != 0) {
                    sb.append(bean.getName()).append(",");
                    sb_id.append(bean.getId()).append(",");
                }
            }
            // Empty means nothing is selected, so the default title is shown and "start" is left
            // out.
            if (TextUtils.isEmpty(sb)) {
                sortButtons[0].setTitle(text[0]);
            } else {
                // deleteCharAt removes the trailing comma.
                parmas.put("start", sb_id.deleteCharAt(sb_id.length() - 1).toString());
                sortButtons[0].setTitle(sb.deleteCharAt(sb.length() - 1).toString());
            }

            StringBuilder endsb = new StringBuilder();
            StringBuilder endsbid = new StringBuilder();
            for (RegionsBean bean : endList) {
                if (bean.getId() != 0) {
                    endsb.append(bean.getName()).append(",");
                    endsbid.append(bean.getId()).append(",");
                }
            }
            if (TextUtils.isEmpty(endsb)) {
                sortButtons[1].setTitle(text[1]);
            } else {
                sortButtons[1].setTitle(endsb.deleteCharAt(endsb.length() - 1).toString());
                parmas.put("end", endsbid.deleteCharAt(endsbid.length() - 1).toString());
            }

            sortButtons[2].setTitle(distancebean.getTitle());
            // A bound of 0 means unlimited, so only nonzero bounds are sent; e.g. min 0 and max 50
            // yield just max_distance=50.
            if (distancebean.getMin() != 0) {
                parmas.put("min_distance", distancebean.getMin() + "");
            }
            if (distancebean.getMax() != 0) {
                parmas.put("max_distance", distancebean.getMax() + "");
            }
        } else {
            // A fixed line supplies the start and end id strings directly, leaving out the
            // distance parameters and the titles of buttons 0 to 2.
            parmas.put("start", lineBean.getStart_ids());
            parmas.put("end", lineBean.getEnd_ids());
        }


        sortButtons[3].setTitle(sortText);
        // Position 0 is the default order and is not sent.
        if (sortposition != 0) {
            parmas.put("order", sortposition + "");
        }

        if (fliterParentBeans != null) {
            StringBuilder carsb = new StringBuilder();
            // Each group becomes one key, named by its value, holding the comma-joined ids of its
            // selected items; e.g. licencetype with selected ids 2 and 3 gives licencetype=2,3.
            for (FliterParentBean bean : fliterParentBeans) {
                String keyname = bean.getValue();
                StringBuilder idsb = new StringBuilder();
                for (CarMsgBean carmsg : bean.getList()) {
                    if (carmsg.isSelect()) {
                        if  (carmsg.getId() != 0){
                            idsb.append(carmsg.getId()).append(",");
                            carsb.append(carmsg.getName()).append(",");
                        }
                    }
                }

                if (!TextUtils.isEmpty(idsb)) {
                    parmas.put(keyname, idsb.deleteCharAt(idsb.length() - 1).toString());
                }
            }

            // Names from all groups share the single title of button 4.
            if (!TextUtils.isEmpty(carsb)){
                sortButtons[4].setTitle(carsb.deleteCharAt(carsb.length() - 1).toString());
            }else {
                sortButtons[4].setTitle(text[4]);
            }
        }

        // Every change ends here, reloading the list with the new parmas.
        helper.getData();
    }

    /**
     * Both paths reset distance and sort and end in setSortTitle, which performs the actual load
     * through helper.
     */
    @Override
    protected void getListData() {
        if (lineBean == null) {
            initwithlocation();
        } else {
            // Shows the fixed route's start and end names in the line frame.
            lineFl.setVisibility(View.VISIBLE);
            lineStart.setText(lineBean.getStart_name());
            endStart.setText(lineBean.getEnd_name());
            initCreateData();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventFilterBean bean) {
        if ("HOMETAB_DIADISMISS".equals(bean.type)) {
            dismissDilog();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Views are unbound, the event subscription ended and any open dialog dismissed.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
        dismissDilog();
    }

    @Override
    public void onDismiss(int index) {
        // Clears selection only when the closing dialog is the current one, so an old dialog
        // closing after another tap keeps the new selection.
        if (selection == index) {
            selection = -1;
        }
        sortButtons[index].setSelectedButton(false);
    }

    public void onShow(int index) {
        // dialog must already be built; the button stays highlighted until onDismiss.
        dialog.show(getChildFragmentManager());
        sortButtons[index].setSelectedButton(true);
    }

    /**
     * Tapping the open button closes it; tapping another first closes the open one, then opens the
     * new one.
     */
    public NativeSortButton.onSortClikLister clikLister = new NativeSortButton.onSortClikLister() {
        @Override
        public void onSortClikLister(int index) {
            if (selection == index) {
                selection = -1;
                dismissDilog();
            } else {
                if (selection != -1) {
                    dismissDilog();
                }
                selection = index;

                showDialog();
            }
        }
    };

    private void showDialog() {
        // Region buttons open AreaPubActvity for a result instead of a dialog; selection returns
        // to -1 because nothing stays open, and the return skips onShow.
        if (selection == 0) {
            selection = -1;
            Intent intent = new Intent();
            intent.setClass(context, AreaPubActvity.class);
            intent.putExtra("isHaveClear", true);
            intent.putExtra("title", "出发地");
            // addrtype comes back in the result to tell start from destination.
            intent.putExtra("addrtype", 0);
            startActivityForResult(intent, 200);

            return;
        } else if (selection == 1) {
            selection = -1;
            Intent intent = new Intent();
            intent.setClass(context, AreaPubActvity.class);
            intent.putExtra("isHaveClear", true);
            intent.putExtra("title", "目的地");
            intent.putExtra("addrtype", 1);
            startActivityForResult(intent, 200);
            return;
        } else if (selection == 2) {
            dialog = DistanceListDialog.newInstance(heigth, selection, distancebean)
                    .setOnItemListClick(new DistanceListDialog.onItemListClick() {
                        @Override
                        public void onListItemClick(int position, DistanceFliterBean bean) {
                            // The chosen DistanceFliterBean replaces the current one and triggers
                            // a rebuild.
                            distancebean = bean;
                            setSortTitle();
                        }
                    })
                    .setStateListenerListener(BaseSortFragment.this);

        } else if (selection == 3) {
            dialog = SortListDialog.newInstance(heigth, selection, sortposition)
                    .setOnItemListClick(new SortListDialog.onItemListClick() {
                        @Override
                        public void onListItemClick(int position, String name) {
                            // Stores both the position sent as order and the name shown on button
                            // 3.
                            sortposition = position;
                            sortText = name;
                            setSortTitle();
                        }
                    })
                    .setStateListenerListener(this);

        } else if (selection == 4) {
            // With no groups loaded, they are fetched first and the callback opens the dialog, so
            // onShow is skipped here.
            if (fliterParentBeans == null || fliterParentBeans.isEmpty()) {
                getFilterData(true);
                return;
            }
            dialog = FilterDilog.newInstance(heigth, selection, fliterParentBeans)
                    .setOnItemListClick(new FilterDilog.onSureClick() {
                        @Override
                        public void onSureClick(ArrayList<FliterParentBean> list) {
                            fliterParentBeans = list;
                            setSortTitle();
                        }
                    })
                    .setStateListenerListener(BaseSortFragment.this);

        }

        // Indexes 2 and 3, and 4 with groups loaded, arrive here with dialog freshly built.
        onShow(selection);
    }

    private void dismissDilog() {
        if (dialog != null) {
            // Only a dialog that is showing is dismissed and forgotten; otherwise the reference is
            // kept.
            if (dialog.getDialog() != null && dialog.getDialog().isShowing()) {
                dialog.dismiss();
                dialog = null;
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only results returned with code 300 and selectType 4 are applied.
        if (requestCode == 200 && resultCode == 300) {
            int flag = data.getIntExtra("selectType", 0);
            if (4 == flag) {
                int type = data.getIntExtra("addrtype", 0);
                // addrtype 0 updates the start list, and any other value updates the destination
                // list.
                if (type == 0) {
                    RegionsBean bean = data.getParcelableExtra("area");
                    // Clearing before adding keeps at most one region; a null area leaves the list
                    // empty, so the title and query fall back to no start.
                    startList.clear();
                    if (bean != null) {
                        startList.add(bean);
                    }
                    startParentCity = bean;
                    setSortTitle();
                } else {
                    RegionsBean bean = data.getParcelableExtra("area");
                    // Same handling as the start list, applied to the destination.
                    endList.clear();
                    if (bean != null) {
                        endList.add(bean);
                    }
                    endParentCity = bean;
                    setSortTitle();
                }

            }
        }
    }

    private void initStartListLocation() {
    }
}
