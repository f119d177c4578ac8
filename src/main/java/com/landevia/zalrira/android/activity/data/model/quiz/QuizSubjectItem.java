package com.landevia.zalrira.android.activity.data.model.quiz;

import java.util.ArrayList;

/**
 * A quiz category with its subjects.
 */
public class QuizSubjectItem {

    public String catID;
    public String catName;
    public ArrayList<SubjectData> subCat;

}
