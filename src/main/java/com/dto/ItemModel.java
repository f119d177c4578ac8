/*
 * A plain article bean filled through its setters: each field starts as null and holds exactly
 * what was last passed in, with no checks or conversion. Title, description, link, date and
 * thumbnail path can be read back through getters.
 */
package com.dto;

/**
 * Old-version model of an article entry of the monthly feed, written from its callers.
 */
public class ItemModel {

	private String title;
	private String desc;
	private String link;
	private String publishDate;
	private String thumbNailPath;
	private String author;
	private String body;
	private String bodyImage;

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

	public String getThumbNailPath() {
		return thumbNailPath;
	}

	public void setThumbNailPath(String thumbNailPath) {
		this.thumbNailPath = thumbNailPath;
	}

	/**
	 * Author, body and body image are stored but have no getter in this class.
	 */
	public void setAuthor(String author) {
		this.author = author;
	}

	public void setBody(String body) {
		this.body = body;
	}

	public void setBodyImage(String bodyImage) {
		this.bodyImage = bodyImage;
	}
}
