/*
 * Holds one web story's date, thumbnail, titles and URL as nullable strings, and makes it
 * Parcelable. writeToParcel writes the five fields in declaration order, and the Parcel
 * constructor reads them back in that same order, so both must change together.
 */
package com.landevia.zalrira.android.activity.data.model.webstory

import android.os.Parcel
import android.os.Parcelable

data class WebStroy(
    val created_date: String?,
    val thumbnail_url: String?,
    val title: String?,
    val title_en: String?,
    val webstory_url: String?
):Parcelable{
    /**
     * readString can return null, which is why every property is nullable.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString()
    ) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(created_date)
        parcel.writeString(thumbnail_url)
        parcel.writeString(title)
        parcel.writeString(title_en)
        parcel.writeString(webstory_url)
    }

    /**
     * Zero means the parcel carries no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<WebStroy> {
        override fun createFromParcel(parcel: Parcel): WebStroy {
            return WebStroy(parcel)
        }

        override fun newArray(size: Int): Array<WebStroy?> {
            return arrayOfNulls(size)
        }
    }
}
