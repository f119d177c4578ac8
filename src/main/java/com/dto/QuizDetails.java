/*
 * Gson target for one quiz category: its catId, its label_en and label_hn strings, and an array of
 * QuizSubCategory entries, each bound by the matching @SerializedName key. No field has a default,
 * so any key missing from the JSON leaves its field null.
 */
package com.dto;

import com.google.gson.annotations.SerializedName;

public class QuizDetails {

	@SerializedName("subcat")
	public QuizSubCategory[] subcat;

	@SerializedName("label_en")
	public String label_en;

	@SerializedName("label_hn")
	public String label_hn;

	@SerializedName("catId")
	public String catId;

	public QuizSubCategory[] getSubcat() {
		return subcat;
	}

	public void setSubcat(QuizSubCategory[] subcat) {
		this.subcat = subcat;
	}

	public String getLabel_en() {
		return label_en;
	}

	public void setLabel_en(String label_en) {
		this.label_en = label_en;
	}

	public String getLabel_hn() {
		return label_hn;
	}

	public void setLabel_hn(String label_hn) {
		this.label_hn = label_hn;
	}

	public String getCatId() {
		return catId;
	}

	public void setCatId(String catId) {
		this.catId = catId;
	}

	public String toString(){
		return 
			"QuizDetails [" +
			"subcat = " + subcat +
			", label_en = " + label_en +
			", label_hn = " + label_hn +
			", catId = " + catId +
			"]";
		}
}
