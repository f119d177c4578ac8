/*
 * Collects static helpers for the app's screens in a companion object: preference reads and writes
 * on the file named by R.string.PREFERENCE_NAME, date parsing, HTML pages for article WebViews, ad
 * slots for Google Ad Manager, GreedyGame, Outbrain and Taboola, analytics for Google Analytics,
 * Firebase GA4 and CleverTap, dynamic share links, and logout. The ad loaders share one chain of
 * guards and resolve unit placeholders through getAdBucketingAdCode, which caches the home config
 * in mHomeJSON. updateAmsJsonFile reads that cache, so an ad code must have been resolved first.
 * The GA4 helpers log only after the app instance ID arrives, and private factories at the end
 * build the SDK listeners.
 */
package com.landevia.zalrira.android.activity.utility

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.database.sqlite.SQLiteDatabaseLockedException
import android.graphics.Color
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.LocaleList
import android.provider.Settings
import android.telephony.TelephonyManager
import android.text.Html
import android.text.TextUtils
import android.util.Base64
import android.util.DisplayMetrics
import android.util.Log
import android.util.Patterns
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.browser.customtabs.CustomTabsIntent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.GravityCompat

import com.clevertap.android.sdk.CleverTapAPI
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdRequest
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.google.firebase.dynamiclinks.DynamicLink
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.ShortDynamicLink
import com.google.gson.Gson
import com.greedygame.core.adview.general.AdLoadCallback
import com.greedygame.core.adview.general.GGAdview
import com.zalrira.jagrantv.model.home_json.videodetails.VideoDoc
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.NetcoreAddContactRequest
import com.landevia.zalrira.android.activity.data.model.ads.OutBrainAdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.model.ads.OutBrainAdLoadCallBack
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.feed.TrendingDoc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.ui.activity.ActivityUserProfile
import com.landevia.zalrira.android.activity.ui.activity.DeepLinkArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.SearchActivity
import com.landevia.zalrira.android.activity.ui.activity.NotificationArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.ui.activity.contest_quiz.QuizContestActivity
import com.outbrain.OBSDK.FetchRecommendations.OBRequest
import com.outbrain.OBSDK.Outbrain
import com.taboola.android.TBLClassicUnit
import com.taboola.android.Taboola
import com.taboola.android.listeners.TBLClassicListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.nio.charset.Charset
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import java.util.StringTokenizer
import java.util.regex.Matcher
import java.util.regex.Pattern

import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec

import kotlin.text.Regex

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody

import org.json.JSONObject
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements

class Helper {

    /**
     * HTML prefix whose stylesheet shrinks images to the page width and sets paragraph line height
     * and size; pair it with CLOSE_TAG. It is an instance property, so reading it needs a Helper
     * instance, while CLOSE_TAG sits in the companion.
     */
    val START_TAG = "<!DOCTYPE html><html><head><style>" +
            "img {font-size: 0; width: auto !important;max-width: 100%;height: auto;vertical-align: middle;border:0;} " +
            "p{line-height:1.5;font-size: 18px; }" +
            "</style></head><body>"

