/*
 * Holds a test type's id, title, disc text and count as Strings, each returned exactly as set.
 */
package com.dto;

/**
 * Old-version model of a quiz test type, written from its callers.
 */
public class Type {

	private String typeId;
	private String title;
	private String disc;
	/**
	 * count is text, not a number, so a caller that needs its value must parse it.
	 */
	private String count;

	public String getTypeId() {
		return typeId;
	}

	public void setTypeId(String typeId) {
		this.typeId = typeId;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDisc() {
		return disc;
	}

	public void setDisc(String disc) {
		this.disc = disc;
	}

	public String getCount() {
		return count;
	}

	public void setCount(String count) {
		this.count = count;
	}
}
