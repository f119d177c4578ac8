/*
 * Holds one quiz-type tab as three strings, built from JSON or from the full constructor and moved
 * through a Parcel in id, name, name_en order. Subcat rebuilds its innerTabNames through CREATOR.
 */
package com.landevia.zalrira.android.activity.data.model.home;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One quiz-type tab of a quiz category.
 */
public class TabQuizType implements Parcelable {

    public String tab_quiztype_id;
    public String tab_quiztype_name;
    public String tab_quiztype_name_en;

    public TabQuizType() {
    }

    /**
     * Parameters follow the field order, with the id first and the _en name last.
     */
    public TabQuizType(String tab_quiztype_id, String tab_quiztype_name,
            String tab_quiztype_name_en) {
        this.tab_quiztype_id = tab_quiztype_id;
        this.tab_quiztype_name = tab_quiztype_name;
        this.tab_quiztype_name_en = tab_quiztype_name_en;
    }

    /**
     * Reads the strings in the order writeToParcel writes them; reordering either side swaps the
     * tab's id and names.
     */
    protected TabQuizType(Parcel in) {
        tab_quiztype_id = in.readString();
        tab_quiztype_name = in.readString();
        tab_quiztype_name_en = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tab_quiztype_id);
        dest.writeString(tab_quiztype_name);
        dest.writeString(tab_quiztype_name_en);
    }

    /**
     * Zero, because the parcel holds strings only.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TabQuizType> CREATOR = new Creator<TabQuizType>() {
        @Override
        public TabQuizType createFromParcel(Parcel in) {
            return new TabQuizType(in);
        }

        @Override
        public TabQuizType[] newArray(int size) {
            return new TabQuizType[size];
        }
    };
}
