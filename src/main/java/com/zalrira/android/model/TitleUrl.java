package com.zalrira.android.model;

/**
 * Old-version model of a category title and its feed URL, as TitleUrlParser reads them.
 */
public class TitleUrl {

	private String name;
	private String url;

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
