/*
 * Holds the actual arrival and departure times as plain strings. Nothing here parses or validates
 * them, so format and null handling fall to callers.
 */
package com.ixvoro.android.olddriver.model.response;

public class ActualTimeInfoResModel {
    private String actualArrivalDate;
    private String actualDepartureDate;

    public String getActualArrivalDate() {
        return actualArrivalDate;
    }

    public void setActualArrivalDate(String actualArrivalDate) {
        this.actualArrivalDate = actualArrivalDate;
    }

    public String getActualDepartureDate() {
        return actualDepartureDate;
    }

    public void setActualDepartureDate(String actualDepartureDate) {
        this.actualDepartureDate = actualDepartureDate;
    }
}
