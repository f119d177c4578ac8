/*
 * Gson target holding start, numFound and a Doc list; only start defaults to Constants.EMPTY, and
 * the others stay null when absent.
 */
package com.dto;

import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.google.gson.annotations.SerializedName;
import com.utils.Constants;

import java.util.ArrayList;

public class Response{
	@SerializedName("start")
	public String start = Constants.EMPTY;
	@SerializedName("numFound")
	public String numFound ;
	@SerializedName("docs")
	public ArrayList<Doc> docs ;
}
