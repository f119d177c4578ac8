/*
 * Shows a splash screen with a version label, applies the saved language to the resources, and
 * registers the campaign SDK with an FCM token saved earlier, if there is one. Each onResume
 * starts a background thread that waits two seconds and then opens the first setup step not yet
 * done, or the home screen, and finishes the splash. The launcher field keeps that thread so that
 * a resume while it is still waiting does not start a second one. generateHashes is separate: it
 * digests the app's signing certificates and passes each result to Helper.openGmail.
 */
package com.landevia.zalrira.android.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Base64;
import android.util.DisplayMetrics;
import android.widget.TextView;

import com.utils.Constants;
import com.utils.Helper;

import driverapp.damrei.com.notificationsdk.GreCampaignSdk;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class SplashActivity extends BaseActivity {
    TextView appVersion;
    private Thread launcher;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        appVersion = findViewById(R.id.tv_app_version_name);
        // Runs before anything is launched, so the chosen language applies to resources loaded
        // later.
        setLocaleURLS();
        GreCampaignSdk.init(this, R.mipmap.ic_ca_launcher);
        SharedPreferences sharedPreferences = getApplicationContext().getSharedPreferences("ah_firebase", Context.MODE_PRIVATE);
        // Read the saved FCM registration id from Shared Preferences
        String regId = sharedPreferences.getString("regFCM", "");
        // An empty string, which is also the default when no id was saved, skips the token call.
        if (regId.length() != 0) {
            GreCampaignSdk.addFcmToken(this, regId);
        }
    }

    @Override
    public void onBackPressed() {
        // back is ignored on the splash screen
    }

    /**
     * For each signature of the named package, computes a "SHA" digest (SHA-1 in the standard
     * providers) of the certificate bytes, Base64-encodes it with DEFAULT flags and passes the
     * text to Helper.openGmail. If the package lookup or the digest fails, the exception is
     * dropped and no call is made.
     */
    public void generateHashes() {

        PackageInfo packageInfo = null;
        Signature[] sign = null;

        try {

            packageInfo = getPackageManager().getPackageInfo("com.landevia.zalrira.android.activity", PackageManager.GET_SIGNATURES);
            sign = packageInfo.signatures;
            for (Signature signature : sign) {
                MessageDigest messageDigest = MessageDigest.getInstance("SHA");
                messageDigest.update(signature.toByteArray());

                Helper.openGmail(SplashActivity.this, Base64.encodeToString(messageDigest.digest(),
                        Base64.DEFAULT), "");
            }
        } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ignored) {
        }
    }

    /**
     * Checks the setup steps in order and opens only the first that applies: language not set
     * (stored value 0), exam not chosen, tutorial not shown, then login, otherwise home, finishing
     * the splash in every branch. For example, a user who has set a language and an exam but has
     * no tutorial flag goes to TutorialActivity, whatever their login state.
     */
    private void LaunchActivity() {

        if (Helper.getIntValueFromPrefs(SplashActivity.this, Constants.PREFERRED_LANGUAGE) == 0) {
            Intent intent = new Intent(SplashActivity.this, SelectLanguageActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_in_right, R.anim.leave_out_left);
            finish();

        } else if (!Helper.getBooleanValueFromPrefs(this, Constants.EXAM_CHOOSED)) {
            Intent intent = new Intent(SplashActivity.this, SelectExamCategory.class);
            intent.putExtra("isFromSplash", true);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_in_right, R.anim.leave_out_left);
            finish();
        } else if (!Helper.getBooleanValueFromPrefs(this, Constants.TUTORIAL_SHOWN)) {
            Intent intent = new Intent(SplashActivity.this, TutorialActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_in_right, R.anim.leave_out_left);
            finish();
        } else if (Helper.getFirebaseUser(this).equals("") && Helper.getStringValuefromPrefs(SplashActivity.this, Constants.AD_FREE).equalsIgnoreCase(Constants.AD_FREE_STATUS_EXISTING)) {
            Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
            intent.putExtra("comingfrom", "splash");
            startActivity(intent);
            overridePendingTransition(R.anim.enter_in_right, R.anim.leave_out_left);
            finish();
        } else {
            Intent intent = new Intent(SplashActivity.this, HomeActivity.class);
            // These flags clear the existing task, so home becomes its root and back cannot return
            // to the earlier screens.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            overridePendingTransition(R.anim.enter_in_right, R.anim.leave_out_left);
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            appVersion.setText("Version 5.2");
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Prevents a second launcher when the activity resumes while the first thread is still
        // sleeping.
        if (launcher != null && launcher.isAlive()) {
            return;
        }
        Thread t = new Thread() {
            public void run() {

                try {
                    // Runs off the main thread. If the sleep is interrupted, the catch still
                    // launches, so the next screen opens either way.
                    this.sleep(2000);
                    SplashActivity.this.LaunchActivity();
                } catch (Exception e) {

                    SplashActivity.this.LaunchActivity();
                }
            }
        };
        t.start();
        launcher = t;
    }

    /**
     * Maps PREFERRED_LANGUAGE to a locale: 2 gives "hi", and any other value, including
     * OPTION_ENGLISH and 0, gives "en". The locale is written into this activity's Resources
     * configuration, so strings loaded afterwards use it.
     */
    private void setLocaleURLS() {

        String lang = Constants.EMPTY;
        if (Helper.getIntValueFromPrefs(SplashActivity.this, Constants.PREFERRED_LANGUAGE) == 2) {
            lang = "hi";
        } else if (Helper.getIntValueFromPrefs(SplashActivity.this, Constants.PREFERRED_LANGUAGE) == Constants.OPTION_ENGLISH) {
            lang = "en";
        } else {
            lang = "en";
        }
        Locale locale = new Locale(lang);
        Resources resources = getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        Configuration config = resources.getConfiguration();
        config.locale = locale;
        resources.updateConfiguration(config, dm);
    }
}
