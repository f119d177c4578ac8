/*
 * Holds one test entry: its title, description, category pair, image, prices, question count and
 * status, all kept as text. Implementing Serializable lets the whole object travel through Java
 * serialization, and each field is a String for that reason.
 */
package com.dto;

import java.io.Serializable;

/**
 * Old-version model of a quiz test (list entry, saved and paid tests), written from its callers; Serializable, as callers pass it in intents.
 */
public class TestItem implements Serializable {

	/**
	 * All ten fields are Strings, which are Serializable. A new field of a type that is not
	 * Serializable would make writing this object throw NotSerializableException.
	 */
	private String id;
	private String title;
	private String description;
	private String category;
	private String subcategory;
	private String imageUrl;
	/**
	 * price, sprice and quesCount hold numbers as text, stored exactly as set. Any arithmetic or
	 * comparison needs the caller to parse them, and parsing fails on null or non-numeric text.
	 */
	private String price;
	private String sprice;
	private String quesCount;
	private String status;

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

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getSubcategory() {
		return subcategory;
	}

	public void setSubcategory(String subcategory) {
		this.subcategory = subcategory;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getSprice() {
		return sprice;
	}

	public void setSprice(String sprice) {
		this.sprice = sprice;
	}

	public String getQuesCount() {
		return quesCount;
	}

	public void setQuesCount(String quesCount) {
		this.quesCount = quesCount;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}
}
