package com.landevia.zalrira.android.activity;

import android.app.Application;
import android.content.Context;

import androidx.multidex.MultiDex;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory;
import com.landevia.zalrira.android.activity.utility.Constants;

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
