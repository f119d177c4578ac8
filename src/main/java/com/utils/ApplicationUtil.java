/*
 * Holds process-wide static state that screens share: the category list, the quiz item list and
 * the news list, plus a quiz position, a start number, a category type and answer maps. Each list
 * has getters, setters, size helpers and clear methods that accept a null list without failing.
 * Device helpers read a device identifier, record and check messaging registration in shared
 * preferences, measure free external storage, check connectivity and manage Firebase topic
 * subscriptions. File helpers read a private file into one string or open an asset stream, and
 * they log failures instead of throwing.
 */
package com.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.landevia.zalrira.android.activity.data.model.feed.Doc;
import com.dto.QuizItemModel;
import com.dto.SubCategory;
import com.google.firebase.messaging.FirebaseMessaging;
import com.landevia.zalrira.android.activity.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;

public class ApplicationUtil {

    /**
     * setCategories stores the caller's list itself, not a copy, so clearList also empties the
     * list the caller holds.
     */
    public static ArrayList<SubCategory> categoriesList;
    private static String cat_Type = Constants.EMPTY;
    private static int startNum;
    private static int position = 0;
    /**
     * setHashMap replaces this map as a whole and can set it to null, so readers should not assume
     * it is non-null.
     */
    public static HashMap<Integer, Boolean> hashMap = new HashMap<Integer, Boolean>();
    public static HashMap<Integer, String> mapChoice = new HashMap<Integer, String>();
    /**
     * Starts as null, unlike hashMap and mapChoice, so it must be checked before use.
     */
    public static HashMap<Integer, Boolean> isClicked;

    /**
     * setQuizList fills this with a fresh copy, so later additions to or removals from the
     * caller's list do not reach it.
     */
    public static ArrayList<QuizItemModel> mQuizItemList;
    public static ArrayList<Doc> mNewsList;
    private static int questionCount;
    /**
     * Written by setQuizSelectionStatus and read by isQuizTabSelected.
     */
    public static boolean isquiztabselected = false;

    /**
     * Math.random is in [0, 1), so the result lies in [minimum, maximum), with maximum excluded;
     * for example, maximum 5 and minimum 0 give a value from 0 to 4.
     */
    public static int getRandomInteger(int maximum, int minimum) {
        int rand = (int)(Math.random() * (maximum - minimum) )+ minimum;
        return rand;
    }

    public static ArrayList<SubCategory> getCategories() {
        return categoriesList;
    }

    /**
     * A null argument is ignored, so the previous list stays in place.
     */
    public static void setCategories(ArrayList<SubCategory> arrayList) {
        if (arrayList != null) {
            categoriesList = arrayList;
        }
    }

    /**
     * Returns 0 when no list has been set yet.
     */
    public static int returnListSize() {
        int attemptedSize = 0;
        if (categoriesList != null) {
            attemptedSize = categoriesList.size();
        }
        return attemptedSize;
    }

    public static void clearList() {
        if (categoriesList != null) {
            categoriesList.clear();
        }
    }

    public static void setQuestionCount(int que_Count) {
    }

    /**
     * Returns the static field as stored, which is 0 by default.
     */
    public static int getQuestionCount() {
        return ApplicationUtil.questionCount;
    }

    public static ArrayList<QuizItemModel> getQuizList() {
        return mQuizItemList;
    }

    /**
     * A null argument is ignored; otherwise the previous list is dropped and the new items are
     * copied into a new ArrayList.
     */
    public static void setQuizList(ArrayList<QuizItemModel> mQuizItemList) {
        if (mQuizItemList != null) {
            ApplicationUtil.mQuizItemList = new ArrayList<>();
            ApplicationUtil.mQuizItemList.addAll(mQuizItemList);
        }
    }

    public static int returnQuizListSize() {
        int attemptedSize = 0;
        if (mQuizItemList != null) {
            attemptedSize = mQuizItemList.size();
        }
        return attemptedSize;
    }

    /**
     * Returns null when the list is null or empty.
     */
    public static QuizItemModel getOneQuestion() throws IndexOutOfBoundsException {
        if (mQuizItemList != null && mQuizItemList.size()>0) {
            // The maximum is exclusive, so a list of size 3 gives an index of 0, 1 or 2, and the
            // get stays in bounds.
            int random_index = ApplicationUtil.getRandomInteger(mQuizItemList.size(), 0);
            return mQuizItemList.get(random_index);
        }
        return null;
    }

    /**
     * Empties the list but keeps the object, so getQuizList then returns an empty list rather than
     * null.
     */
    public static void clearQuizList() {
        if (mQuizItemList != null) {
            mQuizItemList.clear();
        }
    }

    /**
     * @return the startNum
     */
    public static int getStartNum() {
        return startNum;
    }

