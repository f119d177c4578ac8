package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.MoctestRequest
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subbutton
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.ui.fragment.AskForMobileFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import java.util.concurrent.TimeUnit

class RelatedArticleDetailActivity : ActivityBase(), MobileSubmitListener {
    private lateinit var binding: ActivityArticleDetailsBinding
    private var current_index: Int = 0
    private var mFeedList: ArrayList<Doc> = ArrayList()
    private var mHomeJSON: RootJsonCategory? = null
    private var mCategory: Category? = null
    private var mSubCategory: SubCategory? = null
    private var mSubButton: Subbutton? = null
    private lateinit var items: Array<CharSequence>
    private var mocktest_subcategory: String? = null
    private var mocktest_url: String? = null
    private var mocktest_title:String?=null
    private var dFragment: AskForMobileFragment?=null

    fun sendGA() {
        // The !! reads and the list index can throw here. The failure is swallowed so the
        // custom-dimension event below is still sent.
        try {
            val contentParams: MutableMap<String, String> = HashMap<String, String>()
            contentParams["Category"] = "" + mCategory?.labelEn
            contentParams["Screen Type"] = "Detail"
            contentParams["Screen Name"] = "Related Article Detail"
            contentParams["Article URL"] = "" + mFeedList[current_index].uRL_TITLE!!
            contentParams["Author Name"] = "" + mFeedList[current_index].aUTHOR!!
            // Consumption is the position of the article in the list, starting at 0.
            contentParams["Consumption"] = "" + current_index
            Helper.sendEventOnCleverTap(applicationContext, "Article Viewed",contentParams)
        } catch (e: Exception) {
        }
        // Custom dimensions are sent only when both the category and subcategory English labels
        // are present.
        if (mCategory?.labelEn != null && (mSubCategory?.subLabelEn != null)) {
            var cat = "Jobs"
            var dimension2 = mSubCategory!!.subLabelEn!!
            var dimension3 = "Exam"
            var dimension4: String? = ""
            if (mSubButton != null) {
                // Null, empty or unknown types all fall back to "Current Affairs".
                cat =
                    if (mSubButton!!.type != null && mSubButton!!.type!!.isNotEmpty())
                        if (mSubButton!!.type.equals("ca")) "Current Affairs" else if (mSubButton!!.type.equals(
                                "gk"
                            )
                        ) "General Knowledge" else if (mSubButton!!.type.equals(
                                "job"
                            )
                        ) "Jobs" else "Current Affairs" else "Current Affairs"
                // Any button label containing "quiz", in any case, is reported as "Inarticle Quiz"
                // rather than by its own text.
                if (mSubButton!!.sub_button_label_en!!.lowercase()
                        .contains("quiz")
                ) dimension4 = "Inarticle Quiz" else dimension4 = mSubButton!!.sub_button_label_en
                if (dimension4 != null) {
                    Helper.sendCustomDimensiontoGA(
                        this,
                        "Article Detail",
                        cat,
                        dimension4,
                        "",
                        "",
                        "Detail"
                    )
                }
            } else {
                if (!mSubCategory!!.subLabelEn!!.lowercase()
                        .contains("featured")
                ) {
                    cat =
                        if (mSubCategory!!.type != null && mSubCategory!!.type!!.isNotEmpty())
                            // Same mapping as for sub buttons, plus "search".
                            if (mSubCategory!!.type.equals("ca")) "Current Affairs" else if (mSubCategory!!.type.equals(
                                    "gk"
                                )
                            ) "General Knowledge" else if (mSubCategory!!.type.equals(
                                    "job"
                                )
                            ) "Jobs" else if (mSubCategory!!.type.equals(
                                    "search"
                                )
                            ) "Search" else "Current Affairs" else "Current Affairs"
                    if (mSubCategory!!.contenttype != null && mSubCategory!!.contenttype!!.isNotEmpty()) {
                        // For quiz content the category moves into dimension3 and dimension2
                        // becomes the fixed quiz label.
                        if (mSubCategory!!.contenttype.equals("quiz")) {
                            dimension3 = cat!!
                            dimension2 = "Inarticle Quiz"
                        } else if (mSubCategory!!.contenttype.equals("exam")) {
                            // Exam content keeps dimension3 as "Exam" and takes dimension2 from
                            // the shared detail page list.
                            dimension2 =
                                DetailPageList.getInstance().ga_exam_subcategory!!
                            dimension4 = mSubCategory!!.subLabelEn ?: ""
                        } else {
                            dimension3 = cat!!
                        }
                    } else {
                        dimension3 = cat!!
                    }
                } else {
                    // Featured subcategories report their own label, or "Featured" for gk, and
                    // send no fourth dimension.
                    dimension3 = mSubCategory!!.subLabelEn!!
                    if (mSubCategory!!.type.equals("gk")) dimension3 = "Featured"
                    dimension4 = ""
                }
                Helper.sendCustomDimensiontoGA(
                    this, "Article Detail", dimension3, dimension2,
                    dimension4, "", "Detail"
                )
            }
        }
    }

