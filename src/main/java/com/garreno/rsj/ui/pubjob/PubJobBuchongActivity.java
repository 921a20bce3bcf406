/*
 * Hosts a screen for entering a free-text supplement, pre-filled from the `remark` extra, with an
 * optional grid of tags taken from the `buchongList` extra. Tapping a tag flips its selected flag
 * and appends its bracketed name to the text, at most once. Confirming returns the trimmed text
 * together with the incoming `selectType` under result code 300. Tapping the outer layout closes
 * the screen without setting a result.
 */
package com.garreno.rsj.ui.pubjob;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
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
import com.garreno.toolslibrary.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

public class PubJobBuchongActivity extends BaseActivity {

    @BindView(R.id.buchong_et)
    EditText buchong_et;
    @BindView(R.id.nestview)
    NestFullGridView nestview;
    @BindView(R.id.sv_scoll)
    LinearLayout sv_scoll;

    private int selectType;
    private List<CarMsgBean> buchongList;
    private String remark;

    @Override
    protected int getLayoutId() {
        return R.layout.pubjob_dia_buchong;
    }

    @Override
    protected void processLogic() {
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        // Defaults to -1 when the extra is absent; the value is only echoed back in the result
        // intent.
        selectType = getIntent().getIntExtra("selectType",-1);
        buchongList = (ArrayList<CarMsgBean>) getIntent().getSerializableExtra("buchongList");
        remark = getIntent().getStringExtra("remark");
        if(!TextUtils.isEmpty(remark)){
            buchong_et.setText(remark);
            if(remark.length() > 0){
                // Puts the cursor after the pre-filled text, so typing continues at the end.
                buchong_et.setSelection(remark.length());
            }
        }
        sv_scoll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the keyboard first, so it does not stay open over the screen that comes
                // back.
                KeyboardUtils.hideSoftInput(PubJobBuchongActivity.this);
                finish();
            }
        });
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty or whitespace-only entry is still returned, as an empty string.
                String buchongStr = buchong_et.getText().toString().trim();
                KeyboardUtils.hideSoftInput(PubJobBuchongActivity.this);
                Intent intent = new Intent();
                intent.putExtra("selectType",selectType);
                intent.putExtra("buchong_etStr",buchongStr);
                // Result code 300 is used instead of `RESULT_OK`, so the caller has to check for
                // 300. The toggled flags in `buchongList` are not sent back; only the text and
                // `selectType` are.
                setResult(300,intent);
                finish();
            }
        });

        initnestviewView();
    }

    //补充标签列表，点击后以[名称]追加到输入框
    private void initnestviewView() {
        // With no list, the grid gets no adapter and stays empty.
        if (buchongList == null) return;
        nestview.setAdapter(new NestFullViewAdapter<CarMsgBean>(R.layout.artts_bchong_list_item, buchongList) {
            @Override
            public void onBind(int pos, CarMsgBean item, NestFullViewHolder holder) {
                TextView text_tv = (TextView) holder.getView(R.id.text_tv);
                text_tv.setText(item.getName());
                text_tv.setSelected(buchongList.get(pos).isSelect());
            }
        });
        nestview.setOnItemClickListener(new NestFullGridView.OnGirdItemClickListener() {
            @Override
            public void onItemClick(NestFullGridView parent, View view, int position) {
                CarMsgBean carMsgBean = buchongList.get(position);
                // Deselecting does not remove the tag from the text; the check below only prevents
                // duplicates. For example, with text "abc", a first tap on "X" gives "abc[X]", and
                // a second tap clears the flag but leaves "abc[X]".
                carMsgBean.setSelect(!carMsgBean.isSelect());
                nestview.updateUI();

                String editStr = buchong_et.getText().toString();
                if(!editStr.contains("[" + carMsgBean.getName() + "]")){
                    editStr += "[" + carMsgBean.getName() + "]";
                }
                // `setText` resets the cursor, so it is moved back to the end below.
                buchong_et.setText(editStr);
                if(editStr.length() > 0){
                    buchong_et.setSelection(editStr.length());
                }
            }

            @Override
            public void onLongItemClick(NestFullGridView parent, View view, int position) {

            }
        });
    }

    @Override
    protected void onDestroy() {
        // Runs before the superclass teardown, while the window still exists.
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

}
