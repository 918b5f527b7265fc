/*
 * Lists print templates; each one carries a code string that getCode returns to identify that
 * template.
 */
package com.ixvoro.android.t8.printer;

/**
 * 打印模板
 */
public enum PrintTemplate{
    TEMPLATE_T8_0001("T80001","100_76模板");

    private String code;

    PrintTemplate(String code, String description) {
        this.code = code;
    }

    public String getCode(){
        return this.code;
    }
}
