/*
 * Builds the app's recurring prompts. Each show method starts from notice, which gives a
 * SystemDialog with a title and message on the passed activity, then sets one or two buttons and
 * calls show. A button either just closes through the shared CLOSE listener, or closes first and
 * then opens another screen or dialog. The call prompt is delegated entirely to PhoneUtils, and
 * the one-button notices hide the left button.
 */
package app.util;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

import app.base.ui.OnItemClickListener2;
import com.ixvoro.android.olddriver.view.base.adapter.SystemDialog;
import com.ixvoro.android.olddriver.view.bid.detail.QuotedDetailActivity;
import com.ixvoro.android.olddriver.view.my.certification.MyCertificationActivity;

/**
 * The app's recurring prompts, each a SystemDialog on the given activity.
 */
public class DialogHelper {

    private static WeakReference<Activity> current;

    /**
     * Remembers the activity that was created last.
     */
    public static void init(Activity activity) {
        current = new WeakReference<>(activity);
    }

    /**
     * Keeps no state, so this one instance serves every button whose only job is to dismiss its
     * own dialog.
     */
    private static final SystemDialog.ButtonClickListener CLOSE = new SystemDialog.ButtonClickListener() {
        @Override
        public void onButtonClick(SystemDialog dialog) {
            dialog.close();
        }
    };

    /**
     * Returns the dialog without showing it, so callers can chain their button setup before show.
     */
    private static SystemDialog notice(Activity activity, String title, String content) {
        return new SystemDialog(activity).setTitleText(title).setContentText(content);
    }

    /**
     * Only forwards to PhoneUtils, with the two arguments in the opposite order.
     */
    public static void showCallBottomDialog(final String phone, final Activity activity) {
        PhoneUtils.showCallConfirmDialog(activity, phone);
    }

    public static void showCallDialog(String message, final Activity activity) {
        notice(activity, "提示", message)
                .setLeftButton("取消", CLOSE)
                .setRightButton("联系客服", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        // The prompt is closed before the hotline dialog from PhoneUtils is opened
                        // on the same activity.
                        dialog.close();
                        PhoneUtils.showHotlineDialog(activity);
                    }
                }).show();
    }

    public static void showDuplicateOrderDialog(final String orderId, final String orderCode, Activity activity) {
        notice(activity, "提示", "该订单已报价")
                .setLeftButton("取消", CLOSE)
                .setRightButton("查看报价", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        dialog.close();
                        // Only the order id and code from the call are passed on; the activity
                        // given to this method is not.
                        QuotedDetailActivity.startWithOrder(orderId, orderCode);
                    }
                }).show();
    }

    /**
     * Hiding the left button leaves a single acknowledge button that only closes. The face-limit,
     * withdraw-fail and phone-registered notices follow the same pattern.
     */
    public static void showUnsignedContractDialog(Activity activity) {
        notice(activity, "提示", "您还未签署合同，请先签署合同")
                .setLeftVisibility(View.GONE)
                .setRightButton("知道了", CLOSE).show();
    }

    public static void showUncertifiedDialog(Activity activity) {
        notice(activity, "提示", "您还未完成认证，请先完成认证")
                .setLeftButton("取消", CLOSE)
                .setRightButton("去认证", new SystemDialog.ButtonClickListener() {
                    @Override
                    public void onButtonClick(SystemDialog dialog) {
                        dialog.close();
                        MyCertificationActivity.start();
                    }
                }).show();
    }

    /**
     * Either choice closes the dialog and hands on to the listener, when there is one.
     */
    public static void showInsureDialog(Activity activity, final OnItemClickListener2 listener) {
        // Both buttons share this listener, so the caller gets the same onItemClick(null, null)
        // whichever button was pressed. With a null listener, either button only closes the
        // dialog.
        SystemDialog.ButtonClickListener next = new SystemDialog.ButtonClickListener() {
            @Override
            public void onButtonClick(SystemDialog dialog) {
                dialog.close();
                if (listener != null) {
                    listener.onItemClick(null, null);
                }
            }
        };
        // A touch outside does not close the dialog, so it ends through one of the two buttons.
        notice(activity, "投保", "是否为本次运输投保？")
                .setLeftButton("暂不投保", next)
                .setRightButton("去投保", next)
                .enableCanceledOnTouchOutside(false)
                .show();
    }

    public static void showFaceLimitDialog(Activity activity) {
        notice(activity, "提示", "今日人脸识别次数已用完，请明天再试")
                .setLeftVisibility(View.GONE)
                .setRightButton("知道了", CLOSE).show();
    }

    public static void showWithdrawFailDialog(Activity activity, String message) {
        notice(activity, "提现失败", message)
                .setLeftVisibility(View.GONE)
                .setRightButton("知道了", CLOSE).show();
    }

    public static void showPhoneRegisteredDialog(String phone, Activity activity) {
        // The phone is placed into the message as it is; through string concatenation, a null
        // phone shows as the text null.
        notice(activity, "提示", "手机号" + phone + "已注册")
                .setLeftVisibility(View.GONE)
                .setRightButton("知道了", CLOSE).show();
    }
}
