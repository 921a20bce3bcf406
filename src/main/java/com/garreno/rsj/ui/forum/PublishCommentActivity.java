/*
 * Hosts the input sheet for writing a forum comment or a reply to another user's comment. show()
 * puts id, pid, b_id and username into the Intent. processLogic binds the views, installs a layout
 * listener, reads those extras back and sets a reply hint. The listener watches the window's
 * visible frame to tell when the soft keyboard appears or goes away. It sizes the container under
 * the editor to the keyboard, and closes the screen once the keyboard is dismissed. Sending posts
 * the text through forumevaluate and, on success, broadcasts a forum event and finishes.
 */
package com.garreno.rsj.ui.forum;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garreno.rsj.R;
import com.garreno.rsj.net.RequestClient;
import com.garreno.rsj.utils.Utils;
import com.garreno.toolslibrary.base.BaseActivity;
import com.garreno.toolslibrary.net.BaseObserver;
import com.garreno.toolslibrary.net.basbean.BaseResultBean;
import com.garreno.toolslibrary.utils.KeyboardUtils;

import java.util.HashMap;
import java.util.Map;

public class PublishCommentActivity extends BaseActivity {
    /**
     * Kept in a field so the same instance built in setListener is the one registered on the
     * root's ViewTreeObserver.
     */
    ViewTreeObserver.OnGlobalLayoutListener listener;
    @BindView(R.id.simple_input_bkg)
    View simpleInputBkg;
    @BindView(R.id.simple_input_editor)
    EditText simpleInputEditor;
    @BindView(R.id.send_tv)
    TextView sendTv;
    @BindView(R.id.simple_input_selector_container)
    FrameLayout simpleInputSelectorContainer;
    @BindView(R.id.simple_input_root)
    RelativeLayout simpleInputRoot;
    private Context context;
    /**
     * Set to true by onKeyShow and to false by onKeyHide.
     */
    private boolean keyBordShow = true;
    /**
     * Starts at 0 and is only updated after the keyboard callbacks run, so onKeyHide can tell
     * whether any earlier frame bottom was recorded.
     */
    private int usableHeightPrevious;//上次记录的可见区域底部位置
    /**
     * Identifiers copied from the launching Intent in processLogic; pid and b_id default to 0,
     * which marks a top-level comment rather than a reply.
     */
    private long id;
    private long pid;
    private long b_id;
    private String tousername;

    public static void show(Context context, long id, long pid, long b_id, String username) {
        Intent intent = new Intent(context, PublishCommentActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("pid", pid);
        intent.putExtra("b_id", b_id);
        intent.putExtra("username", username);
        context.startActivity(intent);
    }

    /**
     * Shorthand for a top-level comment: pid and b_id are 0, and the empty username means no reply
     * hint is set.
     */
    public static void show(Context context, long id) {
        show(context, id, 0, 0, "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.forum_activity_publish_comment;
    }

    protected void setListener() {
        listener = new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        //获取当前界面可视部分
                        Rect r = new Rect();
                        //获取屏幕的可视区域
                        simpleInputRoot.getWindowVisibleDisplayFrame(r);
                        int visibleBottom = r.bottom + 0;
                        //可视区域变化时判断键盘状态
                        if (visibleBottom != usableHeightPrevious) {
                            //整个View的高度
                            int totalHeight = simpleInputRoot.getRootView().getHeight();
                            //计算软件盘高度
                            int heightDiff = totalHeight - visibleBottom;
                            // Treats a gap of more than a fifth of the root height as the
                            // keyboard. For example, root 2000 and visible bottom 1200 give a gap
                            // of 800, which is over 400, so the keyboard counts as shown. A
                            // visible bottom of 1900 gives 100 and counts as hidden.
                            if (heightDiff > totalHeight / 5) {//当键盘显示时
                                //出现之后
                                onKeyShow(heightDiff);
                            } else {//当键盘消失时
                                //消失之后
                                onKeyHide();
                            }
                            // Recorded after the callbacks, so onKeyHide still sees the previous
                            // value (0 on the first change).
                            usableHeightPrevious = visibleBottom;
                        }
                    }
                };
        simpleInputRoot.getViewTreeObserver().addOnGlobalLayoutListener(listener);

        simpleInputEditor.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void onKeyShow(int keyBordHeight) {
        ViewGroup.LayoutParams layoutParams = simpleInputSelectorContainer.getLayoutParams();
        // setLayoutParams requests another layout pass, so it is skipped when the container
        // already has the keyboard's height.
        if (layoutParams.height != keyBordHeight) {
            layoutParams.height = keyBordHeight;
            simpleInputSelectorContainer.setLayoutParams(layoutParams);
        }
        keyBordShow = true;
    }

    /**
     * 键盘隐藏
     */
    public void onKeyHide() {
        keyBordShow = false;
        // The first recorded change leaves usableHeightPrevious at 0. A layout with no keyboard at
        // that point therefore does not close the screen. Any later drop of the keyboard finishes
        // the activity.
        if (usableHeightPrevious != 0)
            //留有记录show时才close
            finish();
    }

    @Override
    protected void processLogic() {
        // Must run before setListener, which dereferences simpleInputRoot and simpleInputEditor.
        ButterKnife.bind(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        context = this;
        setListener();
        // Missing extras fall back to 0 for the ids and to null for the username;
        // TextUtils.isEmpty below treats null and "" alike.
        id = getIntent().getLongExtra("id", 0);
        pid = getIntent().getLongExtra("pid", 0);
        b_id = getIntent().getLongExtra("b_id", 0);
        tousername = getIntent().getStringExtra("username");
        if (!TextUtils.isEmpty(tousername)) {
            simpleInputEditor.setHint("回复" + tousername + ":");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.simple_input_bkg, R.id.send_tv})
    public void onClick(View view) {
        // A tap on the background closes the sheet. Send rejects only a zero-length text with a
        // toast, so whitespace-only input is still submitted.
        switch (view.getId()) {
            case R.id.simple_input_bkg:
                KeyboardUtils.hideSoftInput(context, simpleInputEditor);
                finish();
                break;
            case R.id.send_tv:
                String text = simpleInputEditor.getText().toString();
                if (TextUtils.isEmpty(text)) {
                    showToast("请输入评论内容");
                    return;
                }
                submitFourmComment(text);
                break;
        }
    }

    @Override
    public void finish() {
        // Every exit path hides the keyboard first, including onKeyHide, the background tap and a
        // successful send.
        KeyboardUtils.hideSoftInput(context, simpleInputEditor);
        super.finish();
    }

    private void submitFourmComment(String comment) {
        HashMap<String, String> map = new HashMap<>();
        map.put("id", id + "");
        // Both reply fields are sent only when both are non-zero; otherwise the request carries
        // just id and content.
        if (pid != 0 && b_id != 0) {
            map.put("pid", pid + "");
            map.put("b_id", b_id + "");
        }
        map.put("content", comment);
        RequestClient.getApiInstance()
                .forumevaluate(map)
                .compose(RequestClient.getNoDataExceptionScheduler())
                .compose(this.bindToLifecycle())
                .subscribe(new BaseObserver<BaseResultBean>() {
                    @Override
                    public void onResult(BaseResultBean data) {
                        // The event type depends on whether pid and b_id are both zero. Listeners
                        // receive id and pid either way.
                        if (pid == 0 && b_id == 0) {
                            Utils.postForumEvent("FORUM_COMMIT_CHANGE", id, pid);
                        } else {
                            Utils.postForumEvent("FORUM_REPLY_CHANGE", id, pid);
                        }
                        finish();
                    }
                });
    }
}
