/*
 * Holds one quiz question: its text, a list of Choice objects, an explanation, an ad id and
 * several plain option and status strings. Fields are private and start null, except index, which
 * starts at 0. Each setter stores its argument unchanged, so whatever fills the object decides how
 * the fields relate.
 */
package com.dto;

import java.util.ArrayList;

/**
 * Old-version model of a quiz question with its choices, written from its callers.
 */
public class QuizItemModel {

	private String id;
	/**
	 * index is an int, so an item that never had setIndex called reads 0 and cannot be told apart
	 * from a real first position.
	 */
	private int index;
	private String question;
	/**
	 * getmChoices hands out this same list rather than a copy, so a caller that adds or removes
	 * choices changes them for every holder of this item. The list stays null until setmChoices is
	 * called.
	 */
	private ArrayList<Choice> mChoices;
	private String explaination;
	private String adId;
	private String answer;
	private String your_option;
	private String option1;
	private String option2;
	private String option3;
	private String option4;
	private String option5;
	private String status;
	private String testId;
	private String langId;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public ArrayList<Choice> getmChoices() {
		return mChoices;
	}

	public void setmChoices(ArrayList<Choice> mChoices) {
		this.mChoices = mChoices;
	}

	public String getExplaination() {
		return explaination;
	}

	public void setExplaination(String explaination) {
		this.explaination = explaination;
	}

	public String getAdId() {
		return adId;
	}

	public void setAdId(String adId) {
		this.adId = adId;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public void setYour_option(String your_option) {
		this.your_option = your_option;
	}

	public void setOption1(String option1) {
		this.option1 = option1;
	}

	public void setOption2(String option2) {
		this.option2 = option2;
	}

	public void setOption3(String option3) {
		this.option3 = option3;
	}

	public void setOption4(String option4) {
		this.option4 = option4;
	}

	public void setOption5(String option5) {
		this.option5 = option5;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setTestId(String testId) {
		this.testId = testId;
	}

	public void setLangId(String langId) {
		this.langId = langId;
	}
}