    // The encrypted login payload is passed to the mock test site as the ct and iv query parameters.
    fun callforMocktest(model: Login,mContext: Context,page_title:String,pageUrl:String) {

        try {
            val moctestRequest = MoctestRequest()
            moctestRequest.email = model.getmEmail()
            moctestRequest.name=model.userName
            moctestRequest.mobile=model.mobile
            val encryptedstring=Helper.encrypt(mContext, Gson().toJson(moctestRequest))
            var ct: String? =""
            var iv: String? =""
            val encryptedValues = encryptedstring?.split("#Encoded#")
            // Both parts are needed: the encrypted text is split on "#Encoded#" into ct (first
            // part) and iv (second). With fewer than two parts no page opens and nothing is sent.
            if (encryptedValues != null && encryptedValues.isNotEmpty() && encryptedValues.size>=2){
                 ct = encryptedValues[0]
                 iv = encryptedValues[1]

                val params: HashMap<String, String> = HashMap<String, String>()
                params["ct"] = ct
                params["iv"] = iv
                var mocktest_base_url =
                "https://mocktest.examportal.example/"
                var mocktest_sub_url = "api/v1/auth/crypt_cbc_login?"
                // Base and sub URL from the home JSON replace the built-in defaults only when
                // non-empty.
                if (!mHomeJSON?.items?.mocktest_base_url.isNullOrEmpty()){
                    mocktest_base_url = mHomeJSON?.items?.mocktest_base_url!!
                }
                if (!mHomeJSON?.items?.mocktest_sub_url.isNullOrEmpty()){
                    mocktest_sub_url = mHomeJSON?.items?.mocktest_sub_url!!
                }

                var mocktest_destination_url =
                    mocktest_base_url
                mocktest_destination_url =
                    mocktest_destination_url + mocktest_sub_url + "ct=" + ct + "&iv=" + iv+"&r_url="+pageUrl.replace(":","%3A").replace("/","%2F")
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", false)
                intent.putExtra("url", mocktest_destination_url)
                intent.putExtra("title", page_title)
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(intent)
                // The mock test event is sent only when a subcategory has been set.
                mocktest_subcategory?.let { sendGA(it, page_title, "") }

            }

        }catch (e:Exception){}

    }
    fun hide(){
        binding!!.gotoMocktest?.let {
            val viewHeight = it.height
            // Translating by its own height slides the button down out of its place.
            binding!!.gotoMocktest?.animate()
                ?.translationY(viewHeight.toFloat())
                ?.setInterpolator(
                    AccelerateInterpolator(2f)
                )
                ?.start();
        }
        binding!!.gotoMocktest?.visibility=View.GONE


    }
    fun show(){
        // Made visible first so the slide back to 0 can be seen.
        binding!!.gotoMocktest?.visibility=View.VISIBLE
        binding!!.gotoMocktest?.animate()
            ?.translationY(0f)
            ?.setInterpolator(
                DecelerateInterpolator(2f)
            )
            ?.start();


    }

    override fun enterMobile(mobile: String?) {
        val userObj  = Helper.getStringValuefromPrefs(this,Constants.LOGIN_USER_DATA)
        // The mock test opens only when a stored login with an email exists. The new mobile is
        // saved into that login before the call.
        if (!userObj.isNullOrEmpty()){
            val login: Login = Gson().fromJson(userObj,Login::class.java)
            if (!TextUtils.isEmpty(login.getmEmail())) {
                login.mobile = mobile
                val strLogin= Gson().toJson(login)
                Helper.saveStringValueInPrefs(this, Constants.LOGIN_USER_DATA, strLogin)
                if (dFragment!=null && dFragment?.isVisible==true){
                    dFragment!!.dismiss()
                }
                if (Helper.isConnected(this))
                    // mocktest_title and mocktest_url must already be set when the mobile is
                    // entered.
                    callforMocktest(login,this,mocktest_title!!,mocktest_url!!)
                else
                    MyToast.getToast(
                        this,
                        resources?.getString(R.string.no_internet)
                    )
            }

        }

    }

    override fun onDismiss() {
        if (dFragment!=null && dFragment?.isVisible==true){
            dFragment!!.dismiss()
        }
    }

    /**
     * Category and action are both "Mock Test" and the label is "Quiz". The three arguments fill
     * the remaining dimensions.
     */
    fun sendGA(str_subcategory: String, str_secndsubcategory: String, str_thirdsubcategory: String) {
        Helper.sendCustomDimensiontoGA(
            this,
            "Mock Test",
            "Mock Test",
            str_subcategory,
            str_secndsubcategory,
            str_thirdsubcategory,
            "Quiz"
        )
    }

    // Stores the current time when no call was recorded in the last 8 hours.
    private fun callforQuadrant() {
        try {
            val lastTimeQuadrantCalled: Long =
                Helper.getLongValueFromPrefs(
                    this@RelatedArticleDetailActivity,
                    "quadrant_location_called_last_time"
                )
            // 0 means no time has been stored yet. A time stored 9 hours ago is replaced with now.
            // One stored 7 hours ago is kept.
            if (lastTimeQuadrantCalled == 0L || lastTimeQuadrantCalled < System.currentTimeMillis() - TimeUnit.HOURS.toMillis(
                    8
                )
            ) {
                Helper.setLongValueinPrefs(
                    this@RelatedArticleDetailActivity,
                    "quadrant_location_called_last_time",
                    System.currentTimeMillis()
                )
            }
        } catch (e: java.lang.Exception) {
        }
    }

}
