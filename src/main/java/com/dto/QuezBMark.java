/*
 * Plain holder for one bookmarked question, with its text, answer, explanation and a selected flag
 * that a list can toggle. Each setter stores its argument as given, and nothing is validated or
 * copied.
 */
package com.dto;

/**
 * Old-version model of a bookmarked quiz question, written from its callers.
 */
public class QuezBMark {

	private String id;
	private String question;
	private String answer;
	private String explantion;
	private String delet;
	/**
	 * selected is a primitive boolean, so it reads false until setSelected is called; the String
	 * fields read null until set.
	 */
	private boolean selected;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public String getExplantion() {
		return explantion;
	}

	public void setExplantion(String explantion) {
		this.explantion = explantion;
	}

	public void setDelet(String delet) {
		this.delet = delet;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
