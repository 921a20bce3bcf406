/*
 * Collects a reply and returns it to the calling screen. The confirm button rejects blank input
 * with a toast; otherwise it hides the keyboard and finishes with result code 300, carrying the
 * trimmed text under "replyStr". Tapping the scroll area or pressing back hides the keyboard and
 * finishes without setting a result.
 */
package com.garreno.rsj.ui.taskorder;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.utils.KeyboardUtils;

public class EvalueReplyActivity extends BaseActivity {

    @BindView(R.id.reply_et)
    EditText reply_et;
    private int selectType;
    @Override
    protected void processLogic() {
        ButterKnife.bind(this);
        setSwipeBackEnable(false);
        // Reads the caller's "selectType" extra, which defaults to -1 when absent.
        selectType=getIntent().getIntExtra("selectType",-1);
        findViewById(R.id.tv_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimming first means input made only of spaces counts as empty and is rejected
                // below.
                String content=reply_et.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    showToast("请输入您的回复");
                    return;
                }
                KeyboardUtils.hideSoftInput(EvalueReplyActivity.this);
                Intent data=new Intent();
                data.putExtra("replyStr",content);
                // Callers must match result code 300 and read "replyStr" from the returned intent.
                setResult(300,data);
                finish();
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dia_reply;
    }

    @OnClick(R.id.sv_scoll)
    public void onViewClicked(View view) {
        switch (view.getId()){
            case R.id.sv_scoll:
                KeyboardUtils.hideSoftInput(this);
                finish();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        KeyboardUtils.hideSoftInput(this);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideSoftInput(this);
        finish();
    }
}
