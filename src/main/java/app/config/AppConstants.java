/*
 * Holds app-wide constants and lookups that turn numeric codes into display text or drawable
 * resource ids. Payment type codes 1 to 5 map to an icon and a label. Sign and payment state codes
 * map to entries of private text tables. The public label arrays are plain positional arrays.
 * Codes outside a lookup's range give an empty string, or -1 for an icon.
 */
package app.config;

import com.ixvoro.android.youhuodriver.R;

public final class AppConstants {

    /**
     * Payment type codes that line up with the switch cases in getPayIconRes and getPayTypeText,
     * so TYPE_CASH (3) selects the third branch in both.
     */
    public static int TYPE_CASH = 3;
    public static int TYPE_CARD = 4;
    public static int TYPE_TONGLIAN = 5;

    public static String FORM_ITEM_TEXT = "text";
    public static String FORM_ITEM_IMAGE = "image";
    public static String FORM_ITEM_MULTI_TEXT = "mutiText";
    public static String FORM_ITEM_CHECK_LIST = "checkList";
    public static String FORM_ITEM_TIME = "time";

    /**
     * Positional arrays: an entry's index is its only link to a state, so reordering or inserting
     * entries changes which label every index resolves to.
     */
    public static final String[] PAY_STATE_KEYS = new String[]{"NO_START", "IN_PAY", "PAY_SUCCESS"};


    public static final String[] WITHDRAW_STATE_LABELS = new String[]{"可提现", "提现中", "银行受理"};
    public static final String[] PAY_AUTH_KEYS = new String[]{"IN_PAY", "NO_CARD", "NEED_CERTIFICATION"};
    public static final String[] ORDER_FILTER_LABELS = new String[]{"全部", "待处理", "审核中", "已驳回", "已完结"};
    public static final String[] SETTLE_STATE_LABELS = new String[]{"未收款", "未结款", "已结款"};
    public static final String[] BIND_STATE_LABELS = new String[]{"已绑定", "审核中", "审核退回"};
    public static final String[] ROUTE_STATE_LABELS = new String[]{"已添加", "待确认", "申请解除", "司机拒绝"};
    public static final String[] APPLY_STATE_LABELS = new String[]{"已绑定", "申请添加", "申请退出"};
    public static final String[] ADD_STATE_LABELS = new String[]{"已添加", "待审批"};
    public static final String[] CONFIRM_STATE_LABELS = new String[]{"已确认", "待确认"};
    public static final String[] TASK_STATE_LABELS = new String[]{"待接单", "执行中", "已结束"};
    public static final String[] MESSAGE_TYPE_LABELS = {"任务通知", "系统消息", "货源上新", "平台捷报"};

    /**
     * Left uninitialised, so both start at 0; like the other non-final fields here, any caller can
     * reassign them.
     */
    public static int DEFAULT_STATE;
    public static int DEFAULT_INDEX;
    /**
     * Four consecutive request codes, 1000 to 1003, kept distinct so results for different
     * requests can be told apart.
     */
    public static int REQUEST_CODE_FIRST = 1000;
    public static int REQUEST_CODE_SECOND = 1001;
    public static int REQUEST_CODE_THIRD = 1002;
    public static int REQUEST_CODE_FOURTH = 1003;
    public static int TYPE_SECOND = 2;

    public static  String UPLOAD_ID_CARD_HINT = "请先上传身份证";
    public static  String UPLOAD_DRIVING_LICENSE_HINT = "请上传行驶证第一、二页照片";
    public static  String VEHICLE_DOC_HINT = "购车证明，租车证明，挂靠证明，保险证明，四选一";
    public static  String UPLOAD_DRIVING_HINT = "请先上传行驶证";
    public static  String UPLOAD_TRANSPORT_HINT = "请上传道路运输证正面照片，车重4.5吨及以上必传";
    public static  String UPLOAD_ID_FRONT_HINT = "请上传证件正面照片，车重4.5吨及以上许可证号必填";

    /**
     * Returns a fixed string literal on every call.
     */
    public static String getWeixinAppId() {
        return "YOUR_WECHAT_APP_ID";
    }

    /**
     * Indexed directly by state code, e.g. getPayStateText(2) returns the third entry.
     */
    private static String[] PAY_STATE_TEXTS = {"支付失败", "支付成功", "待支付", "支付中"};
    private static String[] SIGN_STATE_TEXTS = {"未签署", "签署中", "已签署", "已终止", "已取消", "已过期"};

    /**
     * Maps sign codes 0 to 5 one-to-one onto SIGN_STATE_TEXTS. Any other code, negatives included,
     * falls out of the switch and returns an empty string, so the array is never indexed out of
     * bounds.
     */
    public static String getSignStateText(int signState) {
        switch (signState) {
            case 0:
                return SIGN_STATE_TEXTS[0];
            case 1:
                return SIGN_STATE_TEXTS[1];
            case 2:
                return SIGN_STATE_TEXTS[2];
            case 3:
                return SIGN_STATE_TEXTS[3];
            case 4:
                return SIGN_STATE_TEXTS[4];
            case 5:
                return SIGN_STATE_TEXTS[5];
        }

        return "";
    }

    /**
     * Same pattern for codes 0 to 3 over PAY_STATE_TEXTS; e.g. 3 returns the last entry and 4
     * returns an empty string.
     */
    public static String getPayStateText(int state) {
        switch (state) {
            case 0:
                return PAY_STATE_TEXTS[0];
            case 1:
                return PAY_STATE_TEXTS[1];
            case 2:
                return PAY_STATE_TEXTS[2];
            case 3:
                return PAY_STATE_TEXTS[3];
        }

        return "";
    }

    /**
     * Returns a drawable id for pay types 1 to 5. Any other type leaves the initial -1, which is
     * not a resource id, so callers need to test for it before using the result as an image.
     */
    public static int getPayIconRes(int payType) {
        int image = -1;
        switch (payType) {
            case 1:
                image = R.drawable.icon_ali_pay;
                break;
            case 2:
                image = R.drawable.icon_wx_pay;
                break;
            case 3:
                image = R.drawable.icon_cash_pay;
                break;
            case 4:
                image = R.drawable.iv_card_pay;

                break;
            case 5:
                image = R.drawable.icon_pay_tonglian;
                break;
        }
        return image;
    }

    /**
     * Uses the same 1 to 5 codes as getPayIconRes, so an icon and a label always refer to the same
     * type; an unknown type returns an empty string.
     */
    public static String getPayTypeText(int payType) {
        String payTypeText = "";
        switch (payType) {
            case 1:
                payTypeText = "支付宝支付";
                break;
            case 2:
                payTypeText = "微信支付";
                break;
            case 3:
                payTypeText = "现金支付";
                break;
            case 4:
                payTypeText = "POS机刷卡支付";
                break;
            case 5:
                payTypeText = "通联支付";
                break;
        }

        return payTypeText;
    }

}
