/*
 * Gson wrapper that maps the JSON key quizitems to a QuizCategories object, preset so the field is
 * non-null when the key is absent.
 */
package com.dto;

import com.google.gson.annotations.SerializedName;

public class QuizItems {
    @SerializedName("quizitems")
    public QuizCategories quizcategories = new QuizCategories();

    @Override
    public String toString() {
        return
                "QuizItems [" +
                        "quizcategories = " + quizcategories +
                        "]";
    }


}
