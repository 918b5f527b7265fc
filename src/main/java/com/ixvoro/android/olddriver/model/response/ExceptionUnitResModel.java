/*
 * Describes one exception category with its count, its internal and external figures, names,
 * remark and type code.
 */
package com.ixvoro.android.olddriver.model.response;

/**
 * 包含异常数量的异常单元
 */

public class ExceptionUnitResModel {

    /**
     * exceptionInternal and exceptionExternal are Integer, so they can be null when unset.
     * Assigning their getter result to an int then unboxes a null and throws NullPointerException.
     */
    private Integer exceptionInternal;//内部异常
    private Integer exceptionExternal;//外部异常
    private int exceptionCount;//异常数量

    public String exceptionName;//异常名字
    public String parentExceptionName;//上层异常名字
    public String remark;//备注
    public int type;//类型

    public int getExceptionCount() {
        return exceptionCount;
    }

    public Integer getExceptionExternal() {
        return exceptionExternal;
    }

    public Integer getExceptionInternal() {
        return exceptionInternal;
    }

    public void setExceptionCount(int exceptionCount) {
        this.exceptionCount = exceptionCount;
    }

    public void setExceptionExternal(Integer exceptionExternal) {
        this.exceptionExternal = exceptionExternal;
    }

    public void setExceptionInternal(Integer exceptionInternal) {
        this.exceptionInternal = exceptionInternal;
    }
}
