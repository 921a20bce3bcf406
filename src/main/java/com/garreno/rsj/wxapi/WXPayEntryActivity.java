/*
 * Receives payment results handed back by the WeChat SDK. Each incoming intent goes to the API's
 * handleIntent, which calls onResp for a response. The activity finishes after that response, or
 * at once when handleIntent reports the intent as not handled.
 */
package com.garreno.rsj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.garreno.toolslibrary.event.EventUtils;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信支付回调：把支付结果的 errCode 以 WEIXIN_PAY 事件发给支付页（0 成功, 其他按取消处理）
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
        if (!api.handleIntent(getIntent(), this)) {
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Keeps getIntent in step with the latest intent before handling it.
        setIntent(intent);
        if (!api.handleIntent(intent, this)) {
            finish();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp resp) {
        // Only pay responses are forwarded as their errCode; other response types are dropped, but
        // the activity still closes.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventUtils.postEvent("WEIXIN_PAY", resp.errCode);
        }
        finish();
    }
}
