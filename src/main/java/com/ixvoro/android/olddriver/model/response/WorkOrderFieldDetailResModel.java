/*
 * Describes one field of a dynamic work-order form and also carries the value that the user enters
 * into it. The type string chooses the kind of control. length, minLength, decimalPlaces, max,
 * required and textType describe the limits on input, and options, textScanList, description,
 * method, postiton and multiple configure choices, scanning and the follow-up description. The
 * entered result is held in textValue, textValueList and images, while gid ties the field to a
 * local control. Every member is a plain private field with an accessor, and this class applies
 * none of these rules itself.
 */
package com.ixvoro.android.olddriver.model.response;

import com.ixvoro.android.olddriver.model.request.UploadFileResultReqModel;

import java.util.List;

/**
 * des: 工作明细字段类型描述
 */
public class WorkOrderFieldDetailResModel {

    /**
     * name identifies the field, while label is the text shown to the user next to it.
     */
    private String name;//字段名称
    private String label; //字段展示文案
    /**
     * type is a free-form string, so matching it against the listed kinds must use the exact
     * spelling; an unknown value finds no match.
     */
    private String type;//字段类型：    整型int 浮点型float 字符型string 文本型text 日期型data 时间型time 日期+时间型datetime 单选dropdown 多选checkbox 时间区间interval 图片图片类型 topic 话题 model升级弹窗
    private String remark;//字段备注信息
    /**
     * For string fields, length limits how long the input can be; it defaults to 0 when the
     * definition does not set it.
     */
    private int length;//字符型的数据 范围长度
    /**
     * For example, decimalPlaces 2 allows 3.14, but 3.141 has one digit too many.
     */
    private int decimalPlaces; //浮点型数据的小数位数
    private String hour;
    private String day;
    private String time;
    private String select;
    /**
     * max is an int even though it bounds float input, so a definition can only give a
     * whole-number maximum.
     */
    private int max;//浮点型数据 最大值
    private boolean required;//是否必填
    private boolean disabled;//是否禁止编辑
    /**
     * These are the choices offered for dropdown and checkbox fields; the list is null for other
     * kinds of field.
     */
    private List<OptionResModel> options;
    private List<WorkScanResModel> textScanList;
    private List<String> textValueList;
    private String messageInfo; //用于model升级弹框
    private boolean hasSupplement;// 判断跟随描述类型是否填写 true 填写 ,用于展示描述补填文字
    /**
     * method defaults to 0, which is the plain input type, so a definition that leaves it out gets
     * a text input.
     */
    private int method; // 用于描述跟随类型: 输入类型 0 选择文件类型1 选择照片 2 照相3 语音 4
    /**
     * postiton is spelled this way in both the field and its accessors; it defaults to 0, which
     * places the control above or below the text.
     */
    private int postiton; //用于描述跟随类型的布局摆放 (摆放位置 0 文字上下方 1 文字左方 2 文字右方 3 左边照相 4 中间框 )
    /**
     * The multiple setting is a string code, "1" single, "2" multiple or "3" none, not a boolean.
     */
    private String multiple; //用于描述跟随判断是否多选 1 单选 2 多选 3 无
    private List<String> description;// 描述跟随文字描述 (buttonMessage)
    /**
     * status defaults to 0, which means disabled, so the follow-up description is off unless it is
     * set to 1.
     */
    private int status; //用于描述跟随类型的状态 0禁用 1启用
    /**
     * A single entered value goes in textValue, while several values go in textValueList; each one
     * is stored separately.
     */
    private String textValue; // 字段返回值
    /**
     * These are the images to submit with the field, held as request-side upload results.
     */
    private List<UploadFileResultReqModel> images; // 需要提交的图片集合
    /**
     * textType defaults to 0, meaning no check is required; 1 and 2 name validator and correlation
     * checks, and 3 marks the field as required.
     */
    private int textType; // 文本要求类型（用于浮点等数据校验） 1validator  2correlation  3 必填 0 none
    private int minLength;// 最少展示描述程度
    private int supplementLength; // 扫码校验字段 行数范围
    private boolean supplementRequired;
    /**
     * gid links this definition to a control on the device, not to any value supplied with the
     * definition.
     */
    private String gid; // 本地控件的id
    private String supplementDescription; // 扫码描述文字补填
    private boolean canScan; // 扫码类型控件是否可扫

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getHour() {
        return hour;
    }

    public void setHour(String hour) {
        this.hour = hour;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getSelect() {
        return select;
    }

    public void setSelect(String select) {
        this.select = select;
    }

    public List<OptionResModel> getOptions() {
        return options;
    }

    public void setOptions(List<OptionResModel> options) {
        this.options = options;
    }

    public boolean isRequired() {
        return required;
    }

    public void setRequired(boolean required) {
        this.required = required;
    }

    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public String getTextValue() {
        return textValue;
    }

    public void setTextValue(String textValue) {
        this.textValue = textValue;
    }

    public int getDecimalPlaces() {
        return decimalPlaces;
    }

    public void setDecimalPlaces(int decimalPlaces) {
        this.decimalPlaces = decimalPlaces;
    }

    public int getMax() {
        return max;
    }

    public void setMax(int max) {
        this.max = max;
    }

    public String getMessageInfo() {
        return messageInfo;
    }

    public void setMessageInfo(String messageInfo) {
        this.messageInfo = messageInfo;
    }

    public boolean isHasSupplement() {
        return hasSupplement;
    }

    public void setHasSupplement(boolean hasSupplement) {
        this.hasSupplement = hasSupplement;
    }

    public int getMethod() {
        return method;
    }

    public void setMethod(int method) {
        this.method = method;
    }

    public int getPostiton() {
        return postiton;
    }

    public void setPostiton(int postiton) {
        this.postiton = postiton;
    }

    public String getMultiple() {
        return multiple;
    }

    public void setMultiple(String multiple) {
        this.multiple = multiple;
    }

    public List<String> getDescription() {
        return description;
    }

    public void setDescription(List<String> description) {
        this.description = description;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<UploadFileResultReqModel> getImages() {
        return images;
    }

    public void setImages(List<UploadFileResultReqModel> images) {
        this.images = images;
    }

    public int getTextType() {
        return textType;
    }

    public void setTextType(int textType) {
        this.textType = textType;
    }

    public int getMinLength() {
        return minLength;
    }

    public void setMinLength(int minLength) {
        this.minLength = minLength;
    }

    public List<WorkScanResModel> getTextScanList() {
        return textScanList;
    }

    public void setTextScanList(List<WorkScanResModel> textScanList) {
        this.textScanList = textScanList;
    }

    public int getSupplementLength() {
        return supplementLength;
    }

    public void setSupplementLength(int supplementLength) {
        this.supplementLength = supplementLength;
    }

    public boolean isSupplementRequired() {
        return supplementRequired;
    }

    public void setSupplementRequired(boolean supplementRequired) {
        this.supplementRequired = supplementRequired;
    }

    public String getGid() {
        return gid;
    }

    public void setGid(String gid) {
        this.gid = gid;
    }

    public String getSupplementDescription() {
        return supplementDescription;
    }

    public void setSupplementDescription(String supplementDescription) {
        this.supplementDescription = supplementDescription;
    }

    public boolean isCanScan() {
        return canScan;
    }

    public void setCanScan(boolean canScan) {
        this.canScan = canScan;
    }

    public List<String> getTextValueList() {
        return textValueList;
    }

    public void setTextValueList(List<String> textValueList) {
        this.textValueList = textValueList;
    }
}
