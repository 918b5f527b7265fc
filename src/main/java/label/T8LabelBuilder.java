/*
 * Turns JSON label data into printer command bytes for the one supported T8 template. Text goes
 * from buildFromJsonString to buildFromJson, which hands a single object to buildFromObject or
 * walks an array through buildFromArray. buildFromObject checks the template code and then calls
 * buildT8Label. That method chains BTCommand calls that place each field at its fixed position in
 * ORDINATES, using textWidthOffset and barcodeWidth to shift text so that it ends at a given
 * position. The commands for all labels are joined into one list of byte arrays.
 */
package label;

import android.text.TextUtils;

import com.ixvoro.android.bsprinter.command.BTCommand;
import com.ixvoro.android.bsprinter.util.BSUtil;
import com.ixvoro.android.t8.printer.PrintTemplate;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * T8标签的构造类;
 */
public class T8LabelBuilder {
    /**
     * 坐标参数；
     */
    private static final int[][] ORDINATES = {
            {568, 20},        //逆向单号
            {568, 760},       //战区
            {500, 16}, {500, 800},    //战区分割线起始坐标
            {480, 20},        //收件行政区划
            {440, 20},        //寄件行政区划
            {380, 20},        //分拣码
            {280, 20},        //直投落格
            {220, 20},        //协议客户编码
            {100, 400},       //运单条码
            {80, 20},         //运单号
            {80, 400},        //总包数
            {66, 540},        //二维码
            {46, 566},        //二维码数据
    };

    /**
     * 构建CPCL命令；
     *
     * @param pageCode  模板编号；
     * @param jsonLabel json标签；
     * @return 打印命令数据；
     */
    public static List<byte[]> buildCpcl(String pageCode, String jsonLabel) {
        // Fixes the output type to "CPCL"; jsonLabel is expected to hold an array of labels,
        // because buildFromJsonString parses it as a JsonArray.
        return buildFromJsonString("CPCL", pageCode, jsonLabel);
    }

    /**
     * 基于Json字符串构建多张T8标签；
     *
     * @param pageCode      标签模板编号
     * @param arrayJsonText 含有多张T8标签的Json字符串；
     * @return 打印命令数据；
     */
    public static List<byte[]> buildFromJsonString(String outputType, String pageCode, String arrayJsonText) {
        // Gson parses the text straight into a JsonArray; for null text Gson returns null, which
        // buildFromJson then turns into a null result.
        JsonArray jsonLabels = new Gson().fromJson(arrayJsonText, JsonArray.class);
        return buildFromJson(outputType, pageCode, jsonLabels);
    }

    /**
     * 基于JsonElement构建多张标签；
     *
     * @param pageCode     标签模板编号
     * @param jsonElements 含有多张T8标签的JsonElement；
     * @return 打印命令数据；
     */
    public static List<byte[]> buildFromJson(String outputType, String pageCode, JsonElement jsonElements) {
        // Null and JSON null give null rather than an empty list, so callers must check for null.
        if (jsonElements == null || jsonElements.isJsonNull()) return null;
        if (jsonElements.isJsonObject()) {
            return buildFromObject(outputType, pageCode, jsonElements.getAsJsonObject());
        } else if (jsonElements.isJsonArray()) {
            return buildFromArray(outputType, pageCode, jsonElements.getAsJsonArray());
        } else {
            // A primitive such as a bare string or number is not a label and yields null.
            return null;
        }
    }

    /**
     * 基于JSONArray构建多张标签；
     *
     * @param pageCode   标签模板编号
     * @param jsonLabels 含有多张T8标签的JSONArray；
     * @return 打印命令数据；
     */
    public static List<byte[]> buildFromArray(String outputType, String pageCode, JsonArray jsonLabels) {
        if (jsonLabels == null || jsonLabels.isJsonNull()) return null;
        // Unlike the single-label path, this returns an empty list rather than null when no row
        // yields commands.
        List<byte[]> results = new ArrayList<>();
        int length = jsonLabels.size();
        for (int i = 0; i < length; i++) {
            JsonElement row = jsonLabels.get(i);
            // Rows that are null or not objects are skipped instead of failing the whole batch, so
            // the output may hold fewer labels than the array has rows.
            if (row == null || row.isJsonNull() || !row.isJsonObject()) {
                continue;
            }
            JsonObject jsonObject = row.getAsJsonObject();
            if (jsonObject == null || jsonObject.isJsonNull()) continue;
            List<byte[]> bytes = buildFromObject(outputType, pageCode, jsonObject);
            // A row whose template is unknown or whose build threw gives null and adds nothing;
            // otherwise its commands are appended, which keeps the labels in input order.
            if (bytes != null && bytes.size() > 0) results.addAll(bytes);
        }
        return results;
    }

    /**
     * 基于JSONObject构建一张标签；
     *
     * @param pageCode   标签模板编号；
     * @param jsonObject 一张T8标签的JSONObject；
     * @return 打印命令数据；
     */
    public static List<byte[]> buildFromObject(String outputType, String pageCode, JsonObject jsonObject) {
        if (jsonObject == null || jsonObject.isJsonNull()) return null;
        // Only the code of PrintTemplate.TEMPLATE_T8_0001 is handled; any other pageCode yields
        // null, and buildFromArray then drops every row.
        if (TextUtils.equals(pageCode, PrintTemplate.TEMPLATE_T8_0001.getCode())) {
            return buildT8Label(outputType, jsonObject);
        }
        return null;
    }

