/*
 * One row of the driver's quote list, covering both quoted and unquoted orders: countdown, ids,
 * status and button text, distance and times, plus nested review state, the driver's own quote,
 * the main quote order and its evaluation. isQuoted says which of the two cases a row is.
 * depositVal is public and has no accessors; every other field is private behind a getter and
 * setter pair.
 */
package com.ixvoro.android.olddriver.model.response;

/**
 * 我的报价列表数据
 */
public class QuotedOrUnQuotedResModel {

    /**
     * Boxed Integer, so it may be null; assigning getCountdownSeconds() to an int unboxes it and
     * throws NullPointerException on null.
     */
    private Integer countdownSeconds;//倒计时秒
    private String countdownDesc;//剩余时间描述
    private String quoteId;//报价id
    private String roundsId;//竞价轮次id
    private String statusDesc;//状态描述
    private String btnName;//按钮名称
    private String totalDistance;//总里程
    private String publishTime;//发布时间
    private String quoteTime;//报价时间
    /**
     * Reached through isShowDate() and setShowDate().
     */
    private boolean isShowDate;
    private CheckInfoResModel checkInfo;//判断是否已审核
    private boolean isQuoted; // 是否已报价
    /**
     * Null for unquoted rows per its note, so code reading through getQuotedInfo() needs a null
     * check or an isQuoted test first.
     */
    private QuotedInfoResModel quotedInfo;//已报价的报价信息 未报价null
    /**
     * Separate from the depositVal in quoteOrderMain; nothing here copies one into the other.
     */
    public String depositVal;//报价保证金
    private QuoteOrderMainModel quoteOrderMain;//报价主单详情
    private EvaluateInfoResModel evaluateInfo;//报价评价信息

    public String getCountdownDesc() {
        return countdownDesc;
    }

    public void setCountdownDesc(String countdownDesc) {
        this.countdownDesc = countdownDesc;
    }

    public Integer getCountdownSeconds() {
        return countdownSeconds;
    }

    public void setCountdownSeconds(Integer countdownSeconds) {
        this.countdownSeconds = countdownSeconds;
    }

    public boolean isQuoted() {
        return isQuoted;
    }

    /**
     * The setter name drops the "is" prefix of the field.
     */
    public void setQuoted(boolean quoted) {
        isQuoted = quoted;
    }

    public boolean isShowDate() {
        return isShowDate;
    }

    public void setShowDate(boolean showDate) {
        isShowDate = showDate;
    }

    public String getQuoteTime() {
        return quoteTime;
    }

    public void setQuoteTime(String quoteTime) {
        this.quoteTime = quoteTime;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public String getRoundsId() {
        return roundsId;
    }

    public void setRoundsId(String roundsId) {
        this.roundsId = roundsId;
    }

    public String getStatusDesc() {
        return statusDesc;
    }

    public void setStatusDesc(String statusDesc) {
        this.statusDesc = statusDesc;
    }

    public String getBtnName() {
        return btnName;
    }

    public void setBtnName(String btnName) {
        this.btnName = btnName;
    }

    public String getTotalDistance() {
        return totalDistance;
    }

    public void setTotalDistance(String totalDistance) {
        this.totalDistance = totalDistance;
    }

    public String getPublishTime() {
        return publishTime;
    }

    public void setPublishTime(String publishTime) {
        this.publishTime = publishTime;
    }

    public CheckInfoResModel getCheckInfo() {
        return checkInfo;
    }

    public void setCheckInfo(CheckInfoResModel checkInfo) {
        this.checkInfo = checkInfo;
    }

    public QuotedInfoResModel getQuotedInfo() {
        return quotedInfo;
    }

    public void setQuotedInfo(QuotedInfoResModel quotedInfo) {
        this.quotedInfo = quotedInfo;
    }

    public QuoteOrderMainModel getQuoteOrderMain() {
        return quoteOrderMain;
    }

    public void setQuoteOrderMain(QuoteOrderMainModel quoteOrderMain) {
        this.quoteOrderMain = quoteOrderMain;
    }

    public EvaluateInfoResModel getEvaluateInfo() {
        return evaluateInfo;
    }

    public void setEvaluateInfo(EvaluateInfoResModel evaluateInfo) {
        this.evaluateInfo = evaluateInfo;
    }
}
