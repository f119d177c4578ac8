/*
 * Holds one ad unit string, which starts as Constants.EMPTY rather than null.
 */
package com.dto;

import com.utils.Constants;

public class AdSection {
	public String adUnit = Constants.EMPTY;

	public String getAdUnit() {
		return adUnit;
	}

	public void setAdUnit(String adUnit) {
		this.adUnit = adUnit;
	}
}
