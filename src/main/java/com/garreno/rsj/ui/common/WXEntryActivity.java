/*
 * Receives results sent back from WeChat through its SDK. Each launch or new intent is passed to
 * IWXAPI.handleIntent, which calls onReq or onResp; intents it does not handle close the activity.
 * onResp maps the error code to a message, posts a login event with the returned code or a share
 * event, and always finishes.
 */
package com.garreno.rsj.ui.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;

import com.garreno.rsj.R;
import com.garreno.toolslibrary.event.EventUtils;
import com.garreno.toolslibrary.utils.ToastUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private WXEntryActivity context;

    private final static String TAG = "WXEntryActivity";
    private static final String WEIXIN_STATE = "login_state";
    private static final String WEIXIN_SCOPE = "snsapi_userinfo";
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The window feature must be requested before super.onCreate sets up the window.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        context = this;
        // The API is created and registered before handleIntent, since onNewIntent relies on this
        // same instance.
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        api.registerApp("YOUR_WECHAT_APP_ID");
        try {
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        // setIntent makes getIntent return the new callback intent rather than the one that
        // created the activity.
        setIntent(intent);
        try {
            if (!api.handleIntent(getIntent(), this)) {
                finish();
            }
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        Log.i(TAG, "onReq");
    }

    @Override
    public void onResp(BaseResp resp) {

        int result = 0;
        // Each known code maps to a string resource; success is recognised later by comparing
        // against errcode_success.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                result = R.string.errcode_deny;
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                result = R.string.errcode_cancel;
                break;
            case BaseResp.ErrCode.ERR_OK:
                result = R.string.errcode_success;
                break;
            case BaseResp.ErrCode.ERR_UNSUPPORT:
                result = R.string.errcode_unsupported;
                break;
            default:
                // Unknown codes show the raw number first, then the generic unknown-error message
                // from the else branch below.
                ToastUtils.showShort(String.valueOf(resp.errCode));
                result = R.string.errcode_unknown;
                break;
        }

        if (result == R.string.errcode_success) {
            try {
                // Only SendAuth responses carry state and code; other successful responses fail
                // the cast and take the share branch.
                SendAuth.Resp res = (SendAuth.Resp) resp;
                // A success whose state differs from login_state posts nothing.
                if (res.state.equals(WEIXIN_STATE)) {// 登录回调
                    EventUtils.postEvent("WEIXIN_LOGIN", res.code);
                }
            } catch (Exception e) {
                // The share event carries the error code, which here is ERR_OK.
                EventUtils.postEvent("WEIXIN_SHARE", resp.errCode);
            }
        } else {
            ToastUtils.showShort(result);
        }
        // Finishing on every response hands control back to the screen that started the WeChat
        // request.
        finish();
    }
}
