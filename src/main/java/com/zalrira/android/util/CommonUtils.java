/*
 * Provides app-wide helpers, plus one lazily created shared object that carries quiz, test and
 * list state between screens. The static helpers read and write SharedPreferences in two separate
 * named files, read text from assets, check the network and installed packages, run fade and
 * rotate animations on views, and build styled HTML pages for article bodies. The instance getters
 * and setters store IDs, titles, counts, flags and lists with no checks, so the value written last
 * by any screen is the one every reader sees. Saving a login writes preferences first and then
 * inserts a row through the application's database object.
 */
package com.zalrira.android.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.StrictMode;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.zalrira.android.model.ListItems;
import com.zalrira.android.model.QuizItem;
import com.zalrira.android.model.TabolaAdd;
import com.dto.Type;
import com.zalrira.fragment.SortByExamTypeTab_Fragment;
import com.zalrira.fragment.SwipeTabFragment;
import com.landevia.zalrira.android.activity.ArticleDetailPager;
import com.landevia.zalrira.android.activity.caapplication;
import com.landevia.zalrira.android.activity.CategoryListActivity;
import com.landevia.zalrira.android.activity.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CommonUtils {

    /**
     * Created on the first getInstance call and kept for the life of the process, so every caller
     * of getInstance shares the instance fields below.
     */
    private static CommonUtils ourInstance;
    private static GoogleAnalytics mGaInstance;
    private static Tracker mGaTracker1;
    /**
     * Closes the body and html elements that START_TAG opens, so a body fragment placed between
     * the two forms a complete page.
     */
    public static final String CLOSE_TAG = "</body></html>";
    static String CA_APP_GA = "UA-XXXXXXXX-X";
    private static int list_counter = 0;
    /**
     * Static and public, so it is one map shared by the whole process, and setHashMap can swap it
     * for another object.
     */
    public static HashMap<Integer, Boolean> hashMap = new HashMap<Integer, Boolean>();
    public static HashMap<Integer, String> mapChoice = new HashMap<Integer, String>();
    public static boolean isNotDissmis = false;
    ArrayList<Type> mTypes = new ArrayList<Type>();
    private int rows;
    private int listCount;
    private int questionCount;
    /**
     * Opens a full HTML document whose style scales images down to their container's width and
     * sets paragraphs to 18px text with double line height; the body element is left open for
     * CLOSE_TAG.
     */
    public final String START_TAG = "<!DOCTYPE html><html><head><style>img {font-size: 0; width: auto !important;max-width: 100%;height: auto;vertical-align: middle;border:0;} " +
            "p{line-height:2;font-size: 18px; }</style></head><body>";

    private String testID = "";
    private String quizTitle = "";

    /**
     * Plain per-instance fields with no validation, written and read through the accessors below.
     */
    private boolean isLoading = false, isLogin = false;
    private int startNum = 0;
    private String retakeTestID = "", retakeTitle = "", qDownload = "";
    private List<QuizItem> mQuizItems = new ArrayList<QuizItem>();
    private boolean isRetry = false, isPaymnet = false, isFree = false;
    private String screenName = "";
    private List<ListItems> listItems = new ArrayList<ListItems>();
    ArrayList<TabolaAdd> tabolaAd = new ArrayList<TabolaAdd>();

    /**
     * Public, so a caller can still build a separate instance whose fields are not shared with the
     * one from getInstance.
     */
    public CommonUtils() {
    }

    /**
     * Lazy creation: the first call builds the object, and every later call returns that same
     * object.
     */
    public static CommonUtils getInstance() {
        if (ourInstance == null)
            ourInstance = new CommonUtils();
        return ourInstance;
    }

    public static HashMap<Integer, Boolean> getHashMap() {
        return hashMap;
    }

    /**
     * Replaces the reference only, so code still holding the previous map keeps working on that
     * old object.
     */
    public static void setHashMap(HashMap<Integer, Boolean> hashMap) {
        CommonUtils.hashMap = hashMap;
    }

    /**
     * Works on the file named by R.string.pref, not on the MY_PREFERENCE_NAME file that most
     * setters here use, so it cannot remove keys written by setStringPref or setIntPref.
     */
    public static void removePref(Context context, String key) {
        String pref = context.getResources().getString(R.string.pref);
        SharedPreferences myPref = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPref.edit();
        editor.remove(key);
        editor.apply();
    }


    /**
     * Returns the whole asset decoded as UTF-8, or null if opening or reading it throws an
     * IOException.
     */
    public static String loadJSONFromAsset(Context context, String filename) {
        String json = null;
        try {
            InputStream is = context.getAssets().open(filename);

            // The buffer is sized from the stream's available() estimate and filled with a single
            // read call.
            int size = is.available();
            byte[] buffer = new byte[size];

            is.read(buffer);
            is.close();

            json = new String(buffer, "UTF-8");

        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Returns true when the package manager can resolve the given package name, and false when the
     * lookup throws NameNotFoundException.
     */
    public boolean isPackageExisted(String targetPackage, Context context) {
        PackageManager pm = context.getPackageManager();
        try {
            pm.getPackageInfo(targetPackage, PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
        return true;
    }

    /**
     * Returns true only when an active network exists and reports itself connected; any exception
     * during the check leaves the result false.
     */
    public static boolean checkConnection(Context context) {
        boolean isConnected = false;
        try {
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected()) {
                isConnected = true;
            }
        } catch (Exception e) {

        }
        return isConnected;
    }

    public String getQuizTitle() {
        return quizTitle;
    }

    public void setQuizTitle(String quizTitle) {
        this.quizTitle = quizTitle;
    }

    public String getRetakeTestID() {
        return retakeTestID;
    }

    public void setRetakeTestID(String retakeTestID) {
        this.retakeTestID = retakeTestID;
    }

    public String getRetakeTitle() {
        return retakeTitle;
    }

    public void setRetakeTitle(String retakeTitle) {
        this.retakeTitle = retakeTitle;
    }

    public String getQDownload() {
        return qDownload;
    }

    public void setQDownload(String qDownload) {
        this.qDownload = qDownload;
    }

    public boolean isLoading() {
        return isLoading;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    public String getTestID() {
        return testID;
    }

    public void setTestID(String testID) {
        this.testID = testID;
    }

    public int getQuestionCount() {
        return questionCount;
    }

    public void setQuestionCount(int questionCount) {
        this.questionCount = questionCount;
    }

    /**
     * Returns the stored list object itself, so a caller that changes it changes the shared state.
     */
    public ArrayList<Type> getmTypes() {
        return mTypes;
    }

    public void setmTypes(ArrayList<Type> mTypes) {
        this.mTypes = mTypes;
    }

    public static int getList_counter() {
        return list_counter;
    }

    public static void setList_counter(int list_counter) {
    }

    /**
     * Like the other list getters, hands out the live list rather than a snapshot.
     */
    public List<QuizItem> getmQuizItems() {
        return mQuizItems;
    }

    public void setmQuizItems(List<QuizItem> mQuizItems) {
        this.mQuizItems = mQuizItems;
    }

    public int getRows() {
        return rows;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public int getListCount() {
        return listCount;
    }

    public void setListCount(int listCount) {
        this.listCount = listCount;
    }

    public List<ListItems> getListItems() {
        return listItems;
    }

    public void setListItems(List<ListItems> listItems) {
        this.listItems = listItems;
    }

    public int getStartNum() {
        return startNum;
    }

    public void setStartNum(int startNum) {
        this.startNum = startNum;
    }

    public boolean isLogin() {
        return isLogin;
    }

    public void setLogin(boolean login) {
        isLogin = login;
    }

    public ArrayList<TabolaAdd> getTabolaAd() {
        return tabolaAd;
    }

    public void setTabolaAd(ArrayList<TabolaAdd> tabolaAd) {
        this.tabolaAd = tabolaAd;
    }

    /**
     * On API 23 and later it returns the Settings.Secure ANDROID_ID; on older versions it asks
     * TelephonyManager.getDeviceId. Either source may give null.
     */
    public static String getDeviceUniqueID(Context context) {

        String device_unique_id = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            device_unique_id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } else {
            TelephonyManager telephonyManager = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE));


            device_unique_id = telephonyManager.getDeviceId();
        }

        return device_unique_id;
    }

    /**
     * Stores a long in the R.string.pref file, the same file that getLongPref and removePref use.
     */
    public static void setLongPref(Context context, String key, long val) {
        String pref = context.getResources().getString(R.string.pref);
        SharedPreferences myPref = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPref.edit();
        editor.putLong(key, val);
        editor.apply();
    }

    /**
     * Returns 0 when the key is absent.
     */
    public static long getLongPref(Context context, String key) {
        String pref = context.getResources().getString(R.string.pref);
        SharedPreferences myPref = context.getSharedPreferences(pref, Context.MODE_PRIVATE);
        return myPref.getLong(key, 0);
    }

    public String getScreenName() {
        return screenName;
    }

    public void setScreenName(String screenName) {
        this.screenName = screenName;
    }

    /**
     * Joins lines with no separator, so line breaks are dropped, for example "a\nb" becomes "ab".
     * Decoding uses the platform default charset, and the stream is closed once reading is done.
     */
    public String convertInputStreamToString(InputStream inputStream) throws IOException {
        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
        String line;
        String result = "";
        while ((line = bufferedReader.readLine()) != null)
            result += line;

        if (null != inputStream)
            inputStream.close();

        return result;
    }

    /**
     * Reads the asset line by line and concatenates the lines with no separators; an IOException
     * is passed on to the caller.
     */
    public String readFromAssets(Context context, String filename) throws IOException {
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open(filename)));

        // read the whole file line by line
        StringBuilder sb = new StringBuilder();
        String mLine = reader.readLine();
        while (mLine != null) {
            sb.append(mLine);
            mLine = reader.readLine();
        }
        reader.close();

        return sb.toString();
    }

    /**
     * Fades the view in over 500 ms.
     */
    public static void show(final View myButton) {
        AlphaAnimation fade_in = new AlphaAnimation(0.0f, 1.0f);
        fade_in.setDuration(500);
        fade_in.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // Visibility is set only when the fade ends, so until then the view keeps whatever
                // visibility it had before.
                myButton.setVisibility(View.VISIBLE);
            }
        });
        myButton.startAnimation(fade_in);
    }

    /**
     * Fades the view out over 500 ms, then removes it from the layout.
     */
    public static void hide(final View myButton) {
        AlphaAnimation fade_out = new AlphaAnimation(1.0f, 0.0f);
        fade_out.setDuration(500);
        fade_out.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // GONE rather than INVISIBLE, so the view stops taking up layout space once the
                // fade finishes.
                myButton.setVisibility(View.GONE);
            }
        });
        myButton.startAnimation(fade_out);
    }


    // rotate animation

    public static void startRotate(Context context, boolean clockwise, AnimationSpeed speed, final View tv, int repeat) {

        // Rotates the view about its own centre (pivot 0.5, 0.5 relative to itself) with a linear
        // interpolator, repeating the given number of times and restarting from the start angle
        // each time.
        final Animation a2;
        if (clockwise) {
            // Clockwise runs 0 to 360 degrees; otherwise the angles are swapped and it runs 360 to
            // 0.
            a2 = new RotateAnimation(0, 360, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        } else {
            a2 = new RotateAnimation(360, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        }

        // The repeat count follows the Animation API, so Animation.INFINITE (-1) keeps spinning
        // until the animation is cleared.
        a2.setRepeatCount(repeat);
        a2.setInterpolator(new LinearInterpolator());
        a2.setStartOffset(0L);
        a2.setRepeatMode(Animation.RESTART);

        // SLOW keeps this 2000 ms default; FAST overrides it to 500 ms and MEDIUM to 1000 ms.
        a2.setDuration(2000);

        if (speed.equals(AnimationSpeed.FAST)) {
            a2.setDuration(500);
        }

        if (speed.equals(AnimationSpeed.MEDIUM)) {
            a2.setDuration(1000);
        }


        // Starts 100 ms later through the view's message queue instead of starting at once.
        tv.postDelayed(new Runnable() {
            @Override
            public void run() {
                tv.startAnimation(a2);
            }
        }, 100);

    }

    /**
     * Picks the rotation duration in startRotate.
     */
    public enum AnimationSpeed {
        FAST, MEDIUM, SLOW
    }

    /**
     * Empties the list held by Util and ArticleDetailPager's item list in place, so every holder
     * of those list objects sees them empty.
     */
    public static void nullify() {
        Util.clearList();
        if (ArticleDetailPager.itemModelList != null)
            ArticleDetailPager.itemModelList.clear();
    }

    /**
     * Thread violations are logged and flash the screen; VM violations are logged and then end the
     * process.
     */
    public static void enableStrictMode() {

        StrictMode.ThreadPolicy.Builder threadPolicyBuilder = new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog();

        // penaltyDeath makes any detected VM violation, such as a leaked closable or SQLite
        // object, terminate the app.
        StrictMode.VmPolicy.Builder vmPolicyBuilder = new StrictMode.VmPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .detectLeakedSqlLiteObjects()
                .detectLeakedClosableObjects()
                .penaltyDeath();


        threadPolicyBuilder.penaltyFlashScreen();
        // Allows at most one live instance of each of these three classes; a second instance
        // counts as a violation and, with penaltyDeath, ends the process.
        vmPolicyBuilder
                .setClassInstanceLimit(CategoryListActivity.class, 1).setClassInstanceLimit(SwipeTabFragment.class, 1)
                .setClassInstanceLimit(SortByExamTypeTab_Fragment.class, 1);
        StrictMode.setThreadPolicy(threadPolicyBuilder.build());
        StrictMode.setVmPolicy(vmPolicyBuilder.build());

    }

    /**
     * Reads from the MY_PREFERENCE_NAME file; when the key is missing it returns the
     * R.string.empty resource string.
     */
    public static String getStringPref(Context context, String key) {
        String myPreferenceName = context.getResources().getString(R.string.MY_PREFERENCE_NAME);
        SharedPreferences myPref = context.getSharedPreferences(myPreferenceName, Context.MODE_PRIVATE);
        String emptyPref = context.getResources().getString(R.string.empty);
        return myPref.getString(key, emptyPref);
    }

    /**
     * This setter and the ones below write to the MY_PREFERENCE_NAME file with apply(), which
     * updates memory at once and saves to disk in the background.
     */
    public static void setBoolPref(Context context, String key, boolean flag) {
        String myPreferenceName = context.getResources().getString(R.string.MY_PREFERENCE_NAME);
        SharedPreferences myPref = context.getSharedPreferences(myPreferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPref.edit();
        editor.putBoolean(key, flag);
        editor.apply();
    }

    public static void setStringPref(Context context, String key, String strVal) {
        String myPreferenceName = context.getResources().getString(R.string.MY_PREFERENCE_NAME);
        SharedPreferences myPref = context.getSharedPreferences(myPreferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPref.edit();
        editor.putString(key, strVal);
        editor.apply();
    }

    public static void setPref(Context context, String key, int val) {
        String myPreferenceName = context.getResources().getString(R.string.MY_PREFERENCE_NAME);
        SharedPreferences myPref = context.getSharedPreferences(myPreferenceName, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPref.edit();
        editor.putInt(key, val);
        editor.apply();
    }


    /**
     * getPref, getIntPref and setIntPref all use the same file, so their int keys are
     * interchangeable.
     */
    public static Integer getPref(Context context, String key, int intdefault) {
        String my_preference_name = context.getResources().getString(R.string.MY_PREFERENCE_NAME);
        SharedPreferences myPref = context.getSharedPreferences(my_preference_name, Context.MODE_PRIVATE);
        return myPref.getInt(key, intdefault);
    }

    public static Boolean getBoolPref(Context context, String key, boolean booldefault) {
        String my_preference_name = context.getResources().getString(R.string.MY_PREFERENCE_NAME);
        SharedPreferences myPref = context.getSharedPreferences(my_preference_name, Context.MODE_PRIVATE);
        return myPref.getBoolean(key, booldefault);
    }

    /**
     * Same file as the other string getter, but the caller chooses the default.
     */
    public static String getStringPref(Context context, String key, String strdefault) {
        String my_preference_name = context.getResources().getString(R.string.MY_PREFERENCE_NAME);
        SharedPreferences myPref = context.getSharedPreferences(my_preference_name, Context.MODE_PRIVATE);
        return myPref.getString(key, strdefault);
    }

    public static void setIntPref(Context context, String key, Integer value) {
        String my_preference_name = context.getResources().getString(R.string.MY_PREFERENCE_NAME);
        SharedPreferences myPref = context.getSharedPreferences(my_preference_name, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = myPref.edit();
        editor.putInt(key, value);
        editor.apply();
    }

    /**
     * Returns 0 when the key is absent.
     */
    public static Integer getIntPref(Context context, String key) {
        String my_preference_name = context.getResources().getString(R.string.MY_PREFERENCE_NAME);
        SharedPreferences myPref = context.getSharedPreferences(my_preference_name, Context.MODE_PRIVATE);
        return myPref.getInt(key, 0);
    }
    public static Integer getIntPref(Context context, String key, int  value) {
        String my_preference_name = context.getResources().getString(R.string.MY_PREFERENCE_NAME);
        SharedPreferences myPref = context.getSharedPreferences(my_preference_name, Context.MODE_PRIVATE);
        return myPref.getInt(key, value);
    }

    /**
     * Each value is written by its own synchronous commit, so the flag read by
     * isDeviceGCMRegistered is saved last, after the id and token.
     */
    public static void saveDeviceGCMRegistered(Context context, String deviceId,
                                               String token) {
        SharedPreferences customPreferences = context.getSharedPreferences(
                context.getResources().getString(R.string.MY_PREFERENCE_NAME), Context.MODE_PRIVATE);
        customPreferences.edit().putString("gcm_deviceId", deviceId)
                .commit();
        customPreferences.edit().putString("gcm_token", token).commit();
        customPreferences.edit().putBoolean("flag_gcm_registration", true)
                .commit();
    }

    /**
     * Reports the flag that saveDeviceGCMRegistered sets, and false before that call has run.
     */
    public static boolean isDeviceGCMRegistered(Context context) {
        SharedPreferences customPreferences = context.getSharedPreferences(
                context.getResources().getString(R.string.MY_PREFERENCE_NAME), Context.MODE_PRIVATE);
        boolean value = customPreferences.getBoolean(
                "flag_gcm_registration", false);
        return value;
    }


    /**
     * The same MY_PREFERENCE_NAME file that the int, bool and string helpers above use.
     */
    public static SharedPreferences getSharedPref(Context context) {
        return context.getSharedPreferences(context.getResources().getString(R.string.MY_PREFERENCE_NAME), Context.MODE_PRIVATE);
    }

    /**
     * Writes all login fields in one synchronous commit, with the source fixed to "myjosh", and
     * then records the user through caapplication.db.
     */
    public static void saveLoginPreferences(Context context, Boolean login_status, String userId, String name, String email) {

        SharedPreferences.Editor editor = getSharedPref(context).edit();
        editor.putBoolean("login_status", login_status);
        editor.putString("userId", userId);
        editor.putString("username", name);
        editor.putString("email_id", email);
        editor.putString("login_src", "myjosh");
        editor.commit();
        // The name is passed for two of the arguments, placeholder text fills the others, and the
        // current date comes from Datetime().
        caapplication.db.insertGeneralInfo(name, email,name,"no data", Datetime(),"no data","no data");

    }
    /**
     * Formats today's date as a two-digit day, the abbreviated month name in the default locale
     * and a four-digit year, separated by spaces.
     */
    public static String Datetime() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat df = new SimpleDateFormat("dd MMM yyyy");
        String formattedDate = df.format(c.getTime());
        return formattedDate;

    }
    /**
     * Wraps body in a full HTML page whose body colour and background come from the arguments;
     * paragraphs use the local 18px textSize.
     */
    public static String getNewsDetailHtml(String fontcolor, String bgColor, String fontsize, String body) {
        String textSize = "18";

        System.out.println("########## " + body);

        StringBuffer webURL = new StringBuffer();

        webURL.append("<!DOCTYPE html><html><head><style> ");

        webURL.append("body{color: ");
        webURL.append(fontcolor);
        webURL.append(";");
        webURL.append("background-color: ");
        webURL.append(bgColor);
        webURL.append(";");
        webURL.append(";}");
        webURL.append("iframe { width:100%;}");
        // Iframes stretch to full width and images shrink to fit the page width while keeping
        // their proportions.
        webURL.append(" img {font-size: 0; width: auto !important;max-width: 100%;height: auto;vertical-align: middle;border:0;} p{line-height:2;font-size:");
        webURL.append(textSize);
        webURL.append("px; }</style></head><body>");
        // Appended exactly as given, so body must already be valid HTML markup.
        webURL.append(body);
        webURL.append("</body></html>");

        return webURL.toString();

    }


    /**
     * Plain flag accessors on the shared instance with no side effects.
     */
    public boolean isRetry() {
        return isRetry;
    }

    public void setRetry(boolean retry) {
        isRetry = retry;
    }

    public boolean isPaymnet() {
        return isPaymnet;
    }

    public void setPaymnet(boolean paymnet) {
        isPaymnet = paymnet;
    }

    public boolean isFree() {
        return isFree;
    }

    public void setFree(boolean free) {
        isFree = free;
    }

}