    companion object {
        /**
         * Builder and dialog shared by every setProgressDialog call, so only one progress dialog
         * is tracked at a time and a new show replaces the previous one.
         */
        private var builder: AlertDialog.Builder? = null
        private var dialog: AlertDialog? = null
        /**
         * Each GA4 helper reassigns this from FirebaseAnalytics.getInstance before its
         * asynchronous callback reads it.
         */
        private var mFirebaseAnalytics: FirebaseAnalytics? = null


        const val CLOSE_TAG = "</body></html>"

        /**
         * Home JSON config cached across calls. getAdBucketingAdCode fills it from the application
         * instance or from homejsonnew_ver1.txt, and updateAmsJsonFile reads its AMS locations.
         */
        private var mHomeJSON: RootJsonCategory? = null

        enum class BannerAdContainer {
            standard,
            wrapXwrap,
            fullXwrap
        }

        @JvmStatic
        fun log(text: String?) {
            // The !! makes a null text throw NullPointerException instead of being logged.
            Log.d("CA App", text!!)
        }

        fun parseDateDynamically(dateString: String): Date {
            // The formats are tried in this order and the first one that parses wins. Because
            // SimpleDateFormat.parse(String) may stop before the end of the text, a format can
            // match just the leading part of the string and ignore the rest.
            val formats = arrayOf(
                "dd MMM, yyyy hh:mm:ss a",
                "yyyy-MM-dd hh:mm a",
                "MMM dd, yyyy hh:mm:ss a",
                "yyyy-MM-dd'T'HH:mm:ss'Z'"
            )
            for (format in formats) {
                val sdf = SimpleDateFormat(format, Locale.ENGLISH)
                // Non-lenient parsing rejects out-of-range fields, such as a month of 13, instead
                // of rolling them over into the next year.
                sdf.isLenient = false
                try {
                    return sdf.parse(dateString)
                } catch (e: ParseException) {
                    // try the next format
                }
            }
            // Reached only when no format parses; convertDateforGa4 and convertDate catch this and
            // fall back to the raw text.
            throw IllegalArgumentException("Unparseable date: $dateString")
        }

        fun convertDateforGa4(timestamp: String?): String? {
            try {
                // Null, empty, or "na" in any letter case short-circuits to "na" without trying to
                // parse.
                if (timestamp.isNullOrEmpty() || timestamp.equals("na", true)) {
                    return "na"
                }
                // On success the result has the 24-hour form yyyy-MM-dd HH:mm:ss. Any parse
                // failure lands in the catch, and the input string is returned unchanged.
                val date: Date = parseDateDynamically(timestamp)
                val outputDateStr = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(date)
                return outputDateStr.toString()

            } catch (e: Exception) {
                println("" + e.printStackTrace())
            }
            return timestamp
        }


        fun getCurrentAppVersion(context: Context): String {
            // This fallback is returned when the package lookup throws or reports an empty
            // versionName.
            var version = "5.30"
            try {
                val pInfo = context.getPackageName()?.let { context.getPackageManager()?.getPackageInfo(it, 0) }
                version = pInfo!!.versionName
                if (TextUtils.isEmpty(version)) {
                    version = "5.30"
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }

            return version
        }

        @JvmStatic
        fun rateApp(context: Context) {
            // The market: scheme opens an installed store app. When no activity handles it,
            // ActivityNotFoundException switches to the web store page for the same package name.
            val uri = Uri.parse("market://details?id=" + context.packageName)
            val goToMarket = Intent(Intent.ACTION_VIEW, uri)

            // With NO_HISTORY, the store screen is not kept in the back stack once the user leaves
            // it.
            goToMarket.addFlags(
                Intent.FLAG_ACTIVITY_NO_HISTORY
                        or Intent.FLAG_ACTIVITY_MULTIPLE_TASK
            )
            try {
                context.startActivity(goToMarket)
            } catch (e: ActivityNotFoundException) {
                context.startActivity(
                    Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("http://play.google.com/store/apps/details?id=" + context.packageName)
                    )
                )
            }

        }


        @JvmStatic
        fun showSnackBar(coordinatorLayout: CoordinatorLayout?, text: String?) {

            // Both arguments are forced non-null. The OK action has an empty handler, so tapping
            // it only dismisses the bar.
            Snackbar.make(coordinatorLayout!!, text!!, Snackbar.LENGTH_LONG)
                .setAction("OK") {}
                .show()
        }

        @JvmStatic
        fun isConnected(context: Context): Boolean {
            val connMgr =
                context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // Uses the older NetworkInfo API. The result is true only when an active network
            // exists and reports that it is connected; with no active network the result is false.
            val networkInfo = connMgr.getActiveNetworkInfo()

            return if (networkInfo != null && networkInfo.isConnected)
                true
            else
                false
        }

        @JvmStatic
        fun lastEmailFieldTwoCharsOrMore(emailAddress: String?): Boolean {
            if (emailAddress == null)
                return false

            val tokens = StringTokenizer(emailAddress, ".")
            var lastToken: String? = null

            while (tokens.hasMoreTokens()) {
                lastToken = tokens.nextToken()
            }

            return lastToken != null && lastToken.length >= 2
        }

        @JvmStatic
        fun shareReportArticleonGmail(context: Context, errorArticle: String?) {

            // The subject carries the fixed version text and the body carries the reported article
            // text. The recipient is the fixed support address.
            val emailIntentGmail = Intent(Intent.ACTION_SEND)
            emailIntentGmail.putExtra(Intent.EXTRA_SUBJECT, "Report an Error Version 5.30")
            emailIntentGmail.putExtra(Intent.EXTRA_TEXT, errorArticle)
            emailIntentGmail.putExtra(Intent.EXTRA_EMAIL, arrayOf("appsupport@mediagroup.example"))
            emailIntentGmail.type = "text/plain"

            try {
                // setPackage aims the intent at the Gmail app first; the catch starts the same
                // intent again when that start throws.
                emailIntentGmail.setPackage("com.google.android.gm")
                context.startActivity(emailIntentGmail)
            } catch (ex: Exception) { //ActivityNotFoundException or any other exception
                context.startActivity(emailIntentGmail)
            }

        }

        fun openGmail(context: Context, subject: String?, title: String?) {

            // Follows the same flow as shareReportArticleonGmail, with a subject and title from
            // the caller and no body text.
            val emailIntentGmail = Intent(Intent.ACTION_SEND)
            emailIntentGmail.putExtra(Intent.EXTRA_TITLE, title)
            emailIntentGmail.putExtra(Intent.EXTRA_SUBJECT, subject)
            emailIntentGmail.putExtra(Intent.EXTRA_EMAIL, arrayOf("appsupport@mediagroup.example"))
            emailIntentGmail.type = "text/plain"

            try {
                emailIntentGmail.setPackage("com.google.android.gm")
                context.startActivity(emailIntentGmail)
            } catch (ex: Exception) { //ActivityNotFoundException or any other exception
                context.startActivity(emailIntentGmail)
            }

        }

        @JvmStatic
        fun openGmail(context: Context) {
            val emailIntentGmail = Intent(Intent.ACTION_SEND)
            // The outer try means any failure, including one from the fallback start inside, is
            // only printed.
            try {
                emailIntentGmail.putExtra(
                    Intent.EXTRA_SUBJECT,
                    "Current Affairs App Feedback : Version 5.30"
                )
                emailIntentGmail.putExtra(
                    Intent.EXTRA_EMAIL,
                    arrayOf("appsupport@mediagroup.example")
                )
                emailIntentGmail.type = "text/plain"

                try {
                    emailIntentGmail.setPackage("com.google.android.gm")
                    context.startActivity(emailIntentGmail)
                } catch (ex: Exception) { //ActivityNotFoundException or any other exception
                    context.startActivity(emailIntentGmail)
                }

            } catch (ex: Exception) {
                ex.printStackTrace()
            }

        }

        @JvmStatic
        fun showToast(context: Context, msg: String?) {
            // Using the application context lets the toast outlive the activity that called it.
            Toast.makeText(context.getApplicationContext(), msg, Toast.LENGTH_LONG).show()
        }

        @JvmStatic
        fun getSharedPref(context: Context): SharedPreferences {
            // This helper and all the preference helpers below use this one private file named by
            // R.string.PREFERENCE_NAME. PrefrenceHelper uses a different file, so values are not
            // shared between the two.
            return context.getSharedPreferences(
                context.resources.getString(R.string.PREFERENCE_NAME),
                Context.MODE_PRIVATE
            )
        }

        @JvmStatic
        fun setLongPref(context: Context, key: String?, `val`: Long) {
            val sharedpreferences = context.getSharedPreferences(
                context.resources.getString(R.string.PREFERENCE_NAME),
                Context.MODE_PRIVATE
            );
            // apply() writes to disk in the background and returns at once. saveIntValueInPrefs
            // and setLongValueinPrefs use commit() instead, which blocks until the write finishes.
            val editor = sharedpreferences.edit();
            editor.putLong(key, `val`);
            editor.apply()
        }

        @JvmStatic
        fun getLongPref(context: Context, key: String?): Long {
            // Returns 0 when the key is missing, and also when the read throws, for example
            // because a value of another type is stored under the key.
            var l = 0L
            try {
                l = context.getSharedPreferences(
                    context.resources.getString(R.string.PREFERENCE_NAME),
                    Context.MODE_PRIVATE
                )
                    .getLong(key, 0);
            } catch (ex: java.lang.Exception) {
            }
            return l
        }


        @JvmStatic
        fun setStringPref(context: Context, key: String?, strVal: String?) {
            val sharedpreferences = context.getSharedPreferences(
                context.resources.getString(R.string.PREFERENCE_NAME),
                Context.MODE_PRIVATE
            );
            val editor = sharedpreferences.edit();
            editor.putString(key, strVal);
            editor.apply();
        }

        @JvmStatic
        fun saveIntValueInPrefswebView(mContext: Context, intName: String?, value: Int) {
            // Works the same as saveIntValueInPrefs; both commit synchronously.
            val editor = getEditor(mContext)
            editor.putInt(intName, value)
            editor.commit()
        }

        @JvmStatic
        fun saveIntValueInPrefs(mContext: Context, intName: String?, value: Int) {
            val editor = getEditor(mContext)
            editor.putInt(intName, value)
            editor.commit()
        }

        @JvmStatic
        fun getIntValueFromPrefs(mContext: Context, strName: String?): Int {
            // A missing key reads as 0.
            return getPrefrences(mContext).getInt(strName, 0)

        }

        @JvmStatic
        fun getIntValueFromPrefswebView(mContext: Context, strName: String?): Int {
            var intvalue = 0
            try {
                // Unlike getIntValueFromPrefs, a missing key reads as 1 here; only a failed read,
                // such as a type mismatch, gives 0.
                intvalue = getPrefrences(mContext).getInt(strName, 1)
            } catch (e: Exception) {
            }

            return intvalue
        }

        @JvmStatic
        fun getStringValuefromPrefs(mContext: Context, strName: String?): String? {
            // A missing key reads as an empty string, never null.
            return getPrefrences(mContext).getString(strName, "")
        }

        @JvmStatic
        fun saveStringValueInPrefs(mContext: Context, strName: String?, strValue: String?) {
            // Logs the context on every save, and again when the key is Constants.LOGIN_USER_DATA;
            // the logging does not change what is stored.
            println("alex login data save=$mContext")
            if (strName.equals(Constants.LOGIN_USER_DATA, false)) {
                println("alex login data save get=$mContext")
            }
            val editor = getEditor(mContext)
            editor.putString(strName, strValue)
            editor.apply()
        }

        @JvmStatic
        fun setBooleanValueinPrefs(mContext: Context, key: String?, value: Boolean?) {
            val editor = getEditor(mContext)
            // A null value throws here because of the !!.
            editor.putBoolean(key, value!!)
            editor.apply()
        }

        @JvmStatic
        fun getBooleanValueFromPrefs(mContext: Context, key: String?): Boolean {
            // A missing key reads as false.
            return getPrefrences(mContext).getBoolean(key, false)
        }

        @JvmStatic
        fun getBooleanValueFromPrefsTrue(mContext: Context, key: String?): Boolean {
            // A missing key reads as true, so a flag counts as on until it is stored as false.
            return getPrefrences(mContext).getBoolean(key, true)
        }

        @JvmStatic
        fun setLongValueinPrefs(mContext: Context, key: String?, value: Long) {
            val editor = getEditor(mContext)
            editor.putLong(key, value)
            editor.commit()
        }

        fun getLongValueFromPrefs(mContext: Context, key: String?): Long {
            // A missing key or a failed read gives 0, the same as getLongPref.
            var longValue = 0L
            try {
                longValue = getPrefrences(mContext).getLong(key, 0)
            } catch (ex: java.lang.Exception) {
            }

            return longValue
        }

        fun getEditor(context: Context): SharedPreferences.Editor {
            // Each call returns a new editor, so the changes must be applied or committed on the
            // same editor they were made on.
            return getPrefrences(context).edit()
        }

        fun getPrefrences(context: Context): SharedPreferences {
            // Resolves the same file name as getSharedPref, but through Context.getString.
            return context.getSharedPreferences(
                context.getString(R.string.PREFERENCE_NAME),
                Context.MODE_PRIVATE
            )
        }

        @JvmStatic
        fun getStringFromInputStream(inputStreamResponse: InputStream?): String {

            // readLine strips the line endings, so the lines are joined with nothing between them:
            // "a\nb" comes back as "ab". The reader uses the platform default charset, and an
            // IOException part-way through returns the text read so far.
            val isr = InputStreamReader(inputStreamResponse)
            var result = StringBuilder()

            val br = BufferedReader(isr)
            try {
                var line = br.readLine()
                while (line != null) {
                    result.append(line)
                    line = br.readLine()
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
            return result.toString()
        }

        fun getNewsDetailHtml(
            fontcolor: String?,
            bgColor: String?,
            fontsize: String?,
            body: String
        ): String {
            println("########## $body")
            // Builds a full page in which the body text and background colours come from the
            // arguments, iframes and images are held to 95% width, and fontsize applies to p and
            // div. fontsize is a bare number with px appended, so "18" becomes font-size:18px.
            val html = StringBuffer()

                .append("<!DOCTYPE html><html><head><style> ")
                .append("body{color: ")
                .append(fontcolor)
                .append(";")

                .append("background-color: ")
                .append(bgColor)
                .append(";")
                .append(";}")
                .append("iframe { width:95%;}")
                .append(" img {font-size: 0; width: auto !important;max-width: 95%;height: auto;vertical-align: middle;border:0;} ")
                .append("p,div{line-height:1.5;font-size:")
                .append(fontsize)
                .append("px; }")
                .append(" </style></head><body>")
                .append(body)
                .append("</body></html>").toString()
            return html
        }

        fun getNewsDetailHtmlSlide(
            fontcolor: String?,
            bgColor: String?,
            fontsize: String?,
            body: String
        ): String {
            println("########## $body")
            // Differs from getNewsDetailHtml only in the selector: the font size goes to p and
            // body, so text outside paragraphs takes it too.
            val html = StringBuffer()

                .append("<!DOCTYPE html><html><head><style> ")
                .append("body{color: ")
                .append(fontcolor)
                .append(";")

                .append("background-color: ")
                .append(bgColor)
                .append(";")
                .append(";}")
                .append("iframe { width:95%;}")
                .append(" img {font-size: 0; width: auto !important;max-width: 95%;height: auto;vertical-align: middle;border:0;} ")
                .append("p,body{line-height:1.5;font-size:")
                .append(fontsize)
                .append("px; }")
                .append(" </style></head><body>")
                .append(body)
                .append("</body></html>").toString()
            return html
        }

        fun addDivIntoHtml(
            data: String,
            fontcolor: String,
            bgColor: String,
            fontsize: String
        ): String {


            // The scripts call a JavaScript interface named AndroidInterface, so the WebView must
            // register one under that name. On page load, and on getHieght(), they pass the banner
            // div's top offset to showToast. The adSpaceForMediumRectangle, adSpaceForFB and
            // adSpaceForTaboola functions resize the banner to 250, 120 and 100 px. The style
            // block turns off long-press callouts and text selection, and sets the font size and
            // colours. data follows </head> directly.
            var added =
                "<!DOCTYPE html><html><head><script type='text/javascript'>\n" +
                        "window.onload = function (){\n\n" +
                        "AndroidInterface.showToast(document.getElementById('banner1').getBoundingClientRect().top);" +
                        "}\n\n" +
                        "\n" +
                        "\n" +
                        "</script>" +
                        "<script>\n" +
                        "function adSpaceForMediumRectangle() {\n" +
                        "    document.getElementById(\"banner1\").setAttribute(\"style\",\"height:250px\");\n" +
                        "}\n" +
                        "</script>" +
                        "<script>\n" +
                        "function adSpaceForFB() {\n" +
                        "    document.getElementById(\"banner1\").setAttribute(\"style\",\"height:120px\");\n" +
                        "}\n" +
                        "</script>" +
                        "<script>\n" +
                        "function adSpaceForTaboola() {\n" +
                        "    document.getElementById(\"banner1\").setAttribute(\"style\",\"height:100px\");\n" +
                        "}\n" +
                        "</script>" +
                        "<script>\n" +
                        "function getHieght() {\n" +
                        "AndroidInterface.showToast(document.getElementById('banner1').getBoundingClientRect().top);\n" +
                        "}\n" +
                        "</script>" +
                        "<style>* {-webkit-touch-callout: none;" +
                        "-webkit-user-select: none;" +
                        "position: relative;" +
                        "-webkit-font-smoothing: antialiased; " +
                        "-webkit-backface-visibility: hidden;" +
                        "-webkit-transform: translate3d(0, 0, 0);" +
                        "}" +
                        "img,iframe {font-size: 0; width: auto !important;max-width: 100%;height: auto;vertical-align: middle;border:0;} " +
                        "p,div{" +
                        "line-height:2;" +
                        "font-size: " + fontsize + "px;" +
                        "-webkit-font-smoothing: antialiased; " +
                        "-webkit-backface-visibility: hidden;" +
                        "-webkit-transform: translate3d(0, 0, 0);" +
                        "} " +
                        "body{" +
                        "color: " + fontcolor + ";" +
                        "background-color:" + bgColor + ";}" +
                        " </style></head>$data</html>"

            // indexOf finds the first "</p>". The head built above contains none, so the banner
            // div lands after the first paragraph of data.
            val indexOfFirstP = added.indexOf("</p>")

            // indexOfFirstP + 4 moves past the four characters of "</p>", so the split falls right
            // after the closing tag.
            val firstPart = added.substring(0, indexOfFirstP + 4)
            val secondPart = added.substring(indexOfFirstP + 4)


            println("first part........$firstPart")
            println("second part..........$secondPart")


            // The banner starts at height 0, so it takes up no space until one of the adSpace
            // scripts gives it a height.
            val totaldata = firstPart + "<div id='banner1' style=' box-shadow: 1px 1px 5px #888888;text-align: center; display: block; height:0px;'></div>" + secondPart

            println("Total is........$totaldata")

            return totaldata
        }

        fun convertDate2(dateStr: String?): String {
            try {

                // Expects text with milliseconds and a trailing Z. Because the 'Z' is quoted, it
                // is matched as a literal letter, so the time is read in the formatter's default
                // time zone. The output is a short month, day, year and 12-hour time in the
                // default locale; any failure gives an empty string.
                val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault())
                val date = fmt.parse(dateStr)
                val fmtOut = SimpleDateFormat("MMM dd, yyyy hh:mm a", Locale.getDefault())
                return fmtOut.format(date);

            } catch (e: Exception) {
                println("" + e.printStackTrace())
            }

            return ""
        }

        @JvmStatic
        fun convertDate(timestamp: String?): String? {
            try {
                // Handles input like convertDateforGa4, but the output is day, short month and
                // year in English; unparseable input is returned unchanged.
                if (timestamp.isNullOrEmpty() || timestamp.equals("na", true)) {
                    return "na"
                }
                val date: Date = parseDateDynamically(timestamp)
                val outputDateStr = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(date)
                return outputDateStr.toString()

            } catch (e: Exception) {
                println("" + e.printStackTrace())
            }
            return timestamp
        }

        @JvmStatic
        fun setLocaleURLS(context: Context, lang: String?) {
            // Sets the JVM default locale and updates the context's resources in place. On API 24
            // and up the default LocaleList is replaced too; on API 17 to 23 only the
            // configuration locale is set; below API 17 the older locale field is written.
            val locale = Locale(lang)
            Locale.setDefault(locale)
            val config = Configuration(context.resources.configuration)

            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.N -> {
                    val localeList = LocaleList(locale)
                    LocaleList.setDefault(localeList)
                    Locale.setDefault(locale)
                    config.setLocale(locale)
                    config.setLocales(localeList)
                    context.resources.updateConfiguration(config, context.resources.displayMetrics)
                }
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 -> {
                    config.setLocale(locale)
                    context.resources.updateConfiguration(config, context.resources.displayMetrics)
                }

                else -> {
                    config.locale = locale

                    context.resources.updateConfiguration(config, null)
                }
            }
        }


        fun shareIntentApp(context: Context, title: String): Intent {
            // Returns a plain-text send intent for the caller to start. The text is the title, a
            // download line and the store URL from Constants; trimIndent removes the shared
            // indentation of the template lines.
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain"
            sharingIntent.putExtra(
                Intent.EXTRA_SUBJECT,
                "Current Affairs & G.K. App "
            )
            sharingIntent.putExtra(
                Intent.EXTRA_TEXT, """
                    $title

                    To Read More Download #1 Current Affairs App

                    ${Constants.APP_GOOGLE_PLAY_URL}
                    """.trimIndent()
            )
            return sharingIntent
        }


        fun getLongPref(context: Context, key: String?, `val`: Long): Long {
            // Works like getLongPref above, but with a default from the caller and no catch around
            // the read.
            return getSharedPref(context).getLong(key, `val`)
        }

        @JvmStatic
        fun getStringPref(context: Context, key: String?): String? {
            // Uses the same file and the same empty-string default as getStringValuefromPrefs.
            return context.getSharedPreferences(
                context.resources.getString(R.string.PREFERENCE_NAME),
                Context.MODE_PRIVATE
            )
                .getString(key, "")
        }

        fun checkTimeStamp(context: Context, days_10mints: Long, key1: String?): Boolean {
            // Returns true, and stores the current time under key1, when at least days_10mints
            // milliseconds have passed since the stored time. A missing key reads as 0, so the
            // first call returns true. With 600000 (ten minutes): a call five minutes after the
            // stored time returns false and leaves it alone; a call eleven minutes after returns
            // true and moves it forward.
            val lastTime = getSharedPref(context).getLong(key1, 0)
            val currentTime = System.currentTimeMillis()

            if ((currentTime - lastTime) >= days_10mints) {
                getSharedPref(context).edit().putLong(key1, System.currentTimeMillis()).commit()
                return true
            } else {
                return false
            }
        }

        @JvmStatic
        fun removePref(context: Context, key: String?) {
            getPrefrences(context).edit().remove(key).apply();
        }

        fun savejsonfile(mcontext: Context, fileContent: String?, fileName: String?) {
            var file_data: ByteArray
            var stream: FileOutputStream? = null
            try {
                println("file name=" + fileName + "fileContent=" + fileContent)
                // MODE_PRIVATE replaces any earlier content, so writing "" empties the file;
                // logout uses this to clear the bookmark files. A null fileContent throws after
                // the file is opened, and the exception is only printed.
                stream = mcontext.openFileOutput(fileName, Context.MODE_PRIVATE)

                if (stream != null) {
                    file_data = fileContent!!.toByteArray()
                    stream.write(file_data)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                // The stream is closed in finally even when the write fails.
                if (stream != null) {
                    try {
                        stream.close()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }

                }
            }
        }


        @JvmStatic
        fun getDeviceUniqueID(mcontext: Context): String {
            // Below API 23 this uses the telephony device ID, which needs the phone-state
            // permission; from API 23 it uses Settings.Secure ANDROID_ID. The !! makes a null
            // result throw.
            var deviceUniqueIdentifier: String?
            deviceUniqueIdentifier = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                val tm = mcontext.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
                tm.deviceId
            } else {
                Settings.Secure.getString(
                    mcontext.getContentResolver(),
                    Settings.Secure.ANDROID_ID
                )
            }
            return deviceUniqueIdentifier!!;
        }

        fun getAdSize(myActivity: Activity?): AdSize? {
            var adSize: AdSize? = null
            val display = myActivity?.windowManager?.defaultDisplay
            val outMetrics = DisplayMetrics()
            display?.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            // The width in dp is the pixel width divided by density, truncated: 1080 px at density
            // 2.75 gives 392 dp, which sizes an inline adaptive banner for the current
            // orientation. With a null activity the metrics stay zero and null is returned.
            val adWidth = (widthPixels / density).toInt()
            if (myActivity != null) {
                adSize = AdSize.getCurrentOrientationInlineAdaptiveBannerAdSize(
                    myActivity,
                    adWidth
                )
            }
            return adSize
        }


        fun getDate(milliSeconds: Long, dateFormat: String?): String {
            // Create a DateFormatter object for displaying date in specified format.
            val formatter = SimpleDateFormat(dateFormat)

            // Create a calendar object that will convert the date and time value in milliseconds to date.
            val calendar: Calendar = Calendar.getInstance()
            // The argument is multiplied by 1000, so it is read as seconds since the epoch: 60
            // becomes 60000 ms. The formatter uses the default locale and time zone.
            calendar.setTimeInMillis(milliSeconds * 1000L)
            return formatter.format(calendar.getTime())
        }

        fun isEmptyString(target: CharSequence?): Boolean {
            return TextUtils.isEmpty(target)
        }

        fun showMessageInSnackbar(view: View?, msg: String?) {
            val snackbar = Snackbar.make(view!!, msg!!, Snackbar.LENGTH_LONG)
            snackbar.show()
        }

        fun isValidEmail(target: CharSequence?): Boolean {
            // Null or empty text fails before the pattern runs; otherwise Patterns.EMAIL_ADDRESS
            // must match the whole text.
            return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target)
                .matches()
        }

