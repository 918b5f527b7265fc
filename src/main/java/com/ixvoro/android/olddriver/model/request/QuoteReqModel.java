/*
 * Gathers the values of one quote request: vehicle and trailer details, a position, the quoted
 * amount, and codes and identifiers such as quoteId, quoteKey and roundsId. Most values sit behind
 * getter and setter pairs, while oilRate and license are public fields read and written directly.
 * Boxed and primitive numbers are mixed, and this decides how an unset value looks: the Integer
 * axles read as null, while the doubles read as 0.0.
 */
package com.ixvoro.android.olddriver.model.request;

public class QuoteReqModel {
    private String bizCode;
    /**
     * This is an Integer rather than an int, so getCarAxle returns null when the field was never
     * set, and unboxing that result into an int throws NullPointerException; trailerAxle works the
     * same way.
     */
    private Integer carAxle;
    private String carSpecification;
    /**
     * This is a primitive double, so an unset position reads as 0.0 and cannot be told apart from
     * a real zero coordinate; longitude behaves the same.
     */
    private double latitude;
    private double longitude;
    private String pickedCargoVolume;
    private double quote;
    private String quoteId;
    private String quoteKey;
    private String roundsId;
    private Integer trailerAxle;
    private String trailerInfo;
    private String trailerSpecification;
    private String type;

    public String getBizCode() {
        return bizCode;
    }

    public Integer getCarAxle() {
        return carAxle;
    }

    public String getCarSpecification() {
        return carSpecification;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getPickedCargoVolume() {
        return pickedCargoVolume;
    }

    public double getQuote() {
        return quote;
    }

    public String getQuoteId() {
        return quoteId;
    }

    public String getQuoteKey() {
        return quoteKey;
    }

    public String getRoundsId() {
        return roundsId;
    }

    public Integer getTrailerAxle() {
        return trailerAxle;
    }

    public String getTrailerInfo() {
        return trailerInfo;
    }

    public String getTrailerSpecification() {
        return trailerSpecification;
    }

    public String getType() {
        return type;
    }

    /**
     * These public fields are declared between the accessors and have no getters or setters;
     * oilRate starts at 0 and license at null.
     */
    public int oilRate;
    public String license;
    public void setBizCode(String bizCode) {
        this.bizCode = bizCode;
    }

    public void setCarAxle(Integer carAxle) {
        this.carAxle = carAxle;
    }

    public void setCarSpecification(String carSpecification) {
        this.carSpecification = carSpecification;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPickedCargoVolume(String pickedCargoVolume) {
        this.pickedCargoVolume = pickedCargoVolume;
    }

    public void setQuote(double quote) {
        this.quote = quote;
    }

    public void setQuoteId(String quoteId) {
        this.quoteId = quoteId;
    }

    public void setQuoteKey(String quoteKey) {
        this.quoteKey = quoteKey;
    }

    public void setRoundsId(String roundsId) {
        this.roundsId = roundsId;
    }

    public void setTrailerAxle(Integer trailerAxle) {
        this.trailerAxle = trailerAxle;
    }

    public void setTrailerInfo(String trailerInfo) {
        this.trailerInfo = trailerInfo;
    }

    public void setTrailerSpecification(String trailerSpecification) {
        this.trailerSpecification = trailerSpecification;
    }

    public void setType(String type) {
        this.type = type;
    }
}
