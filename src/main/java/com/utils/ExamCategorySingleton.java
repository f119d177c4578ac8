package com.utils;

import com.dto.Category;

import java.util.ArrayList;

/**
 * Holds the exam categories parsed by JsonParser: all of them, and the subscribed exams that the
 * exam filter screen lists.
 */
public class ExamCategorySingleton {

	private static ExamCategorySingleton instance;
	private ArrayList<Category> allCategories = new ArrayList<Category>();
	private ArrayList<Category> categories = new ArrayList<Category>();

	public static ExamCategorySingleton getInstance() {
		if (instance == null) {
			instance = new ExamCategorySingleton();
		}
		return instance;
	}

	public void setAllCategories(ArrayList<Category> allCategories) {
		this.allCategories = allCategories;
	}

	public ArrayList<Category> getCategories() {
		return categories;
	}

	public void setCategories(ArrayList<Category> categories) {
		this.categories = categories;
	}

}