        /**
         * Returns null when desc is null or the asset cannot be read. Otherwise it returns the
         * same detailView it was given, now loaded with the article. Any WebView is taken (the old
         * com.custom.view.NewsWebView as well as utility.NewsWebView).
         */
        @JvmStatic
        fun <T : WebView> showTextWithAd(
            context: Context?,
            fontSize: Int,
            desc: String?,
            detailView: T?
        ): T? {

            var data = desc

            if (data == null) {
                return null
            }

            // Night mode switches to a dark background with white text. With a null context the
            // flag is null, so the day colours are used.
            val isNightModeEnable: Boolean? =
                context?.let { getBooleanValueFromPrefs(it, Constants.NIGHT_MODE) }

            var backgroundBodyColor = "#FFFFFF"
            var fontColor = "#000000"
            if (isNightModeEnable == true) {
                backgroundBodyColor = "#212121"
                fontColor = "#FFFFFF"
            }

            var header: String? = ""
            var footer = ""
            val doc: Document = Jsoup.parse(data)
            var article: Elements = doc.select("p")

            if (article.size > 5) {
                for (counter in 0 until article.size) {
                    if (counter <= 4) {
                        header = header + article.get(counter)
                    } else {
                        footer = footer + article.get(counter)

                    }
                }
            }
            try {
                // The asset is read in one pass into a buffer sized by available(). Known
                // fragments in it are then replaced: the day-mode body colours, the waiting text,
                // the $param2 placeholder (with the article HTML), and the fixed size on the ad
                // div.
                val strreplacetext: InputStream? = context?.assets?.open("artical_detail.html")

                val buffer = strreplacetext!!.available()?.let { ByteArray(it) }
                strreplacetext!!.read(buffer)
                strreplacetext!!.close()
                var stringof = buffer?.let { String(it) }

                //update night mode
                stringof = stringof?.replace(
                    "<style> h2{font-size: 18px; text-align: left;} body{color: #000000 ;background-color: #FFFFFF;",
                    "<style> h2{font-size: 18px; text-align: left;} body{color: $fontColor ;background-color: $backgroundBodyColor;"
                )
                stringof = stringof?.replace(
                    "Please Wait....",
                    ""
                )

                // desc is non-null here, because a null value already returned at the top.
                stringof = stringof?.replace(
                    "\$param2",
                    desc!!
                )

                stringof = stringof?.replace(
                    " <div id='div-gpt-ad-1565356744550-0'  style=\" width:300px; height: 250px;\">",
                    " <div id='div-gpt-ad-1565356744550-0' >"
                )

                // Wraps the page in a document that loads the bundled regular font from the asset
                // fonts folder and uses it for the body.
                data = "<html><head><style type=\"text/css\">@font-face {font-family: MyFont;src: url(\"file:///android_asset/fonts/poppins_regular.ttf\")}body {font-family: MyFont;" +
                        "font-size: medium;" +
                        "}" +
                        "</style></head>" +
                        "<body>" + stringof + "</body></html>"

                // Using the asset URL as the base lets relative links in the template resolve
                // inside the asset folder.
                detailView?.loadDataWithBaseURL(
                    "file:///android_asset/artical_detail.html",
                    data,
                    "text/html",
                    "UTF-8",
                    null
                )
                // Zoom is reset to 100 before the adjustment, so repeated calls do not add up.
                // Size 16 gives 75, 18 gives 88, 24 gives 105, and any other size keeps 100.
                detailView?.getSettings()?.setTextZoom(100);

                when (fontSize) {
                    16 -> {
                        //Font normal
                        detailView?.getSettings()?.setTextZoom(
                            (detailView?.getSettings()?.getTextZoom() ?: 25) - 25
                        )

                    }
                    18 -> {
                        //Font Medium
                        detailView?.getSettings()?.setTextZoom(
                            (detailView?.getSettings()?.getTextZoom() ?: 12) - 12
                        )

                    }
                    24 -> {
                        //Font Large
                        detailView?.getSettings()?.setTextZoom(
                            (detailView?.getSettings()?.getTextZoom() ?: 5) + 5
                        )
                    }
                    else -> {
                        detailView?.getSettings()?.setTextZoom(
                            (detailView?.getSettings()?.getTextZoom() ?: 100)
                        )
                    }
                }


                return detailView
            } catch (e: Exception) {
                // Any failure, including a missing asset or a null context, prints the error and
                // returns null.
                e.printStackTrace();
            }

            return null
        }

