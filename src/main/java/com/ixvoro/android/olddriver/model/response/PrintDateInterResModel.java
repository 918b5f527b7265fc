/*
 * Pairs a data string with a template id, both read-only through getters.
 */
package com.ixvoro.android.olddriver.model.response;

public class PrintDateInterResModel {
    private String data;
    private String templateId;

    public String getData() {
        return data;
    }

    public String getTemplateId() {
        return templateId;
    }
}
