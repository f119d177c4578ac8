/*
 * Describes one file to download and carries it between components as a Parcelable, so a list of
 * tasks can travel inside an Intent extra. The fields are written and read in one fixed order.
 */
package com.landevia.zalrira.android.activity.service

import android.os.Parcel
import android.os.Parcelable

data class DownloadTask(
    val position: Int,
    val url: String,
    val filePath: String,
    val directoryname: String,
    val notificationid: Int,
    val subdirectory: String
) : Parcelable {
    /**
     * Reads the fields in exactly the order writeToParcel writes them: int, three strings, int,
     * string. A null string comes back as an empty one.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readString() ?: "",
        parcel.readInt(),
        parcel.readString() ?: ""
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(position)
        dest.writeString(url)
        dest.writeString(filePath)
        dest.writeString(directoryname)
        dest.writeInt(notificationid)
        dest.writeString(subdirectory)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<DownloadTask> {
        override fun createFromParcel(parcel: Parcel): DownloadTask {
            return DownloadTask(parcel)
        }

        override fun newArray(size: Int): Array<DownloadTask?> {
            return arrayOfNulls(size)
        }
    }
}
