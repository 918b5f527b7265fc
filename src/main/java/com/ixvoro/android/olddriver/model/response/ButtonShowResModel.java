/*
 * Holds a button's label, value and price as strings, each with a getter and a setter; because
 * price is a string, any arithmetic on it needs parsing first.
 */
package com.ixvoro.android.olddriver.model.response;

public class ButtonShowResModel {
    private String label;
    private String value;
    private String price;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
