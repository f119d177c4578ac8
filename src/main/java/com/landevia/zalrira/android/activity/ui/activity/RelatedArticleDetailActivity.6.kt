package com.landevia.zalrira.android.activity.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.BookmarkDoc
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.PaymentResponse
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.database.DBHelper
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Detail screen for a related article; it also handles the payment-status check that follows a
 * result for request 1234.
 */
class RelatedArticleDetailActivity : ActivityBase(), MobileSubmitListener {
    private lateinit var binding: ActivityArticleDetailsBinding
    private var current_index = 0
    private var type: String? = null
    private var isfont_change: Boolean = false
    private var mHomeJSON: RootJsonCategory? = null
    private var appDatabase: AppDatabase? = null
    private var fontdialog: AlertDialog? = null
    private var mFeedList = ArrayList<Doc>()
    /**
     * Three labels for the font-size dialog; the chosen index 0, 1 or 2 is stored as the font
     * size.
     */
    private val items = arrayOfNulls<CharSequence>(3)

    /**
     * Toggles the bookmark for the article at current_index. Any exception, including an
     * out-of-range index, is dropped without a message.
     */
    fun addtoBookmark() {
        try {
            val doc = mFeedList[current_index]
            val checkstatus: List<BookmarkDoc>? =
                appDatabase?.getBookMarksDao()?.checkBookMarkStatus(doc.iD)
            // A non-empty lookup means the article is already saved, so this branch removes it and
            // restores the outline icon.
            if (checkstatus != null && checkstatus.isNotEmpty()) {
                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(
                        resources,
                        R.drawable.ic_bookmark,
                        null
                    )
                )
                DBHelper.deleteBookMarkArticle(this, doc)
                val id = doc.iD
                // The delete event is sent only when the article has an id.
                if (id != null) {
                    Helper.sendCleverTapBookmarkEvent(
                        this, "del",
                        "" + doc.doc_type, id
                    )
                }
                MyToast.getToast(
                    this,
                    resources?.getString(R.string.bookmark_removed_successfully)
                )
            } else if (!doc.sUMMARY.isNullOrEmpty()) {
                // A true result means the limit for "article_doc_type" rows is reached and nothing
                // is inserted.
                if (DBHelper.getBookMarkTotalRows(this, "article_doc_type")) {
                    MyToast.getToast(
                        this,
                        resources?.getString(R.string.max_limit_bookmark_crossed)
                    )
                } else {
                    binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(
                            resources,
                            R.drawable.ic_bookmark_red,
                            null
                        )
                    )
                    // The type is set on the doc before inserting, so a later delete event reads
                    // doc.doc_type as "article_doc_type".
                    doc.doc_type = "article_doc_type"
                    DBHelper.insertBookMarkRow(this, doc, "article_doc_type")
                    Helper.sendCleverTapBookmarkEvent(this, "Add", "" + type, doc.iD)
                    MyToast.getToast(
                        this,
                        resources?.getString(R.string.bookmark_saved_successfully)
                    )
                }
            } else {
                MyToast.getToast(
                    this,
                    resources?.getString(R.string.wait_for_news_load)
                )
            }
        } catch (ignored: Exception) {
        }
    }


    fun openDialogforChangefontsize() {
        // The stored size is used as the preselected radio index, so it must stay within 0..2.
        val font_size = Helper.getIntValueFromPrefswebView(this, Constants.FONT_SIZE)
        val builder = AlertDialog.Builder(this)
        builder.setTitle("Select Font Size")
        // type must be set before a choice is made, because every branch reads type!!.
        builder.setSingleChoiceItems(items, font_size) { dialog, item ->
            when (item) {
                0 -> {
                    Helper.sendEventNameToGA(
                        this,
                        "Font Size",
                        "Article Detail",
                        "Small", type!!
                    )
                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 0)
                }
                1 -> {
                    Helper.sendEventNameToGA(
                        this,
                        "Font Size",
                        "Article Detail",
                        "Medium", type!!
                    )
                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 1)
                }
                2 -> {
                    Helper.sendEventNameToGA(
                        this,
                        "Font Size",
                        "Article Detail",
                        "Large", type!!
                    )
                    Helper.saveIntValueInPrefswebView(this, Constants.FONT_SIZE, 2)
                }
            }
            // Rebinding the pager at the current index redraws the pages with the new size.
            isfont_change = true
            bindPagerAdapter(current_index)
            // fontdialog is assigned before show(), so it is set by the time a click arrives.
            fontdialog!!.dismiss()
        }
        fontdialog = builder.create()
        fontdialog?.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for request 1234 starts the status query.
        if (requestCode == 1234 && resultCode == RESULT_OK) {
            try {
                getPaymentStatus(requestCode, "", "")
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }
    }


    /**
     * Does nothing unless login JSON is stored in prefs.
     */
    private fun getPaymentStatus(requestcode: Int, txnid: String, amount: String) {
        try {
            val jsonString = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
            if (!jsonString.isNullOrEmpty()) {
                val login = Gson().fromJson(jsonString, Login::class.java)
                binding.progresslayout.progressHome?.visibility = View.VISIBLE
                val fuser = Helper.getFirebaseUser(this)
                val email = login.getmEmail()
                // Either the firebase user or the login e-mail is needed to query the status
                if (fuser.isNullOrEmpty() && email.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                }
                val url: String?
                val payment_status_url: String?
                url = if (mHomeJSON?.items?.base_url_testchampion.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                } else
                    mHomeJSON?.items?.base_url_testchampion!!

                payment_status_url = if (mHomeJSON?.items?.payment_status_url.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
                    return
                } else
                    mHomeJSON?.items?.payment_status_url!!

                val apiInterface =
                    RestHttpApiClient.getClient(url).create(ApiInterface::class.java)

                val call =
                    apiInterface.getPaymentStatusBody(
                        email,
                        "0",
                        "0",
                        fuser,
                        "Current Affairs &amp; G.K.",
                        payment_status_url
                    )
                call.enqueue(object : Callback<PaymentResponse?> {
                    override fun onResponse(
                        call: Call<PaymentResponse?>,
                        response: Response<PaymentResponse?>
                    ) {
                        try {
                            Log.d("Response", "" + response.body())
                            binding.progresslayout.progressHome?.visibility =
                                View.GONE
                            val mresponse = response.body()
                            // The response value is stored under "adfree" even when the body is
                            // null, and the stored value then picks the message.
                            Helper.saveStringValueInPrefs(
                                this@RelatedArticleDetailActivity,
                                "adfree",
                                mresponse?.response
                            )
                            // The existing-status value shows "already subscribed"; any other
                            // value, including null, shows the login-success message.
                            if (Helper.getStringValuefromPrefs(
                                    this@RelatedArticleDetailActivity,
                                    "adfree"
                                ) == Constants.AD_FREE_STATUS_EXISTING
                            ) {
                                Toast.makeText(
                                    this@RelatedArticleDetailActivity,
                                    R.string.ads_free_already_subscribed,
                                    Toast.LENGTH_LONG
                                ).show()
                            } else {
                                Toast.makeText(
                                    this@RelatedArticleDetailActivity,
                                    this@RelatedArticleDetailActivity.getString(R.string.login_success),
                                    Toast.LENGTH_LONG
                                ).show()
                            }

                            // After the status is stored, callforlogin(false) runs only when
                            // ismocktestsave is set.
                            if (ismocktestsave) {
                                callforlogin(false)
                            }
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }

                    // On failure, only the progress view is hidden and the user sees no message.
                    override fun onFailure(call: Call<PaymentResponse?>, t: Throwable) {
                        Log.e("", "Unable to get checksum - " + t.message)
                        try {
                            binding.progresslayout.progressHome?.visibility =
                                View.GONE
                        } catch (e1: java.lang.Exception) {
                            e1.printStackTrace()
                        }
                    }
                })

            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

    }


}
