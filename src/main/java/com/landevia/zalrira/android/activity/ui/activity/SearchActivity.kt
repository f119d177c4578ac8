/*
 * Builds a search request from a keyword and optional start and end dates, then opens
 * AurPadheyActivity to list the results. The date fields are filled through DatePickerDialogs,
 * whose callbacks pass through setDate, which writes yyyy-MM-dd text. On submit, the click handler
 * checks the input, builds the URL from a base plus parameters, and adds a lang flag read from
 * preferences. It then stores a search Category and a Gson-serialized SubCategory in the
 * DetailPageList singleton before starting the next screen. CheckDates parses the field text with
 * dfDate, the same pattern setDate writes, and CleverTap and GA4 events are sent when the screen
 * opens and on each accepted submit.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import android.widget.Toast
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.databinding.ActivitySearchBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import java.net.URLEncoder
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap

class SearchActivity : ActivityBase() {

    private lateinit var binding: ActivitySearchBinding
    /**
     * Home configuration read from the application instance in onCreate. When it, its items or
     * url_search_list is null or empty, submit falls back to Constants.SEARCH_LIST_URL.
     */
    var mHomeJSON: RootJsonCategory? = null
    /**
     * Appended right after each date's text, so a field showing yyyy-MM-dd is sent as
     * yyyy-MM-ddT00:00:00Z.
     */
    var timeVariable = "T00:00:00Z"
    /**
     * Used only by CheckDates. Its pattern matches the text setDate writes, so picked dates parse
     * back without error.
     */
    var dfDate: SimpleDateFormat = SimpleDateFormat("yyyy-MM-dd")
    /**
     * Holds the time at which this activity object was built. The start-date picker uses it as its
     * upper limit.
     */
    var endTime: Date = Date()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySearchBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The URL base choice on submit depends on the value captured here, not on a later reload.
        mHomeJSON = caapplication.instance?.mHomeJsonFile
        sengGA4ScreenView(this)
        Helper.sendCustomDimensiontoGA(
            this,
            "Search",
            "Search",
            "Keyword Search",
            "",
            "",
            "Listing"
        )
        // Sends the CleverTap "Searched" event with an empty keyword and Submit "false" on open.
        // Accepted submits send the same event with the full URL and "true".
        sendCleverTapEvent("", "false")
        binding.toolbar1.tvTitleToolbar.text = resources.getString(R.string.search)

        // Both the back arrow and the navigation area end in onBackPressed, which also finishes
        // the activity.
        binding.toolbar1.ivBackToolbar.setOnClickListener {
            onBackPressed()
        }

        binding.toolbar1.rlNavigation.setOnClickListener {
            onBackPressed()
        }
        changeToolbarForSearch()
        // Hides the soft keyboard for the date fields and picker buttons, because their text is
        // meant to come from the date pickers.
        val inputMethodManager =
            getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.startDate?.windowToken, 0)
        inputMethodManager.hideSoftInputFromWindow(binding.endDate?.windowToken, 0)
        inputMethodManager.hideSoftInputFromWindow(binding.startBtn?.windowToken, 0)
        inputMethodManager.hideSoftInputFromWindow(binding.endBtn?.windowToken, 0)

        // Opens on today's date. Whatever is picked is written into startDate by setDate. The end
        // date already chosen is not checked here; a start after the end is caught by CheckDates
        // on submit.
        binding.startBtn?.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            val dpd: DatePickerDialog =
                DatePickerDialog(this, { view, year, month, dayOfMonth ->
                    setDate(year, month, dayOfMonth, binding.startDate)
                }, year, month, day)
            dpd.datePicker.maxDate = endTime.time
            dpd.show()
            dpd.show()
        }
        // Tapping the start field behaves the same as tapping the start button.
        binding.startDate?.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            val dpd: DatePickerDialog =
                DatePickerDialog(this, { view, year, month, dayOfMonth ->
                    setDate(year, month, dayOfMonth, binding.startDate)
                }, year, month, day)
            dpd.datePicker.maxDate = endTime.time
            dpd.show()
            dpd.show()
        }

        // The end picker's limit is the current time at the moment of the click, so any past date
        // up to today can be chosen.
        binding.endBtn?.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            val dpd: DatePickerDialog =
                DatePickerDialog(this, { view, year, month, dayOfMonth ->
                    setDate(year, month, dayOfMonth, binding.endDate)
                }, year, month, day)

            dpd.datePicker.maxDate = Date().time
            dpd.show()

        }
        // Tapping the end field behaves the same as tapping the end button.
        binding.endDate?.setOnClickListener {
            val c = Calendar.getInstance()
            val year = c.get(Calendar.YEAR)
            val month = c.get(Calendar.MONTH)
            val day = c.get(Calendar.DAY_OF_MONTH)
            val dpd: DatePickerDialog =
                DatePickerDialog(this, { view, year, month, dayOfMonth ->
                    setDate(year, month, dayOfMonth, binding.endDate)
                }, year, month, day)

            dpd.datePicker.maxDate = Date().time
            dpd.show()
        }
        binding.submitBtn.setOnClickListener(
            View.OnClickListener {
                // Describes the search listing for the next screen. It travels through
                // DetailPageList rather than the intent, apart from the type extra.
                val category = Category()
                category.type = "search"
                category.id = "ca"
                category.labelEn = "Search"
                category.label = "सर्च"
                val subCategory = SubCategory()
                subCategory.subLabelEn = "Search"
                subCategory.subLabel = "सर्च"
                subCategory.type = "search"
                subCategory.contenttype = "ca"
                subCategory.urlDomain = "ca_baseurl"
                // Holds the trimmed keyword. A blank entry stays as an empty keyword, which is
                // still URL-encoded into the base below.
                var keyword = ""
                if (!TextUtils.isEmpty(binding.keywordTxt?.text.toString().trim())) {
                    keyword = binding.keywordTxt?.text.toString().trim()
                }

                // If the keyword and both date fields are blank, a toast is shown and nothing is
                // sent.
                if (keyword == Constants.EMPTY && binding.startDate?.text.toString()
                        .trim() == Constants.EMPTY && binding.endDate?.text.toString()
                        .trim() == ""
                ) {
                    Toast.makeText(
                        applicationContext,
                        R.string.please_enter_your_search_criteria,
                        Toast.LENGTH_LONG
                    ).show()
                    return@OnClickListener
                }
                var searchUrl_ = ""
                // The search base comes from the home JSON when it is present, else from
                // Constants.SEARCH_LIST_URL. The keyword is URL-encoded and may be empty.
                if (!mHomeJSON?.items?.url_search_list.isNullOrEmpty()) {
                    searchUrl_ = mHomeJSON?.items?.url_search_list + URLEncoder.encode(keyword, "UTF-8")
                } else {
                    searchUrl_ = Constants.SEARCH_LIST_URL + URLEncoder.encode(keyword, "UTF-8")
                }
                // Adds a startDate pair built from the raw field text. It starts with "&" unless
                // the URL so far equals Constants.EMPTY.
                if (binding.startDate?.text.toString().trim() != Constants.EMPTY) {
                    searchUrl_ = if (searchUrl_ == Constants.EMPTY) {
                        searchUrl_ + "startDate=" + binding.startDate
                            ?.getText() + timeVariable
                    } else {
                        searchUrl_ + "&startDate=" + binding.startDate
                            ?.getText() + timeVariable
                    }
                }
                // Adds the end date under the lowercase name "enddate", using the same "&" rule as
                // the start date.
                if (binding.endDate?.text.toString().trim() != "") {
                    searchUrl_ = if (searchUrl_ == Constants.EMPTY) {
                        searchUrl_ + "enddate=" + binding.endDate
                            ?.getText() + timeVariable
                    } else {
                        searchUrl_ + "&enddate=" + binding.endDate
                            ?.getText() + timeVariable
                    }
                }
                // With no keyword, any "param=&" substring is removed from the URL. This drops an
                // empty param pair that is followed by another parameter, such as
                // "param=&startDate=..." becoming "startDate=...".
                if (TextUtils.isEmpty(keyword.trim())) {
                    searchUrl_ = searchUrl_.replace("param=&", "")
                }
                // Only when both dates are present is their order checked. Result 2 (start after
                // end) and result 1 (same day) show a toast and stop. Any other result continues
                // to the launch.
                if (binding.startDate?.text.toString()
                        .trim() != Constants.EMPTY && binding.endDate?.text.toString()
                        .trim() != Constants.EMPTY
                ) {
                    if (CheckDates(
                            binding.startDate?.text.toString(),
                            binding.endDate?.text.toString()
                        ) == 2
                    ) {
                        Toast.makeText(
                            applicationContext,
                            R.string.start_date_greater_than_end_date,
                            Toast.LENGTH_LONG
                        )
                            .show()
                        return@OnClickListener
                    } else if (CheckDates(
                            binding.startDate?.text.toString(),
                            binding.endDate?.text.toString()
                        ) == 1
                    ) {
                        Toast.makeText(
                            applicationContext,
                            R.string.start_date_n_end_date_same,
                            Toast.LENGTH_LONG
                        )
                            .show()
                        return@OnClickListener
                    } else if (searchUrl_ != Constants.EMPTY) {
                        // A stored preference equal to Constants.KEY_LANG_ENGLISH adds lang=1. Any
                        // other value, including a missing preference, adds lang=2.
                        if (Helper.getIntValueFromPrefs(
                                this,
                                "preferred_language"
                            ) == Constants.KEY_LANG_ENGLISH
                        ) {
                            searchUrl_ += "&lang=1"
                        } else {
                            searchUrl_ += "&lang=2"
                        }
                        // Analytics are sent before launch. The finished URL goes to the next
                        // screen as "sub_key", together with the ga4eventsend flag.
                        sendCleverTapEvent(searchUrl_, "true")
                        sendGA4Event(keyword)
                        val intent = Intent(this@SearchActivity, AurPadheyActivity::class.java)
                        intent.putExtra("sub_key", searchUrl_)
                        intent.putExtra("ga4eventsend", true)
                        intent.putExtra("sub_label", resources.getString(R.string.search))
                        // These are set before startActivity so they are already in the singleton
                        // when the next screen starts.
                        DetailPageList.getInstance().setmSubcategory(Gson().toJson(subCategory))
                        DetailPageList.getInstance().setmCategory(category)
                        intent.putExtra("type", subCategory.type)
                        startActivity(intent)
                    } else {
                        Toast.makeText(
                            applicationContext,
                            resources.getString(R.string.please_enter_your_search_criteria),
                            Toast.LENGTH_LONG
                        ).show()
                    }
                    // Returning here keeps the one-date path below from launching a second time.
                    return@OnClickListener
                }
                // Keyword-only and single-date searches reach this point with no date-order check
                // and launch with the same extras.
                if (searchUrl_ != Constants.EMPTY) {
                    if (Helper.getIntValueFromPrefs(
                            this,
                            "preferred_language"
                        ) == Constants.KEY_LANG_ENGLISH
                    ) {
                        searchUrl_ += "&lang=1"
                    } else {
                        searchUrl_ += "&lang=2"
                    }
                    sendCleverTapEvent(searchUrl_, "true")
                    sendGA4Event(keyword)
                    val intent = Intent(this@SearchActivity, AurPadheyActivity::class.java)
                    intent.putExtra("sub_key", searchUrl_)
                    intent.putExtra("sub_label", resources.getString(R.string.search))
                    intent.putExtra("type", subCategory.type)
                    intent.putExtra("ga4eventsend",true)
                    DetailPageList.getInstance().setmSubcategory(Gson().toJson(subCategory))
                    DetailPageList.getInstance().setmCategory(category)
                    startActivity(intent)
                } else {
                    Toast.makeText(
                        applicationContext,
                        R.string.please_enter_your_search_criteria,
                        Toast.LENGTH_LONG
                    ).show()
                }
            })
    }

    /**
     * The picker reports months from 0, so month is raised by 1. Day and month are zero-padded to
     * two digits, so month index 2 and day 7 produce year-03-07.
     */
    fun setDate(year: Int, month: Int, dayOfMonth: Int, tv: TextView?) {
        var month = month
        var dayOfMonth = dayOfMonth

        month = month + 1
        var day = ""
        day += "" + dayOfMonth


        if (dayOfMonth < 10) {
            day = "0" + day

        }
        var monthValue: String? = ""
        if (month < 10) {

            monthValue = "0" + month

        } else {
            monthValue = "" + month
        }
        tv?.text = "" + year + "-" + monthValue + "-" + day
    }

    /**
     * Fills endDate with today and startDate with the day before, both in yyyy-MM-dd.
     */
    private fun setDate() {
        val c = Calendar.getInstance()
        val df: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val todayDate = df.format(c.time)
        binding.endDate?.setText(todayDate)
        c.add(Calendar.DATE, -1)
        binding.startDate?.setText(df.format(c.time))
    }

    /**
     * Returns 0 when d1 is before d2, 1 when both parse to the same instant, and 2 when d1 is
     * after d2. A ParseException is printed and 0 is returned, so text that cannot be parsed
     * passes the submit check as if the order were valid.
     */
    fun CheckDates(d1: String?, d2: String?): Int {
        var ret = 0
        try {
            ret = if (!dfDate.parse(d1).before(dfDate.parse(d2))) {
                if (dfDate.parse(d1) == dfDate.parse(d2)) 1 else 2
            } else {
                0
            }
        } catch (ex: ParseException) {
            ex.printStackTrace()
        }
        return ret
    }

    /**
     * Hides every toolbar action except the back arrow, so the search screen shows only its title
     * and back navigation.
     */
    private fun changeToolbarForSearch() {
        binding.toolbar1.rlBookmarkToolbar?.visibility = View.GONE
        binding.toolbar1.rlBrightnessToolbar?.visibility = View.GONE
        binding.toolbar1.rlProfileToolbar?.visibility = View.GONE
        binding.toolbar1.rlHelpToolbar?.visibility = View.GONE
        binding.toolbar1.rlNotifyToolbar?.visibility = View.GONE
        binding.toolbar1.rlFontsizeToolbar?.visibility = View.GONE
        binding.toolbar1.rlShareToolbar?.visibility = View.GONE
        binding.toolbar1.ivBackToolbar?.visibility = View.VISIBLE
        binding.toolbar1.ivDrawerToolbar?.visibility = View.GONE
        binding.toolbar1.rlSearchToolbar.visibility = View.GONE
        binding.toolbar1.rlReportToolbar.visibility = View.GONE
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Any exception from building or sending the event is swallowed, so a CleverTap failure cannot
     * stop the screen from opening or a submit from launching.
     */
    private fun sendCleverTapEvent(keyword: String, submit: String) {
        try {
            val map = HashMap<String, Any>()
            map["Screen Type"] = "Listing"
            map["Screen Name"] = "Search"
            map["Submit"] = submit
            map["Keyword"] = keyword
            Helper.sendEventOnCleverTap(applicationContext, "Searched", map)
        } catch (e: Exception) {
        }
    }

    /**
     * Reports a GA4 screen view with this class's runtime name as screen_class and "search" as
     * screen_Type.
     */
    private fun sengGA4ScreenView(context: Context) {
        val args = Bundle()
        args.putString("screen_name", "search_screen")
        args.putString("screen_class", javaClass.name)
        args.putString("screen_Type","search")
        Helper.sendGA4DefaultScreenView(context,args,true)
    }

    /**
     * Sends the trimmed keyword as cta_text. It is empty when the search uses dates only.
     */
    private fun sendGA4Event(cta_text : String) {
        val params = Bundle()
        params.putString("cta_text",cta_text)
        params.putString("screen_Type","search")
        params.putString("select_type","enter_click")
        Helper.sendGA4ScreenEvent(this,params,"search_term_entered")
    }
}
