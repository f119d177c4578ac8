/*
 * Models a bookmarked document that Gson fills from the JSON keys named in @SerializedName, and
 * that Android can pass between components as a Parcelable. writeToParcel and the Parcel
 * constructor must handle fields in exactly the same order, because a Parcel stores values by
 * position, not by name. CREATOR is what the platform calls to rebuild an instance. Only the
 * fields written there survive a round trip; the rest come back with their declared defaults.
 */
package com.landevia.zalrira.android.activity.data.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

class BookmarkDoc() : Parcelable {

    /**
     * Neither in the JSON nor in the parcel, so it starts false for every new or unparceled
     * instance.
     */
    var is_checked: Boolean = false

    /**
     * ID is non-null, unlike the other strings, which is why the Parcel constructor can assert it
     * with !!.
     */
    @SerializedName("ID")
    var ID = ""

    @SerializedName("LANGUAGE_ID")
    var LANGUAGE_ID: String? = ""


    @SerializedName("TITLE")
    var TITLE: String? = ""


    @SerializedName("SUMMARY")
    var SUMMARY: String? = ""


    @SerializedName("BODY")
    var BODY: String? = ""


    @SerializedName("PUBLISH_DATE")
    var PUBLISH_DATE: String? = ""


    @SerializedName("WHAT")
    var WHAT: String? = ""


    @SerializedName("WHEN")
    var WHEN: String? = ""


    @SerializedName("WHO")
    var WHO: String? = ""



    @SerializedName("WHERE")
    var WHERE: String? = ""


    @SerializedName("WHY")
    var WHY: String? = ""


    @SerializedName("IMP_CA")
    var IMP_CA: String? = ""


    @SerializedName("PATH")
    var PATH: String? = ""


    @SerializedName("THUMBNAIL_PATH")
    var THUMBNAIL_PATH: String? = ""

    @SerializedName("INDEXED_TYPE")
    var INDEXED_TYPE: String? = ""

    @SerializedName("YOUTUBE_VIDEO_ID")
    var YOUTUBE_VIDEO_ID: String? = ""

    @SerializedName("QUIZ_ID")
    var QUIZ_ID: String? = ""

    @SerializedName("URL_TITLE")
    var URL_TITLE: String? = ""

    /**
     * Defaults to "n"; unlike doc_type and the next two fields, it is carried through the parcel.
     */
    var isDelete: String? = "n"
    var doc_type: String? = ""
    var quiz_correct_answer: String? = ""


    @SerializedName("SHARE_URL")
    var SHARE_URL: String? = ""

    var type: String = ""

    @SerializedName("AUTHOR")
    var AUTHOR: String? = ""

    /**
     * Reads in the same order writeToParcel writes; INDEXED_TYPE is read twice to consume both
     * written copies, so the later one wins.
     */
    constructor(parcel: Parcel) : this() {
        // A null ID in the parcel makes !! throw NullPointerException.
        ID = parcel.readString()!!
        LANGUAGE_ID = parcel.readString()
        TITLE = parcel.readString()
        SUMMARY = parcel.readString()
        BODY = parcel.readString()
        PUBLISH_DATE = parcel.readString()
        WHAT = parcel.readString()
        WHEN = parcel.readString()
        WHO = parcel.readString()
        IMP_CA = parcel.readString()
        isDelete = parcel.readString()
        PATH = parcel.readString()
        THUMBNAIL_PATH = parcel.readString()
        INDEXED_TYPE = parcel.readString()
        YOUTUBE_VIDEO_ID = parcel.readString()
        QUIZ_ID = parcel.readString()
        URL_TITLE = parcel.readString()
        SHARE_URL = parcel.readString()
        INDEXED_TYPE = parcel.readString()
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(ID)
        dest.writeString(LANGUAGE_ID)
        dest.writeString(TITLE)
        dest.writeString(SUMMARY)
        dest.writeString(BODY)
        dest.writeString(PUBLISH_DATE)
        dest.writeString(WHAT)
        dest.writeString(WHEN)
        dest.writeString(WHO)
        dest.writeString(IMP_CA)
        dest.writeString(isDelete)
        dest.writeString(PATH)
        dest.writeString(THUMBNAIL_PATH)
        dest.writeString(INDEXED_TYPE)
        dest.writeString(YOUTUBE_VIDEO_ID)
        dest.writeString(QUIZ_ID)
        dest.writeString(URL_TITLE)
        dest.writeString(SHARE_URL)
        // This is the second copy of INDEXED_TYPE, consumed by the Parcel constructor's last read,
        // so both sides must change together.
        dest.writeString(INDEXED_TYPE)
    }

    /**
     * Zero means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<BookmarkDoc> = object : Parcelable.Creator<BookmarkDoc> {
            override fun createFromParcel(parcel: Parcel): BookmarkDoc {
                return BookmarkDoc(parcel)
            }

            // Returns an all-null array of the given size for the platform to fill.
            override fun newArray(size: Int): Array<BookmarkDoc?> {
                return arrayOfNulls(size)
            }
        }
    }
}
