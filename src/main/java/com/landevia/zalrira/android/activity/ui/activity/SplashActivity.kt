/*
 * Shows the splash screen, applies the saved language to the app's resources and, after a
 * two-second delay, sends the user on. onCreate sets up the layout, analytics and locale and shows
 * the package version; onResume starts the delay thread that calls LaunchActivity. LaunchActivity
 * rebuilds the cached login data from the local database when the preference copy is empty and
 * clears the old-bookmark flag when neither bookmark file exists. It then routes to language
 * selection, exam category selection or MainActivity and finishes. Back presses are ignored, so
 * the delay cannot be cut short.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.TextView
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.FirebaseAuth
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.database.LoginDBHelper
import com.landevia.zalrira.android.activity.databinding.ActivitySplashBinding
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.DataConstant
import com.landevia.zalrira.android.activity.utility.Helper
import java.util.Locale

@SuppressLint("CustomSplashScreen")
class SplashActivity : ActivityBase() {
    private lateinit var binding: ActivitySplashBinding
    var appVersion: TextView? = null
    private var mGoogleSignInClient: GoogleSignInClient? = null
    /**
     * Holds the delay thread so that onResume can tell whether one is already pending.
     */
    private var launcher: Thread? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySplashBinding.inflate(layoutInflater)
        setContentView(binding.root)

        Helper.setUserProperties(this)
        sengGA4ScreenView()
        // Resources looked up after this call resolve against the stored language.
        setLocaleURLS()

        val sharedPreferences: SharedPreferences = getSharedPreferences(DataConstant.KEY_APPFREFRENCE, MODE_PRIVATE)
        sharedPreferences.getString("regFCM", "")

        try {
            // versionName comes from the installed package; if the lookup throws
            // NameNotFoundException, the version label keeps its layout text.
            val pInfo = packageManager.getPackageInfo(packageName, 0)
            val version = pInfo.versionName
            binding.tvAppVersionName?.text = "Version : $version"
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
        }

    }

    private fun LaunchActivity() {
        try {
            val gso: GoogleSignInOptions = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestIdToken(getString(R.string.default_web_client_id))
                .requestEmail()
                .build()
            mGoogleSignInClient = GoogleSignIn.getClient(this, gso)

            // Login data is rebuilt only when the preference copy is null or empty; a non-empty
            // copy is left as it is.
            val loginData = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
            if (loginData.isNullOrEmpty()) {
                val loginData = LoginDBHelper.getUserData(this)
                if (!loginData.getmEmail().isNullOrEmpty()) {
                    // A fresh Login receives the profile fields from the database row, and the
                    // user ID is chosen below before it is serialised.
                    val login = Login()
                    login.setUserName(loginData.getUserName())
                    login.setmEmail(loginData.getmEmail())
                    login.setLastlogin(loginData.getLastlogin())
                    login.setMobile(loginData.getMobile())
                    login.setUser_profile_image(loginData.getUser_profile_image())
                    login.setProvider_id(loginData.getProvider_id())
                    // The Firebase check is true only for a non-null, non-empty uid. With no
                    // signed-in user the chain yields null, and null == false is false, so the
                    // database ID branch is tried next.
                    if (loginData.getUserID().isNullOrEmpty() && FirebaseAuth.getInstance()?.currentUser?.uid?.isNullOrEmpty() == false) {
                        login.setUserID(FirebaseAuth.getInstance()?.currentUser?.uid)
                        val json = Gson().toJson(login) // converts current object to json equivalent
                        Helper.saveStringValueInPrefs(
                            this@SplashActivity,
                            Constants.LOGIN_USER_DATA,
                            json
                        ) // save to prefs
                    } else if (!loginData.userID.isNullOrEmpty()) {
                        // Used only when the database row already has an ID. With neither ID, or
                        // with no stored email, callforlogout runs instead, and the routing below
                        // still proceeds.
                        login.setUserID(loginData.getUserID())
                        val json = Gson().toJson(login) // converts current object to json equivalent
                        Helper.saveStringValueInPrefs(
                            this@SplashActivity,
                            Constants.LOGIN_USER_DATA,
                            json
                        ) // save to prefs
                    } else
                        Helper.callforlogout(this@SplashActivity,mGoogleSignInClient)
                }
                else Helper.callforlogout(this@SplashActivity,mGoogleSignInClient)
            }

            // The old-bookmark flag is reset to false only when both bookmark files are absent; if
            // either exists, the stored flag is left untouched.
            if(!ApplicationUtil.fileExists(this, "cabookmarks.txt")
                && !ApplicationUtil.fileExists(this, "caquizbookmarks.txt"))
                Helper.setBooleanValueinPrefs(this,Constants.IS_OLD_BOOKMARKADDED,false)

            // Routing order: a stored language of 0 goes to SelectLanguageActivity, then a missing
            // exam choice goes to SelectExamCategory with isFromSplash, and otherwise
            // MainActivity. Each path finishes the splash.
            if (Helper.getIntValueFromPrefs(this, "preferred_language") == 0) {
                val introLanguage = Intent(this, SelectLanguageActivity::class.java)
                startActivity(introLanguage)
                finish()
            }
            else if (!Helper.getBooleanValueFromPrefs(this,Constants.EXAM_CHOOSED)){
                val intent = Intent(this@SplashActivity, SelectExamCategory::class.java)
                intent.putExtra("isFromSplash", true)
                startActivity(intent)
                finish()

            }
            else {
                val intent = Intent(this@SplashActivity, MainActivity::class.java)
                // Assigning flags first replaces any earlier flags, then NEW_TASK and CLEAR_TASK
                // are added, so MainActivity starts as the root of a fresh task with the back
                // stack cleared.
                intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    override fun onResume() {
        super.onResume()
        try {
            appVersion?.text = "Version 5.30"
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        // onResume starts a new thread unless the previous one is still waiting, and LaunchActivity
        // runs on that thread, not the main thread. The 2000 ms sleep gives the splash delay. If
        // the sleep is interrupted, routing still happens straight away through the catch.
        if (launcher?.isAlive == true) return
        // For example, if onResume runs again one second after the first call, the first thread is
        // still asleep. No second thread starts, and LaunchActivity runs once.
        val td = object : Thread() {
            override fun run() {
                try {
                    sleep(2000)
                    LaunchActivity()
                } catch (e: Exception) {
                    LaunchActivity()
                }
            }
        }
        td.start()
        launcher = td
    }

    /**
     * Empty override: back presses do nothing while the splash is shown.
     */
    override fun onBackPressed(){}


    private fun setLocaleURLS() {
        // Only the Hindi constant maps to hi; every other stored value, including 0, gives en.
        val myLocale: String = if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_Hindi) {
            "hi"
        } else {
            "en"
        }
        val resources: Resources
        val displayMetrics: DisplayMetrics
        val configuration: Configuration
        val locale = Locale(myLocale)
        resources = this@SplashActivity.resources
        displayMetrics = resources.displayMetrics
        configuration = resources.configuration
        // The locale is written into the current Configuration object and pushed back with
        // updateConfiguration, which changes this context's resources in place.
        configuration.locale = locale
        resources.updateConfiguration(configuration, displayMetrics)
    }

    private fun sengGA4ScreenView() {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "splash_screen")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.name)
        bundle.putString("screen_Type", "splash")
        Helper.sendGA4DefaultScreenView(this, bundle, false)
    }

}
