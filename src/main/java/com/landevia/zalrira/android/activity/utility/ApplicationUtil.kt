/*
 * Holds process-wide state shared by every caller, including category, news and quiz lists, quiz
 * answer maps and the tab flag, next to helpers for preferences, storage, connectivity, messaging
 * topics, private files, assets and sharing. The category setter stores the caller's list itself,
 * while the news and quiz setters copy into a fresh ArrayList, and a null argument never replaces
 * an existing list. The size helpers report 0 for a null list, and the clear helpers empty the
 * stored list in place rather than dropping it. Any caller can read or overwrite this state, since
 * all of it lives in one object.
 */
package com.landevia.zalrira.android.activity.utility

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Build
import android.os.Environment
import android.os.StatFs
import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import com.google.firebase.messaging.FirebaseMessaging
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.quiz.QuizDocItem
import com.landevia.zalrira.android.activity.ui.fragment.RateAppDialog
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

object ApplicationUtil {

    /**
     * Public backing field, so assigning it directly can set null, which the categories setter
     * would ignore.
     */
    var categoriesList: ArrayList<SubCategory>? = null;

    var categories: ArrayList<SubCategory>?
        get() {
            return categoriesList
        }
        set(categoryArrayList) {
            // A null argument leaves the current list untouched.
            if (categoryArrayList != null) {
                // Keeps the caller's own list rather than a copy, so clearList also empties the
                // list the caller still holds.
                categoriesList = categoryArrayList
            }
        }

    // Call Random range method to get random in range
    fun getRandomInteger(maximum: Int, minimum: Int): Int {
        // Math.random is in [0, 1), so the result runs from minimum to maximum - 1; with maximum
        // 10 and minimum 5, random*5 truncates to 0..4, giving 5..9. The maximum comes first in
        // the argument order.
        return ((Math.random() * (maximum - minimum)).toInt()) + minimum
    }

    fun returnListSize(): Int {
        var size = 0
        if (categoriesList != null) {
            // A null list counts as size 0 rather than throwing.
            size = categoriesList!!.size
        }
        return size
    }

    fun clearList() {
        if (categoriesList != null) {
            // Empties the list in place instead of setting it to null, so returnListSize gives 0
            // afterwards.
            categoriesList?.clear()
        }
    }


    // The stored value is never changed through the setter
    var questionCount: Int = 0
        set(value) {
        }

    // For Start from Page First
    var startNum: Int = 0


    var cat_Type: String = Constants.EMPTY

    // For Selected Option in Quiz
    var position: Int = 0

    var hashMap = HashMap<Int, Boolean>()
    var allanswerKeyhashMap = HashMap<Int, Boolean>()
    var allanswerKeyisClicked = HashMap<Int, Boolean>()
    var allanswerKeymapChoice = HashMap<Int, String>()

    /**
     * Unlike the maps above it, this one starts as null and must be assigned before use.
     */
    var isClicked: HashMap<Int, Boolean>? = null
    // For Selected Option in Quiz
    var mapChoice = HashMap<Int, String>()

    // For Selection status either in main or in Quiz Category tab
    var isQuizTabSelected: Boolean = false

    /**
     * Returns the value it was given, so the call can be used inside an expression.
     */
    fun setQuizSelectionStatus(bool_value: Boolean): Boolean {
        isQuizTabSelected = bool_value
        return bool_value;

    }

    var mNewsList: ArrayList<Doc>? = null;
    var mQuizItemList: ArrayList<QuizDocItem>? = null;


    fun returnNewsListSize(): Int {
        var size = 0
        if (mNewsList != null) {
            size = mNewsList!!.size
        }
        return size
    }

    /**
     * Java callers see these accessors as getmNewsList and setmNewsList instead of the default
     * names.
     */
    @get:JvmName("getmNewsList")
    @set:JvmName("setmNewsList")
    var newsList: ArrayList<Doc>?
        get() {
            return mNewsList
        }
        set(newsArrayList) {
            if (newsArrayList != null) {

                // Copies into a new list, so later changes to the caller's list don't reach the
                // stored one, and clearNewsList leaves the caller's list alone.
                mNewsList = ArrayList<Doc>()
                mNewsList!!.addAll(newsArrayList!!)
            }
        }