    /**
     * @param startNum the startNum to set
     */
    public static void setStartNum(int startNum) {
        ApplicationUtil.startNum = startNum;
    }

    /**
     * @return the cat_Type
     */
    public static String getCat_Type() {
        return cat_Type;
    }

    /**
     * @param cat_Type the cat_Type to set
     */
    public static void setCat_Type(String cat_Type) {
        ApplicationUtil.cat_Type = cat_Type;
    }

    /**
     * @return the position
     */
    public static int getPosition() {
        return position;
    }

    /**
     * @param position the position to set
     */
    public static void setPosition(int position) {
        ApplicationUtil.position = position;
    }

    /**
     * @return the hashMap
     */
    public static HashMap<Integer, Boolean> getHashMap() {
        return hashMap;
    }

    /**
     * @param hashMap the hashMap to set
     */
    public static void setHashMap(HashMap<Integer, Boolean> hashMap) {
        ApplicationUtil.hashMap = hashMap;
    }

    public static boolean setQuizSelectionStatus(boolean selected) {
        isquiztabselected = selected;
        return isquiztabselected;
    }

    public static boolean isQuizTabSelected() {
        return isquiztabselected;
    }

    public static int returnNewsListSize() {
        int attemptedSize = 0;
        if (mNewsList != null) {
            attemptedSize = mNewsList.size();
        }
        return attemptedSize;
    }

    public static ArrayList<Doc> getmNewsList() {
        return mNewsList;
    }

    /**
     * Copies like setQuizList: a null argument is ignored, and any other list is copied into a new
     * ArrayList.
     */
    public static void setmNewsList(ArrayList<Doc> mNewsList) {
        if (mNewsList != null) {
            ApplicationUtil.mNewsList = new ArrayList<>();
            ApplicationUtil.mNewsList.addAll(mNewsList);
        }
    }

    public static void clearNewsList() {
        if (mNewsList != null) {
            mNewsList.clear();
        }
    }

