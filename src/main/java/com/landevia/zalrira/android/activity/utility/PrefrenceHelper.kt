/*
 * A small wrapper that saves, reads and wipes string values in the preferences file named by
 * DataConstant.KEY_APPFREFRENCE, which is separate from the file the Helper preference methods
 * use.
 */
package com.landevia.zalrira.android.activity.utility

import android.content.Context
import android.content.SharedPreferences
import androidx.appcompat.app.AlertDialog

class PrefrenceHelper constructor(activity: Context) {

    private var context: Context? = activity
    private var dialog: AlertDialog? = null

    /*
    * Save String Values of Key
    * */
    fun savePreferencesString(key: String, value: String) {
        // With a null context every step is skipped and nothing is stored.
        val sharedPreference: SharedPreferences? =
            context?.getSharedPreferences(DataConstant.KEY_APPFREFRENCE, Context.MODE_PRIVATE)
        val editor = sharedPreference?.edit()
        editor?.putString(key, value)
        editor?.apply()
    }

    /*
    * Get String Values of Key
    * */
    fun getPreferencesString(key: String): String? {
        val sharedPreference: SharedPreferences? =
            context?.getSharedPreferences(DataConstant.KEY_APPFREFRENCE, Context.MODE_PRIVATE)
        // A missing key reads as an empty string; a null context gives null.
        return sharedPreference?.getString(key, "")
    }

    /*
    * Delete all saved values
    * */
    fun deletePreferencesString() {
        val sharedPreference: SharedPreferences? =
            context?.getSharedPreferences(DataConstant.KEY_APPFREFRENCE, Context.MODE_PRIVATE)
        val editor = sharedPreference?.edit()
        // Clears every key in this file, not only strings, and commit() waits for the write to
        // finish.
        editor?.clear()
        editor?.commit()
    }

}
