/*
 * Pairs a fuel model name with its favorable price, both stored as strings, so any arithmetic on
 * the price needs parsing first.
 */
package com.ixvoro.android.olddriver.model.response;

public class FuelModelResModel {

	private String fuelModel;

	private String favorablePrice;

	public String getFuelModel() {
		return fuelModel;
	}

	public void setFuelModel(String fuelModel) {
		this.fuelModel = fuelModel;
	}

	public String getFavorablePrice() {
		return favorablePrice;
	}

	public void setFavorablePrice(String favorablePrice) {
		this.favorablePrice = favorablePrice;
	}
}
