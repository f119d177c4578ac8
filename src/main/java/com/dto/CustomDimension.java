package com.dto;

/**
 * Old-version model of one analytics custom dimension (index and value), written from its callers.
 */
public class CustomDimension {

	private final int index;
	private final String value;

	public CustomDimension(int index, String value) {
		this.index = index;
		this.value = value;
	}
}
