/*
 * One trending document that Gson reads from JSON and that can be handed between Android
 * components as a Parcelable of eleven strings. Gson binds each field through its @SerializedName
 * key, and with the no-argument constructor any field whose key is missing keeps Constants.EMPTY.
 * The Parcel constructor and writeToParcel walk the fields in the same order, from id to
 * INDEXED_TYPE.
 */
package com.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.utils.Constants;

public class TrendingDoc implements Parcelable{
	@SerializedName("id")
	public String id = Constants.EMPTY;
	@SerializedName("article_priority")
	public String article_priority = Constants.EMPTY;
	@SerializedName("publish_date")
	public String publish_date = Constants.EMPTY;
	@SerializedName("summary")
	public String summary = Constants.EMPTY;
	@SerializedName("title")
	public String title = Constants.EMPTY;
	@SerializedName("thumbnail_path")
	public String thumbnail_path = Constants.EMPTY;
	@SerializedName("big_image")
	public String big_image = Constants.EMPTY;
	@SerializedName("url_title")
	public String url_title = Constants.EMPTY;
	@SerializedName("body")
	public String body = Constants.EMPTY;
	@SerializedName("tags")
	public String tags = Constants.EMPTY;
	@SerializedName("INDEXED_TYPE")
	public String INDEXED_TYPE = Constants.EMPTY;

	public TrendingDoc()
	{

	}

	/**
	 * A new field must be added at the same position here and in writeToParcel, or every later
	 * string is read into the wrong field.
	 */
	public TrendingDoc(Parcel in)
	{
		id = in.readString();
		article_priority = in.readString();
		publish_date = in.readString();
		summary = in.readString();
		title = in.readString();
		thumbnail_path = in.readString();
		big_image = in.readString();
		url_title = in.readString();
		body = in.readString();
		tags = in.readString();
		INDEXED_TYPE = in.readString();
	}


	public static final Creator<TrendingDoc> CREATOR = new Creator<TrendingDoc>() {
		@Override
		public TrendingDoc createFromParcel(Parcel source) {
			return new TrendingDoc(source);
		}

		@Override
		public TrendingDoc[] newArray(int size) {
			return new TrendingDoc[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(id);
		dest.writeString(article_priority);
		dest.writeString(publish_date);
		dest.writeString(summary);
		dest.writeString(title);
		dest.writeString(thumbnail_path);
		dest.writeString(big_image);
		dest.writeString(url_title);
		dest.writeString(body);
		dest.writeString(tags);
		dest.writeString(INDEXED_TYPE);
	}
}
