/*
 * Holds one video's text fields as public strings and makes the object Parcelable, so it can be
 * put in an Intent or Bundle. writeToParcel and the Parcel constructor handle the same eight
 * strings in the same order. CREATOR rebuilds a VideoDoc through that constructor.
 */
package com.zalrira.jagrantv.model.home_json.videodetails;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One video of a video list.
 */
public class VideoDoc implements Parcelable {

    public String id;
    public String headline;
    public String mEnglishHeadline;
    public String description;
    public String youtube_video_id;
    public String pub_date;
    public String modifiedDate;
    public String share_url;

    public VideoDoc() {
    }

    public String getId() {
        return id;
    }

    public String getHeadline() {
        return headline;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
     * at the same place in both methods, or every later field is read into the wrong member.
     */
    protected VideoDoc(Parcel in) {
        id = in.readString();
        headline = in.readString();
        mEnglishHeadline = in.readString();
        description = in.readString();
        youtube_video_id = in.readString();
        pub_date = in.readString();
        modifiedDate = in.readString();
        share_url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(headline);
        dest.writeString(mEnglishHeadline);
        dest.writeString(description);
        dest.writeString(youtube_video_id);
        dest.writeString(pub_date);
        dest.writeString(modifiedDate);
        dest.writeString(share_url);
    }

    @Override
    public int describeContents() {
        // Returns 0 because the parcel carries only strings and no file descriptors.
        return 0;
    }

    /**
     * Android looks up this static field by name to unparcel a VideoDoc. newArray supplies the
     * typed array that parcelled arrays of VideoDoc need.
     */
    public static final Creator<VideoDoc> CREATOR = new Creator<VideoDoc>() {
        @Override
        public VideoDoc createFromParcel(Parcel in) {
            return new VideoDoc(in);
        }

        @Override
        public VideoDoc[] newArray(int size) {
            return new VideoDoc[size];
        }
    };
}
