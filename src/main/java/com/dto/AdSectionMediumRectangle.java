/*
 * Holds a single ad code string, null until setAdCode is called.
 */
package com.dto;

public class AdSectionMediumRectangle {
	String adCode;

	public String getAdCode() {
		return adCode;
	}

	public void setAdCode(String adCode) {
		this.adCode = adCode;
	}

}
