/*
 * Holds one ad unit string, null until setAdUnitFB assigns it.
 */
package com.dto;

public class FaceBookNative {
	String adUnitFB;

	public String getAdUnitFB() {
		return adUnitFB;
	}

	public void setAdUnitFB(String adUnitFB) {
		this.adUnitFB = adUnitFB;
	}
}
