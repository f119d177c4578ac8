/*
 * Gson target for the array under quizcategories, kept as a QuizDetails list that starts empty
 * rather than null; toString prints that list.
 */
package com.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class QuizCategories{
	@SerializedName("quizcategories")
	public List<QuizDetails> quizDetailsList = new ArrayList<>();

	public String toString(){
		return 
			"QuizCategories [" +
			"quizcategories = " + quizDetailsList +
			"]";
		}
}
