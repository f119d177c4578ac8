/*
 * Holds the details of one paid quiz as ten strings. It is Serializable, so it can travel in a
 * Bundle or Intent extra as a whole object.
 */
package com.landevia.zalrira.android.activity.data.model.quiz;

/**
 * The details of one paid quiz, shown before it is bought.
 */
public class QuizContentDetail implements java.io.Serializable {

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding or
     * removing a field changes that value, and older serialized copies will no longer read back.
     */
    public String testId;
    public String title;
    public String price;
    public String spacial_price;
    public String quesCount;
    public String description;
    public String category;
    public String subcategory;
    public String quiztype;
    public String imageUrl;

    public String getTestId() {
        return testId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSpacial_price() {
        return spacial_price;
    }

    public String getQuesCount() {
        return quesCount;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

}
