/*
 * Holds one feed article as plain public fields and moves it between screens as a Parcel. The
 * protected Parcel constructor and writeToParcel walk the same 26 strings and then the same three
 * booleans in one fixed order. CREATOR hands the platform new Doc objects built by that
 * constructor. The getter and setter pairs only read and assign fields, and several fields have no
 * accessor and are used directly.
 */
package com.landevia.zalrira.android.activity.data.model.feed;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An article of a feed; also the row of NewsListingTable. bookmark, bookmarkonline, is_checked
 * and delete (the deleted mark of the old bookmark table) are set on the device; the older
 * bookmark screens keep that mark in isDelete. Parcelable for the older screens' intents.
 */
public class Doc implements Parcelable {

    /**
     * Every string field may be null; Parcel.writeString and readString carry null through, so an
     * unset field comes back null after a round trip.
     */
    public String ID;
    public String LANGUAGE_ID;
    public String TITLE;
    public String SUMMARY;
    public String BODY;
    public String PUBLISH_DATE;
    public String WHAT;
    public String WHEN;
    public String WHO;
    public String WHERE;
    public String WHY;
    public String IMP_CA;
    public String PATH;
    public String THUMBNAIL_PATH;
    public String INDEXED_TYPE;
    public String YOUTUBE_VIDEO_ID;
    public String QUIZ_ID;
    public String URL_TITLE;
    public String SHARE_URL;
    public String AUTHOR;
    public String sub_key;
    public String type;
    public String doc_type;
    public String quiz_correct_answer;
    /**
     * delete and isDelete are plain strings with no accessors; they travel in the parcel as the
     * 25th and 26th strings, just before the booleans.
     */
    public String delete;
    public String isDelete;
    /**
     * The three flags default to false in a new Doc and are sent as one byte each after all the
     * strings.
     */
    public boolean bookmark;
    public boolean bookmarkonline;
    public boolean is_checked;

    public Doc() {
    }

