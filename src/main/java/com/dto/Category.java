/*
 * Carries a category's labels, URLs and ids plus its SubCategory list, and can be passed between
 * Android components as a Parcelable. The Parcel constructor must read fields in exactly the order
 * writeToParcel writes them. The Constants.EMPTY defaults apply only to the no-argument
 * constructor, since a parcel can write back null.
 */
package com.dto;

import android.os.Parcel;
import android.os.Parcelable;

import com.utils.Constants;

import java.util.ArrayList;

public class Category implements Parcelable{

	public String label = Constants.EMPTY;
	public String label_en = Constants.EMPTY;
	public String type = Constants.EMPTY;
	public String url = Constants.EMPTY;
	public String pos = Constants.EMPTY;
	public String id = Constants.EMPTY;
	public String contentType = Constants.EMPTY;
	public String lang = Constants.EMPTY;
	public String show_home_url = Constants.EMPTY;
	public String clickurl = Constants.EMPTY;
	public String clickurl_en = Constants.EMPTY;
	public String show_home_label = Constants.EMPTY;
	public String show_home_label_en = Constants.EMPTY;
	public String data_label = Constants.EMPTY;
	public String data_label_en = Constants.EMPTY;
	public String data_url_key = Constants.EMPTY;
	/**
	 * Left null until assigned; writeTypedList and createTypedArrayList carry a null list through
	 * the parcel as null.
	 */
	public ArrayList<SubCategory> subCategories;
	public static final Creator<Category> CREATOR = new Creator<Category>() {
		@Override
		public Category createFromParcel(Parcel source) {
			return new Category(source);
		}

		@Override
		public Category[] newArray(int size) {
			return new Category[size];
		}
	};

	public Category() {
	}

	public Category(Parcel in)
	{
		label = in.readString();
		label_en = in.readString();
		type = in.readString();
		url = in.readString();
		pos = in.readString();
		id = in.readString();
		contentType = in.readString();
		lang = in.readString();
		show_home_url = in.readString();
		clickurl = in.readString();
		show_home_label = in.readString();
		show_home_label_en = in.readString();
		data_label = in.readString();
		data_label_en = in.readString();
		data_url_key = in.readString();
		// clickurl_en is read last because writeToParcel writes it last rather than in declaration
		// order; moving it in one method without the other misaligns the strings.
		clickurl_en = in.readString();
		subCategories = in.createTypedArrayList(SubCategory.CREATOR);
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(label);
		dest.writeString(label_en);
		dest.writeString(type);
		dest.writeString(url);
		dest.writeString(pos);
		dest.writeString(id);
		dest.writeString(contentType);
		dest.writeString(lang);
		dest.writeString(show_home_url);
		dest.writeString(clickurl);
		dest.writeString(show_home_label);
		dest.writeString(show_home_label_en);
		dest.writeString(data_label);
		dest.writeString(data_label_en);
		dest.writeString(data_url_key);
		dest.writeString(clickurl_en);
		dest.writeTypedList(subCategories);
	}
}
