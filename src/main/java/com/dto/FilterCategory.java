package com.dto;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Old-version model of a filter entry of a subcategory, written from its callers; Parcelable, as SubCategory parcels its list.
 */
public class FilterCategory implements Parcelable {

	public String key;
	public String name;
	public String name_hindi;

	public FilterCategory() {
	}

	/**
	 * Reads the fields in the order writeToParcel writes them.
	 */
	public FilterCategory(Parcel in) {
		key = in.readString();
		name = in.readString();
		name_hindi = in.readString();
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(key);
		dest.writeString(name);
		dest.writeString(name_hindi);
	}

	public static final Creator<FilterCategory> CREATOR = new Creator<FilterCategory>() {
		@Override
		public FilterCategory createFromParcel(Parcel source) {
			return new FilterCategory(source);
		}

		@Override
		public FilterCategory[] newArray(int size) {
			return new FilterCategory[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}
}
