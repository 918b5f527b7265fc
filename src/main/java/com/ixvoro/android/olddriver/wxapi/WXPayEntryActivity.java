/*
 * Receives payment results from the WeChat open SDK: onCreate and onNewIntent hand each intent to
 * an API object built from the configured app id, and onResp turns a response into a
 * PayDepositEvent on the default EventBus. If the app id is empty, api stays null and intents are
 * ignored.
 */
package com.ixvoro.android.olddriver.wxapi;

import app.config.AppConstants;
import app.config.AppPreferences;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.ixvoro.android.olddriver.model.event.PayDepositEvent;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.analytics.Logger;

import org.greenrobot.eventbus.EventBus;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    private IWXAPI api;


    public WXPayEntryActivity() {
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (TextUtils.isEmpty(AppConstants.getWeixinAppId())) return;
        try {
            api = WXAPIFactory.createWXAPI(this, AppConstants.getWeixinAppId());
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            Logger.logDebug("WXPayEntryActivity", e.getMessage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the newest one.
        setIntent(intent);
        if (api != null) try {
            api.handleIntent(intent, this);
        } catch (Exception e) {
            Logger.logDebug("WXPayEntryActivity", e.getMessage());
        }
    }

    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        Logger.logInfo("WXPayEntryActivity", "   " + resp.errCode);
        // Set on every response, before the type check and whatever errCode is.
        AppPreferences.getInstance().setPayFirstShown(true);

        // Only type 5 posts the event and closes the activity; other responses leave it open. The
        // event carries type 1 and no error code.
        if (resp.getType() == 5) {
            PayDepositEvent event = new PayDepositEvent();
            event.type = 1;
            EventBus.getDefault().post(event);
            finish();

        }
    }
}
