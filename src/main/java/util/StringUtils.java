/*
 * Static helpers that turn raw strings, second counts, amounts and integer status codes into
 * display text, highlighted spans or TextView styling. Validation helpers check phone numbers,
 * passwords and six-digit codes with regular expressions, and the masking helpers hide the middle
 * digits of phone numbers. Status helpers map codes through switch statements to drawable ids,
 * labels or colors, with a fallback for codes they don't list. No fields are kept, so the methods
 * are independent and can be called in any order.
 */
package util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;
import android.widget.TextView;

import com.ixvoro.android.youhuodriver.R;

import androidx.core.content.ContextCompat;

import app.util.NumberUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 字符串处理集合
 */

public class StringUtils {

    /**
     * 将字符串第一个到第二个位置颜色高亮显示
     */
    public static SpannableString highlight (String information, int startIndex, int endIndex) {
        // Delegates with a fixed orange, so the same index rules as highlightWithColor apply.
        return highlightWithColor(information, startIndex, endIndex, "#FF7100");
    }

    /**
     * 将字符串第一个到第二个位置指定颜色高亮显示
     */
    public static SpannableString highlightWithColor (String information, int startIndex, int endIndex, String color) {
        SpannableString ss = new SpannableString(information);
        // endIndex is exclusive, so "共5单" with 1 and 2 colors only "5". setSpan throws if the
        // range falls outside the string or start exceeds end, and Color.parseColor throws on an
        // unparseable color. EXCLUSIVE_EXCLUSIVE means text later inserted at either edge is not
        // styled.
        ss.setSpan(new ForegroundColorSpan(Color.parseColor(color)), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Bold is applied over the same range, so the highlighted part is both colored and bold.
        ss.setSpan(new StyleSpan(Typeface.BOLD), startIndex, endIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * 若文本长度大于20,截取文本中前20位括中文的内容
     *
     * @param text 需要截取的文本
     */
    public static String truncate(String text) {
        // TextUtils.isEmpty is true for null as well as "", so a null argument returns "" rather
        // than throwing.
        if (TextUtils.isEmpty(text) || text.length() < 1) {
            return "";
        }
        // Length is counted in UTF-16 char units, so a 25-character string keeps its first 20 and
        // one of 20 or fewer is returned unchanged.
        if (text.length() > 20) {
            text = text.substring(0, 20);
        }
        return text;
    }

    /**
     * 将秒数格式化为中文时长
     *
     * @param durationSecond 秒数
     */
    public static String formatDurationCn(int durationSecond) {
        // Negative values also take this branch, e.g. -5 gives "-5秒".
        if (durationSecond < 60) {
            return durationSecond + "秒";
        } else if (durationSecond < 3600) {
            // Under an hour the seconds part is dropped when zero: 120 gives "2分", 125 gives
            // "2分5秒".
            int second = durationSecond % 60;
            if (second == 0) {
                return durationSecond / 60 + "分";
            } else {
                return durationSecond / 60 + "分" + second + "秒";
            }
        } else {
            // The hour branch labels minutes "分钟" rather than "分". 3725 gives hour 1, min 2,
            // second 5, so "1小时2分钟5秒"; 7200 gives "2小时"; 3605 is not a whole hour, so it gives
            // "1小时0分钟5秒".
            int hour = durationSecond / 3600;
            int min = (durationSecond - (hour * 3600)) / 60;
            int second = durationSecond - (hour * 3600) - (min * 60);
            String formatText = hour + "小时";
            if (durationSecond % 3600 != 0) {
                formatText = formatText + min + "分钟";
            }
            if (durationSecond % 60 != 0) {
                formatText = formatText + second + "秒";
            }
            return formatText;
        }
    }

    /**
     * Formats seconds as days followed by zero-padded hh:mm'ss", e.g. 90061 gives "1天 01:01'01\"".
     */
    public static String formatDurationDhms (int durationSecond) {
        String text = "0天 00:00'00\"";
        // Zero and negative input return this fixed zero text.
        if (durationSecond <= 0) {
            return text;
        }
        int day = 0;
        int hour = 0, min = 0, second = 0;
        // Whole days are removed first, so the hour left over is always below 24 and two padded
        // digits suffice. The day count itself is not padded.
        if (durationSecond / 86400 > 0) {
            day = (durationSecond/86400);
            durationSecond -= day * 3600 * 24;
        }
        hour = durationSecond / 3600;
        min = (durationSecond - (hour*3600)) / 60;
        second = durationSecond - (hour * 3600) - (min * 60);
        text = day + "天 ";
        if (hour < 10) {
            text = text + "0" + hour + ":";
        } else {
            text = text + hour + ":";
        }
        if (min < 10) {
            text = text + "0" + min + "'";
        } else {
            text = text + min + "'";
        }
        if (second < 10) {
            text = text + "0" + second + "\"";
        } else {
            text = text + second + "\"";
        }
        return text;
    }

    /**
     * Only null and zero length count as empty; " " returns false.
     */
    public static boolean isNullOrEmpty(String text) {
        return null == text || text.length() == 0;
    }

    /**
     * Replaces null or "" with "" so callers can concatenate or set text without a null check.
     */
    public static String orEmpty(String text) {
        return  TextUtils.isEmpty(text) ? "" : text;
    }

    /**
     * Same test as orEmpty, but shows the placeholder "无" for missing values.
     */
    public static String orNone(String text) {
        return  TextUtils.isEmpty(text) ? "无" : text;
    }

    /**
     * 判断是否是手机号
     *
     * @param phone 手机号
     * @return 是否
     */
    public static boolean isPhoneNumber(String phone) {
        // Accepts exactly 11 ASCII digits starting with 1, e.g. "13812345678". matches() needs the
        // whole string to match, and a null phone throws NullPointerException.
        Pattern pattern = Pattern.compile("^1\\d{10}$");
        Matcher matcher = pattern.matcher(phone);
        return matcher.matches();
    }

    /**
     * 非法字符为true
     */
    public static boolean isInvalidPassword(String password) {
        // The three lookaheads reject passwords made only of digits, only of letters or only of
        // other characters. The final class then requires 6 to 15 characters with no whitespace
        // and none in the u4e00-u9fa5 CJK range. The result is negated, so "abc123" returns false
        // and "123456" or "abc" return true.
        Pattern pattern = Pattern.compile("^(?![\\d]+$)(?![a-zA-Z]+$)(?![^\\da-zA-Z]+$)^[^\\s\\u4e00-\\u9fa5]{6,15}$"); // 密码不能是少于6位(不包含空格、汉字)
        Matcher matcher = pattern.matcher(password);
        return !matcher.matches();
    }

    /**
     * 判断一段字符串是否为6位数字验证码
     *
     * @return 是否
     */
    public static boolean isSixDigitCode(String verifyCode) {
        //判断长度
        int length = verifyCode.length();
        // A null code throws at length() above. Any length other than 6 returns false before any
        // regex work.
        if (length != 6) {
            return false;
        }
        //判断是否含有空格
        if (verifyCode.contains(" ")) {
            return false;
        }
        //判断是否是6位数字
        Pattern pattern = Pattern.compile("[0-9]{6}");
        // [0-9] matches only ASCII digits and matches() covers the whole string, so "12 456" or
        // full-width digits are rejected.
        Matcher matcher = pattern.matcher(verifyCode);
        return matcher.matches();
    }

    /**
     * 手机号中间加*
     */
    public static String maskMiddle (String telText) {
        // Keeps the first 3 and last 4 characters and puts exactly three asterisks between them,
        // whatever the length: "13812345678" gives "138***5678".
        String result = "";
        if (TextUtils.isEmpty(telText)) {
            return result;
        }
        int telLen = telText.length();
        // A minimum of 7 keeps both substring ranges valid; at exactly 7, "1234567" gives
        // "123***4567", so nothing is hidden. Shorter strings are returned unchanged.
        if (telLen >= 7)
            result = telText.substring(0,3) + "***" + telText.substring(telLen - 4, telLen);
        else
            result = telText;
        return result;
    }

    /**
     * 计算工作任务剩余量
     * 剩余量为 vehicleBack 减去 amount * vehicleBack 与 callLimits 中的较大者，小于0时返回0
     */
    public static String formatRemainder(Double amount, Double vehicleBack, Double callLimits) {
        // Any null argument throws on unboxing. The order amount is amount times vehicleBack,
        // raised to callLimits when smaller: amount 0.5, vehicleBack 10, callLimits 3 gives 5.0
        // and a remainder of "5.0"; amount 0.1 gives 1.0, raised to 3, so the remainder is "7.0".
        Double orderAmount = NumberUtils.roundToTwoDecimals(amount * vehicleBack);
        if(orderAmount < callLimits) {
            orderAmount = callLimits;
        }
        Double remainder = NumberUtils.roundToTwoDecimals(vehicleBack - orderAmount);
        // A negative remainder happens when callLimits exceeds vehicleBack, e.g. 12 against 10
        // gives -2.0, clamped to 0.0. The result is built with Double.toString, so it always
        // carries a decimal point, e.g. "0.0".
        if(remainder < 0) {
            remainder = 0.0;
        }
        return remainder + "";
    }

    /**
     * 手机号加号
     */
    public static String maskMobile (String mobile) {
        // Only strings of exactly 11 characters are masked, keeping the first 3 and last 4 around
        // four asterisks: "13812345678" gives "138****5678". Any other length is returned as is.
        String ret = "";
        if (TextUtils.isEmpty(mobile)) {
            return ret;
        }
        int len = mobile.length();
        if (len == 11) {
            ret = mobile.substring(0,3) + "****" + mobile.substring(7, len);
        } else {
            ret = mobile;
        }
        return ret;
    }


    public static int getTaskStatusIcon (int taskStatus) {
        // Codes not listed, such as 1, 2, 8 or 9, fall back to this icon.
        int icon = R.drawable.iv_task_status_yijujue;

        switch (taskStatus) {
            case 7:
                icon = R.drawable.iv_task_status_yiguoqi;
                break;
            case 3:
                icon =  R.drawable.iv_task_status_yizhuanjiao;
                break;
            case 4:
                icon = R.drawable.iv_task_status_quxiao;
                break;
            case 5:
                icon = R.drawable.iv_task_status_yizhongzhi;
                break;
            case 6:
                icon = R.drawable.iv_task_status_yiwancheg;
                break;
        }
        return icon;
    }

    public static String getTaskStatusText (int taskStatus) {
        // Codes outside 1 to 9 return a single space, not "".
        String text = " ";
        switch (taskStatus) {
            case 1:
                text = "待接受";
                break;
            case 2:
                text = "执行中";
                break;
            case 3:
                text = "已转交";
                break;
            case 4:
                text = "已取消";
                break;
            case 5:
                text = "已终止";
                break;
            case 6:
                text = "已完成";
                break;
            case 7:
                text = "已过期";
                break;
            case 8:
                text = "已接单";
                break;
            case 9:
                text = "已拒绝";
        }
        return text;
    }

    public static int getWorkStatusDrawable (int workStatus) {
        // This default covers code 4, which deliberately keeps it, and any unlisted code.
        int workDrawble = R.drawable.iv_work_status_over;
        switch (workStatus) {
            case 1:
                workDrawble = R.drawable.iv_work_status_ready;
                break;
            case 2:
                workDrawble = R.drawable.iv_work_status_accepting;
                break;
            case 3:
                workDrawble = R.drawable.reject;
                break;
            case 4:
                break;
            case 5:
                workDrawble = R.drawable.iv_work_status_over_time;
                break;
        }
        return workDrawble;
    }

    public static int getWorkStatusIcon (int workStatus) {
        // Here code 0 means rejected, and ready and accepting sit at 2 and 3, one above their
        // codes in getWorkStatusDrawable. Code 1 and all other codes show the finished icon.
        int workIcon = R.drawable.iv_work_status_over;
        switch (workStatus) {
            case 0:
                workIcon = R.drawable.reject;
                break;
            case 2:
                workIcon = R.drawable.iv_work_status_ready;
                break;
            case 3:
                workIcon = R.drawable.iv_work_status_accepting;
                break;
        }
        return workIcon;
    }

    public static String getNotificationTypeName(int type) {
        // Any type other than 1000, 1001 or 1002 is labelled "平台捷报".
        String typeName = "平台捷报";
        switch (type) {
            case 1000:
                typeName = "任务通知";
                break;
            case 1001:
                typeName = "系统消息";
                break;
            case 1002:
                typeName = "货源上新";
                break;
        }
        return typeName;
    }

    public static String getHandleStatusText(int isRead) {
        // 0 maps to pending and 1 to handled. Any other value gives "".
        String text = "";
        switch (isRead) {
            case 0:
                text = "待处理";
                break;
            case 1:
                text = "已处理";
                break;
            default:
                break;
        }
        return text;
    }

    public static void applyStatusView(Context context,TextView tvLabel, int status) {
        // Passes an empty prefix, so the label shows only the status words.
        applyStatusViewWithPrefix(context, tvLabel, status, "");
    }

    /**
     * The prefix is put before the status words. Unknown statuses leave the view's visibility,
     * colors and text as they were.
     */
    public static void applyStatusViewWithPrefix(Context context,TextView tvLabel, int status, String prefix) {
        // Each listed status forces the label visible before setting its background color, text
        // color and text.
        switch (status) {
            case 0:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setBackgroundColor(context.getResources().getColor(R.color.colorGray20));
                tvLabel.setTextColor(context.getResources().getColor(R.color.colorGray8));
                tvLabel.setText(prefix + "未上传");
                break;
            case 1:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setBackgroundColor(context.getResources().getColor(R.color.colorOrange11));
                tvLabel.setTextColor(context.getResources().getColor(R.color.colorOrange12));
                tvLabel.setText(prefix + "审核中");
                break;

            case 2:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setBackgroundColor(context.getResources().getColor(R.color.colorRed6));
                tvLabel.setTextColor(context.getResources().getColor(R.color.colorRed5));
                tvLabel.setText(prefix + "审核失败");
                break;
            case 3:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setBackgroundColor(context.getResources().getColor(R.color.colorGreen2));
                tvLabel.setTextColor(context.getResources().getColor(R.color.colorGreen3));
                tvLabel.setText(prefix + "审核通过");
                break;
            case 4:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setBackgroundColor(context.getResources().getColor(R.color.colorGray20));
                tvLabel.setTextColor(context.getResources().getColor(R.color.colorGray8));
                tvLabel.setText(prefix + "已过期");
                break;
            default:
                break;
        }
    }

    public static void applyCertificationStyle(TextView tv, String text, Context context) {
        // A switch on a String throws NullPointerException for null. Matching is exact, so only
        // the literal "维修|保养" gets the combined style. Unknown text falls back to the same style
        // as "维修".
        switch (text) {
            case "维修":
                tv.setBackgroundResource(R.drawable.shape_certification_oranger_radius_two);
                tv.setTextColor(ContextCompat.getColor(context, R.color.colorOrange7));
                break;
            case "保养":
                tv.setBackgroundResource(R.drawable.shape_certification_blue_radius_two);
                tv.setTextColor(ContextCompat.getColor(context, R.color.colorBlue));
                break;
            case "能源":
                tv.setBackgroundResource(R.drawable.shape_certification_green_radius_two);
                tv.setTextColor(ContextCompat.getColor(context, R.color.colorGreen3));
                break;
            case "维修|保养":
                tv.setBackgroundResource(R.drawable.shape_certification_green_two_radius_two);
                tv.setTextColor(ContextCompat.getColor(context, R.color.colorGreen6));
                break;
            default:
                tv.setBackgroundResource(R.drawable.shape_certification_oranger_radius_two);
                tv.setTextColor(ContextCompat.getColor(context, R.color.colorOrange7));
                break;
        }
    }

    /**
     * The label is styled here, but its text is only returned; the caller must set it. An unknown
     * status leaves the style untouched and returns "" without the prefix.
     */
    public static String applyCertificationStatusText(Context context, TextView tvLabel, int status, String prefix) {
        switch (status) {
            case 0:
                tvLabel.setBackgroundResource(R.drawable.shape_certification_oranger_two_radius_two);
                tvLabel.setTextColor(context.getResources().getColor(R.color.colorOrange1));
                return prefix + "未上传";
            case 1:
                tvLabel.setBackgroundResource(R.drawable.shape_certification_oranger_radius_two);
                tvLabel.setTextColor(context.getResources().getColor(R.color.colorOrange12));
                return prefix + "审核中";
            case 2:
                tvLabel.setBackgroundResource(R.drawable.shape_certification_red_radius_two);
                tvLabel.setTextColor(context.getResources().getColor(R.color.colorRed5));
                return prefix + "审核失败";
            case 3:
                tvLabel.setBackgroundResource(R.drawable.shape_certification_green_radius_two);
                tvLabel.setTextColor(context.getResources().getColor(R.color.colorGreen3));
                return prefix + "审核通过";
            case 4:
                tvLabel.setBackgroundResource(R.drawable.shape_certification_gray_radius_two);
                tvLabel.setTextColor(context.getResources().getColor(R.color.colorGray8));
                return prefix + "已过期";
            default:
                return "";
        }
    }

    public static void applyApprovalStatus (Context context,TextView tvLabel, int status) {
        // No default branch, so an unknown status leaves the label's visibility, colors and text
        // unchanged.
        switch (status) {
            case 0:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setBackgroundColor(context.getResources().getColor(R.color.colorGray20));
                tvLabel.setTextColor(context.getResources().getColor(R.color.colorGray8));
                tvLabel.setText("未添加");
                break;
            case 1:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setBackgroundColor(context.getResources().getColor(R.color.colorOrange11));
                tvLabel.setTextColor(context.getResources().getColor(R.color.colorOrange12));
                tvLabel.setText("待确认");
                break;
            case 2:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setBackgroundColor(context.getResources().getColor(R.color.colorRed6));
                tvLabel.setTextColor(context.getResources().getColor(R.color.colorRed5));
                tvLabel.setText("司机拒绝");
                break;
            case 3:
                tvLabel.setVisibility(View.VISIBLE);
                tvLabel.setBackgroundColor(context.getResources().getColor(R.color.colorGreen2));
                tvLabel.setTextColor(context.getResources().getColor(R.color.colorGreen3));
                tvLabel.setText("已添加");
                break;
        }
    }

    public static String formatBadgeCount (int notifyCount) {
        String countText = "";
        // Counts above 99 collapse to "..." to keep a badge short. Zero and negative counts are
        // printed as they are, e.g. "0".
        if (notifyCount > 99) {
            countText = "...";
        } else {
            countText = notifyCount + "";
        }
        return  countText;
    }

}