    fun clearNewsList() {
        if (mNewsList != null) {
            mNewsList?.clear()
        }
    }

    var quizList: ArrayList<QuizDocItem>?
        get() {
            return mQuizItemList
        }
        set(quiz) {
            if (quiz != null) {

                // Same copy-on-set rule as newsList; a null argument keeps the previous quiz list.
                mQuizItemList = ArrayList<QuizDocItem>()
                mQuizItemList!!.addAll(quiz!!)
            }
        }

    fun saveDeviceGCMRegistered(context: Context, deviceId: String?, gcmRegistration: String?) {
        val editor = context.getSharedPreferences(
            context.resources.getString(R.string.PREFERENCE_NAME), Context.MODE_PRIVATE
        )
        // Three separate commits, each written synchronously; the flag goes last, so
        // isDeviceGCMRegistered only turns true after the id and token have been written.
        editor.edit().putString("gcm_deviceId", deviceId).commit()
        editor.edit().putString("gcm_token", gcmRegistration).commit()
        editor.edit().putBoolean("flag_gcm_registration", true).commit()
    }

    fun isDeviceGCMRegistered(context: Context): Boolean {
        val setting = context.getSharedPreferences(
            context.resources.getString(R.string.PREFERENCE_NAME),
            Context.MODE_PRIVATE
        )
        // Gives false until saveDeviceGCMRegistered has run at least once for this preference
        // file.
        return setting.getBoolean("flag_gcm_registration", false)
    }


