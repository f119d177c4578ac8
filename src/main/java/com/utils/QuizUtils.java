/*
 * Holds quiz navigation and session state in static fields shared across the app, each with a
 * plain getter and setter. A lazily created single instance carries the category name and question
 * count. setQuizDataGroup fills the category and subcategory fields from one QuizDetails entry for
 * the current language, but only once a QuizItems object has been stored. Lists are kept by
 * reference, except that the setters for mQuizType and mQuizGroup copy them.
 */
package com.utils;

import android.content.Context;

import com.dto.CatSubCat;
import com.dto.QuizDetails;
import com.dto.QuizItemModel;
import com.dto.QuizItems;
import com.dto.QuizType;
import com.dto.SubCategory;
import com.dto.Type;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuizUtils {


    private static QuizUtils ourInstance = null;
    /**
     * Returned and replaced as the same list object, so changes by any holder are seen by all.
     */
    private static ArrayList<QuizItemModel> mQuizItems = new ArrayList<QuizItemModel>();
    private static boolean isRetry;
    private static int startNum = 0;
    public static HashMap<Integer, Boolean> hashMap = new HashMap<Integer, Boolean>();
    public static HashMap<Integer, String> mapChoise = new HashMap<Integer, String>();
    private static boolean isPaymnet;
    private static boolean isFree;
    private static boolean isLoading;
    private static ArrayList<Type> mTypes = new ArrayList<Type>();
    private static boolean isLoginBlank;
    private static String sCatId = Constants.EMPTY;
    private static String subName = Constants.EMPTY;
    private static String catID = Constants.EMPTY;
    private static String cat = Constants.EMPTY;
    private static String subjectID = Constants.EMPTY;
    private static String quiztypeid = Constants.EMPTY;
    private static ArrayList<QuizType> mQuizType;
    public static ArrayList<SubCategory> _arrsubCatList;
    /**
     * Instance fields, reached only through getInstance().
     */
    private String catname = Constants.EMPTY;
    private int questionCount;
    private String explaination = Constants.EMPTY;

    /**
     * The first call creates the instance and later calls return that same object.
     */
    public static QuizUtils getInstance() {
        if (ourInstance == null) {
            ourInstance = new QuizUtils();
        }
        return ourInstance;
    }

    public static ArrayList<QuizItemModel> getmQuizItems() {
        return mQuizItems;
    }

    public static HashMap<Integer, Boolean> getHashMap() {
        return hashMap;
    }

    public static void setHashMap(HashMap<Integer, Boolean> hashMap) {
        QuizUtils.hashMap = hashMap;
    }

    public static int getStartNum() {
        return startNum;
    }

    public static void setStartNum(int startNum) {
        QuizUtils.startNum = startNum;
    }

    public static void setmQuizItems(ArrayList<QuizItemModel> mQuizItems) {
        QuizUtils.mQuizItems = mQuizItems;
    }

    public static boolean isRetry() {
        return isRetry;
    }

    public static void setRetry(boolean isRetry) {
        QuizUtils.isRetry = isRetry;
    }

    public static boolean isPaymnet() {
        return isPaymnet;
    }

    public static void setPaymnet(boolean isPaymnet) {
        QuizUtils.isPaymnet = isPaymnet;
    }

    public static boolean isFree() {
        return isFree;
    }

    public static void setFree(boolean isFree) {
        QuizUtils.isFree = isFree;
    }

    public static boolean isLoading() {
        return isLoading;
    }

    public static void setLoading(boolean isLoading) {
        QuizUtils.isLoading = isLoading;
    }

    public static ArrayList<Type> getmTypes() {
        return mTypes;
    }

    public static void setmTypes(ArrayList<Type> mTypes) {
        QuizUtils.mTypes = mTypes;
    }

    public static boolean isLoginBlank() {
        return isLoginBlank;
    }

    public static void setLoginBlank(boolean isLoginBlank) {
        QuizUtils.isLoginBlank = isLoginBlank;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    public static String getsCatId() {
        return sCatId;
    }

    public static void setsCatId(String sCatId) {
        QuizUtils.sCatId = sCatId;
    }

    public static String getSubName() {
        return subName;
    }

    public static void setSubName(String str_subName) {
        QuizUtils.subName = str_subName;
    }

    public static String getCatID() {
        return catID;
    }

    public static void setCatID(String catID) {
        QuizUtils.catID = catID;
    }

    public static String getCat() {
        return cat;
    }

    public static void setCat(String cat) {
        QuizUtils.cat = cat;
    }

    public String getCatname() {
        return catname;
    }

    public void setCatname(String catname) {
        this.catname = catname;
    }

    public static String getSubjectID() {
        return subjectID;
    }

    public static void setSubjectID(String subjectID) {
        QuizUtils.subjectID = subjectID;
    }

    public static ArrayList<QuizType> getmQuizType() {
        return mQuizType;
    }

    /**
     * Copies into a new list, so later changes to the argument do not reach the stored list. A
     * null argument keeps the previous list.
     */
    public static void setmQuizType(ArrayList<QuizType> mQuizType) {
        if (mQuizType != null) {
            QuizUtils.mQuizType = new ArrayList<QuizType>();
            QuizUtils.mQuizType.addAll(mQuizType);
        }
    }


    public static ArrayList<CatSubCat> mQuizGroup = null;

    public static ArrayList<CatSubCat> getmQuizGroup() {
        return mQuizGroup;
    }

    /**
     * Copies like setmQuizType but has no null check. A null argument leaves an empty list stored
     * and then addAll throws NullPointerException.
     */
    public static void setmQuizGroup(ArrayList<CatSubCat> mQuizGroup) {
        QuizUtils.mQuizGroup = new ArrayList<CatSubCat>();
        QuizUtils.mQuizGroup.addAll(mQuizGroup);
    }

    public static String getQuizTypeId() {
        return quiztypeid;
    }

    public static void setQuizTypeId(String quiztypeid) {
        QuizUtils.quiztypeid = quiztypeid;
    }

    /**
     * Its presence enables setQuizDataGroup; while it is null, that method changes nothing.
     */
    public static QuizItems objQuizItem = null;

    public static QuizItems getQuizItems() {
        return objQuizItem;
    }

    public static void setQuizItems(QuizItems objQuizItem) {
        QuizUtils.objQuizItem = objQuizItem;
    }

    public static void getQuizSelectedData(Context ctx) {

        if (objQuizItem != null) {

        }
    }

    /**
     * position must be a valid index into arrList. Besides the fields here, this also sets the
     * global Constants.LANG_VALUE.
     */
    public static void setQuizDataGroup(List<QuizDetails> arrList, int position) {
        if (objQuizItem != null) {
            setCatID(arrList.get(position).catId);
            // LANG 1 picks the English label and "english"; any other value picks the Hindi label
            // and "hindi".
            if (Constants.LANG == 1) {
                setCat(arrList.get(position).label_en);
                Constants.LANG_VALUE = "english";
            } else {
                setCat(arrList.get(position).label_hn);
                Constants.LANG_VALUE = "hindi";
            }
            // Takes the first subcategory whose language matches, ignoring case. For example, with
            // entries "Hindi" then "English" and LANG 1, the second is used. With no match,
            // sCatId, catname and subName keep their earlier values.
            for (int i = 0; i < arrList.get(position).getSubcat().length; i++) {
                if (arrList.get(position).getSubcat()[i].getLang()
                        .equalsIgnoreCase(Constants.LANG_VALUE)) {
                    setsCatId(arrList.get(position).getSubcat()[i].getSubId());
                    QuizUtils.getInstance().setCatname(arrList.get(position)
                            .getSubcat()[i].getCatName());
                    setSubName(arrList.get(position).getSubcat()[i]
                            .getSubName());
                    break;

                }
            }
        }

    }

    /**
     * Upper-cases only the first character: "quiz" gives "Quiz". An empty string throws
     * StringIndexOutOfBoundsException.
     */
    public static String capitalize(String str) {
        return Character.toUpperCase(str.charAt(0)) + str.substring(1);
    }

    /**
     * Stores the caller's list itself, not a copy; the new list made first is replaced at once.
     */
    public static void storeSubCat(ArrayList<SubCategory> _arrsubCatList1) {
        _arrsubCatList = new ArrayList<SubCategory>();
        QuizUtils._arrsubCatList = _arrsubCatList1;
    }

    /**
     * Returns the list stored by storeSubCat, or null if none was stored.
     */
    public static ArrayList<SubCategory> reStoreSubCat() {
        return QuizUtils._arrsubCatList;
    }
}
