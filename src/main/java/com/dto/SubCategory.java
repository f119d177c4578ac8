/*
 * Describes a subcategory with names, keys, types, a FilterCategory list and a Doc list, and can
 * be sent as a Parcelable. The parcel carries the six strings and then filterCategories in one
 * fixed order. docs is not written, so an instance rebuilt from a parcel has docs null.
 */
package com.dto;

import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class SubCategory implements Parcelable{

	public String categoryName;
	public String key;
	public String keyHn;
	public String type;
	public String categoryNameEn;
	public String contentType;
	public ArrayList<FilterCategory> filterCategories;
	public ArrayList<Doc> docs;

	public ArrayList<Doc> getDocs() {
		return docs;
	}

	public void setDocs(ArrayList<Doc> docs) {
		this.docs = docs;
	}

	/**
	 * Must read the same sequence writeToParcel writes; filterCategories is rebuilt through
	 * FilterCategory.CREATOR.
	 */
	public SubCategory(Parcel in) {
		categoryName = in.readString();
		key = in.readString();
		keyHn = in.readString();
		type = in.readString();
		categoryNameEn = in.readString();
		contentType = in.readString();
		filterCategories = in.createTypedArrayList(FilterCategory.CREATOR);
	}

	public SubCategory() {

	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(categoryName);
		dest.writeString(key);
		dest.writeString(keyHn);
		dest.writeString(type);
		dest.writeString(categoryNameEn);
		dest.writeString(contentType);
		dest.writeTypedList(filterCategories);
	}

	public static final Creator<SubCategory> CREATOR = new Creator<SubCategory>() {
		@Override
		public SubCategory createFromParcel(Parcel source) {
			return new SubCategory(source);
		}

		@Override
		public SubCategory[] newArray(int size) {
			return new SubCategory[size];
		}
	};


	@Override
	public int describeContents() {
		return 0;
	}
}
