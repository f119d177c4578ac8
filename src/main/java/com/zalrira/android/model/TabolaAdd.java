/*
 * Mutable holder of one recommendation's fields, filled through setters; only the name, the
 * branding and the thumbnail list have getters.
 */
package com.zalrira.android.model;

import java.util.ArrayList;

/**
 * Old-version model of one Taboola recommendation, as TabolaParser reads it and GridViewAdapter
 * shows it.
 */
public class TabolaAdd {

	private String type;
	private String id;
	private String name;
	private String url;
	private String branding;
	private String origin;
	private String duration;
	private String views;
	/**
	 * May be null or empty, in which case GridViewAdapter shows no image; otherwise the adapter
	 * loads only the first entry.
	 */
	private ArrayList<String> thumbnail_url;

	public void setType(String type) {
		this.type = type;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getBranding() {
		return branding;
	}

	public void setBranding(String branding) {
		this.branding = branding;
	}

	public void setOrigin(String origin) {
		this.origin = origin;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public void setViews(String views) {
		this.views = views;
	}

	/**
	 * Returns the stored list itself, so a caller that edits it changes this item.
	 */
	public ArrayList<String> getThumbnail_url() {
		return thumbnail_url;
	}

	public void setThumbnail_url(ArrayList<String> thumbnail_url) {
		this.thumbnail_url = thumbnail_url;
	}
}
