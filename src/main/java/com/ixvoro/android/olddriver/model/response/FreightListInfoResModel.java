/*
 * Pairs one freight location info object with a list of freight base info entries.
 */
package com.ixvoro.android.olddriver.model.response;

import java.util.List;

public class FreightListInfoResModel {
    public FreightLocationInfoResModel freightLocationInfo;
    public List<FreightBaseInfoResModel> freightBaseInfo;
}
