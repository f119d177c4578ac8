/*
 * Lets the user pick Hindi or English, saves the choice and moves on to exam category selection.
 * onCreate preselects a radio button from the stored preferred_language value and makes the two
 * buttons uncheck each other. It also attaches the submit handler: when online, that handler
 * stores the language, applies the locale, sends CleverTap and GA4 events and starts
 * SelectExamCategory. Screen-view analytics are sent from onCreate, and any exception during setup
 * is logged rather than rethrown.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.widget.Toast
import com.clevertap.android.sdk.CleverTapAPI
import com.google.firebase.analytics.FirebaseAnalytics
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.databinding.LayoutSelectLanguageBinding
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class SelectLanguageActivity : ActivityBase() {

    private lateinit var binding: LayoutSelectLanguageBinding
    var cleverTapDefaultInstance: CleverTapAPI? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            // The CleverTap instance is fetched before the layout is inflated, and all of setup
            // shares one try block, so an exception here skips everything after it.
            initCleverTap()
            binding = LayoutSelectLanguageBinding.inflate(layoutInflater)
            setContentView(binding.root)

            sengGA4ScreenView(this)

            // A stored English value checks English and a stored Hindi value checks Hindi. Any
            // other value, such as nothing saved yet, falls back to English, so one button is
            // checked whenever setup gets this far.
            if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                binding.engRadioBtn?.isChecked = true
            } else if (Helper.getIntValueFromPrefs(
                    this,
                    "preferred_language"
                ) == Constants.KEY_LANG_Hindi
            ) {
                binding.hindiRadioBtn.isChecked = true
            } else {
                binding.engRadioBtn.isChecked = true
            }

            // The two listeners keep the buttons exclusive by hand: checking English unchecks
            // Hindi and checking Hindi unchecks English, so at most one is checked when submit
            // runs.
            binding.engRadioBtn.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    binding.hindiRadioBtn.setChecked(false)
                }
            }

            binding.hindiRadioBtn.setOnCheckedChangeListener { buttonView, isChecked ->
                if (isChecked) {
                    binding.engRadioBtn.setChecked(false)
                }
            }

            binding.tvSubmitLanguage.setOnClickListener { view ->
                val hashMap= HashMap<String,Any>()
                // The intent is built before the connectivity check but is only started in the two
                // online language branches.
                val intent = Intent(this@SelectLanguageActivity, SelectExamCategory::class.java)
                intent.putExtra("isFromSplash",true)
                // When offline, nothing is saved and the user stays on this screen with a
                // no-internet toast.
                if (Helper.isConnected(this)) {
                    // Hindi is tested first. Each branch saves the language code, sends the
                    // CleverTap Language event, applies the locale, subscribes with 0 for Hindi or
                    // 1 for English and sets the all-notifications flag to true. It then starts
                    // the next screen and finishes this one.
                    if (binding.hindiRadioBtn.isChecked) {
                        Helper.saveIntValueInPrefs(this, "preferred_language", Constants.KEY_LANG_Hindi)
                        hashMap["Language selected"] = "Hindi"
                        hashMap["Screen Type"] = "Listing"
                        hashMap["Screen Name"] = "Language Selection"
                        Helper.sendEventOnCleverTap(applicationContext, "Language", hashMap)
                        Helper.setLocaleURLS(this,"hi")
                        ApplicationUtil.subscribeByLang(0)
                        Helper.setBooleanValueinPrefs(this, resources.getString(R.string.notification_all_flag), true)
                        startActivity(intent)
                        // The GA4 click event is sent after startActivity but before finish, so it
                        // still runs with this activity as its context.
                        sendGA4Event()
                        finish()
                    } else if (binding.engRadioBtn.isChecked) {
                        Helper.saveIntValueInPrefs(this, "preferred_language", Constants.KEY_LANG_ENGLISH)
                        hashMap["Language selected"] = "English"
                        hashMap["Screen Type"] = "Listing"
                        hashMap["Screen Name"] = "Language Selection"
                        Helper.sendEventOnCleverTap(applicationContext, "Language", hashMap)
                        Helper.setLocaleURLS(this,"en")
                        ApplicationUtil.subscribeByLang(1)
                        Helper.setBooleanValueinPrefs(this, resources.getString(R.string.notification_all_flag), true)
                        startActivity(intent)
                        sendGA4Event()
                        finish()
                    } else {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.please_select_your_language),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                } else {
                    Toast.makeText(applicationContext, resources.getString(R.string.noInternet), Toast.LENGTH_LONG)
                        .show()
                }
            }

            // Sent once per onCreate, independent of whether submit is ever pressed.
            Helper.sendCustomDimensiontoGA(
                this,
                "Language Selection",
                "Language",
                "Language Selection",
                "",
                "",
                "Listing"
            )

        } catch (e: Exception) {
            Log.e("SelectLanguageActivity", "Language screen setup failed", e)
        }
    }
    private fun initCleverTap() {
        cleverTapDefaultInstance = CleverTapAPI.getDefaultInstance(this)

    }
    /**
     * Builds the GA4 screen-view bundle from a fixed screen name, this class's name and the
     * select_language type.
     */
    private fun sengGA4ScreenView(context: Context) {
        val bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.SCREEN_NAME, "select_language_screen")
        bundle.putString(FirebaseAnalytics.Param.SCREEN_CLASS, javaClass.name)
        bundle.putString("screen_Type", "select_language")
        Helper.sendGA4DefaultScreenView(context, bundle, true)
    }

    private fun sendGA4Event() {
        val bundle = Bundle()
        bundle.putString("cta_text", "save")
        bundle.putString("screen_Type", "select_language")
        Helper.sendGA4ScreenEvent(this, bundle, "select_language_click")
    }

}
