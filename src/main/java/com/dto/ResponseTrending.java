/*
 * Gson target shaped like Response but with TrendingDoc entries; every field starts null.
 */
package com.dto;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ResponseTrending{
	@SerializedName("start")
	public String start ;
	@SerializedName("numFound")
	public String numFound ;
	@SerializedName("docs")
	public ArrayList<TrendingDoc> docs ;
}
