/*
 * Receives callbacks from the IWXAPI SDK. onCreate builds the API handle from the configured app
 * id and hands it the launch intent, and onNewIntent hands it any later intents. Each response is
 * posted to the default EventBus, and then the activity closes. If the app id is empty or creating
 * the handle throws, api stays null and later intents are ignored.
 */
package com.ixvoro.android.youhuodriver.wxapi;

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
	Context context = this;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		String appId = AppConstants.getWeixinAppId();
		if (!TextUtils.isEmpty(appId)) {
			try {
				api = WXAPIFactory.createWXAPI(context, AppConstants.getWeixinAppId());
				api.handleIntent(this.getIntent(), this);
			} catch(Exception e) {
				Logger.logDebug("WXEntryActivity", e.getMessage());
			}
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent keeps getIntent in line with the newest intent when this activity instance is
		// reused.
		setIntent(intent);

		if (api != null) {
			try {
				api.handleIntent(intent, this);
			} catch (Exception e) {
				Logger.logDebug("WXEntryActivity", e.getMessage());
			}
		}
	}

	@Override
	public void onReq(BaseReq req) {

	}

	@Override
	public void onResp(BaseResp resp) {
		// Subscribers for BaseResp on the default EventBus get the result, and finish then closes
		// this activity because it only relays responses.
		EventBus.getDefault().post(resp);
		finish();
	}
}
