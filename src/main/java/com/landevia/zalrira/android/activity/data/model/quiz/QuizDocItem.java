/*
 * Holds one quiz question as plain strings plus a reward flag, filled from JSON through the empty
 * constructor or all at once through the 15-argument one. Getters return the fields as stored.
 * Only quiz_id and title have setters, so the other fields change only through the public fields
 * or at construction.
 */
package com.landevia.zalrira.android.activity.data.model.quiz;

/**
 * One quiz question with its four options and answers; also the row of QuizTable.
 */
public class QuizDocItem {

    public String id;
    /**
     * ans1 to ans4 and option1 to option4 are kept as separate numbered strings, not as lists.
     */
    public String ans1;
    public String ans2;
    public String ans3;
    public String ans4;
    public String explanation;
    public String language_id;
    public String option1;
    public String option2;
    public String option3;
    public String option4;
    public String question_text;
    public String quiz_id;
    public String title;
    /**
     * Defaults to false with the empty constructor and when the JSON omits it.
     */
    public boolean reward_earned;

    public QuizDocItem() {
    }

    /**
     * Parameters follow the field order exactly, so a call must list the four ans values before
     * explanation and language_id, and the four options before question_text.
     */
    public QuizDocItem(String id, String ans1, String ans2, String ans3, String ans4,
            String explanation, String language_id, String option1, String option2, String option3,
            String option4, String question_text, String quiz_id, String title,
            boolean reward_earned) {
        this.id = id;
        this.ans1 = ans1;
        this.ans2 = ans2;
        this.ans3 = ans3;
        this.ans4 = ans4;
        this.explanation = explanation;
        this.language_id = language_id;
        this.option1 = option1;
        this.option2 = option2;
        this.option3 = option3;
        this.option4 = option4;
        this.question_text = question_text;
        this.quiz_id = quiz_id;
        this.title = title;
        this.reward_earned = reward_earned;
    }

    public String getId() {
        return id;
    }

    public String getAns1() {
        return ans1;
    }

    public String getAns2() {
        return ans2;
    }

    public String getAns3() {
        return ans3;
    }

    public String getAns4() {
        return ans4;
    }

    public String getExplanation() {
        return explanation;
    }

    public String getLanguage_id() {
        return language_id;
    }

    public String getOption1() {
        return option1;
    }

    public String getOption2() {
        return option2;
    }

    public String getOption3() {
        return option3;
    }

    public String getOption4() {
        return option4;
    }

    public String getQuestion_text() {
        return question_text;
    }

    public String getQuiz_id() {
        return quiz_id;
    }

    public void setQuiz_id(String quiz_id) {
        this.quiz_id = quiz_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Boolean getter named with get rather than is; it returns the stored flag.
     */
    public boolean getReward_earned() {
        return reward_earned;
    }

}
