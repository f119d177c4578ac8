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
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.MoctestRequest
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.ui.fragment.AskForMobileFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import java.util.HashMap
import java.util.concurrent.TimeUnit

class ArticleDetailActivity : ActivityBase(), MobileSubmitListener {

    private lateinit var binding : ActivityArticleDetailsBinding
    private var dFragment : AskForMobileFragment? = null
    private var mHomeJSON :RootJsonCategory?=null
    private var mocktest_title: String = ""
    private var mocktest_url: String = ""
    private var mocktest_subcategory: String? = null
    /**
     * Any exception returns silently, with no message shown to the user.
     */
    fun callforMocktest(model: Login, mContext: Context, page_title: String, pageUrl : String) {
        try {
            val request = MoctestRequest()
            request.email = model.getmEmail()
            request.name = model.userName
            request.mobile = model.mobile
            val toJson = Gson().toJson(request)
            val encrypt: String? = Helper.encrypt(mContext, toJson)
            // The encrypted payload holds the cipher text and the IV, joined by a marker
            val splitMockSdk = encrypt?.split("#Encoded#")
            if (splitMockSdk.isNullOrEmpty()) {
                return
            } else if (splitMockSdk.size < 2) {
                return
            } else {

                val ctParam = splitMockSdk[0]
                val ivParam = splitMockSdk[1]
                val params: MutableMap<String, String> = HashMap()
                params["ct"] = ctParam
                params["iv"] = ivParam

                // The base and sub URLs from the home JSON override the built-in defaults only
                // when they are non-empty.
                var base_url = if(!mHomeJSON?.items?.mocktest_base_url.isNullOrEmpty()) {
                    mHomeJSON?.items?.mocktest_base_url!!
                } else{
                    "https://tests.example/"
                }
                var sub_url = if(!mHomeJSON?.items?.mocktest_sub_url.isNullOrEmpty()) {
                    mHomeJSON?.items?.mocktest_sub_url!!
                }
                else {
                    "api/v1/auth/crypt_cbc_login?"
                }
                var u = base_url +sub_url+ "ct="+ctParam+"&iv="+ivParam+"&r_url="+pageUrl.replace(":","%3A").replace("/","%2F")
                val intent = Intent(mContext, WebViewActivity::class.java)
                intent.putExtra("coming_4mWebview", false)
                intent.putExtra("url", u)
                intent.putExtra("title", page_title)
                // CLEAR_TOP reuses a WebViewActivity already in the task and finishes the
                // activities above it.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(intent)
                // Analytics is sent only when a subcategory has been set.
                mocktest_subcategory?.let { sendGA(it,page_title,"") }
            }
        } catch (exc: Exception) {
        }
    }


    fun hide() {
        var mockbtn = binding.gotoMocktest

        // The slide distance is the button's own height, and show() animates back to 0. If there
        // is no height, only the visibility changes.
        val showValue = (mockbtn?.height)?.toFloat()
        if (showValue != null) {
            binding.gotoMocktest?.animate()?.translationY(
                showValue
            )?.setInterpolator( AccelerateInterpolator(2F))?.start()
        }

        binding.gotoMocktest?.visibility = View.GONE
    }

    fun show() {
        binding.gotoMocktest?.visibility = View.VISIBLE
        binding.gotoMocktest?.animate()?.translationY(
            0F
        )?.setInterpolator(DecelerateInterpolator(2F))?.start()
    }

    override fun enterMobile(mobile: String?) {
        val pref = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
        if (!pref.isNullOrEmpty()) {
            val myModelObj = Gson().fromJson(pref, Login::class.java)
            // Without a stored email, the entered mobile is dropped and no mock test opens.
            if (!TextUtils.isEmpty(myModelObj.getmEmail())) {
                myModelObj.mobile = mobile
                val toJson = Gson().toJson(myModelObj)
                Helper.saveStringValueInPrefs(this, Constants.LOGIN_USER_DATA, toJson)
                if (dFragment != null) {
                    if (dFragment?.isVisible!!) {
                        dFragment?.dismiss()
                    }
                }
                // When offline, the mobile has already been saved, and only a toast is shown.
                if (Helper.isConnected(this)) {
                    callforMocktest(myModelObj, this, mocktest_title, mocktest_url)
                } else {
                    val errStr = this@ArticleDetailActivity.resources?.getString(R.string.no_internet)
                    MyToast.getToast(this, errStr)
                }
            }
        }
    }

    override fun onDismiss() {
        if (dFragment != null) {
            if (dFragment?.isVisible!!) {
                dFragment?.dismiss()
            }
        }
    }

    fun sendGA(str_subcategory: String, str_secndsubcategory: String, str_thirdsubcategory: String) {
        Helper.sendCustomDimensiontoGA(this, "Mock Test", "Mock Test", str_subcategory, str_secndsubcategory, str_thirdsubcategory, "Quiz")
    }

    private fun callforQuadrant() {
        try {
            val quadrant_location_called_last_time = Helper.getLongValueFromPrefs(this, "quadrant_location_called_last_time")
            // This only stamps the time when no time is stored (0) or the stored one is more than
            // 8 hours (28,800,000 ms) old.
            if (quadrant_location_called_last_time == 0L || quadrant_location_called_last_time < System.currentTimeMillis() - TimeUnit.HOURS.toMillis(8L)) {
                Helper.setLongValueinPrefs(this, "quadrant_location_called_last_time", System.currentTimeMillis())
            }
        }catch (exc : Exception){
        }
    }


}
