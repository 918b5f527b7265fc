/*
 * Extends a face liveness screen so that a successful check hands one captured image to other
 * screens through EventBus and then closes the page. A detection, liveness or general timeout only
 * shows a toast and leaves the page open. Every other status gets only what the superclass does.
 */
package com.ixvoro.android.olddriver.view.my.ca.songdao;

import android.os.Bundle;
import android.util.Log;

import com.baidu.idl.face.platform.FaceStatusEnum;
import com.baidu.idl.face.platform.ui.FaceLivenessActivity;
import com.ixvoro.android.olddriver.model.event.CaPicEvent;

import app.util.AppUtils;

import java.util.HashMap;
import java.util.Iterator;

import org.greenrobot.eventbus.EventBus;

/**
 * 活体检测
 */

public class FaceLivenessExpActivity extends FaceLivenessActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    /**
     * 活体检测页面返回结果等处理
     */
    @Override
    public void onLivenessCompletion(FaceStatusEnum status, String message,
                                     HashMap<String, String> base64ImageMap) {
        super.onLivenessCompletion(status, message, base64ImageMap);
        // 成功时取第一张图片，通过事件发出后关闭页面；超时则提示
        if (status == FaceStatusEnum.OK && mIsCompletion) {
            mImageLayout.removeAllViews();
            CaPicEvent event = new CaPicEvent();
            // HashMap order is unspecified, so the image sent is whichever entry the map yields
            // first, not a chosen one. With an empty map the loop does nothing, and the event is
            // still posted with picUrl as a new CaPicEvent holds it.
            for (Iterator iter = base64ImageMap.keySet().iterator(); iter.hasNext(); ) {
                String key = (String) iter.next();
                event.picUrl = base64ImageMap.get(key);
                break;
            }
            Log.e("small", "onLivenessCompletion");
            EventBus.getDefault().post(event);
            FaceLivenessExpActivity.this.finish();
        } else if (status == FaceStatusEnum.Error_DetectTimeout || status == FaceStatusEnum.Error_LivenessTimeout ||
                status == FaceStatusEnum.Error_Timeout) {
            AppUtils.showToast("采集超时");
        }

    }

    @Override
    public void finish() {
        super.finish();
    }

}
