/*
 * One filter option in a task selection list. It carries a selected flag, a list position and a
 * display name, plus paired codes and names for day, sort, carrier, bid and goods types, and a
 * selectType. Every field has a getter and setter, and no method keeps a code in step with its
 * name, so whoever changes one must update the other.
 */
package com.ixvoro.android.olddriver.model.view;

public class TaskSelectModel {
    /**
     * False by default; setSelect changes only this item, so keeping a single selection across a
     * list is up to the code that owns the list.
     */
    private boolean select;
    /**
     * An int with no range check; any value is stored as given.
     */
    private int day;
    /**
     * A plain int with no bounds check; a value outside the list's range is stored as is.
     */
    private int position;
    private String name;
    private int sortType;
    private int carrierType;
    private int bidType;
    private String bidTypeName;
    private int goodsType;
    private String goodsTypeName;
    /**
     * selectType has no matching name field, unlike day, sort, carrier, bid and goods.
     */
    private int selectType;
    private String dayName;
    private String carrierTypeName;
    private String sortName;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getSortType() {
        return sortType;
    }

    public void setSortType(int sortType) {
        this.sortType = sortType;
    }

    public int getCarrierType() {
        return carrierType;
    }

    public void setCarrierType(int carrierType) {
        this.carrierType = carrierType;
    }

    public int getBidType() {
        return bidType;
    }

    public void setBidType(int bidType) {
        this.bidType = bidType;
    }

    public String getBidTypeName() {
        return bidTypeName;
    }

    public void setBidTypeName(String bidTypeName) {
        this.bidTypeName = bidTypeName;
    }

    public int getGoodsType() {
        return goodsType;
    }

    public void setGoodsType(int goodsType) {
        this.goodsType = goodsType;
    }

    public String getGoodsTypeName() {
        return goodsTypeName;
    }

    public void setGoodsTypeName(String goodsTypeName) {
        this.goodsTypeName = goodsTypeName;
    }

    public int getSelectType() {
        return selectType;
    }

    public void setSelectType(int selectType) {
        this.selectType = selectType;
    }

    public String getDayName() {
        return dayName;
    }

    public void setDayName(String dayName) {
        this.dayName = dayName;
    }

    public String getCarrierTypeName() {
        return carrierTypeName;
    }

    public void setCarrierTypeName(String carrierTypeName) {
        this.carrierTypeName = carrierTypeName;
    }

    public String getSortName() {
        return sortName;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }
}
