package com.dto;

/**
 * Old-version model of a quiz set of a subject, written from its callers.
 */
public class QuizeSet {

	private String id;
	private String name;
	private String hScore;

	public String getId() {
		return id;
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

	public void sethScore(String hScore) {
		this.hScore = hScore;
	}
}
