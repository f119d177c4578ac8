/*
 * Runs the settings screen. It loads saved preferences into two spinners and three switches,
 * writes each change back through the Helper preference calls, and reports each action to GA, GA4
 * and CleverTap. onCreate inflates the binding and calls connectId, which fills the views before
 * it attaches their listeners. After that, taps flow through onClick and onCheckedChanged, and
 * spinner picks go through anonymous listeners. Font and language changes finish and relaunch this
 * screen with its own intent, while night mode restarts the app from SplashActivity at once. The
 * *Used flags and languageChange record changes made in this visit, and onBackPressed reads them
 * to choose between a plain back and a full restart.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.PersistableBundle
import android.os.SystemClock
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.CompoundButton

import androidx.appcompat.app.AppCompatDelegate

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.databinding.ActivitySettingsBinding
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.Helper.Companion.clearCache
import com.landevia.zalrira.android.activity.utility.Helper.Companion.getBooleanValueFromPrefs
import com.landevia.zalrira.android.activity.utility.Helper.Companion.getBooleanValueFromPrefsTrue
import com.landevia.zalrira.android.activity.utility.Helper.Companion.getIntValueFromPrefs
import com.landevia.zalrira.android.activity.utility.Helper.Companion.getIntValueFromPrefswebView
import com.landevia.zalrira.android.activity.utility.Helper.Companion.getStringValuefromPrefs
import com.landevia.zalrira.android.activity.utility.Helper.Companion.isConnected
import com.landevia.zalrira.android.activity.utility.Helper.Companion.rateApp
import com.landevia.zalrira.android.activity.utility.Helper.Companion.saveIntValueInPrefs
import com.landevia.zalrira.android.activity.utility.Helper.Companion.saveIntValueInPrefswebView
import com.landevia.zalrira.android.activity.utility.Helper.Companion.sendEventNameToGA
import com.landevia.zalrira.android.activity.utility.Helper.Companion.sendEventOnCleverTap
import com.landevia.zalrira.android.activity.utility.Helper.Companion.setBooleanValueinPrefs
import com.landevia.zalrira.android.activity.utility.Helper.Companion.setStringPref
import com.landevia.zalrira.android.activity.utility.Helper.Companion.shareApp
import com.landevia.zalrira.android.activity.utility.MyToast

import java.util.HashMap
import kotlin.system.exitProcess

class SettingsActivity : ActivityBase(), View.OnClickListener,
    CompoundButton.OnCheckedChangeListener {
    var check_font = 0
    var check_language = 0
    /**
     * Holds the home feed that the policy, disclaimer and about-us taps read their URLs from. It
     * may be null, and so may each URL; either case falls back to the matching Constants URL.
     */
    var mHomeJSON: RootJsonCategory? = null
    /**
     * Mirrors the saved night-mode preference, read in connectId. The rl_night_mode branch of
     * onClick uses it to pick which way to toggle.
     */
    private var nightMode = false
    /**
     * Mirrors the saved sound preference. The rl_sound branch of onClick writes the opposite value
     * and then flips this field, so the two stay in step.
     */
    private var soundFlag = false
    /**
     * This flag and the three below are set only when the user changes that setting in this visit,
     * and onBackPressed reads them to decide on a full restart.
     */
    private var nightModeUsed = false
    private var soundModeUsed = false
    private var manageNotificationUsed = false
    private var fontModeUsed = false
    /**
     * Set only when the SELECTED_LANGUAGE preference is already true as the language spinner
     * reports a selection, that is, on the screen relaunched after a language change.
     */
    private var languageChange = false
    /**
     * Time of the last accepted share tap, in elapsedRealtime milliseconds. Its start value of 0
     * lets the first tap through once the device has been up more than two seconds.
     */
    private var mLastClickTime: Long = 0
    private lateinit var binding: ActivitySettingsBinding
    /**
     * The binding must be inflated and set as content before connectId, because every step there
     * reads views through binding. mHomeJSON is taken from the application instance here, so later
     * taps see whatever feed was loaded before this screen opened.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mHomeJSON = caapplication.instance?.mHomeJsonFile
        sengGA4ScreenView(this)
        connectId()
        Helper.sendCustomDimensiontoGA(
            this,
            "Settings",
            "Settings",
            "Settings",
            "",
            "",
            "Listing"
        )
    }

    /**
     * Wraps all setup in one try with an empty catch, so an exception at any step silently leaves
     * every later step undone. The order matters: views get their saved values first, then
     * listeners are attached, then spinner selections are set so their callbacks see the stored
     * values.
     */
    fun connectId() {
        try {
            setSupportActionBar(findViewById(R.id.toolbar))
            if (binding.tbMain.tvTitleToolbar != null) {
                binding.tbMain.tvTitleToolbar.text = resources.getString(R.string.setting)
            }
            if (binding.tbMain.ivBackToolbar != null) {
                binding.tbMain.ivBackToolbar.setOnClickListener {
                    if (languageChange || getBooleanValueFromPrefs(this@SettingsActivity, Constants.EXAM_SELECTED)) {
                        val intent = Intent(this@SettingsActivity, MainActivity::class.java)
                        intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP
                                or Intent.FLAG_ACTIVITY_NEW_TASK
                                or Intent.FLAG_ACTIVITY_CLEAR_TOP
                                or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                        startActivity(intent)
                        finish()
                    } else {
                        finish()
                    }
                }
            }
            nightMode =
                getBooleanValueFromPrefs(this@SettingsActivity, Constants.NIGHT_MODE)
            // Only the exact lowercase "on" counts as on, which matches what onCheckedChanged and
            // onClick store. Any other stored value, and a null one, reads as off, because
            // Kotlin's nullable equals returns false for null.
            soundFlag = getStringValuefromPrefs(this@SettingsActivity, Constants.SOUND_MODE)
                .equals("on", ignoreCase = false)
            //Spinner Drop down elements
            val adapter = ArrayAdapter(
                this@SettingsActivity,
                R.layout.spinner_text_view, resources.getStringArray(R.array.lang_array)
            )
            binding.layoutContentSetting.spnLanguage.adapter = adapter
            // Font positions 0 to 2 are stored directly as the FONT_SIZE value, so font_array
            // entries must be ordered to match those stored sizes.
            val adapterFontSize = ArrayAdapter(
                this@SettingsActivity,
                R.layout.spinner_text_view,
                resources.getStringArray(R.array.font_array)
            )
            binding.layoutContentSetting.spnFontsize.adapter = adapterFontSize
            binding.layoutContentSetting.switchNightMode.isChecked = nightMode
            binding.layoutContentSetting.switchSound.isChecked = soundFlag
            val getNotificationAll = binding.layoutContentSetting.switchNotification
            // The flag is read under the notification_all_flag string resource as its key, the
            // same key the notification handlers and the language switch write.
            getNotificationAll.isChecked = getBooleanValueFromPrefsTrue(
                this,
                resources?.getString(R.string.notification_all_flag)
            )
            // The switches get their checked states above, before these listeners are attached, so
            // loading saved values does not fire onCheckedChanged and mark a setting as used.
            binding.layoutContentSetting.switchNightMode.setOnCheckedChangeListener(this)
            binding.layoutContentSetting.switchSound.setOnCheckedChangeListener(this)
            binding.layoutContentSetting.switchNotification.setOnCheckedChangeListener(this)
            // Hides every toolbar action except the back arrow before the back handlers are
            // attached below.
            changeToolbarForWebPage()
            if (binding.tbMain.ivBackToolbar != null) {
                // Both the back arrow and the navigation area route through onBackPressed, so the
                // restart check there applies to toolbar back as well as the system back.
                binding.tbMain.ivBackToolbar.setOnClickListener { onBackPressed() }
            }
            if (binding.tbMain.rlNavigation != null) {
                binding.tbMain.rlNavigation.setOnClickListener { onBackPressed() }
            }
            // Read once here and captured by the font listener below. Comparisons there are
            // against the size saved when the screen opened, not against later writes.
            val fontSize = getIntValueFromPrefswebView(
                this@SettingsActivity,
                Constants.FONT_SIZE
            )
            Helper.log("..... font size = $fontSize")
            binding.layoutContentSetting.spnFontsize.onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    // Spinners report their initial selection too, so this runs once with the
                    // saved size as soon as setSelection below takes effect. It then writes the
                    // same value and skips the relaunch, because position equals fontSize.
                    override fun onItemSelected(
                        adapterView: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        try {
                            // Each opener of this screen resets SELECTED_FONT_SIZE, so it is set
                            // only after a font change in this visit, which relaunches the screen.
                            // The relaunched screen then sets fontModeUsed and back restarts the
                            // app.
                            if (getBooleanValueFromPrefs(
                                    this@SettingsActivity,
                                    Constants.SELECTED_FONT_SIZE
                                )
                            ) {
                                fontModeUsed = true
                            }
                            // Positions 0, 1 and 2 are saved as the same number; no other position
                            // is written.
                            when (position) {
                                0 -> saveIntValueInPrefswebView(
                                    this@SettingsActivity,
                                    Constants.FONT_SIZE, 0
                                )
                                1 -> saveIntValueInPrefswebView(
                                    this@SettingsActivity,
                                    Constants.FONT_SIZE, 1
                                )
                                2 -> saveIntValueInPrefswebView(
                                    this@SettingsActivity,
                                    Constants.FONT_SIZE, 2
                                )
                            }
                            // Example: saved size 1, user picks 2. The code saves 2, and because 2
                            // differs from 1 it sets SELECTED_FONT_SIZE and relaunches. The new
                            // screen reads 2, so its initial callback matches and does not
                            // relaunch again.
                            if (fontSize != position) {
                                sendGA4Event("manage_font_size")
                                setBooleanValueinPrefs(
                                    this@SettingsActivity,
                                    Constants.SELECTED_FONT_SIZE, true
                                )
                                // Finishes and restarts this screen with its own launch intent, so
                                // the views are rebuilt with the new size.
                                finish()
                                startActivity(intent)
                            }
                        } catch (e: Exception) {
                        }
                    }

                    // Clears the flag so a back press after an empty selection does not count the
                    // font as changed.
                    override fun onNothingSelected(adapterView: AdapterView<*>?) {
                        fontModeUsed = false
                    }
                }
            binding.layoutContentSetting.spnLanguage.onItemSelectedListener = object :
                AdapterView.OnItemSelectedListener {
                // Also runs for the initial selection, so the GA4 event below fires on every open
                // as well as on real picks. The stored-language comparisons inside keep that first
                // call from saving or relaunching.
                override fun onItemSelected(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    sendGA4Event("app_laguage")
                    // SELECTED_LANGUAGE is reset by each opener the same way, so it sets
                    // languageChange only after a language change in this visit.
                    if (getBooleanValueFromPrefs(
                            this@SettingsActivity,
                            Constants.SELECTED_LANGUAGE
                        )
                    ) {
                        languageChange = true
                    }
                    try {
                        // The language switch also resubscribes notifications, so it is only
                        // attempted with a connection. Offline, every callback, including the
                        // initial one, shows the no-internet toast instead.
                        if (isConnected(this@SettingsActivity)) {
                            // Runs on every connected callback, before and regardless of whether
                            // the language actually differs.
                            clearCache(this@SettingsActivity)
                            val lang =
                                getIntValueFromPrefs(this@SettingsActivity, "preferred_language")
                            when (position) {
                                // Acts only when the stored language differs from the picked one.
                                // This stops the initial callback, and the callback on the
                                // relaunched screen, from saving again and relaunching in a loop.
                                0 ->
                                    if (lang != Constants.KEY_LANG_Hindi) {
                                        saveIntValueInPrefs(
                                            this@SettingsActivity,
                                            "preferred_language",
                                            Constants.KEY_LANG_Hindi
                                        )
                                        // Switching language turns the all-notifications flag back
                                        // on, even if the user had turned it off.
                                        setBooleanValueinPrefs(
                                            this@SettingsActivity,
                                            resources.getString(R.string.notification_all_flag),
                                            true
                                        )
                                        setBooleanValueinPrefs(
                                            this@SettingsActivity,
                                            Constants.SELECTED_LANGUAGE, true
                                        )
                                        // Passes the spinner position (0 or 1), not the KEY_LANG
                                        // constant, to subscribeByLang.
                                        ApplicationUtil.subscribeByLang(position)
                                        // Ends by finishing and relaunching this screen, so no
                                        // code should follow this call in the branch.
                                        setLocaleURLS("hi")
                                    }
                                1 ->
                                    if (lang != Constants.KEY_LANG_ENGLISH) {
                                        saveIntValueInPrefs(
                                            this@SettingsActivity,
                                            "preferred_language",
                                            Constants.KEY_LANG_ENGLISH
                                        )
                                        setBooleanValueinPrefs(
                                            this@SettingsActivity,
                                            resources.getString(R.string.notification_all_flag),
                                            true
                                        )
                                        setBooleanValueinPrefs(
                                            this@SettingsActivity,
                                            Constants.SELECTED_LANGUAGE, true
                                        )
                                        ApplicationUtil.subscribeByLang(position)
                                        setLocaleURLS("en")
                                    }
                            }
                        } else {
                            MyToast.getToast(
                                this@SettingsActivity,
                                resources?.getString(R.string.no_internet)
                            )
                        }
                    } catch (e: Exception) {
                    }
                }

                // Clears the flag so a back press after an empty language selection does not count
                // as a language change.
                override fun onNothingSelected(adapterView: AdapterView<*>?) {
                    languageChange = false
                }
            }
            // Only the Hindi constant selects position 0. Any other stored value, including an
            // unset one, shows English.
            val LANG = getIntValueFromPrefs(this@SettingsActivity, "preferred_language")
            if (LANG == Constants.KEY_LANG_Hindi) {
                binding.layoutContentSetting.spnLanguage.setSelection(0)
            } else {
                binding.layoutContentSetting.spnLanguage.setSelection(1)
            }
            // Sizes 0 and 1 map to their own positions, and every other value, including unset,
            // selects position 2. A stored value other than 0 to 2 therefore makes the initial
            // callback save 2 and relaunch once.
            when (fontSize) {
                0 -> binding.layoutContentSetting.spnFontsize.setSelection(0)
                1 -> binding.layoutContentSetting.spnFontsize.setSelection(1)
                else -> binding.layoutContentSetting.spnFontsize.setSelection(2)
            }
            // The profile entries depend on saved login data. With none, both entries are hidden.
            val login_data =
                getStringValuefromPrefs(this@SettingsActivity, Constants.LOGIN_USER_DATA)
            if (login_data.isNullOrEmpty()) {
                binding.layoutContentSetting.updateProfile.visibility = View.GONE
                binding.layoutContentSetting.tvUserProfile.visibility = View.GONE
            } else {
                // Parses the stored login JSON. A parse failure throws into the outer catch, which
                // leaves the profile entries in their layout state.
                val obj = Gson().fromJson(login_data, Login::class.java)
                val mEmail = obj.getmEmail()
                // A non-empty email shows updateProfile only; tvUserProfile keeps its layout
                // visibility in that case.
                if (!mEmail.isNullOrEmpty()) {
                    binding.layoutContentSetting.updateProfile.visibility = View.VISIBLE
                } else {
                    binding.layoutContentSetting.updateProfile.visibility = View.GONE
                    binding.layoutContentSetting.tvUserProfile.visibility = View.GONE
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Dispatches taps by view id. Toggle rows change the preference, update the matching switch,
     * and record that the setting was used; link rows open WebViewActivity or another screen and
     * report the tap.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.rl_sound -> {
                soundModeUsed = true
                // soundFlag holds the state before this tap, so true means the tap turns sound
                // off.
                if (soundFlag) {
                    sendCleverTapEvent("Notification Sound:Off")
                    sendGA4Event("notificationsound_off")
                    setStringPref(
                        this@SettingsActivity,
                        Constants.SOUND_MODE, "off"
                    )
                    // Changing isChecked here fires onCheckedChanged for switch_sound, because its
                    // listener is attached; that handler writes the same SOUND_MODE value again.
                    binding.layoutContentSetting.switchSound.isChecked = false
                } else {
                    sendCleverTapEvent("Notification Sound:On")
                    sendGA4Event("notificationsound_off")
                    binding.layoutContentSetting.switchSound.isChecked = true
                    setStringPref(this@SettingsActivity, Constants.SOUND_MODE, "on")
                }
                // Flipped only after the preference and switch are updated, so the next tap
                // toggles back.
                soundFlag = !soundFlag
            }
            R.id.rl_night_mode -> {
                nightModeUsed = true
                if (nightMode) {
                    sendCleverTapEvent("Night mode:Off")
                    sendGA4Event("nightmode_off")
                    sendEventNameToGA(
                        this@SettingsActivity,
                        "Night mode", "Setting", "Off", ""
                    )
                    setBooleanValueinPrefs(this, Constants.NIGHT_MODE, false)
                    binding.layoutContentSetting.switchNightMode.isChecked = false
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                } else {
                    sendCleverTapEvent("Night mode:On")
                    sendGA4Event("nightmode_on")
                    sendEventNameToGA(this@SettingsActivity, "Night mode", "Setting", "On", "")
                    setBooleanValueinPrefs(this, Constants.NIGHT_MODE, true)
                    binding.layoutContentSetting.switchNightMode.isChecked = true
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                // The four flags clear the existing task and start SplashActivity fresh, so all
                // screens are rebuilt under the new night mode.
                val intent = Intent(this@SettingsActivity, SplashActivity::class.java)
                intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
            R.id.tv_rate -> {
                sendEventNameToGA(
                    this@SettingsActivity, "Rate the App",
                    "Settings", "Ok", ""
                )
                sendCleverTapEvent("Rate the App")
                sendGA4Event("rate_the_app")
                rateApp(this@SettingsActivity)
            }
            R.id.tv_privacy_policy -> {
                // The link rows all follow one pattern: use the feed URL when it is non-empty,
                // otherwise the Constants default, with the page title from resources and
                // coming_4mWebview set to false.
                val intent = Intent(this@SettingsActivity, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", false)
                intent.putExtra(
                    "url",
                    if (mHomeJSON?.items?.privacy_policy_url.isNullOrEmpty()) Constants.privacy_policy_url else mHomeJSON?.items?.privacy_policy_url
                )
                intent.putExtra("title", resources?.getString(R.string.privacy_policy))
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                Helper.sendCustomDimensiontoGA(
                    this@SettingsActivity,
                    "Settings",
                    "Settings",
                    "Privacy policy",
                    "",
                    "",
                    "Listing"
                )
                sendCleverTapEvent("Privacy policy")
                sendGA4Event("privacy_policy")
            }
            R.id.tv_cookie_policy -> {
                val intent = Intent(this@SettingsActivity, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", false)
                intent.putExtra(
                    "url",
                    if (mHomeJSON?.items?.cookie_policy_url.isNullOrEmpty()) Constants.cookie_policy_url else mHomeJSON?.items?.cookie_policy_url
                )
                intent.putExtra("title", resources?.getString(R.string.cookie_policy))
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                Helper.sendCustomDimensiontoGA(
                    this@SettingsActivity,
                    "Settings",
                    "Settings",
                    "Cookie policy",
                    "",
                    "",
                    "Listing"
                )
                sendCleverTapEvent("Cookie policy")
                sendGA4Event("cookie_policy")
            }
            R.id.tv_disclaimer -> {
                val intent = Intent(this@SettingsActivity, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", false)
                intent.putExtra(
                    "url",
                    if (mHomeJSON?.items?.disclaimer_url.isNullOrEmpty()) Constants.disclaimer_url
                    else mHomeJSON?.items?.disclaimer_url)
                intent.putExtra("title", resources?.getString(R.string.disclaimer))
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                Helper.sendCustomDimensiontoGA(
                    this@SettingsActivity,
                    "Settings",
                    "Settings",
                    "Disclaimer",
                    "",
                    "",
                    "Listing"
                )
                sendCleverTapEvent("Disclaimer")
                sendGA4Event("disclaimer")
            }

            R.id.tv_aboutus -> {
                val intent = Intent(this@SettingsActivity, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", false)
                intent.putExtra(
                    "url",
                    if (mHomeJSON?.items?.about_us_url.isNullOrEmpty()) Constants.about_us_url
                    else mHomeJSON?.items?.about_us_url
                )
                intent.putExtra("title", resources?.getString(R.string.about_us))
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
                Helper.sendCustomDimensiontoGA(
                    this@SettingsActivity,
                    "Settings",
                    "Settings",
                    "About Us",
                    "",
                    "",
                    "Listing"
                )
                sendGA4Event("about_us")
                sendCleverTapEvent("About Us")
            }
            // The row and its label share one action, so a tap on either opens the ads-free
            // dialog.
            R.id.rl_adsfree, R.id.tv_ad_free -> {
                sendCleverTapEvent("Ads Free")
                sendGA4Event("adsfree")
                startActivity(Intent(this@SettingsActivity, AdsFreeDialogActivity::class.java))
            }


            // The coming4m value "edit" is passed to SelectExamCategory as an extra.
            R.id.rl_examprep, R.id.tv_manage_exam -> {
                sendCleverTapEvent("Manage Exam Prepration")
                sendGA4Event("manage_exam_prepration")
                val intent = Intent(this@SettingsActivity, SelectExamCategory::class.java)
                intent.putExtra("coming4m", "edit")
                startActivity(intent)
            }

            R.id.tv_user_profile -> {
                val intent = Intent(this@SettingsActivity, ActivityUserProfile::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
            R.id.tv_contact_us -> {
                Helper.sendCustomDimensiontoGA(
                    this@SettingsActivity,
                    "Settings",
                    "Settings",
                    "Contact us",
                    "",
                    "",
                    "Listing"
                )
                sendCleverTapEvent("Contact us")
                sendGA4Event("contact_us")
                Helper.openGmail(this)
            }
            R.id.tv_share -> {
                // Ignore repeated taps within two seconds
                if (SystemClock.elapsedRealtime() - mLastClickTime < 2000) return
                mLastClickTime = SystemClock.elapsedRealtime()
                sendEventNameToGA(
                    this@SettingsActivity, "Share the App",
                    "Settings", "Share", ""
                )
                sendCleverTapEvent("Share")
                sendGA4Event("share")
                shareApp(this)
            }
            R.id.rl_mgNotification -> {
                // Notification changes resubscribe through ApplicationUtil, so offline taps only
                // show a toast and change nothing.
                if (isConnected(this)) {
                    manageNotificationUsed = true
                    // The current flag decides the direction: if it is on, this tap turns
                    // notifications off, and otherwise on.
                    if (getBooleanValueFromPrefsTrue(
                            this,
                            resources.getString(R.string.notification_all_flag)
                        )
                    ) {
                        sendGA4Event("notification_off")
                        sendCleverTapEvent("Notification:Off")
                        sendEventNameToGA(
                            this@SettingsActivity,
                            "Notification", "Setting", "Off", ""
                        )
                        Helper.setBooleanValueinPrefs(
                            this,
                            resources.getString(R.string.notification_all_flag),
                            false
                        )
                        // Setting the switch fires onCheckedChanged, which sees the flag already
                        // false and does nothing more.
                        binding.layoutContentSetting.switchNotification.isChecked =
                            false
                        // The second argument is the language spinner's displayed label turned
                        // into a string; a null selectedItem would pass the text "null".
                        ApplicationUtil.subscribe(
                            false,
                            "${binding.layoutContentSetting.spnLanguage.selectedItem}"
                        )
                    } else {
                        sendCleverTapEvent("Notification:On")
                        sendGA4Event("notification_on")
                        sendEventNameToGA(
                            this@SettingsActivity,
                            "Notification", "Setting", "On", ""
                        )
                        Helper.setBooleanValueinPrefs(
                            this,
                            resources.getString(R.string.notification_all_flag), true
                        )
                        binding.layoutContentSetting.switchNotification.isChecked =
                            true
                        ApplicationUtil.subscribe(
                            true,
                            "${binding.layoutContentSetting.spnLanguage.selectedItem}"
                        )
                    }
                } else {
                    MyToast.getToast(this, resources.getString(R.string.no_internet))
                }
            }
        }
    }

    /**
     * Builds the fixed Screen Type and Screen Name entries plus the tapped action, and sends them
     * as one "Settings" event. Any exception is swallowed, so an analytics failure never stops the
     * click handling that called it.
     */
    private fun sendCleverTapEvent(
        clickactionname: String
    ) {
        try {
            val screenDetails = HashMap<String, Any>()
            screenDetails["Screen Type"] = "Listing"
            screenDetails["Screen Name"] = "Settings"
            screenDetails["Click Action Name"] = clickactionname
            sendEventOnCleverTap(
                applicationContext, "Settings",
                screenDetails
            )
        } catch (e: Exception) {
        }
    }

    override fun onSaveInstanceState(outState: Bundle, outPersistentState: PersistableBundle) {}
    /**
     * A true EXAM_SELECTED preference also forces the restart, alongside the flags set in this
     * visit.
     */
    override fun onBackPressed() {
        getBooleanValueFromPrefs(this, Constants.EXAM_SELECTED)
        // Any changed setting restarts the app from the splash screen
        if (languageChange || manageNotificationUsed || fontModeUsed || nightModeUsed || soundModeUsed || getBooleanValueFromPrefs(
                this@SettingsActivity,
                Constants.EXAM_SELECTED
            )
        ) {
            // startActivity requests the splash launch, and exitProcess(0) then ends the process.
            // super.onBackPressed is therefore reached only when no restart is needed or the
            // launch threw.
            try {
                val intent = Intent(this@SettingsActivity, SplashActivity::class.java)
                intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                exitProcess(0)
            } catch (e: Exception) {
            }
        }
        super.onBackPressed()
    }

    /**
     * Applies the language through Helper, then finishes and restarts this screen with its own
     * intent so it is rebuilt from scratch. Any exception is swallowed, which leaves the current
     * screen as it is.
     */
    private fun setLocaleURLS(language: String) {
        try {
            Helper.setLocaleURLS(this, language)
            setContentView(R.layout.activity_settings)
            connectId()
            finish()
            startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Handles the three switches. Night mode restarts the app right away; sound and notifications
     * only write preferences and mark the setting as used for onBackPressed.
     */
    override fun onCheckedChanged(compoundButton: CompoundButton?, isChecked: Boolean) {
        when (compoundButton?.id) {
            R.id.switch_night_mode -> {
                nightModeUsed = true
                if (!isChecked) {
                    sendEventNameToGA(this@SettingsActivity, "Night mode", "Setting", "Off", "")
                    setBooleanValueinPrefs(this, Constants.NIGHT_MODE, false)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
                } else {
                    sendEventNameToGA(this@SettingsActivity, "Night mode", "Setting", "On", "")
                    setBooleanValueinPrefs(this, Constants.NIGHT_MODE, true)
                    AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
                }
                // Uses the same clear-task launch as the night-mode row in onClick, so the app
                // restarts under the chosen mode.
                val intent = Intent(this@SettingsActivity, SplashActivity::class.java)
                intent.flags = (Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                startActivity(intent)
                finish()
            }
            R.id.switch_sound -> {
                soundModeUsed = true
                if (!isChecked) {
                    // Stores the same lowercase "on" and "off" strings that connectId compares
                    // against.
                    setStringPref(this@SettingsActivity, Constants.SOUND_MODE, "off")
                } else {
                    setStringPref(this@SettingsActivity, Constants.SOUND_MODE, "on")
                }
            }
            R.id.switch_notification -> {
                // Offline, the toast is shown and the preference and subscription stay unchanged.
                if (isConnected(this)) {
                    manageNotificationUsed = true
                    if (!isChecked) {
                        // Acts only while the flag is still on. When onClick has already cleared
                        // it and then unchecks the switch, this call does nothing, so the
                        // unsubscribe is not sent twice.
                        if (getBooleanValueFromPrefsTrue(
                                this,
                                resources.getString(R.string.notification_all_flag)
                            )
                        ) {
                            sendEventNameToGA(
                                this@SettingsActivity,
                                "Notification", "Setting", "Off", ""
                            )
                            Helper.setBooleanValueinPrefs(
                                this,
                                resources.getString(R.string.notification_all_flag),
                                false
                            )
                            ApplicationUtil.subscribe(
                                false,
                                "${binding.layoutContentSetting.spnLanguage.selectedItem}"
                            )
                        }
                    } else {
                        sendEventNameToGA(this@SettingsActivity, "Notification", "Setting", "On", "")
                        Helper.setBooleanValueinPrefs(
                            this,
                            resources.getString(R.string.notification_all_flag),
                            true
                        )
                        ApplicationUtil.subscribe(
                            true,
                            "${binding.layoutContentSetting.spnLanguage.selectedItem}"
                        )
                    }
                } else {
                    MyToast.getToast(this, resources.getString(R.string.no_internet))
                }
            }
        }
    }

    /**
     * Leaves the back arrow as the only visible toolbar action. The search and report items are
     * hidden without a null check, unlike the rest.
     */
    private fun changeToolbarForWebPage() {
        if (binding.tbMain.rlBookmarkToolbar != null) binding.tbMain.rlBookmarkToolbar.visibility =
            View.GONE
        if (binding.tbMain.rlBrightnessToolbar != null) binding.tbMain.rlBrightnessToolbar.visibility =
            View.GONE
        if (binding.tbMain.rlDownloadToolbar != null) binding.tbMain.rlDownloadToolbar.visibility =
            View.GONE
        if (binding.tbMain.rlProfileToolbar != null) binding.tbMain.rlProfileToolbar.visibility =
            View.GONE
        if (binding.tbMain.rlHelpToolbar != null) binding.tbMain.rlHelpToolbar.visibility = View.GONE
        if (binding.tbMain.rlNotifyToolbar != null) binding.tbMain.rlNotifyToolbar.visibility =
            View.GONE
        if (binding.tbMain.rlFontsizeToolbar != null) binding.tbMain.rlFontsizeToolbar.visibility =
            View.GONE
        if (binding.tbMain.rlShareToolbar != null) binding.tbMain.rlShareToolbar.visibility =
            View.GONE
        if (binding.tbMain.ivBackToolbar != null) binding.tbMain.ivBackToolbar.visibility =
            View.VISIBLE
        if (binding.tbMain.ivDrawerToolbar != null) binding.tbMain.ivDrawerToolbar.visibility =
            View.GONE
        binding.tbMain.rlSearchToolbar.visibility = View.GONE
        binding.tbMain.rlReportToolbar.visibility = View.GONE
    }

    /**
     * screen_class is the runtime class name. The screen view goes out through Helper with this
     * bundle and a true flag.
     */
    private fun sengGA4ScreenView(context: Context) {
        val bundle = Bundle()
        bundle.putString("screen_name", "setting_screen")
        bundle.putString("screen_class", javaClass.name)
        bundle.putString("screen_Type", "listing")
        Helper.sendGA4DefaultScreenView(context, bundle, true)
    }

    /**
     * Every settings action is sent under the single event name settings_interaction, and cta_text
     * tells the actions apart.
     */
    private fun sendGA4Event(cta_text: String) {
        val bundle = Bundle()
        bundle.putString("cta_text", cta_text)
        bundle.putString("screen_Type", "setting")
        Helper.sendGA4ScreenEvent(this@SettingsActivity, bundle, "settings_interaction")
    }
}
