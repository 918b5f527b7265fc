/*
 * Handles a tap on a Umeng push notification and shows a fullscreen splash image while it runs.
 * onMessage parses the intent's "body" JSON into a UMessage and reads its extras into a
 * message-center model. If the Router stack already holds activities, the event is routed at once.
 * Otherwise the model is stored in AppPreferences and the splash screen is started so the message
 * can be handled after launch.
 */
package com.ixvoro.android.olddriver.view.push;

import app.config.AppPreferences;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ixvoro.android.olddriver.model.response.MyMessageCenterListResModel;
import com.ixvoro.android.olddriver.model.view.PushMessageModel;
import com.ixvoro.android.olddriver.view.main.MainActivity;
import com.ixvoro.android.olddriver.view.splash.SplashActivity;
import com.ixvoro.android.youhuodriver.R;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import app.analytics.EventTracker;

import app.util.AppUtils;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import router.Router;

import app.util.JsonUtils;

public class MipushTestActivity extends UmengNotifyClickActivity {
    private static String TAG = "MipushTestActivity";
    @BindView(R.id.activity_splash_picture)
    ImageView adPicIv;


    /**
     * Returns true whenever the Router activity stack holds at least one activity, and false when
     * the stack is null or empty.
     */
    private boolean hasRunningActivities(Class<?> activityClass) {
        if (Router.getInstance().getActivityStack() != null && Router.getInstance().getActivityStack().size() > 0)
            return true;
        return false;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The no-title feature must be requested before setContentView, and the fullscreen flag
        // hides the status bar so the screen matches the splash layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_splash);
        ButterKnife.bind(this);
        adPicIv.setImageResource(R.mipmap.splash_img_yh);
    }

    /**
     * 此方法用于处理友盟sdk自定义数据
     *
     * @see com.umeng.message.UmengNotifyClickActivity#onMessage(Intent)
     */
    @Override
    public void onMessage(Intent intent) {
        super.onMessage(intent);
        String message = intent.getStringExtra("body");
        Log.i(TAG, message);
        UMessage msg = null;
        try {
            JSONObject jsonObject = new JSONObject(message);
            msg = new UMessage(jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Extras are nested JSON: the "best.notification.extra" value holds a PushMessageModel,
        // and its extData holds the MyMessageCenterListResModel. A null PushMessageModel passes
        // null on as the ext data, and routing happens only when a model comes out.
        if(msg != null && msg.extra != null){
            String extras = msg.extra.get("best.notification.extra");
            PushMessageModel pushMessage = JsonUtils.fromJson(extras, PushMessageModel.class);
            MyMessageCenterListResModel model = JsonUtils.fromJson(pushMessage != null ? pushMessage.getExtData() : null, MyMessageCenterListResModel.class);
            if(model!=null){
                if (hasRunningActivities(MainActivity.class)) {
                    AppUtils.handleMessageEvent(model.getJumpTypeCode(),model.getTaskId(),model.getSourceId());
                }else {
                    AppPreferences.getInstance().saveMessageDetail(model);
                    SplashActivity.start();
                }
            }
            // The open event is logged and the activity finished whenever the message had extras,
            // even when no model could be read from them.
            EventTracker.logEventWithSource(TAG,"推送打开");

            finish();
        }

    }
}
