/*
 * Carries a single public field, the contract URL string, with no accessors.
 */
package com.ixvoro.android.olddriver.model.response;

public class LawSuitContractResModel {
    public String contractUrl;
}
