package com.landevia.zalrira.android.activity;

import android.app.Application;
import android.content.Context;
import android.graphics.Typeface;

import androidx.multidex.MultiDex;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.facebook.android.Facebook;
import com.google.firebase.FirebaseApp;
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory;
import com.landevia.zalrira.android.activity.utility.Constants;
import com.landevia.ssc.db.DBAdapterMenu;
import com.landevia.ssc.db.DBOffilneQuiz;
import com.landevia.ssc.db.DBSubCategory;
import com.landevia.ssc.db.DatabaseQuiz;
import com.landevia.ssc.db.DbOfflineDataToBeSend;

/**
 * The Application of the current version. It holds the home JSON in memory (mHomeJsonFile, set
 * when the home feed has been read) and the shared analytics tracker.
 */
public class caapplication extends Application {

    /**
     * Both names point at the one instance, set in onCreate.
     */
    public static caapplication instance;
    public static caapplication appInstance;

    /**
     * Null until MainActivity (or a screen that reads the cached file) sets it.
     */
    public RootJsonCategory mHomeJsonFile;

    private Tracker mTracker;

    /**
     * What the older versions' screens read from their Application: their databases, font and
     * Facebook session, the interstitial ad id and the least time between two interstitials.
     */
    public static DatabaseQuiz db;
    public static DBAdapterMenu db_menu;
    public static DBSubCategory db_subcategory;
    public static DBOffilneQuiz dbOfflineData;
    public static DbOfflineDataToBeSend toBeSend;
    public static Typeface FONT;
    public static Facebook mFacebook;
    public static String adId;
    public static long interval;

    public static caapplication getInstance() {
        return instance;
    }

    public RootJsonCategory getMHomeJsonFile() {
        return mHomeJsonFile;
    }

    public void setMHomeJsonFile(RootJsonCategory mHomeJsonFile) {
        this.mHomeJsonFile = mHomeJsonFile;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        appInstance = this;
        // Without a Firebase configuration this only logs that Firebase is not set up.
        FirebaseApp.initializeApp(this);
    }

    /**
     * Returns true when more than interval milliseconds have passed since the time stored by setOldTime.
     */
    synchronized public boolean getInterval() {
        return System.currentTimeMillis() - getSharedPreferences("mySharedPref", Context.MODE_PRIVATE).getLong("tabstamp", 0) > interval;
    }

    public void setOldTime(long timestamp) {
        getSharedPreferences("mySharedPref", Context.MODE_PRIVATE).edit().putLong("tabstamp", timestamp).apply();
    }

    /**
     * Gets the default {@link Tracker} for this {@link Application}, made once on first use.
     */
    synchronized public Tracker getDefaultTracker() {
        if (mTracker == null) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            mTracker = analytics.newTracker(Constants.INSTANCE.getGA_CODE());
            mTracker.enableExceptionReporting(true);
            mTracker.enableAdvertisingIdCollection(true);
        }
        return mTracker;
    }
}
