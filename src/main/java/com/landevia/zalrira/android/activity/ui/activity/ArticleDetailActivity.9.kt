package com.landevia.zalrira.android.activity.ui.activity

import android.util.Log
import android.view.View
import android.widget.Toast
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subbutton
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Locale

class ArticleDetailActivity : ActivityBase(), MobileSubmitListener {
    private var eventfont_change = false
    private var mHomeJSON: RootJsonCategory? = null
    private var mCategory: Category? = null
    private var mSubCategory: SubCategory? = null
    private var mSubButton: Subbutton? = null
    private var current_index = 0
    private var related_sub_label = ""
    private var sub_label_en = ""
    private var mFeedList = ArrayList<Doc>()
    private var issend = false
    private var items: Array<CharSequence>? = null

    private lateinit var binding: ActivityArticleDetailsBinding

    /**
     * Both checks below must pass before any request: a Firebase user or a stored email is needed,
     * and both endpoint URLs must be non-empty; otherwise the user sees a retry toast. Nothing
     * happens when no login JSON is stored.
     */
    private fun getPaymentStatus(requestcode: Int, txnid: String, amount: String) {
        try {
            val sharedPrefFile = Constants.LOGIN_USER_DATA
            val strMobile = Helper.getStringValuefromPrefs(
                this, sharedPrefFile
            )
            if (!strMobile.isNullOrEmpty()) {
                val userData =
                    Gson().fromJson(strMobile, Login::class.java)
                binding.progresslayout.progressHome?.visibility = View.VISIBLE
                val PgValue = Helper.getFirebaseUser(this@ArticleDetailActivity)
                var Email = userData.getmEmail()
                if (PgValue.isNullOrEmpty() && Email.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                }
                val base_url_testchampion = mHomeJSON?.getItems()?.getBase_url_testchampion()
                if (base_url_testchampion.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                }
                val base_url_testchampion1 = mHomeJSON?.getItems()?.getBase_url_testchampion()!!
                val payment_status_url = mHomeJSON?.getItems()?.getPayment_status_url()
                if (payment_status_url.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                }
                val payment_status_url1 = mHomeJSON?.getItems()?.getPayment_status_url()!!

                val apiService =
                    RestHttpApiClient.getClient(base_url_testchampion1)
                        .create(
                            ApiInterface::class.java
                        )
                val call = apiService.getPaymentStatusBody(
                    Email, "0",
                    "0", PgValue, "Current Affairs &amp; G.K.", payment_status_url1
                )
                call.enqueue(object : Callback<PaymentResponse?> {
                    override fun onResponse(
                        call: Call<PaymentResponse?>,
                        response: Response<PaymentResponse?>
                    ) {
                        try {
                            Log.d("Response", "" + response.body())
                            binding.progresslayout.progressHome?.visibility = View.GONE
                            // The body is stored under "adfree" even when it is null, replacing
                            // any earlier status.
                            val resource = response.body() as PaymentResponse?
                            Helper.saveStringValueInPrefs(
                                this@ArticleDetailActivity,
                                "adfree",
                                resource?.getResponse()
                            )
                            // The comparison is case-sensitive, so only an exact match shows
                            // "already subscribed"; every other response, including null, shows
                            // the login-success toast.
                            if (Helper.getStringValuefromPrefs(
                                    this@ArticleDetailActivity,
                                    "adfree"
                                ).equals(Constants.AD_FREE_STATUS_EXISTING, false)
                            ) {
                                Toast.makeText(
                                    this@ArticleDetailActivity,
                                    R.string.ads_free_already_subscribed,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    this@ArticleDetailActivity,
                                    getString(R.string.login_success),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                            if (getIsmocktestsave()) {
                                callforlogin(false)
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }

                    // The spinner is hidden on both success and failure, so neither path leaves it
                    // showing.
                    override fun onFailure(call: Call<PaymentResponse?>, t: Throwable) {
                        Log.e("", "Unable to get checksum - " + t.message)
                        try {
                            binding.progresslayout.progressHome?.visibility = View.GONE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    /**
     * Sends three analytics calls (GA4, CleverTap, GA custom dimensions), each guarded separately
     * so one failing does not stop the others.
     */
    fun sendGA() {
        var strHometeb = ""
        // Example: an empty label gives "na", "डेली क्विज" gives "Daily Quiz", and any other label
        // passes through unchanged.
        strHometeb = if (related_sub_label.isNullOrEmpty()) {
            "na"
        } else if (related_sub_label == "डेली क्विज") {
            "Daily Quiz"
        } else {
            related_sub_label
        }
        try {
            // A non-empty English sub-label always overrides the value chosen above.
            if (!sub_label_en.isNullOrEmpty()) strHometeb = sub_label_en
        } catch (e: Exception) {
        }
        try {
            // Without `issend` only a screen view is sent; with it, an article event is sent
            // first, unless the last event was "content_click".
            if (!issend) {
                if (!eventfont_change) {
                    eventfont_change = false
                    sengGA4ScreenView(this)
                }
            } else {
                if (!eventfont_change) {
                    eventfont_change = false
                    // `mFeedList[current_index]` throws when the index is out of range; the
                    // surrounding catch then drops the whole GA4 call.
                    if (!Constants.lastevent.equals("content_click", true)) sendGA4Event(
                        "" + Helper.validatedata(mFeedList[current_index].getTITLE()),
                        Helper.validatedata(mSubCategory?.getSubLabelEn()),
                        "na",
                        strHometeb,
                        "article",
                        Helper.validatedata(mFeedList[current_index].getPUBLISH_DATE()),
                        "na",
                        "detail",
                        Helper.validatedata(mFeedList[current_index].getAUTHOR()),
                        Helper.validatedata(mFeedList[current_index].getID())
                    )
                    val categoryname =
                        Helper.validatedata(mSubCategory?.getSubLabelEn())
                    val publishdate =
                        Helper.validatedata(mFeedList[current_index].getPUBLISH_DATE())
                    val write = Helper.validatedata(mFeedList[current_index].getAUTHOR())
                    sengGA4ScreenView(this)
                }
            }
        } catch (e: Exception) {
        }
        try {
            val params = HashMap<String, String>()
            // String concatenation turns a null label into the text "null" rather than leaving the
            // key out.
            params["Category"] = "" + mCategory?.getLabelEn()
            params["Screen Type"] = "Detail"
            params["Screen Name"] = "Article Detail"
            // An out-of-range `current_index` throws here, and the CleverTap event is skipped
            // entirely.
            params["Article URL"] = "" + mFeedList[current_index].getURL_TITLE()
            params["Author Name"] = "" + mFeedList[current_index].getAUTHOR()
            params["Consumption"] = "" + current_index
            Helper.sendEventOnCleverTap(applicationContext, "Article Viewed", params)
        } catch (ignored: Exception) {
        }
        // Custom dimensions are sent only when both the category and sub-category English labels
        // are present.
        if (mCategory?.getLabelEn() != null &&
            mSubCategory?.getSubLabelEn() != null
        ) {
            upper@ run {
                // Replaces the value built above, so the earlier `strHometeb` reaches only the GA4
                // event.
                strHometeb = mSubCategory?.getSubLabelEn()!!
                var sub_category_name = ""
                var category_name = ""
                var sub_category_name_en = ""
                // A sub button takes precedence; `return@upper` skips the sub-category mapping
                // below.
                if (mSubButton != null) {
                    val selected_type = mSubButton!!.getType()
                    // Type matching is case-sensitive; null, empty, "ca" and any unknown type all
                    // map to "Current Affairs".
                    category_name = if (selected_type.isNullOrEmpty()) "Current Affairs"
                    else if (selected_type.equals("ca", false)) "Current Affairs"
                    else if (selected_type.equals("gk", false)) "General Knowledge"
                    else if (selected_type.equals("job", false)) "Jobs" else "Current Affairs"

                    // Any label containing "quiz" in any case is reported as "Inarticle Quiz";
                    // otherwise the label itself is used.
                    sub_category_name_en =
                        if (mSubButton!!.getSub_button_label_en()?.lowercase(Locale.getDefault())
                                ?.contains("quiz")!!
                        ) "Inarticle Quiz"
                        else mSubButton!!.getSub_button_label_en()!!
                    Helper.sendCustomDimensiontoGA(
                        this@ArticleDetailActivity,
                        "Article Detail",
                        category_name,
                        sub_category_name_en,
                        sub_category_name,
                        "",
                        "Detail"
                    )
                    return@upper
                }
                // For "featured" sub-categories, type "gk" reports "Featured" and every other type
                // reports the label itself. The sub-dimension is the sub-label.
                if (mSubCategory!!.getSubLabelEn()!!.lowercase(Locale.getDefault())
                        .contains("featured")
                ) {
                    category_name =
                        if (mSubCategory!!.getType().equals("gk", false)) "Featured"
                        else mSubCategory!!.getSubLabelEn()!!
                    sub_category_name_en = strHometeb
                } else {
                    // Same mapping as for sub buttons, plus "search" becomes "Search".
                    val type_name = if (mSubCategory!!.getType().isNullOrEmpty()) {
                        "Current Affairs"
                    } else if (mSubCategory!!.getType().equals("ca", false)) "Current Affairs" else if (mSubCategory!!.getType()
                            .equals("gk", false)
                    ) "General Knowledge" else if (mSubCategory!!.getType()
                            .equals("job", false)
                    ) "Jobs" else if (mSubCategory!!.getType()
                            .equals("search", false)
                    ) "Search" else "Current Affairs"
                    // Content type takes precedence over the type-based sub-dimension: "quiz"
                    // reports "Inarticle Quiz".
                    if (!mSubCategory!!.getContenttype()
                            .isNullOrEmpty() && mSubCategory!!.getContenttype()
                            .equals("quiz", false)
                    ) {
                        category_name = type_name
                        sub_category_name_en = "Inarticle Quiz"
                    } else if (!mSubCategory!!.getContenttype()
                            .isNullOrEmpty() && mSubCategory!!.getContenttype().equals("exam", false)
                    ) {
                        // Exam content reports the configured exam sub-category
                        category_name = "Exam"
                        sub_category_name_en = DetailPageList.getInstance().getGa_exam_subcategory()
                        // `sub_category_name` is non-empty only on this path; every other branch
                        // sends "".
                        sub_category_name = mSubCategory?.getSubLabelEn() ?: ""
                    } else {
                        category_name = type_name
                        sub_category_name_en = strHometeb
                    }
                }
                Helper.sendCustomDimensiontoGA(
                    this@ArticleDetailActivity,
                    "Article Detail",
                    category_name,
                    sub_category_name_en,
                    sub_category_name,
                    "",
                    "Detail"
                )
            }
        }
    }
}
