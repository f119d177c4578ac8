package com.dto;

/**
 * Old-version model of one answer choice of a quiz question, written from its callers.
 */
public class Choice {

	private String option;
	private String answer;

	public String getOption() {
		return option;
	}

	public void setOption(String option) {
		this.option = option;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}
}