    /**
     * 构造一张T8标签；
     *
     * @param outputType 输出类型;
     * @param jsonObject 数据；
     * @return 打印命令数据；
     */
    public static List<byte[]> buildT8Label(String outputType, JsonObject jsonObject) {
        if (jsonObject == null || jsonObject.isJsonNull()) return null;
        try {
            // A missing or JSON-null field comes back from JsonStringReader as an empty string, so
            // absent data prints blank instead of throwing.
            String projectNameText = JsonStringReader.getJsonString(jsonObject, "projectName");
            String cartonsText = JsonStringReader.getJsonString(jsonObject, "cartons");
            String waybillNo = JsonStringReader.getJsonString(jsonObject, "mailNo");
            // Draws on a 608 by 800 canvas with every text rotated 90; positions come from
            // ORDINATES by index, and rows 2 and 3 are the start and end of the divider line. The
            // project name is right-aligned through textWidthOffset: for example, a two-letter
            // name at y 760 starts at 760 - 2 * 24 = 712. The carton count is aligned to end 40
            // past the same barcodeWidth value that printBarcode uses, so the two shift together
            // as the waybill number gets longer.
            return BTCommand
                    .getDefault()
                    .init(outputType, 608, 800)
                    //逆向单号
                    .printText("90", ORDINATES[0][0], ORDINATES[0][1], 24, 2, 2,
                            true, JsonStringReader.getJsonString(jsonObject, "receiverAddress"))
                    //战区
                    .printText("90", ORDINATES[1][0], textWidthOffset(ORDINATES[1][1], projectNameText), 24, 2, 2,
                            true, projectNameText)
                    //蓝分割线
                    .printLine(ORDINATES[2][0], ORDINATES[2][1], ORDINATES[3][0], ORDINATES[3][1], 1)
                    //收件行政区划
                    .printText("90", ORDINATES[4][0], ORDINATES[4][1], 24, true,
                            JsonStringReader.getJsonString(jsonObject, "receiverName"))
                    //寄件行政区划
                    .printText("90", ORDINATES[5][0], ORDINATES[5][1], 24, true,
                            JsonStringReader.getJsonString(jsonObject, "senderName"))
                    //分拣码
                    .printText("90", ORDINATES[6][0], ORDINATES[6][1], 24, 3, 3, true,
                            JsonStringReader.getJsonString(jsonObject, "sortingCode"))
                    //直投落格
                    .printText("90", ORDINATES[7][0], ORDINATES[7][1], 24,
                            JsonStringReader.getJsonString(jsonObject, "sortingDec"))
                    //协议客户编码
                    .printText("90", ORDINATES[8][0], ORDINATES[8][1], 24,
                            JsonStringReader.getJsonString(jsonObject, "customerCode"))
                    //运单条码
                    .printBarcode("VBARCODE", BTCommand.CODE128, ORDINATES[9][0], barcodeWidth(1, waybillNo), 1, 80, false, waybillNo)
                    //运单号
                    .printText("90", ORDINATES[10][0], ORDINATES[10][1], 24, waybillNo)
                    //总包数
                    .printText("90", ORDINATES[11][0],
                            textWidthOffset(barcodeWidth(1, waybillNo) + 40, cartonsText), 24,
                            cartonsText)
                    //二维码
                    .printQRCode(ORDINATES[12][0], ORDINATES[12][1], 6, JsonStringReader.getJsonString(jsonObject, "qrCode"))
                    //二维码数据
                    .printText("90", ORDINATES[13][0], ORDINATES[13][1], 24, JsonStringReader.getJsonString(jsonObject, "qrCodeDec"))
                    .commit();
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception while building is printed to the stack trace and reported as null,
            // which buildFromArray skips.
            return null;
        }
    }

    /**
     * 获取条码宽度；
     *
     * @param unit        //基准条宽；
     * @param barcodeText //条码数据；
     * @return 条码宽度；
     */
    private static int barcodeWidth(int unit, String barcodeText) {
        // BSUtil converts the width that BTCommand reports for the given base bar width into an
        // int, which is then scaled by 8 and padded by 20; for example, 30 gives 30 * 8 + 20 =
        // 260.
        int ret = BSUtil.getInteger(BTCommand.getBarcodeWidth(unit, barcodeText));
        return ret * 8 + 20;
    }

    /**
     * 缩进文本位置基于EBC字母；
     *
     * @param position   文本位置；
     * @param text       文本数据；
     * @return int       缩进后的文本位置；
     */
    private static int textWidthOffset(int position, String text) {
        // Null or empty text leaves the position unchanged.
        if (TextUtils.isEmpty(text)) return position;
        int charWidth;
        for (char aChar : text.toCharArray()) {
            // Digits and letters, as judged by BSUtil, count as 24 wide and every other character,
            // such as a Chinese glyph or punctuation, counts as 48, so two Chinese characters move
            // the start back by 96.
            if (BSUtil.isNumber(aChar) || BSUtil.isLetter(aChar)) {
                charWidth = 24;
            } else {
                charWidth = 48;
            }
            // Subtracting each width moves the start back so that the text ends at the given
            // position; long text can push the result below zero.
            position -= charWidth;
        }
        return position;
    }
}
