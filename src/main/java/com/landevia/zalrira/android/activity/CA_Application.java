/*
 * Application subclass that sets up process-wide services before any activity starts. It
 * initializes Firebase and, depending on launch count and the Zapr SDK state, starts comScore
 * analytics. It records the app version in Constants.VERSION_NO, picks locale URLs from the saved
 * language preference, and copies ad-slot identifiers from a JSON file in private storage into the
 * Amd singleton. getDefaultTracker builds one shared Google Analytics tracker on first use.
 * getInterval and setOldTime use the preference file opened in onCreate, so they must not run
 * before onCreate.
 */
package com.landevia.zalrira.android.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import androidx.multidex.MultiDex;

import com.comscore.Analytics;
import com.comscore.PublisherConfiguration;
import com.dto.Amd;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.zalteza.zapr.datasdk.Zapr;
import com.utils.Constants;
import com.utils.Helper;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class CA_Application extends Application {

	/**
	 * Null until onCreate assigns it after the analytics branch, so the null check in that branch
	 * is true on the first onCreate of a process.
	 */
	static CA_Application instance;
    public static String adId;
    /**
     * Milliseconds that must pass since the stored tabstamp before getInterval returns true; as a
     * static long it starts at 0, and with 0 any positive elapsed time counts.
     */
    public static long interval;
    public CA_Application locaInstance;
    private Tracker mTracker;

    /**
     * Opened in onCreate; getInterval and setOldTime dereference it, so calling either before
     * onCreate throws NullPointerException.
     */
    SharedPreferences myPref;
    String MY_PREF = "mySharedPref";

    private String EULA_PREFIX = "EU General Data Protection Regulation (GDPR) Consent";


    @Override
    public void onCreate() {
        super.onCreate();

        FirebaseApp.initializeApp(this);
        // A launch count below 2 always starts comScore; later launches start it only when the
        // Zapr SDK reports alive and no earlier onCreate in this process has set instance.
        if(Helper.getIntValueFromPrefs(this, Constants.LAUNCH_COUNT) < 2){
            initializeComSore();
        }else {
            Zapr zapr = new Zapr(this);
            if (instance == null && zapr.isSdkAlive()) {
                initializeComSore();
            }
        }
        // Assigned after the analytics branch so that the null check above reflects only earlier
        // onCreate runs.
        instance = this;

        try {
            Constants.VERSION_NO = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        getInstance();
        myPref = this.getSharedPreferences(MY_PREF, Context.MODE_PRIVATE);
        // Overwrites the version set above with the one from getPackageInfo, so this later value
        // is the one that stays.
        Constants.VERSION_NO = getPackageInfo().versionName;

        // Language value 2 selects Hindi URLs; every other value selects English.
        if(Helper.getIntValueFromPrefs(this, Constants.PREFERRED_LANGUAGE) == 2){
            Helper.setLocaleURLS(this, "hi");
        }else{
            Helper.setLocaleURLS(this, "en");
        }

        // Read Amd From file and save to Amd class
        if((AmsFileExist(this, Constants.JsonAmsFileName))){
            // readFile returns an empty string when nothing could be read, and parsing is skipped
            // then.
            String res = readFile(Constants.JsonAmsFileName);
            if(res.length() > 0) {
                try {
                    // Expects a top-level "AMD" object; optString stores an empty string for each
                    // missing key. A missing AMD object or malformed JSON throws before any setter
                    // runs, so Amd keeps its previous values.
                    JSONObject reader = new JSONObject(res);
                    JSONObject amdObject = reader.getJSONObject("AMD");

                    Amd.getInstance().setDetailTopTaboola(amdObject.optString("detail_top_taboola"));
                    Amd.getInstance().setZeroPositionInterstitial(amdObject.optString("0_Position_Interstitial_new"));
                    Amd.getInstance().setFourthPositionInterstitial(amdObject.optString("4_Position_Interstitial"));
                    Amd.getInstance().setFourthArticleListing(amdObject.optString("4_article_listing"));
                    Amd.getInstance().setArticleMiddle(amdObject.optString("article_middle"));
                    Amd.getInstance().setArticleDetailEnd(amdObject.optString("article_detail_end"));
                    Amd.getInstance().setQuizResultBanner(amdObject.optString("quizresult_banner_new"));
                    Amd.getInstance().setArticleMiddleNative(amdObject.optString("article_middle_native_320x180"));
                    Amd.getInstance().setSixthPositionInterstial(amdObject.optString("6_Position_Interstitial"));
                    Amd.getInstance().setBottomBanner(amdObject.optString("bottom_banner"));
                    Amd.getInstance().setHomeBottomBanner(amdObject.optString("home_bottom_banner"));
                    Amd.getInstance().setThirdArticleListing(amdObject.optString("3_article_listing"));
                    Amd.getInstance().setArticleMiddleFB(amdObject.optString("article_middle_FB"));
                    Amd.getInstance().setSecondArticleListFB(amdObject.optString("2_article_listing_FB"));
                    Amd.getInstance().setEighthArticleListFB(amdObject.optString("8_article_listing_FB"));


                    Amd.getInstance().setArticle_detail_top_Ad_Vendor(amdObject.optString("Article_detail_top_Ad_Vendor"));
                    Amd.getInstance().setListing_second_Ad_Vendor(amdObject.optString("Listing_second_Ad_Vendor"));
                    Amd.getInstance().setListing_Tenth_Ad_Vendor(amdObject.optString("Listing_tenth_Ad_Vendor"));
                    Amd.getInstance().setListing_sixth_Ad_Vendor(amdObject.optString("Listing_sixth_Ad_banner_Vendor"));
                    Amd.getInstance().setArticle_detail_below_Ad_Vendor(amdObject.optString("Article_detail_below_Ad_Vendor"));
                    Amd.getInstance().setArticle_detail_masthead_Ad_Vendor(amdObject.optString("Article_detail_masthead_Ad_Vendor"));
                    Amd.getInstance().setQuizBannerMulti(amdObject.optString("quiz_banner_multi"));
                    Amd.getInstance().setQuizReultMediumBanner(amdObject.optString("quiz_reult_medium_banner"));
                    Amd.getInstance().setVideoAd(amdObject.optString("Video_Ad"));
                    Amd.getInstance().setTimeBasedInterstial(amdObject.optString("time_based_Interstitial"));

                } catch (Exception ex) {
                }
            }
        }
    }
    @Override
    public void onLowMemory()
    {
        super.onLowMemory();
        // Asks the VM for a garbage collection after the framework's own low-memory handling; the
        // VM may ignore the request.
        System.gc();
    }// onLowMemory

    public static CA_Application getInstance() {
        return instance;
    }
    /**
     * Looks the name up in the app's private files directory; any exception from the lookup, such
     * as one for a name containing a path separator, counts as the file being absent.
     */
    public boolean AmsFileExist(Context context, String fname){
        try {
            File file = context.getFileStreamPath(fname);
            if(file != null && file.exists()){
                return true;
            }
        }catch(Exception ex){
        }
        return false;
    }

    /**
     * Joins lines with no separator, so the lines {"AMD": and {}} become {"AMD":{}}. On any error
     * it logs and returns whatever was read so far, possibly an empty string.
     */
    public String readFile(String filename) {
        String content = "";
        try {
            FileInputStream stream = openFileInput(filename);
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(stream));
            String receiveString = "";
            while ( (receiveString = bufferedReader.readLine()) != null ) {
                content += receiveString;
            }

            bufferedReader.close();
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        return content ;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs the secondary dex files here because this runs before onCreate and before other
        // app classes are needed.
        MultiDex.install(this);
    }

    /**
     * Gets the default {@link Tracker} for this {@link Application}.
     * @return tracker
     */
    synchronized public Tracker getDefaultTracker() {
        // Synchronized so that concurrent first calls build only one tracker, which reports
        // exceptions and collects the advertising ID.
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(Constants.GA_CODE);
            mTracker.enableExceptionReporting(true);
            mTracker.enableAdvertisingIdCollection(true);
        }
        return mTracker;
    }

    /**
     * With no stored tabstamp the default 0 makes the elapsed time the full current epoch time, so
     * the result is true. Example: with interval 60000 and a stamp 10000 ms old, 10000 is not
     * greater than 60000, so the result is false.
     */
    synchronized public boolean getInterval(){

        long tabstamp = myPref.getLong("tabstamp", 0);

        long timeStampChangeDoubt = System.currentTimeMillis() - tabstamp;

        if (timeStampChangeDoubt > interval) {
            return true;
        }
        return false;
    }

    /**
     * apply writes to disk asynchronously, but it updates the in-memory preferences at once, so an
     * immediate getInterval call sees the new stamp.
     */
    public void setOldTime(long timestamp)
    {
        SharedPreferences.Editor editor = myPref.edit();
        editor.putLong("tabstamp", timestamp);
        editor.apply();
    }



    /**
     * Returns null when the package lookup fails, after printing the stack trace.
     */
    private PackageInfo getPackageInfo() {
        PackageInfo pi = null;
        try {
            pi = getPackageManager().getPackageInfo(getPackageName(),
                    PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pi;
    }

    /**
     * Builds a publisher configuration with the persistent label cs_ucfr set to "1", adds it as a
     * client, and only then starts the analytics session with the application context.
     */
    public void initializeComSore(){
        Map<String, String> persistentLabels = new HashMap<String, String>();
        persistentLabels.put("cs_ucfr", "1");
        final PublisherConfiguration myPublisherConfig = new PublisherConfiguration.Builder()
                .publisherSecret("PUBLISHER_SECRET_PLACEHOLDER")
                .publisherId("PUBLISHER_ID_PLACEHOLDER")
                .applicationName("Current Affairs & G.K.")
                .persistentLabels(persistentLabels)
                .build();

        Analytics.getConfiguration().addClient(myPublisherConfig);
        Analytics.start(getApplicationContext());
    }

}