    /**
     * On API 23 and above this reads ANDROID_ID from secure settings; below that it asks
     * TelephonyManager, which requires the phone-state permission and may return null.
     */
    public static String getDeviceUniqueID(Context mContext){
        String deviceId = Constants.EMPTY;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            deviceId = Settings.Secure.getString(mContext.getContentResolver(),Settings.Secure.ANDROID_ID);
        } else {
            final TelephonyManager mTelephony = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);
            deviceId = mTelephony.getDeviceId();
        }
        return deviceId;
    }

    /**
     * Each value is written through its own editor with a synchronous commit, and the registration
     * flag is written last.
     */
    public static void saveDeviceGCMRegistered(Context mContext, String deviceId, String token){
        SharedPreferences mSharedpreferences = mContext.getSharedPreferences(mContext.getResources().getString(R.string.PREFERENCE_NAME), Context.MODE_PRIVATE);
        mSharedpreferences.edit().putString("gcm_deviceId", deviceId).commit();
        mSharedpreferences.edit().putString("gcm_token", token).commit();
        mSharedpreferences.edit().putBoolean("flag_gcm_registration", true).commit();
    }

    /**
     * Reads the preferences file named by the same string resource that saveDeviceGCMRegistered
     * uses, so the two must keep matching.
     */
    public static boolean isDeviceGCMRegistered(Context mContext){
        SharedPreferences mSharedpreferences = mContext.getSharedPreferences(mContext.getResources().getString(R.string.PREFERENCE_NAME), Context.MODE_PRIVATE);
        return mSharedpreferences.getBoolean("flag_gcm_registration", false); //if doesn't find any flag, that means user didn't register device for GCM
    }

    /**
     * Free bytes are the number of available blocks times the block size; for example, 1000 blocks
     * of 4096 bytes give 4,096,000.
     */
    public static double getFreeSpaceExternal() {
        double freeSpaceExternalBytes = 0;
        double blockSize = 0;
        double availBlocks = 0;

        StatFs stat = new StatFs(Environment
                .getExternalStorageDirectory().getPath());

        // Below JELLY_BEAN_MR2 only the int-returning StatFs methods exist; newer releases use the
        // long variants.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {

            availBlocks = stat.getAvailableBlocks();
            blockSize = stat.getBlockSize();
        } else {

            availBlocks = stat.getAvailableBlocksLong();
            blockSize = stat.getBlockSizeLong();
        }
        // Multiplying in double avoids the int overflow that large volumes would cause.
        freeSpaceExternalBytes = (availBlocks * blockSize);
        return freeSpaceExternalBytes;
    }

    /**
     * Returns false for a null context; otherwise it returns true when the active network is
     * connected or still connecting.
     */
    public static boolean isConnected(Context ctx) {
        boolean connected = false;
        if (ctx != null) {
            ConnectivityManager connectivity = (ConnectivityManager) ctx
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ni = connectivity.getActiveNetworkInfo();
            if (ni != null && ni.isConnectedOrConnecting())
                connected = true;
        }
        return connected;
    }

    /**
     * Subscribes to the notification topics for the given language when isTester is set,
     * otherwise unsubscribes from them.
     */
    public static void subscribe(boolean isTester, String language) {
        // CA_Quiz is dropped on every call, whichever branch runs.
        FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_Quiz");
        if (isTester) {
            System.out.println("..... subscribing");
            FirebaseMessaging.getInstance().subscribeToTopic("CA_All");
            FirebaseMessaging.getInstance().subscribeToTopic("CA_1.0");
            FirebaseMessaging.getInstance().subscribeToTopic("CA_GK");
            FirebaseMessaging.getInstance().subscribeToTopic("CA_Quiz_New");
            FirebaseMessaging.getInstance().subscribeToTopic("CA_TrendingNews");
            FirebaseMessaging.getInstance().subscribeToTopic("CA_Test_CA");

            // Hindi is matched without regard to case, either by its English name or in
            // Devanagari; it subscribes CA_H and drops CA_E, and any other language does the
            // reverse, so only one language topic stays subscribed.
            if(language.equalsIgnoreCase("Hindi") || language.equalsIgnoreCase("हिन्दी")) {
                FirebaseMessaging.getInstance().subscribeToTopic("CA_H");
                FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_E");
            } else {
                FirebaseMessaging.getInstance().subscribeToTopic("CA_E");
                FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_H");
            }
        } else {
            System.out.println("..... unsubscribing");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_All");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_1.0");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_GK");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_Quiz_New");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_TrendingNews");
            FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_Test_CA");

            // Only the topic that matches the given language is dropped here; the other language
            // topic is left unchanged.
            if(language.equalsIgnoreCase("Hindi") || language.equalsIgnoreCase("हिन्दी")) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_H");
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_E");
            }
        }
    }

    /**
     * pos 0 subscribes the CA_H topic set and pos 1 the CA_E set, both adding CA_CurrentAffairs;
     * any other value only drops CA_Quiz.
     */
    public static void subscribeByLang(int pos) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_Quiz");
        switch (pos) {
            case 0:
                // If a call throws, the exception is logged and the remaining subscriptions in
                // this case are skipped.
                try {
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_All");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_1.0");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_GK");

                    FirebaseMessaging.getInstance().subscribeToTopic("CA_H");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_E");

                    FirebaseMessaging.getInstance().subscribeToTopic("CA_Quiz_New");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_Test_CA");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_CurrentAffairs");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_TrendingNews");
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                try {
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_All");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_1.0");

                    FirebaseMessaging.getInstance().subscribeToTopic("CA_E");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_H");

                    FirebaseMessaging.getInstance().subscribeToTopic("CA_GK");

                    FirebaseMessaging.getInstance().subscribeToTopic("CA_Test_CA");

                    FirebaseMessaging.getInstance().subscribeToTopic("CA_Quiz_New");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_CurrentAffairs");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_TrendingNews");
                }
                catch (Exception e){
                    e.printStackTrace();
                }
                break;
        }
    }

    /**
     * getFileStreamPath resolves the name inside the app's private files directory; a name
     * containing a path separator makes it throw, which is reported as false.
     */
    public static boolean fileExists(Context mContext,String fileName)
    {
        try
        {
            File file = mContext.getFileStreamPath(fileName);
            if(file != null)
            {
                if(file.exists())
                {
                    return true;
                }
            }
        }
        catch (Exception e)
        {
            return false;
        }

        return false;
    }

    /**
     * Lines are joined with no separator, so a file holding "a" and "b" on two lines gives "ab".
     */
    public static String readFile(Context context,String fileName)
    {
        String text = "";
        try
        {
            InputStream inputStream = context.openFileInput(fileName);

            BufferedReader r = new BufferedReader(new InputStreamReader(inputStream));

            String line = null;
            while((line=r.readLine())!=null)
            {
                text+=line;
            }

            r.close();
        }
        catch(Exception e)
        {
            // On failure the text read so far is returned, which is an empty string if the file
            // could not be opened.
            e.printStackTrace();
        }

        return text;
    }

    /**
     * Returns null if the asset cannot be opened; otherwise the caller owns the stream and must
     * close it.
     */
    public static InputStream returnInputStream(Context mContext, String fileName)
    {
        InputStream inputStream = null;
        try
        {
            AssetManager assetManager = mContext.getAssets();
            inputStream = assetManager.open(fileName);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return inputStream;
    }
}