    /**
     * Rebuilds a Doc from a parcel written by writeToParcel. Parcel reads are positional and carry
     * no field names, so each read here must sit at the same place as its write. Moving or
     * inserting a line on only one side shifts every later field; for example, TITLE would then
     * receive SUMMARY's text.
     */
    protected Doc(Parcel in) {
        ID = in.readString();
        LANGUAGE_ID = in.readString();
        TITLE = in.readString();
        SUMMARY = in.readString();
        BODY = in.readString();
        PUBLISH_DATE = in.readString();
        WHAT = in.readString();
        WHEN = in.readString();
        WHO = in.readString();
        WHERE = in.readString();
        WHY = in.readString();
        IMP_CA = in.readString();
        PATH = in.readString();
        THUMBNAIL_PATH = in.readString();
        INDEXED_TYPE = in.readString();
        YOUTUBE_VIDEO_ID = in.readString();
        QUIZ_ID = in.readString();
        URL_TITLE = in.readString();
        SHARE_URL = in.readString();
        AUTHOR = in.readString();
        sub_key = in.readString();
        type = in.readString();
        doc_type = in.readString();
        quiz_correct_answer = in.readString();
        delete = in.readString();
        isDelete = in.readString();
        // A byte of 1 turns back into true and a byte of 0 into false; any nonzero byte would also
        // read as true.
        bookmark = in.readByte() != 0;
        bookmarkonline = in.readByte() != 0;
        is_checked = in.readByte() != 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them, so a new field has to be
     * added to both methods at the same position. The flags parameter is not used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ID);
        dest.writeString(LANGUAGE_ID);
        dest.writeString(TITLE);
        dest.writeString(SUMMARY);
        dest.writeString(BODY);
        dest.writeString(PUBLISH_DATE);
        dest.writeString(WHAT);
        dest.writeString(WHEN);
        dest.writeString(WHO);
        dest.writeString(WHERE);
        dest.writeString(WHY);
        dest.writeString(IMP_CA);
        dest.writeString(PATH);
        dest.writeString(THUMBNAIL_PATH);
        dest.writeString(INDEXED_TYPE);
        dest.writeString(YOUTUBE_VIDEO_ID);
        dest.writeString(QUIZ_ID);
        dest.writeString(URL_TITLE);
        dest.writeString(SHARE_URL);
        dest.writeString(AUTHOR);
        dest.writeString(sub_key);
        dest.writeString(type);
        dest.writeString(doc_type);
        dest.writeString(quiz_correct_answer);
        dest.writeString(delete);
        dest.writeString(isDelete);
        // Booleans go out as one byte each: bookmark true becomes 1 and false becomes 0.
        dest.writeByte((byte) (bookmark ? 1 : 0));
        dest.writeByte((byte) (bookmarkonline ? 1 : 0));
        dest.writeByte((byte) (is_checked ? 1 : 0));
    }

    /**
     * Zero says the parcel holds no file descriptors; it carries only strings and bytes.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The platform looks up this public static field by name to unparcel a Doc, so it must keep
     * the name CREATOR. newArray builds an array of nulls of the given size for typed array reads.
     */
    public static final Creator<Doc> CREATOR = new Creator<Doc>() {
        @Override
        public Doc createFromParcel(Parcel in) {
            return new Doc(in);
        }

        @Override
        public Doc[] newArray(int size) {
            return new Doc[size];
        }
    };

    /**
     * The accessors below read or assign a field with no checks or conversion, so a setter accepts
     * null and a getter may return it.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLANGUAGE_ID() {
        return LANGUAGE_ID;
    }

    public void setLANGUAGE_ID(String LANGUAGE_ID) {
        this.LANGUAGE_ID = LANGUAGE_ID;
    }

    public String getTITLE() {
        return TITLE;
    }

    public void setTITLE(String TITLE) {
        this.TITLE = TITLE;
    }

    public String getSUMMARY() {
        return SUMMARY;
    }

    public void setSUMMARY(String SUMMARY) {
        this.SUMMARY = SUMMARY;
    }

    public String getBODY() {
        return BODY;
    }

    public void setBODY(String BODY) {
        this.BODY = BODY;
    }

    public String getPUBLISH_DATE() {
        return PUBLISH_DATE;
    }

    public void setPUBLISH_DATE(String PUBLISH_DATE) {
        this.PUBLISH_DATE = PUBLISH_DATE;
    }

    public String getWHAT() {
        return WHAT;
    }

    public void setWHAT(String WHAT) {
        this.WHAT = WHAT;
    }

    public String getWHEN() {
        return WHEN;
    }

    public void setWHEN(String WHEN) {
        this.WHEN = WHEN;
    }

    public String getWHO() {
        return WHO;
    }

    public void setWHO(String WHO) {
        this.WHO = WHO;
    }

    public String getWHERE() {
        return WHERE;
    }

    public void setWHERE(String WHERE) {
        this.WHERE = WHERE;
    }

    public String getWHY() {
        return WHY;
    }

    public void setWHY(String WHY) {
        this.WHY = WHY;
    }

    public String getIMP_CA() {
        return IMP_CA;
    }

    public void setIMP_CA(String IMP_CA) {
        this.IMP_CA = IMP_CA;
    }

    public String getPATH() {
        return PATH;
    }

    public void setPATH(String PATH) {
        this.PATH = PATH;
    }

    public String getTHUMBNAIL_PATH() {
        return THUMBNAIL_PATH;
    }

    public void setTHUMBNAIL_PATH(String THUMBNAIL_PATH) {
        this.THUMBNAIL_PATH = THUMBNAIL_PATH;
    }

    public String getINDEXED_TYPE() {
        return INDEXED_TYPE;
    }

    public void setINDEXED_TYPE(String INDEXED_TYPE) {
        this.INDEXED_TYPE = INDEXED_TYPE;
    }

    public String getYOUTUBE_VIDEO_ID() {
        return YOUTUBE_VIDEO_ID;
    }

    public void setYOUTUBE_VIDEO_ID(String YOUTUBE_VIDEO_ID) {
        this.YOUTUBE_VIDEO_ID = YOUTUBE_VIDEO_ID;
    }

    public String getQUIZ_ID() {
        return QUIZ_ID;
    }

    public void setQUIZ_ID(String QUIZ_ID) {
        this.QUIZ_ID = QUIZ_ID;
    }

    public String getURL_TITLE() {
        return URL_TITLE;
    }

    public void setURL_TITLE(String URL_TITLE) {
        this.URL_TITLE = URL_TITLE;
    }

    public String getSHARE_URL() {
        return SHARE_URL;
    }

    public void setSHARE_URL(String SHARE_URL) {
        this.SHARE_URL = SHARE_URL;
    }

    public String getAUTHOR() {
        return AUTHOR;
    }

    public void setAUTHOR(String AUTHOR) {
        this.AUTHOR = AUTHOR;
    }

    /**
     * sub_key, type, doc_type and quiz_correct_answer keep lower-case names, so their accessors
     * are getSub_key, getType, getDoc_type and getQuiz_correct_answer.
     */
    public String getSub_key() {
        return sub_key;
    }

    public void setSub_key(String sub_key) {
        this.sub_key = sub_key;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDoc_type() {
        return doc_type;
    }

    public void setDoc_type(String doc_type) {
        this.doc_type = doc_type;
    }

    public String getQuiz_correct_answer() {
        return quiz_correct_answer;
    }

    public void setQuiz_correct_answer(String quiz_correct_answer) {
        this.quiz_correct_answer = quiz_correct_answer;
    }

    /**
     * bookmark and bookmarkonline are separate flags; setting one leaves the other as it was.
     */
    public boolean isBookmark() {
        return bookmark;
    }

    public void setBookmark(boolean bookmark) {
        this.bookmark = bookmark;
    }

    public boolean isBookmarkonline() {
        return bookmarkonline;
    }

    public void setBookmarkonline(boolean bookmarkonline) {
        this.bookmarkonline = bookmarkonline;
    }

}
