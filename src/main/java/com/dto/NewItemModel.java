/*
 * A mutable news article bean: the text fields are set one by one and read back as stored, without
 * checks, and an unset one reads as null. The five question fields start as empty strings instead
 * of null, and selected starts as false. The class has no equals or hashCode, so two entries with
 * the same id are still different objects.
 */
package com.dto;

/**
 * Old-version model of a news article entry (feed, search, bookmarks), written from its callers.
 */
public class NewItemModel {

	private String id;
	private String title;
	private String desc;
	private String summary;
	private String link;
	private String publishDate;
	private String lang;
	// No caller sets who/what/when/where/why; their callers strip tags from them, so they hold "".
	private String who = "";
	private String what = "";
	private String when = "";
	private String where = "";
	private String why = "";
	/**
	 * Plain flag with no other effect inside this class; starts as false and changes only through
	 * setSelected.
	 */
	private boolean selected;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getSummary() {
		return summary;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getPublishDate() {
		return publishDate;
	}

	public void setPublishDate(String publishDate) {
		this.publishDate = publishDate;
	}

	public void setLang(String lang) {
		this.lang = lang;
	}

	public String getWho() {
		return who;
	}

	public String getWhat() {
		return what;
	}

	public String getWhen() {
		return when;
	}

	public String getWhere() {
		return where;
	}

	public String getWhy() {
		return why;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
