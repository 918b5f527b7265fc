/*
 * One entry of the message center list: title, content, creation time, read state, voice content
 * and flag, image, operation tips, template name, and a jump type with its URL, task, source and
 * receiver ids. Every field is read-only from outside, so values come from whatever fills the
 * object reflectively.
 */
package com.ixvoro.android.olddriver.model.response;

public class MyMessageCenterListResModel {
    /**
     * Boxed Integer rather than int, so an absent value stays null; unboxing it into an int then
     * throws NullPointerException.
     */
    private Integer jumpTypeCode;
    private String taskId;
    private String sourceId;
    private String voiceContent;
    private boolean hasRead;
    private String createTime;
    private String imageUrl;
    private String operationTips;
    private String jumpUrl;
    private String messageReceiverId;
    private boolean voiceFlag;
    private String templateName;
    private String title;
    private String content;

    public Integer getJumpTypeCode() {
        return jumpTypeCode;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getSourceId() {
        return sourceId;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    public boolean isHasRead() {
        return hasRead;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getOperationTips() {
        return operationTips;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public String getMessageReceiverId() {
        return messageReceiverId;
    }

    public boolean isVoiceFlag() {
        return voiceFlag;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
