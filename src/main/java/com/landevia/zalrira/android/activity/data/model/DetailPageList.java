/*
 * Keeps one shared, mutable holder that getInstance creates lazily, with lists, quiz and category
 * objects and strings that callers store and read back through setters and getters. Every field is
 * public, so code can also read or write them directly, and both routes reach the same storage.
 * Lists, objects, mSubcategory and subbutton start null, so readers must allow for null until
 * something is set.
 */
package com.landevia.zalrira.android.activity.data.model;

import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.landevia.zalrira.android.activity.data.model.home.Category;
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem;
import com.landevia.zalrira.android.activity.data.model.quiz.QuizItem;

import java.util.ArrayList;

/**
 * Singleton holding shared data used in class to class communication.
 * It lives as long as the application process.
 */
public class DetailPageList {
    public ArrayList<Doc> docs, relateddocs;
    /**
     * Public and not final, so code can replace it directly as well as through setInstance;
     * getInstance builds a new holder only when it finds null here.
     */
    public static DetailPageList instance;
    public QuizItem quizItem;
    public Category mCategory;
    public String mSubcategory;
    public String subbutton;
    public ArrayList<QuizDocItem> quizdocs;
    public ArrayList<Doc> download_docs;
    /**
     * Starts as an empty string rather than null, like the three fields below, so their getters
     * never return null before a setter runs.
     */
    public String mfeddlist_data="";

    public String feedgson="";

    public String share_url = "";
    public String ga_quiz_subcategory = "";
    public String ga_exam_subcategory = "";

    public String getSubbutton() {
        return subbutton;
    }

    public void setSubbutton(String subbutton) {
        this.subbutton = subbutton;
    }

    public String getmSubcategory() {
        return mSubcategory;
    }

    public void setmSubcategory(String mSubcategory) {
        this.mSubcategory = mSubcategory;
    }

    public Category getmCategory() {
        return mCategory;
    }

    public void setmCategory(Category mCategory) {
        this.mCategory = mCategory;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public String getMfeddlist_data() {
        return mfeddlist_data;
    }

    public void setMfeddlist_data(String mfeddlist_data) {
        this.mfeddlist_data = mfeddlist_data;
    }

    public String getFeedgson() {
        return feedgson;
    }

    public void setFeedgson(String feedgson) {
        this.feedgson = feedgson;
    }

    public String getGa_exam_subcategory() {
        return ga_exam_subcategory;
    }

    public void setGa_exam_subcategory(String ga_exam_subcategory) {
        this.ga_exam_subcategory = ga_exam_subcategory;
    }

    public String getGa_quiz_subcategory() {
        return ga_quiz_subcategory;
    }

    public void setGa_quiz_subcategory(String ga_quiz_subcategory) {
        this.ga_quiz_subcategory = ga_quiz_subcategory;
    }

    public QuizItem getQuizItem() {
        return quizItem;
    }

    public void setQuizItem(QuizItem quizItem) {
        this.quizItem = quizItem;
    }

    /**
     * Private, so new holders come only from getInstance, though setInstance accepts any existing
     * one.
     */
    private DetailPageList() {
    }

    public ArrayList<QuizDocItem> getQuizDocs()
    {
        return quizdocs;
    }

    public void setQuizDocs(ArrayList<QuizDocItem> docs)
    {
        this.quizdocs= docs;
    }

    public ArrayList<Doc> getDownload_docs()
    {
        return download_docs;
    }

    public void setDownload_docs(ArrayList<Doc> docs)
    {
        this.download_docs = docs;
    }

    public ArrayList<Doc> getDocs()
    {
        return docs;
    }

    public ArrayList<Doc> getRelatedDocs()
    {
        return relateddocs;
    }

    /**
     * Keeps the caller's list reference itself, so later changes the caller makes to that list
     * show through getDocs; the other list setters behave the same way.
     */
    public void setDocs(ArrayList<Doc> docs)
    {
        this.docs = docs;
    }

    public void setRelatedDocs(ArrayList<Doc> docs)
    {
        this.relateddocs= docs;
    }

    /**
     * Passing null drops the current holder, and the next getInstance call builds a fresh one with
     * every field back at its default.
     */
    public static void setInstance(DetailPageList aInstance) {
        instance = aInstance;
    }

    /**
     * The first call, or the first call after the field becomes null, allocates the holder, and
     * later calls return that same object.
     */
    public static DetailPageList getInstance() {
        if (instance == null) {
            instance = new DetailPageList();
        }
        return instance;
    }
}
