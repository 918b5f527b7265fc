/*
 * Holds either one location fix with its address details, or one of several shared status outcomes
 * such as failure or missing permission. The shared outcomes are built by the private constructor
 * and carry only a type code. Every public constructor leaves the type at its default of 0, so
 * those instances report success. Two sets of accessors read and write the same fields: the
 * plain-named ones and the M-prefixed ones that LocationModelDao uses for persistence. The type
 * code is not one of the persisted columns, so a row read back through the DAO always reports
 * success.
 */
package com.ixvoro.android.olddriver.model;

import org.joda.time.DateTime;

public class LocationModel {
    /**
     * Status codes for mType, from -1 to 5. toString falls to its default branch, printing "IDLE",
     * for -1 and for any other value not listed.
     */
    private static final int TYPE_IDLE = -1;
    private static final int TYPE_SUCCESS = 0;
    private static final int TYPE_FAILED = 1;
    private static final int TYPE_NO_PERMISSION = 2;
    private static final int TYPE_SIGNAL_EXCEPTION = 3;
    private static final int TYPE_INTERNET_EXCEPTION = 4;
    private static final int TYPE_MOCK = 5;

    /**
     * Shared outcome instances have every location field null. They are ordinary mutable objects,
     * so calling a setter on one changes it for every caller that holds it.
     */
    public static final LocationModel IDLE = new LocationModel(TYPE_IDLE);
    public static final LocationModel FAILED = new LocationModel(TYPE_FAILED);
    public static final LocationModel NO_PERMISSION = new LocationModel(TYPE_NO_PERMISSION);
    /**
     * This sentinel carries TYPE_SIGNAL_EXCEPTION, so toString prints "SIGNAL_EXCEPTION" rather
     * than its field name.
     */
    public static final LocationModel LOCATION_EXCEPTION = new LocationModel(TYPE_SIGNAL_EXCEPTION);
    public static final LocationModel INTERNET_EXCEPTION = new LocationModel(TYPE_INTERNET_EXCEPTION);
    public static final LocationModel MOCK = new LocationModel(TYPE_MOCK);

    /**
     * Starts at 0, which equals TYPE_SUCCESS. Only the private constructor assigns it, and there
     * is no setter, so an instance's outcome cannot change after construction.
     */
    private int mType = 0;
    /**
     * Boxed types let a field be null when unknown. LocationModelDao binds only non-null values,
     * so null fields are stored as SQL NULL.
     */
    private Double mLatitude;
    private Double mLongitude;
    private Float mAccuracy;
    private String mAddress;
    private String mCountry;/* 国家字段*/
    private String mProvince;/* 省份字段*/
    private String mCity;   /*市字段*/
    private String mCityCode;
    private String mDistrict;
    private String mStreet;
    private String mStreetNum;
    private Float mSpeed;
    private DateTime mTime;

    private LocationModel(int type) {
        mType = type;
    }

    /**
     * The primitive arguments are autoboxed. Address fields, speed and id stay null, and mType
     * stays 0, so isSuccess returns true.
     */
    public LocationModel(double latitude, double longitude, float accuracy, DateTime time) {
        this.mLatitude = latitude;
        this.mLongitude = longitude;
        this.mAccuracy = accuracy;
        this.mTime = time;
    }

    public Float getAccuracy() {
        return mAccuracy;
    }

    public String getAddress() {
        return mAddress;
    }

    public String getCity() {
        return mCity;
    }

    public String getCityCode() {
        return mCityCode;
    }

    public String getCountry() {
        return mCountry;
    }

    public String getDistrict() {
        return mDistrict;
    }

    public Double getLatitude() {
        return mLatitude;
    }

    public Double getLongitude() {
        return mLongitude;
    }

    /**
     * True for any instance made by a public constructor, including every row rebuilt by the DAO,
     * because mType is never read from or written to the table.
     */
    public boolean isSuccess() {
        return mType == TYPE_SUCCESS;
    }

    public String getProvince() {
        return mProvince;
    }

    public String getStreet() {
        return mStreet;
    }

    public String getStreetNum() {
        return mStreetNum;
    }

    public DateTime getTime() {
        return mTime;
    }

    public void setAccuracy(float accuracy) {
        this.mAccuracy = accuracy;
    }

    public void setAddress(String address) {
        this.mAddress = address;
    }

    public void setCity(String city) {
        this.mCity = city;
    }

    public void setCityCode(String cityCode) {
        this.mCityCode = cityCode;
    }

    public void setCountry(String country) {
        this.mCountry = country;
    }

    public void setDistrict(String district) {
        this.mDistrict = district;
    }

    /**
     * Takes a primitive, so it cannot clear the value. setMLatitude accepts a Double and can set
     * it back to null.
     */
    public void setLatitude(double latitude) {
        this.mLatitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.mLongitude = longitude;
    }

