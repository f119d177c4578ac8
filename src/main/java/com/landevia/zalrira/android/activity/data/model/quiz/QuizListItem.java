/*
 * Holds one quiz or mock test entry, filled from JSON through the empty constructor or from local
 * values through the 12-argument one. The getters and setters only read or assign fields.
 * row_count is set only through setRow_count or the field, since neither constructor takes it.
 */
package com.landevia.zalrira.android.activity.data.model.quiz;

/**
 * A quiz or mock test of a quiz list; also the row of QuizListingTable. is_downloaded, mock_url
 * and row_count are set on the device.
 */
public class QuizListItem {

    public String category;
    public String description;
    public String imageUrl;
    public String price;
    public String quesCount;
    public String quiztype;
    public String spacial_price;
    public String subcategory;
    public String testId;
    public String title;
    public boolean is_downloaded;
    /**
     * Starts as an empty string rather than null, so an object filled from JSON without this key
     * keeps it empty. The full constructor replaces it with whatever it is given, null included.
     */
    public String mock_url = "";
    public String row_count;

    public QuizListItem() {
    }

    /**
     * Parameters follow the field order from category to mock_url; row_count is left null.
     */
    public QuizListItem(String category, String description, String imageUrl, String price,
            String quesCount, String quiztype, String spacial_price, String subcategory,
            String testId, String title, boolean is_downloaded, String mock_url) {
        this.category = category;
        this.description = description;
        this.imageUrl = imageUrl;
        this.price = price;
        this.quesCount = quesCount;
        this.quiztype = quiztype;
        this.spacial_price = spacial_price;
        this.subcategory = subcategory;
        this.testId = testId;
        this.title = title;
        this.is_downloaded = is_downloaded;
        this.mock_url = mock_url;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getQuesCount() {
        return quesCount;
    }

    public String getSpacial_price() {
        return spacial_price;
    }

    public String getTestId() {
        return testId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMock_url() {
        return mock_url;
    }

    /**
     * is_downloaded() and set_downloaded keep the field's underscore name rather than the usual
     * isX and setX form.
     */
    public boolean is_downloaded() {
        return is_downloaded;
    }

    public void set_downloaded(boolean is_downloaded) {
        this.is_downloaded = is_downloaded;
    }

    public void setRow_count(String row_count) {
        this.row_count = row_count;
    }

}
