/*
 * Holds shared helpers in one object: today's date as text, connectivity checks, dp and
 * screen-size conversion, a single ProgressDialog, device details for feedback, and file checks in
 * private directories. The dialog lives in mProgress across calls, so showProgress and
 * closeProgress must be paired; a dialog created for one activity is reused until closeProgress
 * clears it.
 */
package com.landevia.zalrira.android.activity.utility

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.res.Resources
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.NetworkInfo
import android.os.Build
import android.provider.Settings
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.WindowManager
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

object Utils {
    var isRestrat: Boolean = false
    var activityName: String? = null
    private var mProgress: ProgressDialog? = null
    var className: String = ""

    fun getTime(): String {
        // Returns today in the default locale as yyyy-MM-dd.
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
        val currentTime = sdf.format(Date(Calendar.getInstance().timeInMillis))
        return currentTime
    }

    fun isInternetAvailable(context: Context): Boolean {
        val connManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // From API 23, the active network's transports are checked: Wi-Fi, cellular or
            // Ethernet counts as connected, and any other transport returns false. This does not
            // test whether the network actually reaches the internet.
            if (connManager != null) {
                val capabilities =
                    connManager.getNetworkCapabilities(connManager.activeNetwork)
                if (capabilities != null) {
                    if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                        // we are connected to a WiFi network
                        return true
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                        // we are connected to a mobile network
                        return true
                    } else if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                        // we are connected to a ethernet Network
                        return true
                    }
                }
            }
        } else {
            // Older versions accept only an active Wi-Fi or mobile network; Ethernet is not
            // counted there.
            if (connManager != null) {
                val activeNetwork: NetworkInfo? = connManager.activeNetworkInfo
                if (activeNetwork != null) {
                    if (activeNetwork.type == ConnectivityManager.TYPE_WIFI) {
                        return true
                    } else if (activeNetwork.type == ConnectivityManager.TYPE_MOBILE) {
                        return true
                    }
                }
            }
        }
        return false
    }

    fun convertDpToPixel(dp: Int): Int {
        // Uses the system display metrics rather than the app's own, and truncates the result: 16
        // dp at density 3 gives 48 px.
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        ).toInt()
    }

    fun getScreenWidth(mContext: Activity): Int {
        val displaymetrics = DisplayMetrics()
        mContext.windowManager.defaultDisplay.getMetrics(displaymetrics)
        return displaymetrics.widthPixels
    }

    @Throws(WindowManager.BadTokenException::class)
    fun showProgress(activity: Activity) {
        try {
            // The dialog is created once and then reused, bound to the activity it was first
            // created with until closeProgress drops it. show is skipped while the dialog is
            // already showing.
            if (mProgress == null) {
                mProgress = ProgressDialog(activity)
            }
            mProgress?.setMessage("Please wait...")
            mProgress?.setCanceledOnTouchOutside(false)
            if (mProgress != null) {
                val isShowing: Boolean = mProgress?.isShowing!!
                if (!isShowing)
                    mProgress?.show()
            }
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    @Throws(WindowManager.BadTokenException::class)
    fun closeProgress() {
        try {
            if (mProgress != null) {
                val isShowing: Boolean = mProgress?.isShowing!!
                // The reference is cleared only when the dialog was showing, so the next
                // showProgress builds a new one.
                if (isShowing) {
                    mProgress?.dismiss()
                    mProgress = null
                }
            }
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun getFeedbackDetails(): String {
        val manufacturer = Build.MANUFACTURER
        val model = Build.MODEL
        val os = "OS Version : ${Build.VERSION.RELEASE} SDK Version : ${Build.VERSION.SDK_INT}"

        // When the model name already starts with the manufacturer name, the manufacturer is left
        // out so it is not repeated.
        return when {
            model.lowercase(Locale.getDefault())
                .startsWith(manufacturer.lowercase(Locale.getDefault())) -> {
                "Brand = ${Build.BRAND} Device name = ${capitalize(model)} $os"
            }
            else -> {
                "Brand = ${Build.BRAND} ${capitalize(manufacturer)} Device name =$model $os"
            }
        }
    }

    fun capitalize(str: String?): String {
        if (str.isNullOrEmpty()) {
            return ""
        }

        // Only the first character is upper-cased
        val first = str[0]
        // Text that already starts upper-case is returned as it is; "abc" becomes "Abc".
        if (Character.isUpperCase(first)) {
            return str
        }
        return Character.toUpperCase(first) + str.substring(1)
    }

    fun isfileexist(context: Context, directoryname: String, pdfFileName: String): Boolean {
        try {
            // getDir creates the private directory when it is missing, so checking for an absent
            // file still leaves the directory behind; any failure reports false.
            val directory: File = context.getDir(
                directoryname, Context.MODE_PRIVATE
            )
            val pdfFile = File(directory, pdfFileName)
            if (pdfFile.exists()) {
                return true
            }

        } catch (e: Exception) {

        }


        return false
    }

    fun isEpaperexist(context: Context, directoryname: String, pdfFileName: String): Boolean {
        try {
            // Performs the same check as isfileexist.
            val directory: File = context.getDir(
                directoryname, Context.MODE_PRIVATE
            )
            val pdfFile = File(directory, pdfFileName)
            if (pdfFile.exists()) {
                return true
            }

        } catch (e: Exception) {

        }


        return false
    }



    /**
     * The device's ANDROID_ID; null or empty where the device has none.
     */
    fun getDeviceId(context: Context): String? {
        return Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID)
    }

    /**
     * Whether a screen may block on a network request. Nothing in this app forbids it.
     */
    fun isBlockingCallAllowed(): Boolean {
        return true
    }
}
