/*
 * Receives results from the WeChat open SDK. onCreate builds the API object from the configured
 * app id and passes it the launching intent, and onNewIntent passes on later intents. Each
 * response is posted unchanged on the default EventBus before the activity closes. With an empty
 * app id, api stays null and no intent is handled.
 */
package com.ixvoro.android.olddriver.wxapi;

import app.config.AppConstants;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import app.analytics.Logger;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    IWXAPI api;
    Context context;

    public WXEntryActivity() {
        // Keeps a reference to this activity for creating the API object.
        context = this;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        if (TextUtils.isEmpty(AppConstants.getWeixinAppId())) return;
        try {
            api = WXAPIFactory.createWXAPI(context, AppConstants.getWeixinAppId());
            api.handleIntent(getIntent(), this);
        } catch (Exception e) {
            Logger.logDebug("WXEntryActivity", e.getMessage());
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so getIntent returns the newest one.
        setIntent(intent);
        if (api != null)
            try {
                api.handleIntent(intent, this);
            } catch (Exception e) {
                Logger.logDebug("WXEntryActivity", e.getMessage());
            }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        EventBus.getDefault().post(baseResp);
        finish();
    }

}
