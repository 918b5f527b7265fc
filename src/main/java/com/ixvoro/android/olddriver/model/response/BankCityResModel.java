/*
 * Pairs a city id with a city name; toString returns the name, so any widget showing the object
 * displays the name.
 */
package com.ixvoro.android.olddriver.model.response;

public class BankCityResModel {
    public int cityId;
    public String cityName;

    @Override
    public String toString() {
        return cityName;
    }
}
