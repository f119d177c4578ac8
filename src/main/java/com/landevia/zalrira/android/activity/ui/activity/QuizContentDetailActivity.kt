/*
 * Shows one quiz's details from a quiz web service, works out from its prices whether the quiz is
 * free or must be bought, and runs the purchase through PayU Checkout Pro. onCreate first makes
 * sure the home JSON is present, taking it from the application object, a saved file or the home
 * feed, because it supplies the server URLs. Only then does serverTask load the quiz, which
 * binddatointoview renders and keeps in mTestItem. A purchase starts with verifyPayemntfromServer
 * asking the server whether this device and email already own the test. A non-success reply on the
 * "login" path runs callPayUforPayment, setTestChampDetail and generateHashFromJoshServer, which
 * opens checkout and fetches the payment hash through GetHashesFromServerTask; after a PayU
 * success the same check runs again as "payu" and records the purchase. mLogin, mTestItem,
 * mHomeJSON, mobile and txid are fields shared across these steps.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Paint
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.quiz.QuizContentDetail
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem
import com.landevia.zalrira.android.activity.data.retrofit.ApiInterface
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityQuizcontentDetailBinding
import com.landevia.zalrira.android.activity.payu.ErrorTransactionActivity
import com.landevia.zalrira.android.activity.payu.SuccessTransactionActivity
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.DataConstant
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity
import com.landevia.zalrira.android.activity.utility.Utils
import com.payu.base.models.ErrorResponse
import com.payu.base.models.PayUPaymentParams
import com.payu.checkoutpro.PayUCheckoutPro
import com.payu.ui.model.listeners.PayUCheckoutProListener
import com.payu.ui.model.listeners.PayUHashGenerationListener

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.MalformedURLException
import java.net.ProtocolException
import java.net.SocketTimeoutException
import java.net.URL
import java.net.URLEncoder

import kotlin.text.Charsets

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class QuizContentDetailActivity : ActivityBase() {
    private var binding: ActivityQuizcontentDetailBinding? = null
    /**
     * Read from the "coming_4m_notify" extra. When true, onBackPressed restarts MainActivity in a
     * fresh task, and callforStartQuiz replaces mCategory with a notification category before
     * opening the quiz.
     */
    var coming_4m = false

    private var mContext: Context? = null
    /**
     * Holds every server base URL and path used on this screen; each lookup falls back to a
     * default or a Constants value when its field is empty.
     */
    private var mHomeJSON: RootJsonCategory? = null
    /**
     * Set only by binddatointoview from the first item of the quiz details reply. It stays null
     * until that reply arrives, so until then the buy button does nothing and the payment code has
     * no test to charge for.
     */
    var mTestItem: QuizContentDetail? = null
    var mCategory: Category? = null
    /**
     * Filled only after a verified PayU purchase, with the same item that is sent to
     * SuccessTransactionActivity.
     */
    var mQuizListItem: QuizListItem? = null
    /**
     * Parsed from the Constants.LOGIN_USER_DATA preference, either on the buy click or in
     * verifyPayemntfromServer when it is still missing or has no email.
     */
    var mLogin: Login? = null
    private var title: String? = Constants.EMPTY

    private val strTitle = Constants.EMPTY

    /**
     * Taken from the "data" extra. It is appended to the quiz details URL, sent in analytics
     * events and passed as "quizid" when starting the quiz; it stays empty when the intent has no
     * extras.
     */
    private var strTestID: String? = Constants.EMPTY
    /**
     * The current time in milliseconds as text, renewed by callPayUforPayment before each payment.
     * generateHashFromJoshServer reads this field, not the txnId stored in the payment params, for
     * both the hash request and the PayU builder.
     */
    var txid = "" + System.currentTimeMillis()

    private val key = Constants.PAY_U_MERCHANT_KEY
    private val salt = "PAYU_SALT_PLACEHOLDER"
    /**
     * Filled by callPayUforPayment. It is sent as "mobileno" to the hash server and as the phone
     * number to PayU.
     */
    var mobile = ""
    var firstName = ""
    var email: String? = ""
    /**
     * Set by binddatointoview from the parsed prices; callPayUforPayment does nothing while it is
     * true.
     */
    var is_quiz_free = false

    /**
     * GetVerifiedFromServer returns these texts as its result. Its onPostExecute compares the
     * reply with the first two as literal strings, so a change here must be made there too, or the
     * text will be replaced by "Verification failed".
     */
    var networkError = "Network error, please try again later"
    var networkSlow = "Please check your network connection and try again"
    var verifYError = "verification failed"
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityQuizcontentDetailBinding.inflate(layoutInflater)
        setContentView(binding!!.getRoot())
        mContext = this

        val zalriraJoshApplication: caapplication? = caapplication.getInstance()
        mHomeJSON = zalriraJoshApplication?.mHomeJsonFile

        // Extras are read only when present. Without them strTestID stays empty, mCategory stays
        // null and the quiz details request carries no test ID.
        if (intent != null && intent.extras != null) {
            strTestID = this.intent.extras!!.getString("data")
            mCategory = intent.getParcelableExtra("category")
            title = this.intent.extras!!.getString("title")
            coming_4m = intent.getBooleanExtra("coming_4m_notify", false)
        }
        // The cached home JSON counts as usable only when its items have a non-empty baseUrlCA.
        // Otherwise the saved file is tried and then the network. Either way serverTask runs
        // exactly once, either here or after getHomeJsonData has stored a valid feed.
        if (mHomeJSON?.items == null || mHomeJSON?.items?.baseUrlCA.isNullOrEmpty()) {
            if (ApplicationUtil.fileExists(this@QuizContentDetailActivity, "homejsonnew_ver1.txt")) {
                val jsonFile = ApplicationUtil.readFile(
                    this@QuizContentDetailActivity,
                    "homejsonnew_ver1.txt"
                )
                if (!jsonFile.isNullOrEmpty()) {
                    // The file content is used without checking baseUrlCA again; serverTask still
                    // falls back to its defaults for any empty quiz URL.
                    mHomeJSON = Gson().fromJson(jsonFile, RootJsonCategory::class.java)
                    serverTask()
                } else {
                    // getHomeJsonData calls serverTask itself once the feed arrives, so there is
                    // no call after it here.
                    getHomeJsonData()
                }
            } else {
                getHomeJsonData()
            }
        } else {
            serverTask()
        }

        changeToolbarForQuizContentDetail()

        binding!!.toolbar1.ivBackToolbar.setOnClickListener { onBackPressed() }
        binding!!.toolbar1.rlNavigation.setOnClickListener { onBackPressed() }
        // Needs connectivity. With a stored login that has an email and a loaded quiz, ownership
        // is checked on the "login" path, and that reply decides between "already purchased" and
        // starting payment. With no stored login, or one without an email, LoginActivity opens for
        // a result with screentype "quiz".
        binding!!.tvbuynowContentQuiz.setOnClickListener {
            if (Helper.isConnected(this@QuizContentDetailActivity)) {
                try {
                    val userdata = Helper.getStringValuefromPrefs(
                        mContext!!,
                        Constants.LOGIN_USER_DATA
                    )
                    if (!userdata.isNullOrEmpty()) {
                        mLogin = Gson().fromJson(userdata, Login::class.java)
                        if (mLogin != null && !mLogin!!.getmEmail().isNullOrEmpty()) {
                            if (mTestItem != null && mTestItem!!.testId != null) {
                                verifyPayemntfromServer(
                                    mTestItem!!.testId!!,
                                    "login"
                                )
                            }
                        } else {
                            var intent = Intent(mContext, LoginActivity::class.java)
                            intent.putExtra("screentype", "quiz")
                            startActivityForResult(intent, 1234)
                        }
                    } else {
                        var intent = Intent(mContext, LoginActivity::class.java)
                        intent.putExtra("screentype", "quiz")
                        startActivityForResult(intent, 1234)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                MyToast.getToast(this@QuizContentDetailActivity, resources.getString(R.string.no_internet))
            }
        }
        binding!!.tvcancelContentQuiz.setOnClickListener { onBackPressed() }
        // Logs the quiz start to CleverTap with the same keys sendGA uses, but with a fixed "Quiz"
        // category, before opening the quiz.
        binding!!.tvstartnowContentQuiz.setOnClickListener {
            val eventParams = HashMap<String, Any>()
            eventParams["Category"] = "Quiz"
            eventParams["Sub Category"] = DetailPageList.getInstance().ga_quiz_subcategory
            eventParams["Screen Name"] = "Quiz Detail"
            eventParams["Screen Type"] = "Quiz Detail"
            eventParams["Quiz ID"] = "" + strTestID
            Helper.sendEventOnCleverTap(applicationContext, "Quiz", eventParams)
            callforStartQuiz()
        }
        // Sends the screen analytics once per creation, before any quiz data has arrived, so it
        // uses only the extras.
        sendGA()
    }

    private fun serverTask() {
        // Default base used when the home JSON has no base_url_quiz.
        var quizBaseUrl = "https://quiz.example/webservice/rest/"
        if (!mHomeJSON?.items?.base_url_quiz.isNullOrEmpty()) {
            quizBaseUrl = mHomeJSON?.items?.base_url_quiz!!
        }
        // The default path carries the test ID as a query parameter. When quizcontenturl is
        // configured, strTestID is appended to it with no separator, so the configured value has
        // to end exactly where the ID belongs.
        var quizContentUrl =
            "server.php?wsfunction=local_wstemplate_testchampion_quiz_details&testid=$strTestID"
        if (!mHomeJSON?.items?.quizcontenturl.isNullOrEmpty()) {
            quizContentUrl = mHomeJSON?.items?.quizcontenturl!! + strTestID
        }
        // The spinner is hidden again by whichever Retrofit callback runs, and on Android those
        // callbacks are delivered on the main thread.
        binding!!.pbarContentQuiz.visibility = View.VISIBLE
        val call = RestHttpApiClient.getClient(quizBaseUrl).create(
            ApiInterface::class.java
        ).getQuizContentDetails(quizContentUrl)
        call?.enqueue(object : Callback<List<QuizContentDetail?>?> {
            override fun onResponse(
                call: Call<List<QuizContentDetail?>?>,
                response: Response<List<QuizContentDetail?>?>
            ) {
                // Only the first item of the list is shown. Any reply hides the spinner; an error
                // status or an empty list leaves the views unbound.
                binding!!.pbarContentQuiz.visibility = View.GONE
                if (response.isSuccessful && response.body() != null) {
                    if (response.body()!!.size > 0) {
                        val data = response.body()!![0]
                        if (data != null) {
                            binddatointoview(data)
                        }
                    }
                }
            }

            // A failure only hides the spinner. No message is shown and mTestItem stays null, so
            // the buy button stays inert.
            override fun onFailure(call: Call<List<QuizContentDetail?>?>, t: Throwable) {
                binding!!.pbarContentQuiz.visibility = View.GONE
            }
        })
    }

    private fun getHomeJsonData() {
        // When offline this only shows a toast. serverTask is never called, and the screen stays
        // empty until it is opened again.
        if (!Utils.isInternetAvailable(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        val apiInterface =
            RestHttpApiClient.getClient(DataConstant.baseUrl).create(
                NetworkService::class.java
            )
        // The request runs on the io scheduler and its result is delivered on the main thread. The
        // spinner is shown on subscribe and hidden on error; after a good feed it stays up until
        // serverTask's reply hides it.
        apiInterface.getHomeFeed(DataConstant.homeFeedString.toString())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding!!.pbarContentQuiz.visibility = View.VISIBLE }
            .doOnComplete {}
            .doOnError { binding!!.pbarContentQuiz.visibility = View.GONE }
            .subscribe({ mHomeJSON ->
                if (mHomeJSON?.items != null && !mHomeJSON?.items?.appCategorys.isNullOrEmpty()) {
                    val zalriraJoshApplication: caapplication? =
                        caapplication.getInstance()
                    // The feed is stored in the application object and saved to the same file
                    // onCreate reads, so later screens and later launches can skip this request.
                    zalriraJoshApplication?.mHomeJsonFile = mHomeJSON

                    this@QuizContentDetailActivity.mHomeJSON = mHomeJSON
                    Helper.savejsonfile(
                        this@QuizContentDetailActivity, Gson().toJson(
                            this@QuizContentDetailActivity.mHomeJSON
                        ), "homejsonnew_ver1.txt"
                    )
                    serverTask()
                }
            }, ProviderUtitlity.onErrorLogAndRethrow())
    }

    private fun binddatointoview(data: QuizContentDetail) {
        if (data != null) {
            mTestItem = data
            // Title, price and description may carry HTML. API 24 and later use the
            // FROM_HTML_MODE_LEGACY overload; older releases use the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding!!.tvtesttitleContentQuiz.text = Html.fromHtml(data.title, Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding!!.tvtesttitleContentQuiz.text = Html.fromHtml(data.title)
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding!!.tvpriceContentQuiz.text = Html.fromHtml("Rs. " + data.price, Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding!!.tvpriceContentQuiz.text = Html.fromHtml("Rs. " + data.price)
            }

            // A special price of exactly "0" changes the start button to "Free" and colors the
            // special price green. Any other value shows "Rs. " plus that value in grey.
            if (data.spacial_price.equals("0")) {
                binding!!.tvstartnowContentQuiz.text = "Free"
                if (binding!!.tvsPriceContentQuiz != null) {
                    binding!!.tvsPriceContentQuiz.setTextColor(
                        ContextCompat.getColor(
                            this, R.color.md_green_400
                        )
                    )
                }
            } else {
                binding!!.tvsPriceContentQuiz.text = "Rs. " + data.spacial_price
                binding!!.tvsPriceContentQuiz.setTextColor(Color.parseColor("#5f6062"))
            }
            // quesCount is shown as text, for example "25" becomes "25 Questions ".
            binding!!.tvtestcountContentQuiz.text = data.quesCount + " Questions "
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding!!.tvdetailContentQuiz.text = Html.fromHtml(data.description, Html.FROM_HTML_MODE_LEGACY)
            } else {
                binding!!.tvdetailContentQuiz.text = Html.fromHtml(data.description)
            }

            // Both prices are parsed as whole numbers. If the full price parses but the special
            // price does not, costprice keeps its value and offerPrice is reset to 0; if the full
            // price fails, both stay 0.
            var offerPrice = 0
            var costprice = 0
            // An unparsable price leaves the offer price at zero
            try {
                costprice = Integer.parseInt(data.price)
                offerPrice = Integer.parseInt(data.spacial_price)
            } catch (e: Exception) {
                offerPrice = 0
            }
            // Equal prices hide the full price. Otherwise it is shown struck through next to the
            // special price.
            if (costprice == offerPrice) {
                binding!!.tvpriceContentQuiz.visibility = View.GONE
            } else {
                binding!!.tvpriceContentQuiz.visibility = View.VISIBLE
                binding!!.tvpriceContentQuiz.paintFlags =
                    binding!!.tvpriceContentQuiz.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            }
            if (costprice > 0) {
                // This is a whole-number percentage, with integer division dropping the fraction.
                // Price 500 with special 350 gives (150 * 100) / 500 = 30, shown as "30%
                // Discount"; price 300 with special 299 gives 100 / 300 = 0, so the label is
                // hidden.
                val discount = (costprice - offerPrice) * 100 / costprice
                if (discount > 0) {
                    binding!!.tvofferContentQuiz.visibility = View.VISIBLE
                    binding!!.tvofferContentQuiz.text = "$discount% Discount"
                    binding!!.tvofferContentQuiz.visibility = View.VISIBLE
                    binding!!.tvofferContentQuiz.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.md_red_500
                        )
                    )
                    binding!!.tvofferContentQuiz.setTextColor(
                        ContextCompat.getColor(
                            this,
                            R.color.md_red_500
                        )
                    )
                } else {
                    binding!!.tvofferContentQuiz.visibility = View.GONE
                }
            } else {
                binding!!.tvofferContentQuiz.visibility = View.GONE
            }
            // A quiz counts as free when either parsed price is zero or less, which includes an
            // unparsable price. For example, price 199 with special 0 shows only the start button.
            // Price 199 with special 149 shows only the buy button and lets callPayUforPayment
            // proceed.
            if (costprice <= 0 || offerPrice <= 0) {
                binding!!.tvbuynowContentQuiz.visibility = View.GONE
                binding!!.tvstartnowContentQuiz.visibility = View.VISIBLE
                is_quiz_free = true
            } else {
                binding!!.tvbuynowContentQuiz.visibility = View.VISIBLE
                binding!!.tvstartnowContentQuiz.visibility = View.GONE
                is_quiz_free = false
            }
            // The cancel button is shown only after a quiz has been bound.
            binding!!.tvcancelContentQuiz.visibility = View.VISIBLE
        }
    }

    /**
     * When opened from a notification, going back starts MainActivity with IS_FROM_NOTIFICATION
     * and flags that clear the task. The user then lands on the home screen instead of leaving the
     * app.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (coming_4m) {
            val intent = Intent(
                this@QuizContentDetailActivity,
                MainActivity::class.java
            )
            intent.putExtra(Constants.IS_FROM_NOTIFICATION, true)
            intent.flags =
                Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_TASK_ON_HOME
            startActivity(intent)
        }
        finish()
    }


    private fun callPayUforPayment() {
        // Reached from GetVerifiedFromServer when the "login" path check does not return
        // "success". A free quiz never starts a payment.
        if (!is_quiz_free) {
            // This dialog stays up until GetHashesFromServerTask.onPostExecute, the PayU onError
            // callback or a later verification hides it.
            Helper.setProgressDialog(
                mContext, true,
                "Initiating transaction..."
            )
            // Concatenating with "" turns a missing mobile into the text "null". That text, and
            // any number shorter than ten characters, is replaced by a fixed ten-digit value.
            mobile = "" + mLogin?.mobile
            if (mobile.isNotEmpty()) {
                if (mobile.length < 10) {
                    mobile = "1111111111"
                }
            } else {
                mobile = "1111111111"
            }
            // A login without a user name sends an empty first name.
            firstName = mLogin?.userName ?: ""
            email = mLogin?.getmEmail()
            // A fresh transaction ID is made for each attempt, so a retry never reuses the
            // previous one.
            txid = "" + System.currentTimeMillis()
            // The special price is charged, falling back to the full price when the special price
            // is 0. For example, special 350 gives 350, and special 0 with price 500 gives 500.
            var amount = mTestItem?.spacial_price?.toInt()
            if (amount == 0) {
                amount = mTestItem?.price?.toInt()
            }
            // Spaces in description, category and subcategory become "%20" before they are sent.
            // The days-valid and test-set values are fixed at "0".
            setTestChampDetail(
                key, "" + amount,
                mTestItem?.description?.replace(" ", "%20"),
                firstName,
                email,
                txid, mTestItem?.category?.replace(" ", "%20"),
                mTestItem?.subcategory?.replace(" ", "%20"),
                mTestItem?.quesCount,
                "0",
                mTestItem?.testId,
                mTestItem?.title,
                "0"
            )
        }
    }

    private fun setTestChampDetail(
        key: String,
        amount: String,
        itemInfo: String?,
        firstName: String,
        email: String?,
        transactionId: String?,
        category: String?,
        subCategory: String?,
        totalQuestion: String?, days_valid: String?, testid: String?, mTtitle: String?,
        mtSet: String?
    ) {
        val mPaymentParams = PaymentParams()
        mPaymentParams.key = key
        mPaymentParams.amount = amount
        // The title must not be null here. A title of 200 or more characters is cut to its first
        // 190, so a 250-character title sends 190 and a 199-character title is sent whole.
        if (mTtitle!!.length >= 200) {
            mPaymentParams.productInfo = mTtitle.substring(0, 190)
        } else {
            mPaymentParams.productInfo = mTtitle
        }
        mPaymentParams.firstName = firstName
        // Email and transaction ID are copied only when present; otherwise the params keep
        // whatever PaymentParams starts with.
        if (email != null) {
            mPaymentParams.email = email
        }
        if (transactionId != null) {
            println("txnid:$transactionId")
            mPaymentParams.txnId = transactionId
        }
        // Success and failure URLs come from the home JSON when configured, falling back to the
        // Constants values. Without a home JSON both fallbacks are used.
        if (mHomeJSON != null) {
            if (!mHomeJSON?.items?.test_payment_s_url.isNullOrEmpty()) {
                mPaymentParams.surl = mHomeJSON?.items?.test_payment_s_url
            } else {
                mPaymentParams.surl = Constants.TEST_PAYMENT_SUCCESS_URL
            }

            if (!mHomeJSON?.items?.test_payment_f_url.isNullOrEmpty()) {
                mPaymentParams.furl = if (mHomeJSON != null && mHomeJSON?.items != null) {
                    mHomeJSON?.items?.test_payment_f_url
                } else {
                    null
                }
            } else {
                mPaymentParams.furl = Constants.TEST_PAYMENT_FAILURE_URL
            }
        } else {
            mPaymentParams.surl = Constants.TEST_PAYMENT_SUCCESS_URL
            mPaymentParams.furl = Constants.TEST_PAYMENT_FAILURE_URL
        }

        /*
         * Use this to pass your custom variables
         */
        mPaymentParams.udf1 = "udf1"
        // These placeholder udf values match the literals put into additionalParams in
        // generateHashFromJoshServer.
        mPaymentParams.udf2 = "udf2"
        mPaymentParams.udf3 = "udf3"
        mPaymentParams.udf4 = "udf4"
        mPaymentParams.udf5 = "udf5"

        // The credentials have the form merchant key, colon, email; a missing email gives the text
        // "null" after the colon.
        mPaymentParams.userCredentials = key + ":" + email
        // The hash and checkout step runs only when mContext is set, which onCreate does before
        // any click can reach this point.
        if (mContext != null) {
            generateHashFromJoshServer(
                mPaymentParams, category, subCategory,
                totalQuestion, Helper.getDeviceUniqueID(
                    mContext!!
                ), days_valid, testid, mTtitle, mtSet
            )
        }
    }

    /**
     * Returns "key=value&" with no encoding, so callers must encode values that need it. For
     * example, ("amount", "350") gives "amount=350&". The trailing '&' lets the next pair or
     * "app_generated_hash=" follow directly, and verifyPayemntfromServer strips the last one.
     */
    protected fun concatParams(key: String, value: String): String {
        return "$key=$value&"
    }

    fun generateHashFromJoshServer(
        mPaymentParams: PaymentParams,
        category: String?, subCategory: String?,
        totalQuestion: String?, deviceid: String?, days_valid: String?, testid: String?,
        mTitle: String?,
        mSet: String?
    ) {
        // Builds the form body for the hash server. Email, product info, first name, title and the
        // email inside user_credentials are URL-encoded; the other values are sent as they are.
        // Optional fields that are null are left out entirely rather than sent empty.
        val postParamsBuffer = StringBuffer()
        postParamsBuffer.append(concatParams("key", mPaymentParams.key))
        postParamsBuffer.append(concatParams("amount", mPaymentParams.amount))
        println("txnid:$txid")
        postParamsBuffer.append(concatParams("txnid", txid))
        postParamsBuffer.append(concatParams("email", URLEncoder.encode(mPaymentParams.email, "UTF-8")))
        postParamsBuffer.append(concatParams("product_info", URLEncoder.encode(mPaymentParams.productInfo, "UTF-8")))
        postParamsBuffer.append(concatParams("first_name", URLEncoder.encode(mPaymentParams.firstName ?: "", "UTF-8")))
        postParamsBuffer.append(concatParams("udf1", mPaymentParams.udf1 ?: ""))
        postParamsBuffer.append(concatParams("udf2", mPaymentParams.udf2 ?: ""))
        postParamsBuffer.append(concatParams("udf3", mPaymentParams.udf3 ?: ""))
        postParamsBuffer.append(concatParams("udf4", mPaymentParams.udf4 ?: ""))
        postParamsBuffer.append(concatParams("udf5", mPaymentParams.udf5 ?: ""))
        postParamsBuffer.append(category?.let { concatParams("category", it) } ?: "")
        postParamsBuffer.append(subCategory?.let { concatParams("subCategory", it) } ?: "")
        postParamsBuffer.append(totalQuestion?.let { concatParams("totalQuestion", it) } ?: "")
        postParamsBuffer.append(deviceid?.let { concatParams("deviceid", it) } ?: "")
        postParamsBuffer.append(days_valid?.let { concatParams("days_valid", it) } ?: "")
        postParamsBuffer.append(testid?.let { concatParams("testid", it) } ?: "")
        postParamsBuffer.append(mTitle?.let { concatParams("title", URLEncoder.encode(it, "UTF-8")) } ?: "")
        postParamsBuffer.append(mSet?.let { concatParams("testset", it) } ?: "")
        postParamsBuffer.append(concatParams("mobileno", mobile))
        postParamsBuffer.append(concatParams("appname", "${resources.getString(R.string.app_name)}_Android "))
        postParamsBuffer.append(
            concatParams(
                "user_credentials",
                key + ":" + URLEncoder.encode(email ?: "", "UTF-8")
            )

        )
        val offerKey = mPaymentParams.offerKey

        // Extra values handed to PayU: the placeholder udf texts, plus the merchant key under
        // "merchantAccessKey".
        val additionalParams = java.util.HashMap<String, String?>()
        additionalParams["udf1"] = "udf1"
        additionalParams["udf2"] = "udf2"
        additionalParams["udf3"] = "udf3"
        additionalParams["udf4"] = "udf4"
        additionalParams["udf5"] = "udf5"
        additionalParams["merchantAccessKey"] = key;
        // The builder marks the payment as production and uses the txid field, the same one that
        // went into the hash body, so both sides agree on the transaction ID.
        val payUPaymentParams = PayUPaymentParams.Builder()
            .setAmount(mPaymentParams.amount)
            .setIsProduction(true)
            .setKey(mPaymentParams.key)
            .setProductInfo(mPaymentParams.productInfo)
            .setPhone(mobile)
            .setTransactionId(txid)
            .setFirstName(mPaymentParams.firstName)
            .setEmail(mPaymentParams.email)
            .setSurl(mPaymentParams.surl)
            .setFurl(mPaymentParams.furl)
            .setUserCredential(key + ":" + mPaymentParams.email)
            .setAdditionalParams(additionalParams)
            .build()
        println("payuparams" + payUPaymentParams.transactionId)
        // Opens PayU's checkout UI. From here the rest of the flow is driven by the listener
        // callbacks below.
        PayUCheckoutPro.open(this,
            payUPaymentParams,
            object : PayUCheckoutProListener {
                // The response map is read only for logging. Success is not final here: a progress
                // dialog is shown and verifyPayemntfromServer runs on the UI thread with "payu",
                // and that reply decides whether the purchase is recorded.
                override fun onPaymentSuccess(response: Any) {
                    val responseMap = response as HashMap<String, Any?>
                    val payuResponse = responseMap["payuResponse"]
                    val merchantResponse = responseMap["merchantResponse"]
                    println("payment success=$payuResponse")
                    println("payment success merchantResponse=$merchantResponse")
                    Helper.setProgressDialog(
                        mContext, true,
                        "Completing Transaction..."
                    )
                    val splashThread = object : Thread() {
                        override fun run() {
                            runOnUiThread {
                                mTestItem?.testId?.let { verifyPayemntfromServer(it, "payu") }
                            }
                        }
                    }
                    splashThread.start()
                }

                override fun onPaymentFailure(response: Any) {
                    val responseMap = response as HashMap<String, Any?>
                    val payuResponse = responseMap["payuResponse"]
                    val merchantResponse = responseMap["merchantResponse"]
                }

                override fun onPaymentCancel(isTxnInitiated: Boolean) {}
                // Hides the progress dialog and opens ErrorTransactionActivity, passing the
                // current quiz as the "TEST" extra.
                override fun onError(errorResponse: ErrorResponse) {
                    val errorMessage: String? = errorResponse.errorMessage
                    if (errorMessage != null && errorMessage.isNotEmpty()) {
                        errorResponse.errorMessage.toString()
                    }
                    Helper.setProgressDialog(
                        mContext, false,
                        ""
                    )
                    val intent =
                        Intent(this@QuizContentDetailActivity, ErrorTransactionActivity::class.java)
                    intent.putExtra("TEST", mTestItem)
                    startActivity(intent)
                }

                override fun setWebViewProperties(webView: WebView?, bank: Any?) {}
                // PayU asks for a hash of hashString to be returned under hashName. Both keys and
                // a non-empty hashString are needed, or the request is never answered. The body
                // sent is the prepared parameters followed by "app_generated_hash=" and that
                // string, which joins cleanly because the buffer ends with '&'.
                override fun generateHash(
                    valueMap: HashMap<String, String>,
                    hashGenerationListener: PayUHashGenerationListener
                ) {
                    if (valueMap.containsKey("hashString") && valueMap.containsKey(
                            "hashName"
                        )
                    ) {
                        val hashData =
                            valueMap["hashString"]
                        val hashName =
                            valueMap["hashName"]
                        if (!TextUtils.isEmpty(hashData)) {
                            val posRequest =
                                postParamsBuffer.toString() + "app_generated_hash=" + hashData
                            var getHashesFromServerTask: GetHashesFromServerTask? = null
                            if (hashName != null) {
                                getHashesFromServerTask =
                                    GetHashesFromServerTask(
                                        this@QuizContentDetailActivity,
                                        mPaymentParams, hashName, hashGenerationListener
                                    )
                            }
                            // SERIAL_EXECUTOR runs the hash requests one at a time, in the order
                            // PayU asked for them.
                            getHashesFromServerTask?.executeOnExecutor(
                                AsyncTask.SERIAL_EXECUTOR,
                                posRequest
                            )
                        }
                    }
                }
            })

    }

    /**
     * Sends one hash request and passes the payment hash back to PayU through the listener given
     * to it; each instance serves a single hashName.
     */
    inner class GetHashesFromServerTask(
        quizContentDetailActivity: Context,
        mpaymentParams: PaymentParams,
        hashname: String,
        hashGenerationListener: PayUHashGenerationListener
    ) :
        AsyncTask<String?, String?, PayuHashes>() {
        var conn: HttpURLConnection? = null
        var responseInputStream: InputStream? = null
        /**
         * The same object is returned on every path. On failure its fields stay unset, and
         * onPostExecute then never answers the listener.
         */
        val payuHashes = PayuHashes()
        var userType = ""
        var msg: String? = ""
        val networkError = "Network error, please try again later"
        val networkSlow = "Please check your network connection and try again"
        val verifYError = "verification failed"
        var mPaymentParams: PaymentParams? = null
        var hashGenerationListener: PayUHashGenerationListener? = null
        var hashname: String? = null


        init {
            this.mPaymentParams = mpaymentParams
            this.hashGenerationListener = hashGenerationListener
            this.hashname = hashname
        }

        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun doInBackground(vararg postParams: String?): PayuHashes? {
            try {
                val baseTestChampUrl: String
                // Without base_url_testchampion in the home JSON, this returns the unfilled
                // hashes and contacts no server.
                if (!mHomeJSON?.items?.base_url_testchampion.isNullOrEmpty()) {
                    baseTestChampUrl = mHomeJSON?.items?.base_url_testchampion!!

                    val testHashUrl: String = if (!mHomeJSON?.items?.test_hash_url_new.isNullOrEmpty()) {
                        mHomeJSON?.items?.test_hash_url_new!!
                    } else {
                        Constants.TEST_HASH_URL_NEW
                    }
                    val url = URL(baseTestChampUrl + testHashUrl)

                    //handle POST parameters
                    val strPostRequest = postParams[0]
                    val postData = strPostRequest?.toByteArray(charset("UTF-8"))
                    conn = url.openConnection() as HttpURLConnection
                    // Both timeouts are 20 seconds. When one expires, a SocketTimeoutException
                    // sets the slow-network message.
                    conn!!.connectTimeout = 20000
                    conn!!.readTimeout = 20000
                    conn!!.requestMethod = "POST"
                    conn!!.setRequestProperty(
                        "Content-Type",
                        "application/x-www-form-urlencoded"
                    )
                    conn!!.setRequestProperty(
                        "Content-Length",
                        postData?.size.toString()
                    )
                    conn!!.doOutput = true
                    conn!!.outputStream?.write(postData)

                    //get the response
                    if (conn != null) {
                        val responseCode = conn!!.responseCode
                        // Only HTTP 200 is read. Any other status sets the network error message
                        // and returns the unfilled hashes.
                        if (responseCode == HttpURLConnection.HTTP_OK) {
                            responseInputStream = conn!!.inputStream
                            val responseStringBuffer = StringBuffer()
                            val byteContainer = ByteArray(1024)
                            var i: Int
                            // The body is read in chunks of up to 1024 bytes until read returns
                            // -1, or at once when there is no stream.
                            while ((if (responseInputStream != null) responseInputStream!!.read(
                                    byteContainer
                                ) else -1).also {
                                    i = it
                                }
                                != -1
                            ) {
                                responseStringBuffer.append(String(byteContainer, 0, i, Charsets.UTF_8))
                            }
                            // The reply must be a JSON object holding a "result" object, or a
                            // JSONException sets the network error message. The whole result is
                            // kept as text, three known hash keys are copied and any other key is
                            // ignored.
                            val response = JSONObject(responseStringBuffer.toString())
                            val result = response.getJSONObject("result")
                            payuHashes?.paymentresponse = result.toString()
                            val iterator = result.keys()
                            var key: String?
                            while (iterator.hasNext()) {
                                key = iterator.next() as String
                                if (key != null) {
                                    when (key) {
                                        "payment_hash" -> payuHashes?.paymentHash = result.getString(key)
                                        "payment_related_details_for_mobile_sdk_hash" -> payuHashes?.setPaymentRelatedDetailsForMobileSdkHash = result.getString(key)
                                        "vas_for_mobile_sdk_hash" -> payuHashes?.setVasForMobileSdkHash = result.getString(key)
                                        else -> {
                                        }
                                    }
                                }
                            }
                            return payuHashes
                        }
                    }
                    msg = networkError
                } else {
                    return payuHashes
                }

            } catch (e: MalformedURLException) {
                msg = networkError
                e.printStackTrace()
            } catch (e: ProtocolException) {
                msg = networkError
                e.printStackTrace()
            } catch (e: JSONException) {
                msg = networkError
                e.printStackTrace()
            } catch (e: SocketTimeoutException) {
                e.printStackTrace()
                msg = networkSlow
            } catch (e: Exception) {
                e.printStackTrace()
                msg = networkError
            } finally {
                try {
                    if (responseInputStream != null) {
                        responseInputStream!!.close()
                    }
                    if (conn != null) {
                        conn!!.disconnect()
                    }
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return payuHashes
        }

        /**
         * Hides the dialog shown in callPayUforPayment. The hash is handed to PayU under the
         * hashName it asked for, and only when paymentHash is non-empty.
         */
        override fun onPostExecute(payuHashes: PayuHashes) {
            super.onPostExecute(payuHashes)
            Helper.setProgressDialog(
                mContext, false,
                ""
            )
            if (!TextUtils.isEmpty(payuHashes.paymentHash)) {
                val dataMap =
                    java.util.HashMap<String, String?>()
                dataMap[hashname!!] = payuHashes.paymentHash!!
                println(
                    "hashNamepost=" + hashname
                )
                hashGenerationListener?.onHashGenerated(dataMap)
            }
        }
    }

    /**
     * Hides the shared toolbar's actions and leaves only the back arrow and the navigation area,
     * both of which call onBackPressed.
     */
    private fun changeToolbarForQuizContentDetail() {
        binding!!.toolbar1.rlBookmarkToolbar.visibility = View.GONE
        binding!!.toolbar1.rlDownloadToolbar.visibility = View.GONE
        binding!!.toolbar1.rlBrightnessToolbar.visibility = View.GONE
        binding!!.toolbar1.rlProfileToolbar.visibility = View.GONE
        binding!!.toolbar1.rlHelpToolbar.visibility = View.GONE
        binding!!.toolbar1.rlNotifyToolbar.visibility = View.GONE
        binding!!.toolbar1.rlFontsizeToolbar.visibility = View.GONE
        binding!!.toolbar1.rlShareToolbar.visibility = View.GONE
        binding!!.toolbar1.ivBackToolbar.visibility = View.VISIBLE
        binding!!.toolbar1.rlNavigation.visibility = View.VISIBLE
        binding!!.toolbar1.ivDrawerToolbar.visibility = View.GONE
        binding!!.toolbar1.rlSearchToolbar.visibility = View.GONE
        binding!!.toolbar1.rlReportToolbar.visibility = View.GONE
    }

    /**
     * Called from the buy click with "login" and after a PayU success with "payu". comingFrom
     * decides what GetVerifiedFromServer.onPostExecute does with the reply.
     */
    fun verifyPayemntfromServer(testid: String, comingFrom: String) {
        // Reloads the login from preferences when none is held or it has no email, for example
        // after returning from LoginActivity or the checkout UI.
        if (mLogin == null || mLogin!!.getmEmail().isNullOrEmpty()) {
            val userdata = Helper.getStringValuefromPrefs(
                mContext!!,
                Constants.LOGIN_USER_DATA
            )
            if (!userdata.isNullOrEmpty()) {
                mLogin = Gson().fromJson(userdata, Login::class.java)
            }
        }
        firstName = mLogin?.userName!!
        email = mLogin?.getmEmail()
        val deviceid = if (mContext != null) Helper.getDeviceUniqueID(
            mContext!!
        ) else null
        val appname = resources.getString(R.string.app_name) + "_Android".replace(" ", "%20")

        var mParams: String

        // All four values are required. If any is missing, a try-again toast appears and the
        // progress dialog is hidden, so no request is sent.
        if (!deviceid.isNullOrEmpty() && !testid.isNullOrEmpty() && !email.isNullOrEmpty() && appname.isNotEmpty()) {
            // Values are not URL-encoded. For values E, D, 42 and A the body is
            // "email=E&deviceid=D&testid=42&appname=A" once the final '&' is removed.
            val postParamsBuffer = StringBuffer()
            postParamsBuffer.append(concatParams("email", email!!))
            postParamsBuffer.append(concatParams("deviceid", deviceid!!))
            postParamsBuffer.append(concatParams("testid", testid))
            postParamsBuffer.append(concatParams("appname", appname))
            mParams = postParamsBuffer.toString()
            if (mParams[mParams.length - 1] == '&') {
                mParams = mParams.substring(0, mParams.length - 1)
            }
            // The task runs on AsyncTask's default serial executor, and its result goes to
            // onPostExecute on the main thread.
            GetVerifiedFromServer(testid, comingFrom).execute(mParams)
        } else {
            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
            Helper.setProgressDialog(
                mContext, false,
                ""
            )
        }
    }

    /**
     * Asks the server whether the device and email own testId. comingFrom is the "login" or "payu"
     * tag given to verifyPayemntfromServer.
     */
    inner class GetVerifiedFromServer(testid: String, mcomingFrom: String) :
        AsyncTask<String, String, String>() {
        var testId = ""
        var comingFrom = ""
        var msg = ""

        init {
            testId = testid
            comingFrom = mcomingFrom
        }

        /**
         * Posts to base_url_testchampion plus device_detail, or Constants.DEVICE_DETAIL when that
         * is empty. With no base URL configured, the URL is just the path and usually fails with
         * MalformedURLException, which sets the network error message.
         */
        override fun doInBackground(vararg postParams: String): String {
            var responseInputStream: InputStream? = null
            var conn: HttpURLConnection? = null
            try {
                var baseTestChampUrl = ""
                if (!mHomeJSON?.items?.base_url_testchampion.isNullOrEmpty()) {
                    baseTestChampUrl = mHomeJSON?.items?.base_url_testchampion!!
                }
                val deviceDetailUrl = if (!mHomeJSON?.items?.device_detail.isNullOrEmpty()) {
                    mHomeJSON?.items?.device_detail!!
                } else {
                    Constants.DEVICE_DETAIL
                }
                val url = URL(baseTestChampUrl + deviceDetailUrl)
                val strPostRequest = postParams[0]
                val postData = strPostRequest.toByteArray(charset("UTF-8"))
                conn = url.openConnection() as HttpURLConnection
                conn.requestMethod = "POST"
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                conn.setRequestProperty("Content-Length", postData.size.toString())
                conn.doOutput = true
                val output = conn.outputStream
                output?.write(postData)
                // The response code is not checked. An error status makes the stream read throw,
                // and the general catch turns that into the network error message.
                responseInputStream = conn?.inputStream
                var responseStringBuffer: StringBuffer? = StringBuffer()
                val byteContainer = ByteArray(1024)
                var i : Int?=0
                if (responseInputStream != null) {
                    while (responseInputStream!!.read(byteContainer).also {
                            i = it
                        } != -1) {
                        responseStringBuffer?.append(String(byteContainer, 0, i!!, Charsets.UTF_8))
                    }
                }
                // The reply must be a JSON object. Its "response" field becomes the result, and
                // optString gives "" when that field is missing.
                val response = JSONObject(responseStringBuffer!!.toString())
                msg = response.optString("response")
            } catch (e: MalformedURLException) {
                // Each catch closes the stream, disconnects and picks a message: JSON errors give
                // verifYError, timeouts give networkSlow, and everything else gives networkError.
                try {
                    responseInputStream?.close()
                    conn?.disconnect()
                    msg = networkError
                } catch (e1: IOException) {
                    e.printStackTrace()
                }
                e.printStackTrace()
            } catch (e: ProtocolException) {
                try {
                    responseInputStream?.close()
                    conn?.disconnect()
                    msg = networkError
                } catch (e1: IOException) {
                    e.printStackTrace()
                }
                e.printStackTrace()
            } catch (e: JSONException) {
                try {
                    responseInputStream?.close()
                    conn?.disconnect()
                    try {
                        responseInputStream?.close()
                        conn?.disconnect()
                        msg = verifYError
                    } catch (e1: IOException) {
                        e.printStackTrace()
                    }

                } catch (e1: IOException) {
                    e.printStackTrace()
                }
                e.printStackTrace()
            } catch (e: SocketTimeoutException) {
                e.printStackTrace()
                try {
                    responseInputStream?.close()
                    conn?.disconnect()
                    msg = networkSlow
                } catch (e1: IOException) {
                    e1.printStackTrace()
                }

            } catch (e: Exception) {
                e.printStackTrace()
                try {
                    responseInputStream?.close()
                    conn?.disconnect()
                    msg = networkError
                } catch (e1: IOException) {
                    e1.printStackTrace()
                    msg = networkError
                }

            } finally {
                try {
                    responseInputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                conn?.disconnect()
            }
            // The result is the server's "response" text, one of the messages above, or "" when
            // nothing set it.
            return msg
        }

        override fun onPostExecute(response: String) {
            var response = response
            super.onPostExecute(response)
            try {
                Helper.setProgressDialog(
                    mContext, false,
                    ""
                )
                // Only the exact text "success" counts as owned; an empty result does nothing. Any
                // other text becomes "Verification failed" unless it is one of the two network
                // messages. On the "payu" path it is shown in an alert and a failed payment is
                // logged. On the "login" path any non-success text, network messages included,
                // starts payment.
                if (response.length != 0 && response != "success") {
                    if (response != "Network error, please try again later" && response != "Please check your network connection and try again") {
                        response = "Verification failed"
                    }

                    if (comingFrom == "payu") {
                        open(response)
                        Helper.sendCustomDimensiontoGA(
                            this@QuizContentDetailActivity,
                            "Quiz Payment",
                            "Quiz Payment",
                            "Failed",
                            "",
                            "",
                            "Quiz Payment"
                        )
                    } else {
                        callPayUforPayment()
                    }
                } else if (response.lowercase() == "success") {
                    // PURCHASEDQUIZID holds a comma-separated list of owned test IDs. The first
                    // stays alone and later ones are appended, so "12" then "34" gives "12,34".
                    // The same ID is appended again if it is verified twice.
                    if (Helper.getStringPref(
                            this@QuizContentDetailActivity,
                            Constants.PURCHASEDQUIZID
                        ).isNullOrEmpty()
                    ) {
                        Helper.setStringPref(
                            this@QuizContentDetailActivity, Constants.PURCHASEDQUIZID, mTestItem?.testId
                        )
                    } else {
                        Helper.setStringPref(
                            this@QuizContentDetailActivity,
                            Constants.PURCHASEDQUIZID,
                            Helper.getStringPref(
                                this@QuizContentDetailActivity,
                                Constants.PURCHASEDQUIZID
                            ) + "," + mTestItem?.testId
                        )
                    }


                    // After a verified PayU payment, the success is logged and the quiz is sent as
                    // Gson JSON under "quizlistitem" to SuccessTransactionActivity. This screen is
                    // then closed.
                    if (comingFrom == "payu") {
                        Helper.sendCustomDimensiontoGA(
                            this@QuizContentDetailActivity,
                            "Quiz Payment",
                            "Quiz Payment",
                            "Success",
                            "",
                            "",
                            "Quiz Payment"
                        )
                        // A missing field is passed as an empty string.
                        val quizitem = QuizListItem(
                            mTestItem?.category ?: "",
                            mTestItem?.description ?: "",
                            mTestItem?.imageUrl ?: "",
                            mTestItem?.price ?: "",
                            mTestItem?.quesCount ?: "",
                            mTestItem?.quiztype ?: "",
                            mTestItem?.spacial_price ?: "",
                            "",
                            mTestItem?.testId ?: "",
                            mTestItem?.title ?: "",
                            false,
                            ""
                        )
                        mQuizListItem = quizitem
                        val intent = Intent(mContext, SuccessTransactionActivity::class.java)
                        val mGSON = Gson()
                        intent.putExtra("quizlistitem", mGSON.toJson(quizitem))
                        startActivity(intent)
                        this@QuizContentDetailActivity.finish()
                    } else {
                        // On the "login" path a success means the quiz is already owned, so a
                        // toast is shown and the buy button is swapped for the start button.
                        MyToast.getToast(
                            mContext,
                            mContext?.resources?.getString(R.string.already_purchased_quiz)
                        )
                        binding!!.tvstartnowContentQuiz.visibility = View.VISIBLE
                        binding!!.tvbuynowContentQuiz.visibility = View.GONE
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        protected fun concatParams(key: String, value: String): String {
            return "$key=$value&"
        }

    }

    /**
     * Shows msg in a plain dialog whose "ok" button only dismisses it.
     */
    fun open(msg: String) {
        val alertDialog = AlertDialog.Builder(this)

        alertDialog.setMessage(msg)

        alertDialog.setPositiveButton("ok") { dialog, which -> }

        val dialog = alertDialog.create()
        dialog.show()
    }

    /**
     * Sends a GA custom dimension and a CleverTap event for this screen, using the subcategory
     * held by the DetailPageList singleton. A missing category is sent as the text "null", and any
     * CleverTap exception is swallowed.
     */
    fun sendGA() {
        val quiz_subcategory: String =
            DetailPageList.getInstance().ga_quiz_subcategory
        Helper.sendCustomDimensiontoGA(
            this,
            "Quiz Detail",
            "Quiz",
            quiz_subcategory,
            "",
            "Purchase Quiz",
            "Quiz Detail"
        )
        try {
            val eventParams = HashMap<String, Any>()
            eventParams["Category"] = "" + mCategory?.labelEn
            eventParams["Sub Category"] = quiz_subcategory
            eventParams["Screen Name"] = "Quiz Detail"
            eventParams["Screen Type"] = "Quiz Detail"
            eventParams["Quiz ID"] = "" + strTestID
            Helper.sendEventOnCleverTap(applicationContext, "Quiz", eventParams)
        } catch (e: Exception) {
        }
    }

    private fun callforStartQuiz() {
        // From a notification there is no category extra, so one is built with "Notification"
        // values, letting QuizDetailActivity receive a category.
        if (coming_4m) {
            mCategory = Category()
            mCategory!!.label = "Notification"
            mCategory!!.type = "Notification"
            mCategory!!.labelEn = "Notification"
            mCategory!!.label = "\u0928\u094b\u091f\u093f\u092b\u093f\u0915\u0947\u0936\u0928"
            mCategory!!.ad_bucket_value = "notification"
        }

        // Without a category the quiz does not open and a question_not_avail toast is shown.
        // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing QuizDetailActivity
        // instance.
        if (mCategory != null) {
            val intent = Intent(this@QuizContentDetailActivity, QuizDetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            intent.putExtra("category", mCategory)
            intent.putExtra("quiz_type", "quiz")
            intent.putExtra("quizid", strTestID)
            intent.putExtra("title", title)
            startActivity(intent)
        } else {
            MyToast.getToast(
                this@QuizContentDetailActivity,
                mContext?.resources?.getString(R.string.question_not_avail)
            )
        }
    }

    /**
     * Builds a GA4 "content_click" bundle from the given values, passing title, subcategory and
     * category through Helper.validatedata first.
     */
    private fun sendGA4Event(
        title1: String?,
        section: String?,
        subCategory: String?,
        category: String?,
        select_type: String?,
        publish_date: String?,
        update_date: String?,
        screen_type: String?,
        author: String?,
        story_id: String?
    ) {
        val mEventParams = Bundle()
        // The validated title is cut to its first 99 characters when it is longer, so a
        // 150-character title sends 99 and a 99-character title is sent whole.
        if (Helper.validatedata(title1)!!.length > 99) {

            mEventParams.putString(
                "content_title",
                Helper.validatedata(title1)!!.substring(0, 99)
            )
        } else {
            mEventParams.putString(
                "content_title",
                Helper.validatedata(title1)
            )

        }
        mEventParams.putString("section_name", section)
        mEventParams.putString(
            "sub_category",
            Helper.validatedata(subCategory)
        )

        mEventParams.putString(
            "category",
            Helper.validatedata(category)
        )
        mEventParams.putString("select_type", select_type)
        // Only the publish date is converted with Helper.convertDateforGa4; the update date is
        // sent as given.
        mEventParams.putString("publish_date", Helper.convertDateforGa4(publish_date))
        mEventParams.putString("update_date", update_date)

        mEventParams.putString("screen_Type", screen_type)
        mEventParams.putString("author", author)
        mEventParams.putString("story_id", story_id)

        Helper.sendGA4ScreenEvent(this, mEventParams, "content_click")
    }

}