    public void setProvince(String province) {
        this.mProvince = province;
    }

    public void setStreet(String street) {
        this.mStreet = street;
    }

    public void setStreetNum(String streetNum) {
        this.mStreetNum = streetNum;
    }

    public void setTime(DateTime time) {
        this.mTime = time;
    }

    @Override
    public String toString() {
        // A success instance with latitude 31.2, longitude 121.5 and no address prints
        // "latitude=31.2, longitude=121.5, address=null".
        switch (mType) {
            case TYPE_SUCCESS:
                return new StringBuilder().append("latitude=").append(mLatitude)
                        .append(", longitude=").append(mLongitude).append(", address=").append(
                                mAddress).toString();
            case TYPE_FAILED:
                return "FAILED";
            case TYPE_NO_PERMISSION:
                return "NO_PERMISSION";
            case TYPE_SIGNAL_EXCEPTION:
                return "SIGNAL_EXCEPTION";
            // The internet-exception code prints "NETWORK_EXCEPTION", not the sentinel's name.
            case TYPE_INTERNET_EXCEPTION:
                return "NETWORK_EXCEPTION";
            case TYPE_MOCK:
                return "MOCK";
            default:
                return "IDLE";
        }
    }

    /**
     * Used when an empty entity is needed before its fields are filled. mType is 0 here as well.
     */
    public LocationModel() {

    }

    /**
     * The M-prefixed accessors share their fields with the plain ones above, so a value set
     * through either form is seen by both.
     */
    public Float getMAccuracy() {
        return mAccuracy;
    }

    public String getMAddress() {
        return mAddress;
    }

    public String getMCity() {
        return mCity;
    }

    public String getMCityCode() {
        return mCityCode;
    }

    public String getMCountry() {
        return mCountry;
    }

    public String getMDistrict() {
        return mDistrict;
    }

    /**
     * The table key. It is null until the entity is inserted, after which
     * LocationModelDao.updateKeyAfterInsert stores the new row id here.
     */
    public Long getMId() {
        return mId;
    }

    public Double getMLatitude() {
        return mLatitude;
    }

    public Double getMLongitude() {
        return mLongitude;
    }

    public String getMProvince() {
        return mProvince;
    }

    public String getMStreet() {
        return mStreet;
    }

    public String getMStreetNum() {
        return mStreetNum;
    }

    public DateTime getMTime() {
        return mTime;
    }

    private Long mId;

    /**
     * Speed is reachable only through getMSpeed and setMSpeed. No constructor other than the full
     * one sets it.
     */
    public Float getMSpeed() {
        return mSpeed;
    }

    public void setMTime(DateTime mTime) {
        this.mTime = mTime;
    }

    public void setMStreetNum(String mStreetNum) {
        this.mStreetNum = mStreetNum;
    }

    public void setMStreet(String mStreet) {
        this.mStreet = mStreet;
    }

    public void setMSpeed(Float mSpeed) {
        this.mSpeed = mSpeed;
    }

    public void setMProvince(String mProvince) {
        this.mProvince = mProvince;
    }

    public void setMLongitude(Double mLongitude) {
        this.mLongitude = mLongitude;
    }

    public void setMLatitude(Double mLatitude) {
        this.mLatitude = mLatitude;
    }

    public void setMId(Long mId) {
        this.mId = mId;
    }

    public void setMDistrict(String mDistrict) {
        this.mDistrict = mDistrict;
    }

    public void setMCountry(String mCountry) {
        this.mCountry = mCountry;
    }

    public void setMCityCode(String mCityCode) {
        this.mCityCode = mCityCode;
    }

    public void setMCity(String mCity) {
        this.mCity = mCity;
    }

    public void setMAddress(String mAddress) {
        this.mAddress = mAddress;
    }

    public void setMAccuracy(Float mAccuracy) {
        this.mAccuracy = mAccuracy;
    }

    /**
     * Full-field constructor that LocationModelDao.readEntity calls with arguments in column
     * order. It does not set mType, which therefore stays at success.
     */
    public LocationModel(Long mId, Double mLatitude, Double mLongitude,
                         Float mAccuracy, String mAddress, String mCountry,
                         String mProvince, String mCity, String mCityCode,
                         String mDistrict, String mStreet, String mStreetNum,
                         Float mSpeed, DateTime mTime) {
        this.mId = mId;
        this.mLatitude = mLatitude;
        this.mLongitude = mLongitude;
        this.mAccuracy = mAccuracy;
        this.mAddress = mAddress;
        this.mCountry = mCountry;
        this.mProvince = mProvince;
        this.mCity = mCity;
        this.mCityCode = mCityCode;
        this.mDistrict = mDistrict;
        this.mStreet = mStreet;
        this.mStreetNum = mStreetNum;
        this.mSpeed = mSpeed;
        this.mTime = mTime;
    }
}
