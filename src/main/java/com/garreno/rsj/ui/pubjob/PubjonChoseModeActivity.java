/*
 * Screen that lets the user pick options from lists of CarMsgBean passed in by the caller, then
 * hands the edited lists back. The integer extra "selectType" decides which section is shown,
 * which grids are filled and what the confirm button checks. Each init method binds one list to
 * one grid. Taps flip or set the beans' select flags in place, and the grid is redrawn from those
 * flags. On confirm, the handler for the current mode requires a selection in the lists it checks,
 * then returns them with result code 300 and closes.
 */
package com.garreno.rsj.ui.pubjob;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.garreno.rsj.R;
import com.garreno.rsj.bean.CarMsgBean;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullGridView;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewAdapter;
import com.garreno.toolslibrary.library.nestfulllistview.NestFullViewHolder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Every grid here uses the same item layout and writes selection state only into
 * CarMsgBean.isSelect, so the lists themselves are the whole state and no separate selection index
 * exists.
 */
public class PubjonChoseModeActivity extends BaseActivity {

    @BindView(R.id.car_lt)
    LinearLayout car_lt;
    @BindView(R.id.model_gridview)
    NestFullGridView modelGridview;
    @BindView(R.id.length_gridview)
    NestFullGridView lengthGridview;

    @BindView(R.id.licence_lt)
    LinearLayout licence_lt;
    @BindView(R.id.licencetyp_gridview)
    NestFullGridView licencetyp_gridview;

    NestFullGridView roadtype_gridview;

    @BindView(R.id.document_lt)
    LinearLayout document_lt;
    @BindView(R.id.lt_document)
    LinearLayout lt_document;
    @BindView(R.id.tv_document)
    TextView tv_document;
    @BindView(R.id.document_gridview1)
    NestFullGridView document_gridview1;

    @BindView(R.id.lt_document2)
    LinearLayout lt_document2;
    @BindView(R.id.view_document2)
    View view_document2;
    @BindView(R.id.tv_document2)
    TextView tv_document2;
    @BindView(R.id.document_gridview2)
    NestFullGridView document_gridview2;


    @BindView(R.id.biaoqian_lt)
    LinearLayout biaoqian_lt;
    @BindView(R.id.biaoqian_gridview)
    NestFullGridView biaoqian_gridview;

    /**
     * Mode read from the launching intent: 0 vehicle, 1 licence type, 3 and 4 document info, 6
     * tags; -1 when the extra is absent.
     */
    private int selectType;

    /**
     * Each list stays null when its extra is missing. The init and confirm code check for null
     * before using it.
     */
    private List<CarMsgBean> modelList;
    private List<CarMsgBean> lengthList;
    private List<CarMsgBean> licencetypList;
    private List<CarMsgBean> documentTypeList;
    private List<CarMsgBean> internshipList;
    private List<CarMsgBean> biaoqianList;



    @Override
    protected int getLayoutId() {
        // One layout holds every section; processLogic shows or hides sections by mode instead of
        // using separate layouts.
        return R.layout.manage_chose_length_activity;
    }