        @JvmStatic
        fun sendCustomDimensiontoGA(
            mContext: Context,
            screenName: String?,
            strCategory: String,
            strSubCategory: String,
            secndSubCategory: String,
            thirdSubCategory: String,
            strType: String
        ) {
            // The keys are Google Analytics custom dimension indexes: 1 is the category, 2 the
            // subcategory, 8 and 9 the deeper subcategories, 5 the language and 6 the type.
            var map = HashMap<Int, String>()
            map.put(1, strCategory)
            map.put(2, strSubCategory)
            map.put(8, secndSubCategory)
            map.put(9, thirdSubCategory)
            // Reports English only when the stored preference equals KEY_LANG_ENGLISH; any other
            // stored value reports Hindi.
            if (getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                map.put(5, "English")
            } else {
                map.put(5, "Hindi")
            }
            map.put(6, strType)
            // Nothing is sent when screenName is null.
            if (screenName != null && map.size > 0) {
                Helper.log("..... label = ${strCategory + "_" + strSubCategory + "_" + strType + " screenName:" + screenName}")
                val mTracker =
                    (mContext.applicationContext as caapplication).getDefaultTracker()
                mTracker?.setScreenName(screenName)
                val screenViewBuilder = HitBuilders.ScreenViewBuilder()

                val it = map.entries.iterator()
                while (it.hasNext()) {
                    val pair = it.next()
                    try {
                        screenViewBuilder.setCustomDimension(
                            pair.key.toString().toInt(),
                            pair.value.toString()
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }


                    // Each entry is removed once it is copied onto the builder, so the map is
                    // empty by the time the hit is sent.
                    it.remove()

                }
                // One screen-view hit carries all the dimensions, along with the screen name set
                // on the tracker above.
                mTracker?.send(screenViewBuilder.build())
            }
        }

        /** Old form without the two deeper subcategories (dimensions 8 and 9 are sent empty). */
        @JvmStatic
        fun sendCustomDimensiontoGA(mContext: Context, screenName: String?, strCategory: String, strSubCategory: String, strType: String) =
            sendCustomDimensiontoGA(mContext, screenName, strCategory, strSubCategory, "", "", strType)

        @JvmStatic
        fun sendScreenNameToGAWithContentType(
            mContext: Activity,
            label: String,
            contentType: String
        ) {
            // As a side effect, this writes the shared Constants.LANG_VALUE, which comes from
            // Constants.LANG rather than from the stored preference. The screen name becomes
            // label_english:contentType or label_hindi:contentType.
            Constants.LANG_VALUE = if (Constants.LANG == Constants.KEY_LANG_ENGLISH) "english" else "hindi"
            val label1 = "${label}_${Constants.LANG_VALUE}:$contentType"
            Helper.log("..... label = $label1")
            val mTracker =
                (mContext.application as caapplication).getDefaultTracker()
            mTracker?.setScreenName(label1)
            mTracker?.send(HitBuilders.ScreenViewBuilder().build())

        }

        fun sendScreenNameToGA(mContext: Activity, label: String, sendLocale: Boolean) {
            Constants.LANG_VALUE = if (Constants.LANG == Constants.KEY_LANG_ENGLISH) "english" else "hindi"
            // With sendLocale false, the label is sent unchanged.
            val screenName = if (sendLocale) "${label}_${Constants.LANG_VALUE}" else label
            Helper.log("..... label = $screenName")
            val mTracker =
                (mContext.application as caapplication).getDefaultTracker()
            mTracker?.setScreenName(screenName)
            mTracker?.send(HitBuilders.ScreenViewBuilder().build())


        }

        @JvmStatic
        fun sendEventNameToGA(
            mContext: Activity,
            category: String,
            event: String,
            label: String,
            contentType: String
        ) {
            Constants.LANG_VALUE = if (Constants.LANG == Constants.KEY_LANG_ENGLISH) "english" else "hindi"
            // The event label gets the same language and content-type suffix as the screen names
            // above.
            val label1 = "${label}_${Constants.LANG_VALUE}:$contentType"
            Helper.log("..... category = $category event = $event label = $label1")
            val mTracker =
                (mContext.application as caapplication).getDefaultTracker()
            mTracker?.send(
                HitBuilders.EventBuilder()
                    .setCategory(category)
                    .setAction(event)
                    .setLabel(label1)
                    .build()
            )
        }

        fun sendCustomNametoGAForGDPR(
            activity: Activity,
            labels: Array<String>
        ) {
            val mTracker =
                (activity.application as caapplication).getDefaultTracker()
            // Only an array of exactly three labels is sent, as dimensions 1, 2 and 6; any other
            // length sends nothing.
            if (labels.size == 3) {
                mTracker?.send(
                    HitBuilders.EventBuilder()
                        .setCustomDimension(1, labels[0])
                        .setCustomDimension(2, labels[1])
                        .setCustomDimension(6, labels[2])
                        .build()
                );
                println("GA is...event: Category: " + labels[0] + " st: " + labels[1] + " deviceid: " + labels[2])

            }
        }

        fun showQuizRewardDialog(
            context: QuizContestActivity,
            title: String?,
            msg: String?,
            okBtnText: String?,
            cancelBtnText: String?
        ) {

            try {
                // Each part is added only when its text is non-null. The positive button plays a
                // reward ad on the quiz screen; the negative button ends the quiz as a wrong
                // answer.
                val alertDialog = AlertDialog.Builder(context)

                if (msg != null) {
                    alertDialog.setMessage(msg)
                }
                if (title != null) {
                    alertDialog.setTitle(title)
                }

                if (okBtnText != null) {
                    alertDialog.setPositiveButton(okBtnText) { dialog, which ->
                        context.showRewardAds()
                        dialog.dismiss()
                    }
                }

                // Create the "Cancel" Button
                if (cancelBtnText != null) {
                    alertDialog.setNegativeButton(cancelBtnText) { dialog, which ->
                        context.startResulActivity(QuizEndState.WRONG_ANSWER, false)
                        dialog.dismiss()

                    }
                }

                // The dialog is not cancelable, so back presses and outside taps do nothing and a
                // button must be pressed.
                alertDialog.setCancelable(false)

                alertDialog.create().show()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun logoutDialog(
            context: AppCompatActivity,
            mGoogleSignInClient: GoogleSignInClient?,
            activityUserProfile: ActivityUserProfile
        ) {
            // On YES the steps run in this order: the GA4 logout event, callforlogout, closing the
            // dialog, a success toast, and activityUserProfile.logout(true). Then the Google
            // provider is unlinked if it is linked, Firebase signs out, and the Google client
            // signs out. When that sign-out succeeds, the stored login, ad-free, contest, name and
            // purchased-quiz values are cleared, bookmark and quiz data are wiped, and
            // logout(true) runs again. If it fails, logout(false) runs.
            val dialogBuilder = AlertDialog.Builder(context)
            // set message of alert dialog
            dialogBuilder.setMessage("Do you want to Logout ?")
                // if the dialog is cancelable
                .setCancelable(false)
                // positive button text and action
                .setPositiveButton("YES", DialogInterface.OnClickListener { dialog, id ->
                    sendGA4Event(context);
                    callforlogout(context, mGoogleSignInClient);
                    dialog.cancel()

                    val successMessage = context.resources.getString(R.string.logout_success)
                    Toast.makeText(context, successMessage, Toast.LENGTH_SHORT).show()

                    activityUserProfile.logout(true)
                    val mAuth: FirebaseUser? = FirebaseAuth.getInstance().currentUser
                    val ids = mAuth?.providerData?.map { it.providerId }

                    // The unlink result is only printed; the sign-out below does not wait for it.
                    if (ids?.contains(GoogleAuthProvider.PROVIDER_ID) == true) {
                        val task1: Task<AuthResult>? =
                            mAuth?.unlink(GoogleAuthProvider.PROVIDER_ID)
                        task1?.addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                println("unlinked")
                            } else {
                                val exception = task.exception
                            }
                        }

                    }
                    // Firebase sign-out here runs for every user, while callforlogout signs out
                    // only accounts linked to Google.
                    FirebaseAuth.getInstance().signOut()

                    if (mGoogleSignInClient != null) {
                        val value = mGoogleSignInClient.signOut()
                        value?.addOnCompleteListener { task ->
                            if (task.isSuccessful) {
                                saveStringValueInPrefs(context, Constants.LOGIN_USER_DATA, "")
                                saveStringValueInPrefs(context, "adfree", "")
                                saveStringValueInPrefs(context, Constants.CONTEST_USERID, "")
                                saveStringValueInPrefs(context, Constants.NAME, "")
                                saveStringValueInPrefs(context, Constants.PURCHASEDQUIZID, "")
                                setBooleanValueinPrefs(context, Constants.IS_OLD_BOOKMARKADDED, false)
                                try {
                                    // The deletes and file wipes run on a new thread so that
                                    // database work stays off the UI thread. The thread starts
                                    // after the preferences are already cleared.
                                    Thread {
                                        val database = AppDatabase.getInstance(context)
                                        database.newsListDocDao.deleteAll()
                                        database.quizItemDocDao.deleteAll()
                                        database.quizListItemDao.deleteAll()
                                        savejsonfile(context, "", "cabookmarks.txt")
                                        savejsonfile(context, "", "caquizbookmarks.txt")
                                        database.cleanUp()
                                    }.start()
                                } catch (e: Exception) {
                                }

                                dialog.cancel()

                                activityUserProfile.logout(true)


                            } else {
                                println("")
                                activityUserProfile.logout(false)
                            }
                        }
                    }
                })
                // negative button text and action
                .setNegativeButton("No", DialogInterface.OnClickListener { dialog, id ->
                    dialog.cancel()
                })

            // create dialog box
            val alert = dialogBuilder.create()
            // show alert dialog
            alert.show()
        }

        fun callforlogout(context: Context, mGoogleSignInClient: GoogleSignInClient?) {
            val mAuth: FirebaseUser? = FirebaseAuth.getInstance().currentUser
            val ids = mAuth?.providerData?.map { it.providerId }

            // Everything below runs only when Google is among the current user's sign-in
            // providers; for any other user this method does nothing.
            if (ids?.contains(GoogleAuthProvider.PROVIDER_ID) == true) {
                var task1: Task<AuthResult?>? = null
                if (mAuth != null) {
                    task1 = mAuth.unlink(GoogleAuthProvider.PROVIDER_ID)
                }
                task1?.addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        println("unlinked")
                    } else {
                        val exception = task.exception
                    }
                }


                FirebaseAuth.getInstance().signOut()
                if (mGoogleSignInClient != null) {
                    val value = mGoogleSignInClient.signOut()
                    value?.addOnCompleteListener { task ->
                        if (task.isSuccessful) {
                            println("")
                        } else {
                            println("")
                        }
                        // Stored user data is cleared whether or not the Google sign-out
                        // succeeded.
                        saveStringValueInPrefs(context, Constants.LOGIN_USER_DATA, "")
                        saveStringValueInPrefs(context, "adfree", "")
                        saveStringValueInPrefs(context, Constants.CONTEST_USERID, "")
                        saveStringValueInPrefs(context, Constants.NAME, "")
                        saveStringValueInPrefs(context, Constants.PURCHASEDQUIZID, "")
                        setBooleanValueinPrefs(context, Constants.IS_OLD_BOOKMARKADDED, false)
                        try {
                            Thread {
                                val database = AppDatabase.getInstance(context)
                                database.newsListDocDao.deleteAll()
                                database.quizItemDocDao.deleteAll()
                                database.quizListItemDao.deleteAll()
                                savejsonfile(context, "", "cabookmarks.txt")
                                savejsonfile(context, "", "caquizbookmarks.txt")
                                database.cleanUp()
                            }.start()
                        } catch (e: Exception) {
                        }
                    }
                }
            }
        }

        fun showAlertDialogToOpenLogin(
            context: Context,
            title: String?,
            msg: String?,
            okBtnText: String?,
            cancelBtnText: String?
        ) {

            try {
                // Built like showQuizRewardDialog, but this dialog is cancelable and its positive
                // button opens LoginActivity. Failures inside the button handlers are swallowed.
                val alertDialog = AlertDialog.Builder(context)

                if (msg != null) {
                    alertDialog.setMessage(msg)
                }
                if (title != null) {
                    alertDialog.setTitle(title)
                }

                if (okBtnText != null) {
                    alertDialog.setPositiveButton(okBtnText) { dialog, which ->
                        try {
                            (context).startActivity(Intent(context, LoginActivity::class.java))
                            dialog.dismiss()
                        } catch (e: Exception) {
                        }
                    }
                }

                // Create the "Cancel" Button
                if (cancelBtnText != null) {
                    alertDialog.setNegativeButton(cancelBtnText) { dialog, which ->
                        try {
                            dialog.dismiss()
                        } catch (e: Exception) {
                        }
                    }
                }

                alertDialog.setCancelable(true)

                alertDialog.create().show()

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun shareJob(
            mContext: Context,
            deepLink: String,
            myJob: Doc
        ) {
            try {

                // A job without a title is not shared; a toast reports the error instead.
                if (myJob.TITLE.isNullOrEmpty()) {
                    Toast.makeText(
                        mContext,
                        mContext.resources.getString(R.string.someerror),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {


                    // The link target is the first non-empty value among URL_TITLE and SHARE_URL;
                    // otherwise the share URL held by DetailPageList is used.
                    val sharenurl: String = if (!myJob.URL_TITLE.isNullOrEmpty()) {
                        myJob.URL_TITLE!!
                    } else if (!myJob.SHARE_URL.isNullOrEmpty()) {
                        myJob.SHARE_URL!!
                    } else {
                        DetailPageList.getInstance().share_url
                            .also { DetailPageList.getInstance().share_url = it }
                    }
                    // The short link is built asynchronously. On success ShareJobAction receives
                    // it; on failure only a debug log is written. An installed app with a version
                    // code below 22 is sent to the store to update.
                    FirebaseDynamicLinks.getInstance()
                        .createDynamicLink()
                        .setLink(Uri.parse(sharenurl))
                        .setDynamicLinkDomain("link.newsportal.example")
                        .setAndroidParameters(
                            DynamicLink.AndroidParameters.Builder("com.landevia.zalrira.android.activity")
                                .setMinimumVersion(22)
                                .build()
                        )
                        .setIosParameters(
                            DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .build()
                        )
                        .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                        .addOnFailureListener { e -> Log.d("error", e.message!!) }
                        .addOnSuccessListener(shareJobCallback(mContext, myJob))

                }
            } catch (e: Exception) {
                Toast.makeText(
                    mContext,
                    mContext.resources.getString(R.string.someerror),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        fun shareWebstory(
            mContext: Context,
            webstory_url: String,
            title: String
        ) {
            try {
                if (title.isNullOrEmpty()) {
                    Toast.makeText(
                        mContext,
                        mContext.resources.getString(R.string.someerror),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    val sharenurl: String = if (!webstory_url.isNullOrEmpty()) {
                        webstory_url!!
                    } else {

                        DetailPageList.getInstance().share_url
                            .also { DetailPageList.getInstance().share_url = it }

                    }
                    // The link is the story URL with title and url query values appended, and the
                    // url value carries the -sharedwebstory suffix. On success,
                    // ShareWebstoryAction gets the short link and the title.
                    FirebaseDynamicLinks.getInstance()
                        .createDynamicLink()
                        .setLink(Uri.parse(sharenurl + "&title=" + title + "&url=" + webstory_url + "-sharedwebstory"))
                        .setDynamicLinkDomain("link.newsportal.example")
                        .setAndroidParameters(
                            DynamicLink.AndroidParameters.Builder("com.landevia.zalrira.android.activity")
                                .setMinimumVersion(22)
                                .build()
                        )
                        .setIosParameters(
                            DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .build()
                        )
                        .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                        .addOnFailureListener { e -> Log.d("error", e.message!!) }
                        .addOnSuccessListener(shareWebstoryCallback(mContext, title))

                }
            } catch (e: Exception) {
                Toast.makeText(
                    mContext,
                    mContext.resources.getString(R.string.someerror),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        fun shareJobVideo(
            mContext: Context,
            deepLink: String,
            myJob: VideoDoc
        ) {
            try {

                if (myJob.headline.isNullOrEmpty()) {
                    Toast.makeText(
                        mContext,
                        mContext.resources.getString(R.string.someerror),
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    println("myJob.description=" + myJob.description)
                    // The link carries the headline and the YouTube video ID as query values, with
                    // the -sharedyoutubevideo marker. Unlike shareJob, a failure here also shows
                    // the error toast.
                    FirebaseDynamicLinks.getInstance()
                        .createDynamicLink()
                        .setLink(Uri.parse("https://www.newsportal.example/?title=" + myJob.headline + "&videoid=" + myJob.youtube_video_id + "&desc=-sharedyoutubevideo"))
                        .setDynamicLinkDomain("link.newsportal.example")
                        .setAndroidParameters(
                            DynamicLink.AndroidParameters.Builder("com.landevia.zalrira.android.activity")
                                .setMinimumVersion(22)
                                .build()
                        )
                        .setIosParameters(
                            DynamicLink.IosParameters.Builder("YOUR_IOS_BUNDLE_ID")
                                .setAppStoreId("YOUR_APP_STORE_ID")
                                .build()
                        )
                        .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                        .addOnFailureListener { e ->
                            Log.d("error", e.message!!)
                            Toast.makeText(
                                mContext,
                                mContext.resources.getString(R.string.someerror),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                        .addOnSuccessListener(shareJobVideoCallback(mContext, myJob));

                }

            } catch (e: Exception) {
                Toast.makeText(
                    mContext,
                    mContext.resources.getString(R.string.someerror),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        fun getSpanValue(holevalue: String?): CharSequence? {
            var s: CharSequence = ""
            try {
                s = if (holevalue != null && holevalue.isNotEmpty()) {
                    // Html.fromHtml leaves newlines after block tags such as paragraphs, and
                    // trimTrailingWhitespace cuts them off. API 24 and up take the legacy mode
                    // flag; null or empty input gives an empty sequence.
                    trimTrailingWhitespace(if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                        holevalue,
                        Html.FROM_HTML_MODE_LEGACY
                    )
                    else Html.fromHtml(holevalue))

                } else {
                    ""
                }
            } catch (e: NullPointerException) {
                e.printStackTrace()
                s = ""
            }

            return s
        }

        fun trimTrailingWhitespace(source: CharSequence): CharSequence {
            var i = source.length

            if (i == 0) {
                return ""
            }

            // Walks back from the end past whitespace, so i stops on the last non-blank character
            // or at -1. For "ab  ", i ends at 1 and "ab" is returned; an all-blank string returns
            // an empty sequence.
            while (--i >= 0 && Character.isWhitespace(source[i])) {
            }
            return source.subSequence(0, i + 1)
        }

        fun buildDeepLink(
            mContext: Context,
            deepLink: String,
            bean: Doc?
        ) {
            // A null bean is ignored without any message, unlike the TrendingDoc overload, which
            // shows a toast.
            if (bean != null) {
                shareJob(mContext, deepLink, bean)
            }
        }

        fun buildDeepLinkVideo(
            mContext: Context,
            deepLink: String,
            bean: VideoDoc?
        ) {
            // A null bean is ignored; otherwise this hands off to shareJobVideo.
            if (bean != null) {
                shareJobVideo(mContext, deepLink, bean)
            }
        }

        fun buildDeepLink(
            mContext: Context,
            deepLink: String,
            bean: TrendingDoc?
        ) {
            val link: Uri
            try {
                if (bean != null) {
                    if (bean.title.isNullOrEmpty()) {
                        Toast.makeText(
                            mContext,
                            mContext.resources.getString(R.string.someerror),
                            Toast.LENGTH_SHORT
                        ).show()
                    } else {
                        // Works in two steps. First it builds a long dynamic link under the
                        // deepLink prefix, with the title as the social preview description and
                        // url_title as the target (empty when missing). Then it asks for a short
                        // form of that link. Installs with a version code below 75 are asked to
                        // update.
                        val dynamicLink = FirebaseDynamicLinks.getInstance().createDynamicLink()
                            .setDomainUriPrefix(deepLink)
                            .setAndroidParameters(
                                DynamicLink.AndroidParameters.Builder("com.landevia.zalrira.android.activity")
                                    .setMinimumVersion(75)
                                    .build()
                            )
                            .setSocialMetaTagParameters(
                                DynamicLink.SocialMetaTagParameters.Builder()
                                    .setTitle("NewsPortal Current Affairs")
                                    .setDescription(bean.title!!)
                                    .build()
                            )
                            .setLink(Uri.parse(if (TextUtils.isEmpty(bean.url_title)) "" else bean.url_title))
                        link = dynamicLink.buildDynamicLink().uri
                        FirebaseDynamicLinks.getInstance()
                            .createDynamicLink()
                            .setLongLink(link)
                            .buildShortDynamicLink(ShortDynamicLink.Suffix.SHORT)
                            .addOnFailureListener { e -> Log.d("FAIL", "fail" + e.message) }
                            .addOnCompleteListener { task ->
                                try {
                                    // Only a successful shortening opens the share chooser, with
                                    // the title, the short link and the store URL. An unsuccessful
                                    // task does nothing beyond the failure log.
                                    if (task.isSuccessful) {
                                        // Short link created
                                        val shortLink = task.result!!.shortLink

                                        val i = Intent()
                                        i.action = Intent.ACTION_SEND
                                        i.putExtra(
                                            Intent.EXTRA_TEXT,
                                            bean.title.toString() + "\n" + shortLink + "\n \n Via" +
                                                    "  Current Affairs &amp; G.K. App.\n\nClick to download " +
                                                    "  " + "\n" + Constants.APP_GOOGLE_PLAY_URL
                                        )
                                        i.type = "text/plain"
                                        mContext.startActivity(
                                            Intent.createChooser(
                                                i,
                                                "Share mContext Article"
                                            )
                                        )
                                    }
                                } catch (e: Exception) {

                                    Toast.makeText(
                                        mContext,
                                        mContext.resources.getString(R.string.someerror),
                                        Toast.LENGTH_SHORT
                                    ).show()
                                }
                            }
                    }
                } else {
                    Toast.makeText(
                        mContext,
                        mContext.resources.getString(R.string.someerror),
                        Toast.LENGTH_SHORT
                    ).show()
                }
            } catch (e: Exception) {
                Toast.makeText(
                    mContext,
                    mContext.resources.getString(R.string.someerror),
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        fun addContacts(activity: Activity) {
            val JSON = "application/json; charset=utf-8".toMediaTypeOrNull()
            val strlogindata = getStringValuefromPrefs(activity, Constants.LOGIN_USER_DATA)
            // Runs only when login data is stored; the stored JSON is read as a Login.
            if (!strlogindata.isNullOrEmpty()) {
                val loginData: Login = Gson().fromJson(strlogindata, Login::class.java)
                val netcoreAddContactRequest = NetcoreAddContactRequest()
                // A missing name, email or mobile is sent as an empty string, the age as 0, and
                // the city as empty.
                netcoreAddContactRequest.NAME =
                    if (!TextUtils.isEmpty(loginData.userName)) {
                        loginData.userName!!
                    } else {
                        ""
                    }
                netcoreAddContactRequest.AGE = 0
                netcoreAddContactRequest.EMAIL =
                    if (!TextUtils.isEmpty(loginData.mEmail)) {
                        loginData.mEmail!!
                    } else {
                        ""
                    }
                netcoreAddContactRequest.MOBILE =
                    if (!TextUtils.isEmpty(loginData.mobile)) {
                        loginData.mobile!!
                    } else {
                        ""
                    }
                netcoreAddContactRequest.CITY = ""
                // The body is a single field named data that holds the JSON. It is posted
                // asynchronously, and AddContactsCallback handles the reply.
                val mjson = "data=" + Gson().toJson(netcoreAddContactRequest)


                val body = RequestBody.create(JSON, mjson)
                val request = Request.Builder()
                    .url(Constants.NetCoreBaseUrl + "activity=add&apikey=YOUR_NETCORE_API_KEY&type=contact&listid=2")
                    .addHeader("Content-Type", "application/x-www-form-urlencoded")
                    .post(body)
                    .build()
                val client = OkHttpClient()
                client.newCall(request).enqueue(addContactsCallback(activity));
            }


        }

        @JvmStatic
        fun getFirebaseUser(context: Context): String {
            var uid = ""
            // Returns the signed-in Firebase UID, or an empty string after also storing
            // IS_LOGGED_IN as false.
            val currentuser = FirebaseAuth.getInstance().currentUser;
            if (currentuser != null) {
                uid = currentuser.uid;

            } else {
                setBooleanValueinPrefs(
                    context,
                    Constants.IS_LOGGED_IN,
                    false
                )
            }
            return uid
        }

        @JvmStatic
        fun shareApp(context: Context) {
            val sharingIntent = Intent(Intent.ACTION_SEND)
            sharingIntent.type = "text/plain";

            // Uses the English text when the stored language equals KEY_LANG_ENGLISH; otherwise it
            // uses the Hindi text and the Hindi chooser title.
            val langPref = getIntValueFromPrefs(context, "preferred_language");

            if (langPref == Constants.KEY_LANG_ENGLISH) {
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "All in One Exams Preparation Guide with Latest News, Current Affairs, General Knowledge & Quiz. " +
                            "\nDownload CURRENT AFFAIRS & GK APP NOW\n\n " +
                            "${Constants.APP_GOOGLE_PLAY_URL}"
                );
                context.startActivity(Intent.createChooser(sharingIntent, "Share the App"));
            } else {
                sharingIntent.putExtra(
                    Intent.EXTRA_TEXT,
                    "नवीनतम समाचार, करंट अफेयर्स, सामान्य ज्ञान और प्रश्नोत्तरी के साथ ऑल इन वन परीक्षा तैयारी गाइड।\n" +
                            "अभी डाउनलोड करें करेंट अफेयर्स और जीके ऐप \n\n" +
                            "${Constants.APP_GOOGLE_PLAY_URL}"
                );
                context.startActivity(Intent.createChooser(sharingIntent, "ऐप शेयर करें"));
            }

        }

        @JvmStatic
        fun clearCache(context: Context) {
            try {
                // Only records the current time under LAST_TIME_UPDATE_DATA; the value read first
                // does not affect what is stored. A locked database and other failures are logged
                // and ignored.
                val callTime = getLongValueFromPrefs(context, Constants.LAST_TIME_UPDATE_DATA)

                try {
                    setLongValueinPrefs(
                        context,
                        Constants.LAST_TIME_UPDATE_DATA,
                        System.currentTimeMillis()
                    )

                } catch (e: SQLiteDatabaseLockedException) {
                    log("SQLException cache cleared$e")
                    e.printStackTrace()
                } catch (e: Exception) {
                    log("Exception cache cleared$e")
                    e.printStackTrace()
                }

            } finally {
            }
        }

        fun showStickyAds(
            mContext: Context?,
            adLayout: ViewGroup?,
            s: String?,
            category: String,
            str_tabname: String,
            adSize: AdSize = AdSize.BANNER
        ) {
            // The banner is added only when every guard passes: there is a context, a connection
            // and a container, the unit is non-empty and not "N/A", and the stored adfree value
            // differs from AD_FREE_STATUS_EXISTING. If any guard fails, the container is left as
            // it was.
            if (mContext != null) {
                if (isConnected(mContext)) {
                    if (adLayout != null) {
                        if (!s.isNullOrEmpty() && s != "N/A") {
                            if (!getStringValuefromPrefs(mContext, "adfree").equals(
                                    Constants.AD_FREE_STATUS_EXISTING,
                                    false
                                )
                            ) {


                                val adManagerAdView = AdManagerAdView(mContext)
                                // The unit may contain a placeholder, which getAdBucketingAdCode
                                // replaces with the category.
                                adManagerAdView.adUnitId = getAdBucketingAdCode(mContext, s, category)
                                log("adunitLinearLayout = $s")

                                adManagerAdView.layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )

                                adManagerAdView.setAdSizes(adSize)

                                try {
                                    // The new ad view replaces whatever the container held before.
                                    adLayout!!.removeAllViews()
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                adLayout!!.addView(adManagerAdView)

                                // Every request carries the app version as custom targeting.
                                val request = AdManagerAdRequest.Builder()
                                    .addCustomTargeting("appversion", "5.30").build()
                                adManagerAdView.loadAd(request)

                                // The container is hidden right after the request. The listener
                                // shows it when the ad loads, and empties and hides it on failure.
                                adLayout!!.visibility = View.GONE

                                adManagerAdView.adListener =
                                    showStickyAdsListener(
                                        adManagerAdView,
                                        mContext,
                                        str_tabname,
                                        adLayout,
                                        category,
                                        s
                                    )
                            }
                        }
                    }
                }
            }
        }

        /** Old form: a banner from the unit in the bottom container, as showStickyAds shows it. */
        @JvmStatic
        fun showAds(mContext: Context?, adLayout: ViewGroup?, ad_unit: String?) =
            showStickyAds(mContext, adLayout, ad_unit, "", "")

        /** Old form for the "google_native" slots: the unit as a full-width ad (the ads stand-in has no native or fluid size). */
        @JvmStatic
        fun showAdsNative(mContext: Context?, adLayout: LinearLayout?, ad_unit: String?) =
            showStickyAds(mContext, adLayout, ad_unit, "", "", AdSize.SMART_BANNER)

        fun showGreedyGameAds(
            mContext: Context?,
            adLayout: LinearLayout,
            adBGLayout: LinearLayout?,
            ad_unit: String?,
            adSize: Int,
            adTypePosition: String,
            listener: AdLoadCallback
        ) {
            if (mContext != null) {
                try {
                    if (isConnected(mContext)) {
                        if (!ad_unit.isNullOrEmpty() && ad_unit != "N/A") {

                            if (!getStringValuefromPrefs(mContext, "adfree").equals(
                                    Constants.AD_FREE_STATUS_EXISTING,
                                    false
                                )
                            ) {
                                try {
                                    val ggAdview = GGAdview(mContext)
                                    ggAdview.setUnitId(ad_unit)
                                    // A size of 50 caps the ad height at 50 dp converted to
                                    // pixels, for example 100 px at density 2; other sizes leave
                                    // the view's default height.
                                    if (adSize == 50) {
                                        ggAdview.adsMaxHeight =
                                            TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                50f,
                                                mContext.resources.displayMetrics
                                            )
                                                .toInt()
                                    }
                                    // The view is not added to adLayout here. The layouts and the
                                    // caller's callback go to GreedyGameAdsListener.
                                    ggAdview.loadAd(
                                        showGreedyGameAdsWithListener(
                                            adLayout,
                                            adSize,
                                            ggAdview,
                                            listener,
                                            ad_unit,
                                            adBGLayout
                                        )
                                    )
                                } catch (t: Exception) {
                                    // Any failure hides both the slot and its background, so no
                                    // empty frame stays on screen.
                                    adLayout.visibility = View.GONE
                                    if (adBGLayout != null) {
                                        adBGLayout?.visibility = View.GONE
                                    }
                                }

                            }

                        }

                    }
                } catch (e: Exception) {
                    adLayout.visibility = View.GONE
                    if (adBGLayout != null) {
                        adBGLayout?.visibility = View.GONE
                    }
                }

            }
        }

        fun showGreedyGameAds(
            mContext: Context?,
            adLayout: LinearLayout,
            adBGLayout: LinearLayout?,
            ad_unit: String?,
            adSize: Int,
            adTypePosition: String
        ) {
            // Works the same as the overload above, but without a caller callback; results go to
            // GreedyGameAdsSimpleListener.
            println("GGADS method call unit id= $ad_unit")
            if (mContext != null) {
                try {
                    if (isConnected(mContext)) {
                        if (!ad_unit.isNullOrEmpty() && ad_unit != "N/A") {

                            if (!getStringValuefromPrefs(mContext, "adfree").equals(
                                    Constants.AD_FREE_STATUS_EXISTING,
                                    false
                                )
                            ) {
                                try {
                                    val ggAdview = GGAdview(mContext)
                                    ggAdview.setUnitId(ad_unit)
                                    if (adSize == 50) {
                                        ggAdview.adsMaxHeight =
                                            TypedValue.applyDimension(
                                                TypedValue.COMPLEX_UNIT_DIP,
                                                50f,
                                                mContext.resources.displayMetrics
                                            )
                                                .toInt()
                                    }
                                    ggAdview.loadAd(
                                        showGreedyGameAdsWithoutListener(
                                            adLayout,
                                            adSize,
                                            ggAdview,
                                            ad_unit,
                                            adBGLayout
                                        )
                                    )
                                } catch (t: Exception) {
                                    adLayout.visibility = View.GONE
                                    if (adBGLayout != null) {
                                        adBGLayout?.visibility = View.GONE
                                    }
                                }

                            }

                        }

                    }
                } catch (e: Exception) {
                    adLayout.visibility = View.GONE
                    if (adBGLayout != null) {
                        adBGLayout?.visibility = View.GONE
                    }
                }

            }
        }

        @JvmStatic
        @JvmOverloads
        fun showAds300x250(
            mContext: Context?,
            adLayout: LinearLayout,
            ad_unit: String?,
            adBGLayout: LinearLayout?,
            category: String = ""
        ) {
            if (mContext != null) {
                if (isConnected(mContext)) {
                    if (!ad_unit.isNullOrEmpty() && ad_unit != "N/A") {
                        if (!getStringValuefromPrefs(mContext, "adfree").equals(
                                Constants.AD_FREE_STATUS_EXISTING,
                                false
                            )
                        ) {

                            // Uses the same guards as showStickyAds, but the medium rectangle is
                            // not hidden while it loads, and results go to AdsListener300x250
                            // together with the background layout. @JvmOverloads lets Java callers
                            // leave out category.
                            val adManagerAdView = AdManagerAdView(mContext)
                            adManagerAdView.adUnitId = getAdBucketingAdCode(mContext, ad_unit, category)
                            adManagerAdView.layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                            )

                            adManagerAdView.setAdSizes(
                                    com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE
                            )
                            adLayout.removeAllViews()
                            adLayout.addView(adManagerAdView)
                            val request = AdManagerAdRequest.Builder()
                                .addCustomTargeting("appversion", "5.30").build()

                            adManagerAdView.loadAd(request)
                            adManagerAdView.adListener = showAds300x250Listener(adManagerAdView,
                                mContext, adLayout, adBGLayout, ad_unit)
                        }
                    }
                }
            }
        }

        fun showAds300x250withCallBack(
            mContext: Context?,
            ad_unit: String?,
            adLoadCallBack: AdLoadCallBack,
            adFailedToLoadCallBack: AdFailedToLoadCallBack,
            screenName: String,
            category: String
        ) {
            if (mContext != null) {
                if (isConnected(mContext)) {
                    if (!ad_unit.isNullOrEmpty() && ad_unit != "N/A") {
                        if (!getStringValuefromPrefs(mContext, "adfree").equals(
                                Constants.AD_FREE_STATUS_EXISTING,
                                false
                            )
                        ) {

                            try {
                                // The ad view is not attached to any layout here; it goes to the
                                // listener with the two callbacks, and the request also carries
                                // the screen name. Errors while building it are swallowed, so
                                // neither callback runs in that case.
                                val adManagerAdView = AdManagerAdView(mContext)
                                adManagerAdView.adUnitId = getAdBucketingAdCode(mContext, ad_unit, category)

                                adManagerAdView.layoutParams = ViewGroup.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT,
                                    ViewGroup.LayoutParams.WRAP_CONTENT
                                )

                                adManagerAdView.setAdSizes(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE)
                                val request = AdManagerAdRequest.Builder()
                                    .addCustomTargeting("appversion", "5.30")
                                    .addCustomTargeting("screen", screenName)
                                    .build()

                                adManagerAdView.loadAd(request)
                                adManagerAdView.adListener =
                                    showAds300x250WithCallbackListener(adManagerAdView, mContext,
                                        adLoadCallBack, adFailedToLoadCallBack)
                            } catch (ex: Exception) {

                            }

                        }
                    }
                }
            }
        }

        fun getAdBucketingAdCode(context : Context?, adCode: String, category: String?): String {
            if (context != null) {
                // Takes the home config from the application first and falls back to the cached
                // file only when that config has no items. The result stays in mHomeJSON for later
                // calls.
                mHomeJSON = caapplication.appInstance?.mHomeJsonFile
                if (mHomeJSON?.items == null) {
                    if(ApplicationUtil.fileExists(
                                    context,
                                    "homejsonnew_ver1.txt")) {
                        val strFileData = ApplicationUtil.readFile(
                                context,
                                "homejsonnew_ver1.txt"
                        )
                        if (!strFileData.isNullOrEmpty()) {
                            mHomeJSON = Gson().fromJson(strFileData, RootJsonCategory::class.java)
                        }
                    }
                }

                // Substitution happens only when the config defines a non-empty special_character
                // and the ad code contains it; otherwise the code is returned unchanged.
                if (!mHomeJSON?.items?.special_character.isNullOrEmpty() &&
                        adCode.contains(mHomeJSON?.items?.special_character!!)
                ) {
                    val characterPlaceHolder = mHomeJSON?.items?.special_character!!
                    if (!category.isNullOrEmpty()) {
                        // trim leading and trailing whitespace/control characters
                        var startIndex = 0;
                        // The loop trims both ends the way String.trim does, dropping characters
                        // up to and including a space. It first moves startIndex forward to the
                        // first visible character, then moves endIndex back to the last one.
                        var endIndex = category.length-1;
                        var startedCalculating = false;
                        while (startIndex <= endIndex) {
                            val character = if (!startedCalculating) category[startIndex] else category[endIndex]
                            val isWhiteSpace = (character <= ' ')

                            if (!startedCalculating) {
                                if (!isWhiteSpace) {
                                    startedCalculating = true;
                                } else {
                                    startIndex++;
                                }
                            } else {
                                if (!isWhiteSpace) {
                                    break;
                                }
                                endIndex--;
                            }
                        }
                        val interestingString = category.subSequence(startIndex, endIndex + 1).toString()
                        // Inner spaces become underscores. With placeholder P, code "unit_P" and
                        // category "  Daily News ", the result is "unit_Daily_News".
                        val properCatName = interestingString.replace(" ", "_")

                        val adCodeInRightFormate = adCode.replace(characterPlaceHolder, properCatName)
                        Log.e("AdBucket", "Ad Code - " + adCode + " Now -"+adCodeInRightFormate)
                        return adCodeInRightFormate;
                    } else {
                        // With an empty or null category, the placeholder stays in the returned
                        // code.
                        Log.e("AdBucket", "Category is empty or null" + adCode)
                        return adCode
                    }
                } else {
                    Log.e("AdBucket", "Ad Code - " + adCode + " Now - category " + category)
                    return adCode;

                }
            } else {
                return adCode;
            }
        }

        fun setProgressDialog(
            mContext: Context?, is_show: Boolean,
            strmesg: String
        ) {

            // Hiding dismisses the shared dialog and returns. A hide call made before any dialog
            // exists does nothing.
            if (dialog != null && !is_show) {

                try {
                    dialog!!.dismiss()
                } catch (e: Exception) {
                }

                return
            }

            if (is_show) {
                val llPadding = 30
                val ll = LinearLayout(mContext)
                ll.setOrientation(LinearLayout.HORIZONTAL)
                ll.setPadding(llPadding, llPadding, llPadding, llPadding)
                ll.setGravity(Gravity.CENTER)
                var llParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                llParam.gravity = Gravity.CENTER
                ll.setLayoutParams(llParam)

                val progressBar = ProgressBar(mContext)
                progressBar.isIndeterminate = true
                progressBar.setPadding(0, 0, llPadding, 0)
                progressBar.layoutParams = llParam

                llParam = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                llParam.gravity = Gravity.CENTER
                val tvText = TextView(mContext)
                tvText.text = strmesg
                tvText.setTextColor(Color.parseColor("#D8359C"))
                tvText.textSize = 16f
                tvText.layoutParams = llParam

                ll.addView(progressBar)
                ll.addView(tvText)

                // Any earlier dialog is dismissed before a new one is built, so this helper shows
                // at most one at a time.
                try {
                    dialog?.dismiss()
                } catch (e: Exception) {
                }
                // mContext must be non-null when showing; the !! throws otherwise.
                builder = AlertDialog.Builder(mContext!!)
                builder?.setCancelable(false)
                builder?.setView(ll)

                dialog = builder?.create()
                dialog?.show()
                if (dialog?.window != null) {
                    // After show(), the window is resized to wrap its content instead of using the
                    // default dialog width.
                    val layoutParams = WindowManager.LayoutParams()
                    layoutParams.copyFrom(dialog?.window!!.getAttributes())
                    layoutParams.width = LinearLayout.LayoutParams.WRAP_CONTENT
                    layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
                    dialog?.getWindow()!!.attributes = layoutParams
                }
            }
        }

        fun updateAmsJsonFile(mContext: Context) {
            try {


                // The AMS location comes from the cached mHomeJSON, in English or Hindi by the
                // stored preference. mHomeJSON is set only by getAdBucketingAdCode; while it is
                // null, the !! throws into the catch and nothing is fetched.
                var amsLocation = ""
                if (Helper.getIntValueFromPrefs(
                        mContext,
                        "preferred_language"
                    ) == Constants.KEY_LANG_ENGLISH
                ) {
                    amsLocation = mHomeJSON?.items?.amslocation!!
                } else {
                    amsLocation = mHomeJSON?.items?.amslocation_hn!!
                }
                if (amsLocation.isNotEmpty()) {
                    // The response is bound into Amd first, then cached in amsfilenew_ver1.txt.
                    val mResponse = WebService.GET(amsLocation)

                    bindAmsData(mContext, mResponse!!)
                    println("******* ams ResponseService $mResponse")
                    Helper.savejsonfile(mContext, mResponse, "amsfilenew_ver1.txt")


                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        fun bindAmsData(mContext: Context, mResponse: String) {

            var mjsonobj: JSONObject? = null

            var amd: JSONObject? = null
            // Invalid JSON, or a missing AMD object, returns before any Amd field changes.
            try {
                mjsonobj = JSONObject(mResponse)
                amd = mjsonobj!!.getJSONObject("AMD")
            } catch (e: Exception) {
                e.printStackTrace()
                return
            }

            try {
                // optString returns an empty string for absent keys, so missing units become empty
                // rather than null. These four keys are the same for both languages.
                Amd.getInstance().epaperlist_fourth_position =
                    amd?.optString("epaperlist_fourth_position")
                Amd.getInstance().Quiz_Interstitial_320_480 =
                    amd?.optString("Quiz_Interstitial_320_480")
                Amd.getInstance().Reward_Video_320_480 = amd?.optString("Reward_Video_320_480")
                Amd.getInstance().Listing_second_Ad_Vendor =
                    amd?.optString("Listing_second_Ad_Vendor")

                // English reads ca_eng_ keys and Hindi reads ca_hin_ keys. The English GreedyGame
                // and canvas keys have no language part in their names, while the Hindi ones do.
                if (Helper.getIntValueFromPrefs(
                        mContext,
                        "preferred_language"
                    ) == Constants.KEY_LANG_ENGLISH
                ) {
                    Amd.getInstance().ca_detail_bottom_300x250 =
                        amd?.optString("ca_eng_detail_bottom_300x250")
                    Amd.getInstance().ca_detail_sticky_320x50 =
                        amd?.optString("ca_eng_detail_sticky_320x50")
                    Amd.getInstance().ca_detail_top_300x250 =
                        amd?.optString("ca_eng_detail_top_300x250")
                    Amd.getInstance().ca_detail_interstitial_320x480 =
                        amd?.optString("ca_eng_detail_interstitial_320x480")
                    Amd.getInstance().ca_listing_bottom_300x250 =
                        amd?.optString("ca_eng_listing_bottom_300x250")
                    Amd.getInstance().ca_listing_interstitial_320x480 =
                        amd?.optString("ca_eng_listing_interstitial_320x480")
                    Amd.getInstance().ca_listing_sticky_320x50 =
                        amd?.optString("ca_eng_listing_sticky_320x50")
                    Amd.getInstance().ca_listing_top_300x250 =
                        amd?.optString("ca_eng_listing_top_300x250")
                    try {
                        Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom =
                            amd?.optString("ca_listing_top_GreedyGame_300x250_Bottom")
                        Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top =
                            amd?.optString("ca_listing_top_GreedyGame_300x250_Top")
                        Amd.getInstance().ca_listing_top_GreedyGame_300x250_Middle =
                            amd?.optString("ca_listing_top_GreedyGame_300x250_Middle")
                        Amd.getInstance().ca_listing_top_GreedyGame_300x50_Sticky =
                            amd?.optString("ca_listing_top_GreedyGame_300x50_Sticky")
                        Amd.getInstance().ca_listing_interstitial_canvas_AdunitID =
                            amd?.optString("ca_listing_interstitial_canvas_AdunitID")
                        Amd.getInstance().ca_listing_interstitial_canvas_AfterError_320x480 =
                            amd?.optString("ca_listing_interstitial_canvas_AfterError_320x480")
                    } catch (e: Exception) {
                    }

                } else {


                    Amd.getInstance().ca_detail_bottom_300x250 =
                        amd?.optString("ca_hin_detail_bottom_300x250")
                    Amd.getInstance().ca_detail_sticky_320x50 =
                        amd?.optString("ca_hin_detail_sticky_320x50")
                    Amd.getInstance().ca_detail_top_300x250 =
                        amd?.optString("ca_hin_detail_top_300x250")
                    Amd.getInstance().ca_detail_interstitial_320x480 =
                        amd?.optString("ca_hin_detail_interstitial_320x480")
                    Amd.getInstance().ca_listing_bottom_300x250 =
                        amd?.optString("ca_hin_listing_bottom_300x250")
                    Amd.getInstance().ca_listing_interstitial_320x480 =
                        amd?.optString("ca_hin_listing_interstitial_320x480")
                    Amd.getInstance().ca_listing_sticky_320x50 =
                        amd?.optString("ca_hin_listing_sticky_320x50")
                    Amd.getInstance().ca_listing_top_300x250 =
                        amd?.optString("ca_hin_listing_top_300x250")
                    try {
                        Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom =
                            amd?.optString("ca_hin_listing_top_GreedyGame_300x250_Bottom")
                        Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top =
                            amd?.optString("ca_hin_listing_top_GreedyGame_300x250_Top")
                        Amd.getInstance().ca_listing_top_GreedyGame_300x250_Middle =
                            amd?.optString("ca_hin_listing_top_GreedyGame_300x250_Middle")
                        Amd.getInstance().ca_listing_top_GreedyGame_300x50_Sticky =
                            amd?.optString("ca_hin_listing_top_GreedyGame_300x50_Sticky")
                        Amd.getInstance().ca_listing_interstitial_canvas_AdunitID =
                            amd?.optString("ca_hin_listing_interstitial_canvas_AdunitID")
                        Amd.getInstance().ca_listing_interstitial_canvas_AfterError_320x480 =
                            amd?.optString("ca_hin_listing_interstitial_canvas_AfterError_320x480")


                    } catch (e: Exception) {
                    }
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }

        /**
         * readunreadfile.txt holds article ids joined by commas. A new id is appended only when
         * it is not already one of those ids. With no file yet, or an empty one, the file is
         * written holding just this id.
         */
        fun markArticleRead(mContext: Context, article_id: String?) {
            var read: String? = article_id
            if (ApplicationUtil.fileExists(mContext, "readunreadfile.txt")) {
                val strFileData = ApplicationUtil.readFile(
                        mContext,
                        "readunreadfile.txt"
                )

                if (!strFileData.isNullOrEmpty()) {
                    // split compares whole ids, so "12" is not treated as present when only "123"
                    // is stored.
                    if (!article_id.isNullOrEmpty() && !strFileData.split(",").contains(article_id)) {
                        read = strFileData + "," + article_id
                    } else {
                        read = strFileData
                    }
                } else {
                    read = article_id
                }
            }


            Helper.savejsonfile(mContext, read, "readunreadfile.txt")

        }

        fun outBrainRecommendations(
            currentUrl: String, widgetId: String?, outBrainAdLoadCallBack: OutBrainAdLoadCallBack,
            outBrainAdFailedToLoadCallBack: OutBrainAdFailedToLoadCallBack
        ) {
            Log.e("Outbrain", "Current url - " + currentUrl + " ,  Widget Id - " + widgetId)
            // The request is built from the page URL and the widget ID; the listener receives the
            // request together with both callbacks.
            val request: OBRequest = OBRequest(currentUrl, widgetId)
            val listener = outBrainRecommendationsListener(
                outBrainAdLoadCallBack,
                request,
                outBrainAdFailedToLoadCallBack
            )
            Outbrain.fetchRecommendations(request, listener)

        }

        fun encrypt(mContext: Context, message: String): String? {

            //encryption step 1 of 2
            var key: ByteArray?
            try {
                // The key bytes come from the raw secret_key resource. AES accepts only 16, 24 or
                // 32 byte keys, so a key of any other length fails in init and the method returns
                // null.
                key = getPrivateKeyData(mContext)
                val str64EncodedKey = Base64.encodeToString(key!!, Base64.NO_WRAP)
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")

                //encryption step 2 of 2
                val secretKey = SecretKeySpec(key, "AES")
                // Calling init without an IV makes the cipher generate a random one, which is read
                // back here; the same message therefore encrypts differently on each call.
                cipher.init(Cipher.ENCRYPT_MODE, secretKey)
                val bytes: ByteArray = cipher.getIV()

                val strIV = Base64.encodeToString(bytes, Base64.NO_WRAP)
                val encrypted = cipher.doFinal(message.toByteArray(Charset.forName("UTF-8")))
                var finalString = Base64.encodeToString(encrypted, Base64.NO_WRAP)

                if (finalString == null) {
                    try {
                        throw Exception()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                // The output is the Base64 ciphertext, the marker #Encoded#, and then the Base64
                // IV that CBC decryption needs. NO_WRAP keeps both parts on one line.
                finalString += "#Encoded#$strIV"

                return finalString
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Returns null when the key cannot be read or the encryption throws.
            return null
        }


        fun getPrivateKeyData(mContext: Context): ByteArray? {
            try {
                val inputStream = mContext.resources.openRawResource(R.raw.secret_key)
                val output = ByteArrayOutputStream()
                val buffer = ByteArray(1024)
                var size = 0
                // Copies the resource in 1 KB chunks until read returns -1, so a key of any length
                // comes back whole; a failure to open or read it returns null.
                while (inputStream.read(buffer, 0, buffer.size)
                        .also { size = it } >= 0
                ) {
                    output.write(buffer, 0, size)
                }
                inputStream.close()
                val bytesData: ByteArray = output.toByteArray()
                return bytesData
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return null
        }

        fun getUploadMocktestLogin(
            pageUrl: String,
            page_title: String,
            mContext: Context,
            mProgressBar: LinearLayout,
            formMap: HashMap<String, String>
        ) {
            try {

                // Runs only when there is a home config and a network connection; otherwise a
                // no-internet toast is shown, even when only the config is missing.
                val mHomeJSON = caapplication.appInstance?.mHomeJsonFile
                if (mHomeJSON != null && Utils.isInternetAvailable(mContext)) {
                    val mocktest_base_url: String

                    // The base and sub URLs come from the config when they are set; otherwise the
                    // built-in defaults are used.
                    if (mHomeJSON?.items != null && !mHomeJSON?.items?.mocktest_base_url.isNullOrEmpty()) {
                        mocktest_base_url = mHomeJSON?.items?.mocktest_base_url!!
                    } else {
                        mocktest_base_url = "https://mocktest.newsportal.example/"
                    }
                    val mocktest_sub_url: String
                    if (mHomeJSON?.items != null && !mHomeJSON?.items?.mocktest_sub_url.isNullOrEmpty()) {
                        mocktest_sub_url = mHomeJSON?.items?.mocktest_sub_url!!
                    } else {
                        mocktest_sub_url = "api/v1/auth/crypt_cbc_login?"
                    }

                    val service = RestHttpApiClient.getClient(mocktest_base_url)
                    val networkService = service.create(NetworkService::class.java)
                    val mocktestCall = networkService?.uploadMocktestLogin(
                        mocktest_sub_url,
                        formMap
                    )
                    // The request runs on the IO scheduler and delivers results on the main
                    // thread. The progress bar shows on subscribe and hides on an error or a
                    // response; errors are printed by ProviderUtitlity.
                    mocktestCall?.subscribeOn(Schedulers.io())
                        ?.observeOn(AndroidSchedulers.mainThread())?.doOnSubscribe { disposable ->
                            if (mProgressBar != null) {
                                mProgressBar.visibility = View.VISIBLE
                            }
                        }
                        ?.doOnComplete {

                        }
                        ?.doOnError { disposable ->
                            if (mProgressBar != null) {
                                mProgressBar.visibility = View.GONE
                            }
                        }
                        ?.subscribe(Consumer { response ->
                            mProgressBar.visibility = View.GONE

                            if (!response.isNullOrEmpty()) {
                                // Only a response that mentions the mock test host opens
                                // WebViewActivity, with pageUrl, or the mock test home page when
                                // pageUrl is empty. CLEAR_TOP removes screens above an existing
                                // instance.
                                if (response.contains("mocktest.newsportal.example")) {

                                    var res = pageUrl
                                    if (res.isEmpty()) {
                                        res = "https://mocktest.newsportal.example"
                                    }

                                    val intentLogin = Intent(mContext, WebViewActivity::class.java)
                                    intentLogin.putExtra("coming_4mWebview", true)
                                    intentLogin.putExtra("url", res)
                                    intentLogin.putExtra("title", page_title)
                                    intentLogin.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    mContext?.startActivity(intentLogin)
                                }
                            }

                            Log.d("result::", response);
                        }, ProviderUtitlity.onErrorLogAndRethrow())
                } else {
                    Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
                }
            } catch (e: Exception) {
            }
        }

        fun taboolaRecommendations(
            context: Activity, currentUrl: String?, pageType: String?,
            frame_container_taboola: FrameLayout, mode: String?, placement: String?,
            placementType: Int
        ): TBLClassicUnit {
            val classicPage = Taboola.getClassicPage(currentUrl, pageType)


            // Horizontal scroll is always on; the darkMode property is added only when night mode
            // is stored.
            val additionalUnitProperties = HashMap<String, String>()
            additionalUnitProperties.put("enableHorizontalScroll", "true") // enable or disable horizontal scroll, values: [true/false]
            if (getBooleanValueFromPrefs(context, Constants.NIGHT_MODE)) {
                additionalUnitProperties.put("darkMode", "true")
            }

            val recText = classicPage.build(context,
                placement,
                mode,
                placementType,
                taboolaRecommendationsTblClassicUnitListener(context))

            recText.targetType = "mix"
            recText.setUnitExtraProperties(additionalUnitProperties);
            // The container is emptied first so that only this unit shows, and fetchContent starts
            // loading after the unit is attached.
            frame_container_taboola.removeAllViews()
            frame_container_taboola.addView(recText)
            recText.fetchContent()

            return recText
        }

        fun taboolaMidArticleRecommendations(
            context: Context, currentUrl: String?, pageType: String?, mode: String?
        ): TBLClassicUnit {
            val classicPage = Taboola.getClassicPage(currentUrl, pageType)
            val additionalUnitProperties = HashMap<String, String>()
            if (getBooleanValueFromPrefs(context, Constants.NIGHT_MODE)) {
                additionalUnitProperties.put("darkMode", "true")
            }
            // Uses a fixed placement name and placement type 0. The returned unit is not attached
            // to any view, so the caller must add it.
            val recText = classicPage.build(
                context,
                "Mid Home Thumbnails",
                mode,
                0, taboolaMidArticleRecommendationsListener(context)
            )
            recText.targetType = "mix"
            recText.setUnitExtraProperties(additionalUnitProperties)
            recText.fetchContent()
            return recText
        }

        fun clickWebUrl(context: Context, view: WebView, url: String) {

            var link: String? = null

            // PDF links open in whatever app handles ACTION_VIEW for them; if none does, the error
            // is only printed.
            if (url.endsWith(".pdf")) {
                try {
                    val i = Intent(Intent.ACTION_VIEW)
                    i.data = Uri.parse(url)
                    context.startActivity(i)
                } catch (ex: Exception) {
                    println("test")
                }
            } else {
                val input: CharSequence = url
                if (url.contains("link.newsportal.example")) {
                    // On short-link URLs every run of digits is collected, each with an optional
                    // leading minus sign. The last two runs are joined to form the article key, so
                    // the URL must hold at least two such runs. With fewer, no link is built and
                    // nothing is opened.
                    val pattern: Pattern = Pattern.compile("-?\\d+")
                    val matcher: Matcher = pattern.matcher(input)
                    val list1 = ArrayList<String>()
                    while (matcher.find()) {
                        list1.add(matcher.group())
                    }
                    if (list1.size >= 2) {
                        // For a short link ending in "-100-2", the runs are "-100" and "-2".
                        // Joining them gives "-100-2", which becomes "_100_2" and then "100_2"
                        // once the leading underscore is dropped.
                        var result =
                            list1[list1.size - 2] + list1[list1.size - 1]

                        result = result.replace(Regex("-"), "_");
                        if (result.get(0) == '_') {
                            result = result.substring(1);
                        }
                        link = result
                        // A key ending in 2, like "100_2", gets &lang=2 appended.
                        if (link[link.length - 1] == '2') {
                            link = "$link&lang=2"
                        }
                    }
                } else {
                    try {
                        // Other links take the largest number in the URL as the article ID. A site
                        // URL whose ID has more than four digits opens the article screen, typed
                        // GK when the path mentions general-knowledge and as a current affair
                        // otherwise. For example, ID 12345 becomes 12345_1 in English, or
                        // 12345_2&lang=2 otherwise.
                        val result = digitFromStringNew(url)
                        if (url.contains("newsportal") && result.length > 4) {
                            val intent = Intent(context, NotificationArticleDetailActivity::class.java)
                            var title = ""
                            var typeStr = "CurrentAffair"
                            if (url.contains("current-affairs", true)) {
                                title = "Current-Affair"
                            } else if (url.contains("general-knowledge", true)) {
                                typeStr = "GK"
                                title = "General-Knowledge"
                            }
                            intent.putExtra("type", typeStr)
                            intent.putExtra("title", title)
                            var data = if (getIntValueFromPrefs(
                                    context,
                                    "preferred_language"
                                ) == Constants.KEY_LANG_ENGLISH
                            ) "${result}_1" else "${result}_2&lang=2"
                            intent.putExtra("data", data)
                            intent.putExtra("coming_4m_notify", false)
                            context.startActivity(intent)
                        } else {
                            // Any other link opens in a Custom Tab. If anything in this branch
                            // throws, the in-app WebViewActivity loads the URL instead.
                            val customtabintent = CustomTabsIntent.Builder().build()
                            customtabintent!!.launchUrl(context, Uri.parse(url))
                        }
                    } catch (ex: Exception) {
                        val intent = Intent(context, WebViewActivity::class.java)
                        intent.putExtra("coming_4mWebview", false)
                        intent.putExtra("url", url)

                        intent.putExtra(
                            "linkTitle",
                            context.resources?.getString(R.string.app_name)
                        )
                        context.startActivity(intent)
                    }
                }
            }
            // Only the short-link branch sets link, so only that branch reaches
            // DeepLinkArticleDetailActivity, with the key as msg and the full URL as appLinkData.
            if (link != null && link.length > 0) {
                val intent =
                    Intent(context, DeepLinkArticleDetailActivity::class.java)
                intent.putExtra("msg", link)
                intent.putExtra("appLinkData", url)
                intent.putExtra("title", context.resources?.getString(R.string.app_name))
                context.startActivity(intent)
            }

        }

        fun setTheme(context: Context?, check: Boolean): Boolean {
            var value: Boolean;
            // check is the current night state: false turns night mode on and true turns it off.
            // The choice is stored under NIGHT_MODE and applied app-wide through
            // AppCompatDelegate, the activity is recreated, and the new state is returned. context
            // must be an Activity for the recreate cast.
            when (check) {
                false -> {
                    if(context != null) {
                        setBooleanValueinPrefs(
                                context,
                                Constants.NIGHT_MODE,
                                true
                        );
                    }
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                    value = true;
                    (context as Activity).recreate();
                    Log.e("Helper", "Dark Mode Yes")
                }
                else -> {
                    if(context != null) {
                        setBooleanValueinPrefs(
                                context,
                                Constants.NIGHT_MODE,
                                false
                        );
                    }
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                    value = false;
                    Log.e("Helper", "Dark Mode No")
                    (context as Activity).recreate();
                }
            }
            return value;
        }

        fun createChannel(context: Context, channelID: String, channelName: String, isclevertap: Boolean) {
            if (isclevertap) {
                try {
                    // Notification channels exist only from API 26, so older devices skip this;
                    // nothing happens at all unless isclevertap is true.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        CleverTapAPI.createNotificationChannel(
                            context,
                            channelID,
                            channelName,
                            "you will get job related notifications",
                            5,
                            true
                        )
                    }
                } catch (ex: Exception) {

                }

            }
        }

        fun sendCleverTapBookmarkEvent(context: Context, CleverTapAction: String, Type: String, ContentURL: String) {
            try {

                var dataMap = HashMap<String, Any>()
                // Sends a "Bookmark Action" event with the action, type and content URL;
                // sendEventOnCleverTap adds the language.
                dataMap.put("Action", CleverTapAction)
                dataMap.put("Type", Type)
                dataMap.put("Content URL", ContentURL)

                sendEventOnCleverTap(context, "Bookmark Action", dataMap)

            }catch (ex:Exception){

            }
        }

        fun sendPushProfileCleverTap(activity: Context?, data: HashMap<String, Any>) {
            if (activity != null) {
                try {
                    // The four messaging consent flags are set to true in the caller's map, which
                    // is then sent both as a login and as a profile update.
                    data.put("MSG-email", true)
                    data.put("MSG-push", true)
                    data.put("MSG-sms", true)
                    data.put("MSG-whatsapp", true)
                    try {
                        val cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(activity)
                        cleverTapDefaultInstance?.onUserLogin(data)
                    } catch (e: Exception) {

                    }
                    val cleverTapDefaultInstance1 = CleverTapAPI.getDefaultInstance(activity)
                    cleverTapDefaultInstance1?.pushProfile(data)

                } catch (e: Exception) {
                }
            }
        }

        fun sendEventOnCleverTap(activity: Context?, tag: String, data: Map<String, Any?>) {
            // Callers pass maps of String or Any values; entries are added to the caller's map.
            @Suppress("UNCHECKED_CAST") val data = data as MutableMap<String, Any>
            try {
                // Every event except one tagged Language gets a Language entry: Hindi when the
                // stored preference equals KEY_LANG_Hindi, and English otherwise, including when
                // the context is null.
                if (!"Language".equals(tag, true)) {
                    if (activity != null && getIntValueFromPrefs(activity, "preferred_language") == Constants.KEY_LANG_Hindi) {
                        data.put("Language", "Hindi")
                    } else {
                        data.put("Language", "English")
                    }
                }
            } catch (e: Exception) {

            }
            if (activity != null) {
                try {
                    // The tag login_cta_click, in any letter case, is treated as a login. Consent
                    // flags are added and the map goes to onUserLogin and pushProfile instead of
                    // pushEvent.
                    if (tag.equals("login_cta_click", true)) {
                        data.put("MSG-email", true)
                        data.put("MSG-push", true)
                        data.put("MSG-sms", true)
                        data.put("MSG-whatsapp", true)
                        try {
                            val cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(activity)
                            cleverTapDefaultInstance?.onUserLogin(data)
                        } catch (e: Exception) {

                        }
                        val cleverTapDefaultInstance1 = CleverTapAPI.getDefaultInstance(activity)
                        cleverTapDefaultInstance1?.pushProfile(data)
                    } else {
                        val cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(activity)
                        cleverTapDefaultInstance?.pushEvent(tag, data)
                    }
                } catch (e: Exception) {
                }
            }
        }

        fun digitFromStringNew(value: String?): String {
            val pattern = Pattern.compile("\\d+")
            val matcher = pattern.matcher(value)
            // Keeps the largest run of digits as a number. "abc-12-345" gives "345", "0042" gives
            // "42", text with no digits gives "0", and a run too long for an Int makes the whole
            // result empty.
            var match = 0
            while (matcher.find()) {
                var number = 0
                try {
                    number = matcher.group().toInt()
                } catch (e: NumberFormatException) {
                    return ""
                }

                if (number > match) {
                    match = number
                }
            }
            return "" + match
        }

        fun validatedata(type: String?): String? {
            var value = type
            // Null, empty, and the literal text "null" all become "na".
            if (value.isNullOrEmpty() || value == "null") {
                value = "na"
            }
            return value
        }

        fun sendGA4DefaultScreenView(context: Context, bundle: Bundle, includeLanguage: Boolean) {
            var appInstanceId: Any? = ""
            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
            // The bundle is filled in and logged inside the callback, after this method has
            // returned, so the caller must not change it afterwards. If the app instance ID task
            // fails or returns null, no screen_view is logged.
            FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(OnCompleteListener { task ->
                if (task.isSuccessful) {
                    appInstanceId = task.result
                    if (appInstanceId != null) {
                        try {
                            val converID = appInstanceId.toString()
                            // The client ID is cut to its first 32 characters.
                            if (converID.length > 32) {
                                val string32 = converID.substring(0, 32)

                                bundle.putString("client_id_event", string32)
                            } else {
                                bundle.putString("client_id_event", converID)
                            }

                        } catch (ex: Exception) {
                            bundle.putString("client_id_event", "na")
                        }
                        if(includeLanguage) {
                            // Reports hindi only when the stored preference is KEY_LANG_Hindi; any
                            // other value reports english.
                            bundle.putString(
                                "Language",
                                if (getIntValueFromPrefs(context, "preferred_language") != Constants.KEY_LANG_ENGLISH &&
                                    getIntValueFromPrefs(context, "preferred_language") == Constants.KEY_LANG_Hindi
                                ) "hindi" else "english"
                            )
                        }
                        println("default screen view" + bundle)
                        // Keeps the last screen name in Constants; a bundle with no screen_name
                        // stores "null".
                        Constants.lastscreenview = "" + bundle.getString("screen_name")
                        mFirebaseAnalytics?.logEvent("screen_view", bundle);
                    }
                }

            })


        }

        fun setUserProperties(context: Context) {
            try {
                var appInstanceId: Any? = ""

                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);

                FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(OnCompleteListener { task ->
                    if (task.isSuccessful) {
                        appInstanceId = task.result
                        Log.d("App instance ID ", appInstanceId as String?)
                        // A signed-in user gets their UID as the user ID and the status logged_in.
                        // Otherwise, and whenever something here throws, the ID becomes na and the
                        // status guest.
                        if (appInstanceId != null) {
                            try {
                                val converID = appInstanceId.toString()
                                val lengthOfID = converID.length;
                                if (lengthOfID > 32) {
                                    val string32 = converID.substring(0, 32)

                                    mFirebaseAnalytics?.setUserProperty("client_id_user", string32)
                                } else {
                                    mFirebaseAnalytics?.setUserProperty("client_id_user", converID)
                                }
                                val currentuser = FirebaseAuth.getInstance().getCurrentUser();

                                var uid: String? = currentuser?.uid

                                if (uid != null && uid!!.isNotEmpty()) {
                                    mFirebaseAnalytics?.setUserProperty("User_Id", uid);
                                    mFirebaseAnalytics?.setUserId(uid);

                                    mFirebaseAnalytics?.setUserProperty("User_Status", "logged_in");

                                } else {

                                    mFirebaseAnalytics?.setUserProperty("User_Id", "na");
                                    mFirebaseAnalytics?.setUserId("na");

                                    mFirebaseAnalytics?.setUserProperty("User_Status", "guest");


                                }
                            } catch (ex: Exception) {
                                mFirebaseAnalytics?.setUserProperty("User_Id", "na");
                                mFirebaseAnalytics?.setUserProperty("User_Status", "guest");
                                mFirebaseAnalytics?.setUserId("na");

                            }


                        }
                    }

                })

            } catch (e: Exception) {

            }
        }

        fun sendGA4ScreenEvent(context: Context, bundle: Bundle, eventName: String) {

            try {
                mFirebaseAnalytics = FirebaseAnalytics.getInstance(context);
                // Language is added to the bundle right away.
                bundle.putString("Language", if (getIntValueFromPrefs(context, "preferred_language") == Constants.KEY_LANG_ENGLISH) "english" else "hindi")


            } catch (e: Exception) {

            }
            try {

                var appInstanceId: Any? = ""

                // The client ID and the event log wait for the app instance ID callback, so the
                // event is never logged when that task is unsuccessful.
                FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(OnCompleteListener { task ->
                    if (task.isSuccessful) {
                        appInstanceId = task.result
                        Log.d("App instance ID ", appInstanceId as String?)
                        if (appInstanceId != null) {
                            try {
                                val converID = appInstanceId.toString()
                                if (converID.length > 32) {
                                    val string32 = converID.substring(0, 32)

                                    bundle.putString("client_id_event", string32)
                                } else {
                                    bundle.putString("client_id_event", converID)
                                }

                            } catch (ex: Exception) {
                            }

                            println("GA4 Event Log bundle event name=" + eventName + "data" + bundle)

                            try {
                                // Remembers the cta_text of the last event; a bundle without one
                                // stores "null".
                                Constants.lastevent = "" + bundle.getString("cta_text")
                            } catch (ex: Exception) {
                            }

                            mFirebaseAnalytics?.logEvent(eventName, bundle);

                        }
                    }

                })


            } catch (ex: Exception) {

            }

        }


        /**
         * The toolbar's navigation icon: on the home screen ("main") it opens the side menu,
         * elsewhere it goes back.
         */
        fun navigationClick(activity: Activity, from: String) {
            if (from == "main" && activity is MainActivity) {
                activity.binding.drawerLayout.openDrawer(GravityCompat.START)
            } else {
                activity.onBackPressed()
            }
        }

        /**
         * The toolbar's search icon. When offline, only a toast is shown and the search screen is
         * not opened.
         */
        fun openSearch(context: Context) {
            if (isConnected(context)) {
                val searchIntent = Intent(context, SearchActivity::class.java)
                searchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                context.startActivity(searchIntent)
            } else {
                MyToast.getToast(context, context.resources.getString(R.string.no_internet))
            }
        }

        /**
         * The recommendations logo opens Outbrain's "about" page.
         */
        fun logoAction(context: Context) {
            val aboutUrl = Outbrain.getOutbrainAboutURL()
            if (!aboutUrl.isNullOrEmpty()) {
                context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(aboutUrl)))
            }
        }

        // Listeners handed to the SDK calls above; each wraps the listener class of the same name.
        private fun shareJobCallback(context: Context, myJob: Doc) =
            OnSuccessListener<ShortDynamicLink> { ShareJobAction(context, myJob).invoke(it) }

        private fun shareWebstoryCallback(context: Context, title: String) =
            OnSuccessListener<ShortDynamicLink> { ShareWebstoryAction(context, title).invoke(it) }

        private fun shareJobVideoCallback(context: Context, myJob: VideoDoc) =
            OnSuccessListener<ShortDynamicLink> { ShareJobVideoAction(context, myJob).invoke(it) }

        private fun addContactsCallback(activity: Activity) = AddContactsCallback(activity)

        private fun showAds300x250Listener(
            adView: AdManagerAdView, context: Context, adLayout: LinearLayout,
            adBGLayout: LinearLayout?, adUnit: String
        ) = AdsListener300x250(adView, context, adLayout, adBGLayout, adUnit)

        private fun showAds300x250WithCallbackListener(
            adView: AdManagerAdView, context: Context,
            adLoadCallBack: AdLoadCallBack, adFailedToLoadCallBack: AdFailedToLoadCallBack
        ) = AdsListener300x250WithCallBack(adView, context, adLoadCallBack, adFailedToLoadCallBack)

        private fun showGreedyGameAdsWithListener(
            adLayout: LinearLayout, adSize: Int, ggAdView: GGAdview, listener: AdLoadCallback,
            adUnit: String, adBGLayout: LinearLayout?
        ) = GreedyGameAdsListener(adLayout, adSize, ggAdView, listener, adUnit, adBGLayout)

        private fun showGreedyGameAdsWithoutListener(
            adLayout: LinearLayout, adSize: Int, ggAdView: GGAdview, adUnit: String,
            adBGLayout: LinearLayout?
        ) = GreedyGameAdsSimpleListener(adLayout, adSize, ggAdView, adUnit, adBGLayout)

        private fun outBrainRecommendationsListener(
            outBrainAdLoadCallBack: OutBrainAdLoadCallBack, request: OBRequest,
            outBrainAdFailedToLoadCallBack: OutBrainAdFailedToLoadCallBack
        ) = OutBrainRecommendationsListener(outBrainAdLoadCallBack, request, outBrainAdFailedToLoadCallBack)

        /**
         * The sticky banner stays hidden (showStickyAds hides it after the request) until an ad
         * loads; a failed load leaves the slot empty.
         */
        private fun showStickyAdsListener(
            adView: AdManagerAdView, context: Context, tabName: String, adLayout: ViewGroup?,
            category: String, adUnit: String?
        ) = object : AdListener() {
            override fun onAdLoaded() {
                adLayout?.visibility = View.VISIBLE
                log("sticky ad loaded $tabName $category")
            }

            override fun onAdFailedToLoad(p0: LoadAdError) {
                adLayout?.removeAllViews()
                adLayout?.visibility = View.GONE
                log("sticky ad failed $adUnit " + p0.code)
            }
        }

        /**
         * Taboola unit listeners: a unit that fails to fetch is logged and stays empty.
         */
        private fun taboolaRecommendationsTblClassicUnitListener(context: Context) =
            object : TBLClassicListener() {
                override fun onAdReceiveFail(error: String?) {
                    log("Taboola fail $error")
                }
            }

        private fun taboolaMidArticleRecommendationsListener(context: Context) =
            object : TBLClassicListener() {
                override fun onAdReceiveFail(error: String?) {
                    log("Taboola mid fail $error")
                }
            }

    }
}

/**
 * Refreshes the GA4 user properties, then logs the logout tap as a login_logout_interaction event
 * from a listing screen; both steps finish asynchronously.
 */
internal fun sendGA4Event(context: Context) {
    Helper.setUserProperties(context)
    val bundle = Bundle()
    bundle.putString("cta_text", "logout")
    bundle.putString(
        "screen_Type",
        "listing"
    )
    Helper.sendGA4ScreenEvent(context, bundle, "login_logout_interaction")
}
