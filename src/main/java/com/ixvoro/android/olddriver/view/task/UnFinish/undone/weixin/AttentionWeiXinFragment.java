/*
 * Shows a WeChat dialog in one of two modes chosen at creation. In mode 1 it prompts the user to
 * bind a WeChat account, and confirming sends a WeChat login authorization request through the
 * WeChat open SDK. In any other mode it shows the official-account QR image and saves that image
 * to the gallery. The mode goes into both the arguments bundle and a static field, and onCreate
 * settles it into dialogMode. onCreateDialog binds the views and creates the SDK handle, and it
 * must run before a bind click reaches requestWeiXinAuth.
 */
package com.ixvoro.android.olddriver.view.task.UnFinish.undone.weixin;

import android.app.Dialog;
import android.app.DialogFragment;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import app.analytics.EventTracker;
import app.config.AppConstants;
import app.picture.ImageUtils;
import app.util.AppUtils;

import com.ixvoro.android.youhuodriver.R;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class AttentionWeiXinFragment extends DialogFragment {
    @BindView(R.id.dialog_weixin_attention_code)
    ImageView codeIv;
    @BindView(R.id.dialog_weixin_attention_cancelBtn)
    Button cancelBtn;
    @BindView(R.id.dialog_weixin_attention_savePicBtn)
    Button saveBtn;
    @BindView(R.id.dialog_weixin_attention_title)
    TextView titleTv;
    @BindView(R.id.dialog_weixin_attention_tip)
    TextView tipTv;
    /**
     * Because this field is static, every instance shares it, and each newInstance call overwrites
     * it; it serves only as a fallback when arguments lack the key.
     */
    public static int mode; // 1、绑定微信模式，其他、关注微信公众号模式
    /**
     * This per-instance copy of the mode is read from the arguments, so it survives re-creation
     * from the saved bundle, unlike the static field.
     */
    private int dialogMode;

    public AttentionWeiXinFragment() {
    }

    /**
     * Use this factory in place of the constructor, because it stores the mode in the arguments
     * where onCreate will find it.
     */
    public static AttentionWeiXinFragment newInstance(int mode) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        AttentionWeiXinFragment fragment = new AttentionWeiXinFragment();
        fragment.setArguments(bundle);
        AttentionWeiXinFragment.mode = mode;
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // If the arguments are missing, or lack "mode", the static value is used; for example,
        // newInstance(1) yields dialogMode 1 either way.
        dialogMode = getArguments() != null ? getArguments().getInt("mode", mode) : mode;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View contentView = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_weixin_attention, null);
        ButterKnife.bind(this, contentView);
        builder.setView(contentView);

        // Mode 1 hides the QR image and relabels the save button as a bind action; in the other
        // mode the tip text keeps whatever the layout set.
        if (dialogMode == 1) {
            codeIv.setVisibility(View.GONE);
            titleTv.setText("您尚未绑定微信");
            tipTv.setText("绑定后，无需获取验证码，一键登录");
            saveBtn.setText("绑定微信");
        } else {
            codeIv.setVisibility(View.VISIBLE);
            titleTv.setText("获取更多信息关注微信公众号");
            saveBtn.setText("保存图片");
        }

        // The SDK handle is created and registered with the configured app id each time the dialog
        // is built; requestWeiXinAuth depends on it being non-null.
        api = WXAPIFactory.createWXAPI(getActivity(), null);
        api.registerApp(AppConstants.getWeixinAppId());
        return builder.create();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick({R.id.dialog_weixin_attention_cancelBtn, R.id.dialog_weixin_attention_savePicBtn})
    public void onClick(View view) {
        int id = view.getId();
        // Each button logs an analytics event whose category follows the mode, so the same button
        // is counted under the bind or the follow category.
        if (id == R.id.dialog_weixin_attention_cancelBtn) {//下次再说
            if (dialogMode == 1) {
                EventTracker.logEventWithSource("绑定微信", "下次再说");
            } else {
                EventTracker.logEventWithSource("关注微信公众号", "下次再说");
            }
            dismiss();
        } else if (id == R.id.dialog_weixin_attention_savePicBtn) {//保存图片
            if (dialogMode == 1) {
                EventTracker.logEventWithSource("绑定微信", "绑定微信");
            } else {
                EventTracker.logEventWithSource("关注微信公众号", "保存图片");
            }
            // In bind mode the dialog is dismissed before the auth request, but the api field is
            // still held, so the request can be sent.
            if (dialogMode == 1) {
                dismiss();
                requestWeiXinAuth();
            } else {
                // The image saved is the bundled drawable itself, not whatever the ImageView
                // shows; a failed save shows an error toast and still dismisses.
                Bitmap bitmap = ImageUtils.drawableToBitmap(getResources().getDrawable(R.drawable.img_weixin_gzh));
                boolean success = ImageUtils.saveImageToGallery(getActivity(), bitmap, "lsj_weixin_gzh");
                if (success) {
                    AppUtils.showToast("图片已保存到相册，请去微信关注公众号");
                } else {
                    AppUtils.showToast("图片保存失败");
                }
                dismiss();
            }
        }
    }

    private IWXAPI api;

    /**
     * If the WeChat client is missing, this stops with a toast and sends nothing; otherwise it
     * asks for the snsapi_userinfo scope along with a fixed state string.
     */
    private void requestWeiXinAuth() {
        if (!api.isWXAppInstalled()) {
            AppUtils.showToast("您还未安装微信客户端！");
            return;
        }
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_funiu_state";
        api.sendReq(req);
    }
}