    fun getFreeSpaceExternal(): Double {
        val stat =
            StatFs(Environment.getExternalStorageDirectory().path);
        var sdAvailSize: Double = 0.0
        // Before API 18 only the Int block accessors exist, from 18 on the Long ones. The first
        // factor is turned into a Double before multiplying, so 1,000,000 blocks of 4096 bytes
        // give 4.096e9 bytes without Int overflow.
        if (android.os.Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2) {
            sdAvailSize = stat.availableBlocks
                .toDouble() * stat.blockSize
        } else if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            sdAvailSize = stat.availableBlocksLong.toDouble() * stat.blockSizeLong;
        }
        return sdAvailSize
    }


    fun digitFromStringNew(data: String?): String? {
        var data = data
        // Returns the largest run of consecutive digits as a decimal string. For example
        // "ab12cd305e7" has runs 12, 305 and 7 and gives "305", "007" gives "7", and a string with
        // no digits gives "0". A run beyond Int range makes the method return "", and null input
        // throws at data!!.
        var largest =
            0 // to track the largest number until now, as we go through the whole string char by char
        var temp = "" // temporary string to hold the chunks of digits
        var i = 0
        while (i < data!!.length) {
            // as the i-th char is a digit, add it to our temp variable
            while (i < data.length && data.get(i) in '0'..'9') {
                temp += data.get(i)
                i++
            }

            // parse the extracted chunk, keep it if it is larger than the largest up to now,
            // then reset temp back to ""
            if (temp != "") {
                val x: Int = try {
                    // parse the temp string
                    temp.toInt()
                } catch (e: NumberFormatException) {
                    // to handle if someone entered a ginormous number that is larger than MAX_VALUE
                    return ""
                }
                if (x > largest) {
                    largest = x
                }
                temp = ""
            }
            // whether temp is empty or not
            i++
        }
        data = "$largest"

        return data
    }


    /**
     * A null context gives false, and so does a null activeNetworkInfo, which is what you get when
     * there is no default network.
     */
    fun isConnected(context: Context?): Boolean {
        if (context != null) {
            val serviceManager = context
                .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

            val netInfo = serviceManager.activeNetworkInfo
            return netInfo != null && netInfo.isConnectedOrConnecting
        }
        return false
    }

    /**
     * CA_Quiz is always dropped first. When subscribing, the language check is case-sensitive, so
     * "hindi" picks CA_E and drops CA_H. When unsubscribing, it ignores case and drops only the
     * topic for the given language.
     */
    fun subscribe(defaultscountry: Boolean, lang: String) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_Quiz");
        if (defaultscountry) {
            System.out.println("..... subscribing");
            FirebaseMessaging.getInstance().subscribeToTopic("CA_All");
            FirebaseMessaging.getInstance().subscribeToTopic("CA_1.0");
            FirebaseMessaging.getInstance().subscribeToTopic("CA_GK");
            FirebaseMessaging.getInstance().subscribeToTopic("CA_Quiz_New");
            FirebaseMessaging.getInstance().subscribeToTopic("CA_TrendingNews");
            if (lang.equals("Hindi") || lang.equals("हिन्दी")) {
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
            if (lang.equals("Hindi", ignoreCase = true) || lang.equals("हिन्दी", ignoreCase = true)) {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_H");
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_E");

            }
        }


    }


    /**
     * getFileStreamPath resolves the name in the app's private files directory. Any exception,
     * such as a name containing a path separator, gives false.
     */
    fun fileExists(context: Context, filename: String?): Boolean {
        try {
            val file = context.getFileStreamPath(filename)
            return if (file == null || !file.exists()) {
                false
            } else {
                true
            }
        } catch (e: Exception) {
        }
        return false
    }


    /**
     * Reads only the first line. A missing, empty or unreadable file gives "".
     */
    fun readFile(context: Context, fileName: String?): String {
        var fileContent = ""
        try {
            val fis = context.openFileInput(fileName)
            val isr = InputStreamReader(fis)
            val bufferedReader = BufferedReader(isr)
            val str = bufferedReader.readLine()
            if (str != null) {
                fileContent = str
            }
            bufferedReader.close()
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return fileContent
    }

    /**
     * Opens a file from the APK assets, and the caller must close the returned stream. A null name
     * or a missing asset is caught and gives null.
     */
    fun returnInputStream(context: Context, filename: String?): InputStream? {


        try {
            val mngr = context.getAssets()
            return mngr.open(filename!!)
        } catch (ex: Exception) {
            // Show error
            ex.printStackTrace()
        }
        return null
    }

    /**
     * 0 selects the Hindi topic set (CA_H, dropping CA_E) and 1 the English set. Any other value
     * only drops CA_Quiz. Both sets add CA_CurrentAffairs, which subscribe does not touch.
     */
    fun subscribeByLang(n: Int) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_Quiz");

        when (n) {
            0 -> {
                try {

                    FirebaseMessaging.getInstance().subscribeToTopic("CA_All");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_1.0");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_GK");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_H");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_E");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_Quiz_New");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_CurrentAffairs");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_TrendingNews");
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            1 -> {//English

                try {
                    val task =
                        FirebaseMessaging.getInstance().subscribeToTopic("CA_All");
                    // Only this CA_All task gets listeners, which log its outcome. The other topic
                    // calls run without checking their result.
                    task.addOnSuccessListener { Log.e("Success::", "Subscribed") }
                        .addOnFailureListener { e -> Log.e("Exception::", e.toString()) }
                        .addOnCanceledListener { Log.e("Success::", "Cancelled") }
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_1.0");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_E");
                    FirebaseMessaging.getInstance().unsubscribeFromTopic("CA_H");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_GK");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_Quiz_New");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_CurrentAffairs");
                    FirebaseMessaging.getInstance().subscribeToTopic("CA_TrendingNews");
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            else -> {

            }
        }
    }

    /**
     * Opens the share sheet with text (a link) as plain text.
     */
    fun shareTextUrl(context: Context, text: String?) {
        val share = Intent(Intent.ACTION_SEND)
        share.type = "text/plain"
        share.putExtra(Intent.EXTRA_TEXT, text)
        // createChooser shows the picker on every share even if the user set a default app, with
        // the app name as its title.
        context.startActivity(Intent.createChooser(share, context.getString(R.string.app_name)))
    }

    /**
     * Shows the rate-the-app dialog.
     */
    fun openRateDialog(activity: AppCompatActivity) {
        // Each call shows a fresh dialog instance under the same tag.
        RateAppDialog().show(activity.supportFragmentManager, "Dialog Fragment")
    }
}