    @Override
    protected void processLogic() {
        // Binding must come before any field below is used, or the visibility calls in each branch
        // would hit null views.
        ButterKnife.bind(this);
        selectType= getIntent().getIntExtra("selectType",-1);
        // The lists are sent as Serializable extras and cast back to ArrayList. A missing extra
        // gives null, and the cast lets null through.
        lengthList= (ArrayList<CarMsgBean>) getIntent().getSerializableExtra("lengthList");
        licencetypList= (ArrayList<CarMsgBean>) getIntent().getSerializableExtra("licencetypList");
        modelList= (ArrayList<CarMsgBean>) getIntent().getSerializableExtra("modelList");
        documentTypeList= (ArrayList<CarMsgBean>) getIntent().getSerializableExtra("documentTypeList");
        internshipList= (ArrayList<CarMsgBean>) getIntent().getSerializableExtra("internshipList");
        biaoqianList= (ArrayList<CarMsgBean>) getIntent().getSerializableExtra("biaoqianList");
        // A missing mode leaves the screen without a title, section changes or confirm listener. A
        // value that matches no branch below, such as 2 or 5, does the same.
        if(selectType<0){
            return;
        }else if(selectType==0){
            setTopTitle("车辆信息");
            car_lt.setVisibility(View.VISIBLE);
            licence_lt.setVisibility(View.GONE);
            document_lt.setVisibility(View.GONE);
            initmodelView();
            initlengthView();

            // The listener is attached per branch, so one ok_tv button carries the rule set of the
            // current mode only.
            findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (modelList == null) {
                        showToast("请选择车型");
                        return;
                    }
                    // A null list, an empty list, or a list with no flagged item all end in the
                    // same toast and keep the screen open. For example, an empty modelList skips
                    // the loop, so b stays false.
                    boolean b = false;
                    for(CarMsgBean bean : modelList){
                        if(bean.isSelect()){
                            b = true;
                        }
                    }
                    if(!b){
                        showToast("请选择车型");
                        return;
                    }
                    if (lengthList == null) {
                        showToast("请选择车长");
                        return;
                    }
                    boolean b2 = false;
                    for(CarMsgBean bean : lengthList){
                        if(bean.isSelect()){
                            b2 = true;
                        }
                    }
                    if(!b2){
                        showToast("请选择车长");
                        return;
                    }
                    // The result echoes selectType so the caller can tell which lists came back.
                    // Code 300 is the only result code this screen sets.
                    Intent intent = new Intent();
                    intent.putExtra("selectType", selectType);
                    intent.putExtra("modelList", (Serializable) modelList);
                    intent.putExtra("lengthList", (Serializable) lengthList);
                    setResult(300, intent);
                    finish();
                }
            });
        }else if(selectType==1){
            // Licence mode uses a single multi-select grid. Confirm needs at least one flagged
            // item in licencetypList.
            setTopTitle("准驾类型");
            car_lt.setVisibility(View.GONE);
            licence_lt.setVisibility(View.VISIBLE);
            document_lt.setVisibility(View.GONE);
            initlincesView();

            findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (licencetypList == null) {
                        showToast("请选择驾驶证类型");
                        return;
                    }
                    boolean b = false;
                    for(CarMsgBean bean : licencetypList){
                        if(bean.isSelect()){
                            b = true;
                        }
                    }
                    if(!b){
                        showToast("请选择驾驶证类型");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("selectType", selectType);
                    intent.putExtra("licencetypList", (Serializable) licencetypList);
                    setResult(300, intent);
                    finish();
                }
            });
        }else if(selectType==3){
            // Mode 3 shows the document section but does not change lt_document2 or
            // view_document2, so their visibility comes from the layout. Confirm checks only
            // internshipList, yet returns documentTypeList too.
            setTopTitle("证件信息");
            car_lt.setVisibility(View.GONE);
            licence_lt.setVisibility(View.GONE);
            document_lt.setVisibility(View.VISIBLE);
            initDoc1View();
            initDoc2View();

            findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (internshipList == null) {
                        showToast("请选择驾驶证信息");
                        return;
                    }
                    boolean b = false;
                    for(CarMsgBean bean : internshipList){
                        if(bean.isSelect()){
                            b = true;
                        }
                    }
                    if(!b){
                        showToast("请选择驾驶证信息");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("selectType", selectType);
                    intent.putExtra("documentTypeList", (Serializable) documentTypeList);
                    intent.putExtra("internshipList", (Serializable) internshipList);
                    setResult(300, intent);
                    finish();
                }
            });
        }else if(selectType==4){
            // Mode 4 explicitly shows the second document row and its divider. Confirm needs a
            // selection in both internshipList and documentTypeList, checked in that order, so the
            // first toast names the internship choice.
            setTopTitle("证件信息");
            car_lt.setVisibility(View.GONE);
            licence_lt.setVisibility(View.GONE);
            document_lt.setVisibility(View.VISIBLE);
            lt_document2.setVisibility(View.VISIBLE);
            view_document2.setVisibility(View.VISIBLE);
            initDoc1View();
            initDoc2View();

            findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (internshipList == null) {
                        showToast("请选择是否为实习证");
                        return;
                    }
                    boolean b = false;
                    for(CarMsgBean bean : internshipList){
                        if(bean.isSelect()){
                            b = true;
                        }
                    }
                    if(!b){
                        showToast("请选择是否为实习证");
                        return;
                    }
                    if (documentTypeList == null) {
                        showToast("请选择从业资格证");
                        return;
                    }
                    boolean b2 = false;
                    for(CarMsgBean bean : documentTypeList){
                        if(bean.isSelect()){
                            b2 = true;
                        }
                    }
                    if(!b2){
                        showToast("请选择从业资格证");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("selectType", selectType);
                    intent.putExtra("internshipList", (Serializable) internshipList);
                    intent.putExtra("documentTypeList", (Serializable) documentTypeList);
                    setResult(300, intent);
                    finish();
                }
            });
        }else if(selectType==6){
            // Tag mode hides every other section, including the second document row, and shows
            // only the tag grid.
            setTopTitle("选择标签");
            car_lt.setVisibility(View.GONE);
            licence_lt.setVisibility(View.GONE);
            document_lt.setVisibility(View.GONE);
            lt_document2.setVisibility(View.GONE);
            view_document2.setVisibility(View.GONE);
            biaoqian_lt.setVisibility(View.VISIBLE);
            initBiaoqianView();

            findViewById(R.id.ok_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (biaoqianList == null) {
                        showToast("请选择标签类型");
                        return;
                    }
                    boolean b = false;
                    for(CarMsgBean bean : biaoqianList){
                        if(bean.isSelect()){
                            b = true;
                        }
                    }
                    if(!b){
                        showToast("请选择标签类型");
                        return;
                    }
                    Intent intent = new Intent();
                    intent.putExtra("selectType", selectType);
                    intent.putExtra("biaoqianList", (Serializable) biaoqianList);
                    setResult(300, intent);
                    finish();
                }
            });
        }
    }

    /**
     * Fills the licence-type grid. If no item is flagged yet, the first one is preselected so the
     * confirm check passes by default. Taps toggle items independently, so several can be selected
     * at once.
     */
    private void initlincesView() {
        if (licencetypList == null) {
            return;
        }
        // The size check keeps get(0) from failing on an empty list. An empty list still gets an
        // adapter and simply shows no items.
        if (licencetypList != null && licencetypList.size() > 0) {
            boolean b = false;
            for (CarMsgBean bean : licencetypList) {
                if (bean.isSelect()) {
                    b = true;
                }
            }
            if (!b) {
                // Example: names [A, B, C] with no flags set become A selected. If B was already
                // flagged, nothing changes.
                licencetypList.get(0).setSelect(true);
            }
        }
        // onBind reads the flag from the list by position rather than from s. Both point to the
        // same element, since the adapter is built on this list.
        licencetyp_gridview.setAdapter(new NestFullViewAdapter<CarMsgBean>(R.layout.artts_list_item, licencetypList) {
            @Override
            public void onBind(int pos, CarMsgBean s, NestFullViewHolder holder) {
                TextView textView = (TextView) holder.getView(R.id.text_tv);
                textView.setText(s.getName());
                // setSelected drives the selected look of the item text, so the grid shows state
                // only through this call.
                textView.setSelected(licencetypList.get(pos).isSelect());

            }
        });
        // Tapping flips one bean's flag and redraws the whole grid through updateUI. Tapping the
        // only selected item clears it, and confirm will then refuse.
        licencetyp_gridview.setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
            @Override
            public void onItemClick(NestFullGridView parent, View view, int position) {
                CarMsgBean bean = licencetypList.get(position);
                // Example: [A selected, B, C]. Tapping B gives A and B selected. Tapping A again
                // leaves only B.
                bean.setSelect(!bean.isSelect());
                licencetyp_gridview.updateUI();
            }

            @Override
            public void onLongItemClick(NestFullGridView parent, View view, int position) {

            }
        });
    }

    /**
     * Same pattern as the licence grid, applied to vehicle models: preselect the first when none
     * is flagged, then multi-select toggle on tap.
     */
    private void initmodelView() {
        if (modelList == null) {
            return;
        }
        if (modelList != null && modelList.size() > 0) {
            boolean b = false;
            for (CarMsgBean bean : modelList) {
                if (bean.isSelect()) {
                    b = true;
                }
            }
            if (!b) {
                modelList.get(0).setSelect(true);
            }
        }
        modelGridview.setAdapter(new NestFullViewAdapter<CarMsgBean>(R.layout.artts_list_item, modelList) {
            @Override
            public void onBind(int pos, CarMsgBean s, NestFullViewHolder holder) {
                TextView textView = (TextView) holder.getView(R.id.text_tv);
                textView.setText(s.getName());
                textView.setSelected(modelList.get(pos).isSelect());

            }
        });
        modelGridview.setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
            @Override
            public void onItemClick(NestFullGridView parent, View view, int position) {
                CarMsgBean bean = modelList.get(position);
                bean.setSelect(!bean.isSelect());
                modelGridview.updateUI();
            }

            @Override
            public void onLongItemClick(NestFullGridView parent, View view, int position) {

            }
        });
    }
    /**
     * Same pattern for vehicle lengths. It runs after initmodelView in mode 0, and the two grids
     * share no state.
     */
    private void initlengthView() {
        if (lengthList == null) {
            return;
        }
        if (lengthList != null && lengthList.size() > 0) {
            boolean b = false;
            for (CarMsgBean bean : lengthList) {
                if (bean.isSelect()) {
                    b = true;
                }
            }
            if (!b) {
                lengthList.get(0).setSelect(true);
            }
        }
        lengthGridview.setAdapter(new NestFullViewAdapter<CarMsgBean>(R.layout.artts_list_item, lengthList) {
            @Override
            public void onBind(int pos, CarMsgBean s, NestFullViewHolder holder) {
                TextView textView = (TextView) holder.getView(R.id.text_tv);
                textView.setText(s.getName());
                textView.setSelected(lengthList.get(pos).isSelect());

            }
        });
        lengthGridview.setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
            @Override
            public void onItemClick(NestFullGridView parent, View view, int position) {
                CarMsgBean bean = lengthList.get(position);
                bean.setSelect(!bean.isSelect());
                lengthGridview.updateUI();
            }

            @Override
            public void onLongItemClick(NestFullGridView parent, View view, int position) {

            }
        });
    }

    /**
     * Fills the first document grid from internshipList with single choice. Each tap clears every
     * flag and then sets only the tapped one, so exactly one item stays selected once any tap has
     * happened.
     */
    private void initDoc1View() {
        if (internshipList == null) {
            return;
        }
        if (internshipList != null && internshipList.size() > 0) {
            boolean b = false;
            for (CarMsgBean bean : internshipList) {
                if (bean.isSelect()) {
                    b = true;
                }
            }
            if (!b) {
                internshipList.get(0).setSelect(true);
            }
        }
        document_gridview1.setAdapter(new NestFullViewAdapter<CarMsgBean>(R.layout.artts_list_item, internshipList) {
            @Override
            public void onBind(int pos, CarMsgBean s, NestFullViewHolder holder) {
                TextView textView = (TextView) holder.getView(R.id.text_tv);
                textView.setText(s.getName());
                textView.setSelected(internshipList.get(pos).isSelect());

            }
        });
        document_gridview1.setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
            @Override
            public void onItemClick(NestFullGridView parent, View view, int position) {
                // Clearing first and then setting is what makes the choice exclusive. Example: [A
                // selected, B] and a tap on B gives [A cleared, B selected]. Tapping B again keeps
                // B selected, unlike the toggle grids.
                for(CarMsgBean bean : internshipList){
                    bean.setSelect(false);
                }
                internshipList.get(position).setSelect(true);
                document_gridview1.updateUI();
            }

            @Override
            public void onLongItemClick(NestFullGridView parent, View view, int position) {

            }
        });
    }
    /**
     * Second document grid over documentTypeList, with the same preselect-first and single-choice
     * rules as initDoc1View. It is filled in both modes 3 and 4, whether or not its row is
     * visible.
     */
    private void initDoc2View() {
        if (documentTypeList == null) {
            return;
        }
        if (documentTypeList != null && documentTypeList.size() > 0) {
            boolean b = false;
            for (CarMsgBean bean : documentTypeList) {
                if (bean.isSelect()) {
                    b = true;
                }
            }
            if (!b) {
                documentTypeList.get(0).setSelect(true);
            }
        }
        document_gridview2.setAdapter(new NestFullViewAdapter<CarMsgBean>(R.layout.artts_list_item, documentTypeList) {
            @Override
            public void onBind(int pos, CarMsgBean s, NestFullViewHolder holder) {
                TextView textView = (TextView) holder.getView(R.id.text_tv);
                textView.setText(s.getName());
                textView.setSelected(documentTypeList.get(pos).isSelect());

            }
        });
        document_gridview2.setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
            @Override
            public void onItemClick(NestFullGridView parent, View view, int position) {
                // Every bean is reset before the tapped one is set, so tapping an already selected
                // item cannot leave the list with nothing chosen.
                for(CarMsgBean bean : documentTypeList){
                    bean.setSelect(false);
                }
                documentTypeList.get(position).setSelect(true);
                document_gridview2.updateUI();
            }

            @Override
            public void onLongItemClick(NestFullGridView parent, View view, int position) {

            }
        });
    }

    /**
     * Tag grid. Unlike the other grids, nothing is preselected here, so with no prior flags
     * confirm refuses until the user taps at least one tag.
     */
    private void initBiaoqianView() {
        if (biaoqianList == null) {
            return;
        }
        // Tags use multi-select toggling, so any number of tags can come back flagged in
        // biaoqianList.
        biaoqian_gridview.setAdapter(new NestFullViewAdapter<CarMsgBean>(R.layout.artts_list_item, biaoqianList) {
            @Override
            public void onBind(int pos, CarMsgBean s, NestFullViewHolder holder) {
                TextView textView = (TextView) holder.getView(R.id.text_tv);
                textView.setText(s.getName());
                textView.setSelected(biaoqianList.get(pos).isSelect());

            }
        });
        biaoqian_gridview.setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
            @Override
            public void onItemClick(NestFullGridView parent, View view, int position) {
                CarMsgBean bean = biaoqianList.get(position);
                bean.setSelect(!bean.isSelect());
                biaoqian_gridview.updateUI();
            }

            @Override
            public void onLongItemClick(NestFullGridView parent, View view, int position) {

            }
        });
    }
    /**
     * Only delegates to the base class. No retry logic of this screen's own runs here.
     */
    @Override
    public void onRetryLoad() {
        super.onRetryLoad();
    }
}
