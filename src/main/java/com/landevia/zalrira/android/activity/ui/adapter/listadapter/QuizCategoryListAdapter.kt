/*
 * Binds a mixed list of quiz entries and banner-ad placeholders into a RecyclerView, picking each
 * row's layout from the runtime type of the list element. Quiz rows work out their button label,
 * price text and download badges from the item's two prices, mock URL, downloaded flag and a
 * stored purchased-id preference. Taps go through callforlogin, which reads stored login data and
 * then opens quiz detail, paid detail, a mobile-number dialog, a login screen or a mock test web
 * view. Ad rows at positions 1 and 12 request a banner once, record that on the hosting
 * QuizCategoryListingActivity, and keep the loaded view so later binds reattach it. Taps also send
 * analytics events through Helper.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.MoctestRequest
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizCategoryListingActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizContentDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.ui.fragment.AskForMobileFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast

/**
 * Adapter over the caller's list of QuizListItem and AdsBannerCategory objects. The subcategory
 * and category are used for navigation extras and ad targeting, and the listener receives download
 * taps.
 */
class QuizCategoryListAdapter(context: Context, feed_data_list: ArrayList<Any>, subcategory: SubCategory,
                              category: Category,
                              listener: OnDownloadListener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replaced in init by the caller's own ArrayList reference, so changes made by the caller
     * appear here and need the matching notify call before the next layout.
     */
    private var mfeed_data_list = ArrayList<Any>()
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder.
     */
    private val VIEW_QUIZ_LIST = 1
    private val VIEW_LIST_ADS = 2
    private val layoutInflater: LayoutInflater
    val mContext: Context
    private val mSubcategory: SubCategory
    private val mCategory: Category
    var mListener: OnDownloadListener? = null
    /**
     * Source of the mock test base URL and sub URL in callforMocktest. When it is null or those
     * fields are empty, built-in defaults are used.
     */
    private var mHomeJSON: RootJsonCategory? = null
    /**
     * Banner views that have already loaded for positions 1 and 12. They are kept so a rebind of
     * the same row shows the same ad without a new request.
     */
    private var mTopAdView: AdManagerAdView? = null
    private var mBottomAdView: AdManagerAdView? = null

    init {
        mfeed_data_list = feed_data_list
        layoutInflater = LayoutInflater.from(context)
        mContext = context
        mSubcategory = subcategory
        mCategory = category
        mListener = listener
        // Read once at construction, so a later change to the application's home JSON is not seen
        // by this adapter.
        mHomeJSON = caapplication.getInstance()?.mHomeJsonFile
    }

    override
    fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val holder: RecyclerView.ViewHolder
        // Ad placeholders get the listing-ads layout. Every other type gets the quiz row layout.
        holder = if (viewType == VIEW_LIST_ADS) {
            val vv = LayoutInflater.from(parent.context).inflate(R.layout.news_listing_ads, parent, false)
            AdViewHolder(vv)
        } else {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_cat_list_row, parent, false)
            QuizListViewHolder(v)
        }
        return holder
    }

    override
    fun getItemCount(): Int = mfeed_data_list.size

    override
    /**
     * Any element that is neither QuizListItem nor AdsBannerCategory is reported as a quiz row,
     * and onBindViewHolder then casts it to QuizListItem. So the list must hold only these two
     * types.
     */
    fun getItemViewType(position: Int): Int {
        var viewType = VIEW_QUIZ_LIST
        if (mfeed_data_list[position] is QuizListItem) {
            viewType = VIEW_QUIZ_LIST
        } else if (mfeed_data_list[position] is AdsBannerCategory) {
            viewType = VIEW_LIST_ADS
        }
        return viewType
    }

    override
    fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Rows are recycled, so each branch below sets every text and visibility it depends on
        // instead of relying on layout defaults.
        if (holder is QuizListViewHolder) {
            val dataItem = mfeed_data_list[position] as QuizListItem
            // Cleared first so a recycled row does not keep the previous item's title when this
            // title is null or empty.
            holder.tv_quiz_title.text = ""
            if (dataItem.title != null) {
                if (dataItem.title?.length ?: 0 > 0) {
                    holder.tv_quiz_title.text = dataItem.title
                }
            }

            // Free quiz unless both prices are set and positive
            if (dataItem.price.isNullOrEmpty() || dataItem.getSpacial_price().isNullOrEmpty() || dataItem?.price?.toDoubleOrNull() ?: 0.0 <= 0 || dataItem.getSpacial_price()?.toDoubleOrNull() ?: 0.0 <= 0) {
                // Free branch. Example: price "0" and special price "49" gives 0.0 <= 0, so the
                // quiz is treated as free. A price of "abc" parses to null, becomes 0.0 and is
                // also free.
                holder.tv_take_quiz.text = mContext.resources?.getString(R.string.take_quiz)
                holder.ll_time_or_price_quiz.visibility = View.GONE
                holder.tv_take_quiz.background = ContextCompat.getDrawable(mContext, R.drawable.rounded_black)
                // A free quiz shows exactly one of the two badges: "downloaded" when the item is
                // stored, otherwise the download button.
                if(dataItem.is_downloaded()){
                    holder.tv_download_quiz?.visibility = View.GONE
                    holder.tv_downloaded?.visibility = View.VISIBLE
                }else{
                    holder.tv_download_quiz?.visibility = View.VISIBLE
                    holder.tv_downloaded?.visibility = View.GONE
                }
            } else {
                // Paid branch: both prices parse to positive numbers. The price row is shown and
                // download controls stay hidden until purchase is confirmed below.
                holder.tv_take_quiz.text = mContext.resources?.getString(R.string.buy_quiz)
                holder.tv_title_time_or_price_quiz.text = "Price : "
                // Prices are compared as numbers. "199" and "99" shows the special price "99".
                // Equal values show the regular price.
                if (dataItem?.price?.toDoubleOrNull()==dataItem?.getSpacial_price()?.toDoubleOrNull()){
                    holder.tv_time_or_price_quiz.text = dataItem?.price
                }else{
                    holder.tv_time_or_price_quiz.text = dataItem?.getSpacial_price()
                }
                holder.ll_time_or_price_quiz.visibility = View.VISIBLE
                holder.tv_take_quiz.background = ContextCompat.getDrawable(mContext, R.drawable.rounded_magenta_30)
                holder.tv_download_quiz?.visibility = View.GONE
                holder.tv_downloaded?.visibility = View.GONE
                // Purchased quiz ids are kept as one preference string, and the row counts as
                // bought when that string contains this item's test id.
                val pref: String? = Helper.getStringPref(mContext, Constants.PURCHASEDQUIZID)
                // Not bought: the buy label stays, download controls stay hidden, and the price
                // value remains visible.
                if (pref.isNullOrEmpty() || !pref.contains(dataItem.getTestId()!!)){
                    holder.tv_take_quiz.text = mContext.resources?.getString(R.string.buy_quiz)
                    holder.tv_downloaded?.visibility = View.GONE
                    holder.tv_download_quiz?.visibility = View.GONE
                    holder.tv_title_time_or_price_quiz.text = "Price"
                    holder.tv_time_or_price_quiz.visibility = View.VISIBLE
                }else{
                    // Bought: the row switches to the free-quiz look, with the black button, the
                    // price row hidden, and the download badge chosen from is_downloaded.
                    holder.tv_take_quiz.text = mContext.resources?.getString(R.string.take_quiz)
                    holder.tv_take_quiz.background = ContextCompat.getDrawable(mContext, R.drawable.rounded_black)
                    holder.tv_downloaded?.visibility = View.GONE
                    holder.tv_download_quiz?.visibility = View.VISIBLE
                    holder.tv_title_time_or_price_quiz.text = "Purchased"
                    holder.tv_time_or_price_quiz.visibility = View.GONE
                    holder.ll_time_or_price_quiz.visibility = View.GONE
                    if(dataItem.is_downloaded()){
                        holder.tv_download_quiz?.visibility = View.GONE
                        holder.tv_downloaded?.visibility = View.VISIBLE
                    }else{
                        holder.tv_download_quiz?.visibility = View.VISIBLE
                        holder.tv_downloaded?.visibility = View.GONE
                    }
                }
            }
            // Placed after the price logic so a non-empty mock URL overrides the take or buy label
            // in every branch.
            if (dataItem.getMock_url()?.isNotEmpty() == true) {
                holder.tv_take_quiz.text = mContext.resources?.getString(R.string.take_mock_test)
            }


            // Padding is set again after the background drawable may have changed, since assigning
            // a background can replace a view's padding.
            holder.tv_take_quiz.setPadding(25, 15, 25, 15)
            holder.tv_download_quiz.setPadding(25, 15, 25, 15)

            holder.ll_question_quiz.visibility = View.VISIBLE
            // The question count row is shown by default here and hidden again below for mock
            // tests.
            holder.tv_quiz_total_questions.text = dataItem.getQuesCount()


            // Mock test rows show the description instead of the question count and never show
            // download controls. This overrides the visibility set by the price branches above.
            if (dataItem.getMock_url()?.isNotEmpty() == true) {
                holder.ll_question_quiz.visibility = View.GONE
                holder.tv_download_quiz?.visibility = View.GONE
                holder.tv_downloaded?.visibility = View.GONE

                holder.tv_quiz_description.visibility = View.VISIBLE
                holder.tv_quiz_description.text = dataItem.getDescription()
            } else {
                holder.tv_quiz_description.visibility = View.GONE
            }

            // Re-runs the same price test at tap time. Free or purchased quizzes pass "quiz" to
            // callforlogin. An unpurchased paid quiz passes an empty string, which callforlogin
            // treats as the buy path. dataItem and position are captured from this bind.
            holder.tv_take_quiz.setOnClickListener(View.OnClickListener {
                try {
                    // A null price fails the isEmpty check but still parses to 0.0 in the numeric
                    // test, so it lands in the free path like an empty price.
                    if (dataItem?.price?.isEmpty() == true || dataItem.getSpacial_price().isNullOrEmpty() || dataItem?.price?.toDoubleOrNull() ?: 0.0 <= 0 || dataItem.getSpacial_price()?.toDoubleOrNull() ?: 0.0 <= 0) {
                        callforlogin(mSubcategory, dataItem, position, "quiz")
                    } else {
                        val pref: String? = Helper.getStringPref(mContext, Constants.PURCHASEDQUIZID)
                        if (pref.isNullOrEmpty() || !pref.contains(dataItem.getTestId()!!)){
                            callforlogin(mSubcategory, dataItem, position, "")
                        }else{
                            callforlogin(mSubcategory, dataItem, position, "quiz")
                        }
                    }
                } catch (e: Exception) {
                    // Any exception, such as from a null test id, is only printed, so the tap then
                    // has no visible effect.
                    e.printStackTrace()
                }
            })

            // Downloads are requested only for items with a non-empty test id. The listener gets
            // the id, the bind-time position and the title, and a null title throws into the catch
            // below.
            holder.tv_download_quiz.setOnClickListener(View.OnClickListener {
                try {
                    if (dataItem.getTestId()?.isNotEmpty() == true) {
                        sendGA4Event(dataItem?.title!!, "download", dataItem.getCategory())
                        if (mListener != null) mListener?.onDownload(dataItem.getTestId()!!, position, dataItem.getTitle()!!)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })
        } else if (holder is AdViewHolder) {
            // Ads are bound only when the adapter lives in QuizCategoryListingActivity, because
            // the loaded flags are stored there. In any other context the ad row stays as
            // inflated.
            if (mContext is QuizCategoryListingActivity) {
                // Top ad sits at position 1, bottom ad at position 12; each is loaded only once
                if (position == 1 && !(mContext as QuizCategoryListingActivity).is_top_adloaded!! || position == 12 && !(mContext as QuizCategoryListingActivity).is_bottom_adloaded!!) {
                    // Reached only for the first bind of each ad slot before its banner has
                    // loaded. A rebind in that window issues another request.
                    val adsData = mfeed_data_list[position] as AdsBannerCategory
                    // Clears any views left in a recycled ad container before the new request.
                    holder.articleAds.removeAllViews()
                    val layoutParam = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    layoutParam.setMargins(5, 20, 5, 5)
                    holder.articleAds.setPadding(0, 0, 0, 10)
                    val adCodeUrl = adsData.getAdCode()
                    // On success the activity flag for the slot is set and the view is cached.
                    // Later binds of that position then take the reuse branch below instead of
                    // requesting again.
                    val adLoadCallBack: AdLoadCallBack = object : AdLoadCallBack {
                        override fun adsLoaded(adView: AdManagerAdView, status: Boolean) {
                            holder.articleAds.removeAllViews()
                            try {
                                // position is the value captured when this bind ran, so the
                                // callback files the ad under the slot that requested it.
                                if (position == 1) {
                                    (mContext as QuizCategoryListingActivity).is_top_adloaded = true
                                    mTopAdView = adView
                                }
                                if (position == 12) {
                                    (mContext as QuizCategoryListingActivity).is_bottom_adloaded = true
                                    mBottomAdView = adView
                                }
                                holder.articleAds.addView(adView)
                                holder.articleAds.visibility = View.VISIBLE
                                holder.adContainer.visibility = View.VISIBLE
                                holder.tvAd.visibility = View.VISIBLE
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // When the banner request fails, an alternative GreedyGame unit is shown in
                    // the same container: the bottom config for position 12 and the top config
                    // otherwise.
                    val failedToLoadCallBack = AdFailedToLoadCallBack { errorCode ->
                        try {
                            if (position == 12) {
                                Helper.showGreedyGameAds(mContext, holder.articleAds, holder.adContainer, Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom, 250, "Bottom")
                            } else {
                                Helper.showGreedyGameAds(mContext, holder.articleAds, holder.adContainer, Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top, 250, "Top")
                            }
                        } catch (e: Exception) {
                        }
                    }
                    // The category's ad bucket value is passed with the request for ad targeting.
                    val dfp_bucket_value: String? = if (mCategory != null) mCategory.ad_bucket_value else null
                    // Requests a 300x250 banner for the row's ad code. One of the two callbacks
                    // above then fills the container.
                    Helper.showAds300x250withCallBack(mContext, adCodeUrl, adLoadCallBack, failedToLoadCallBack, "NewsListing", dfp_bucket_value!!)
                } else {
                    // Reuse branch: the slot has already loaded, so the cached view for position 1
                    // or 12 is used. Any other ad position gets nothing.
                    val loadedAd: AdManagerAdView? = if (position == 1) mTopAdView else if (position == 12) mBottomAdView else null
                    holder.articleAds.removeAllViews()
                    // A View can have only one parent, so the cached banner is detached from its
                    // previous container first. Otherwise addView would throw
                    // IllegalStateException.
                    if (loadedAd != null) {
                        (loadedAd.parent as? ViewGroup)?.removeView(loadedAd)
                        holder.articleAds.addView(loadedAd)
                        holder.articleAds.visibility = View.VISIBLE
                        holder.adContainer.visibility = View.VISIBLE
                        holder.tvAd.visibility = View.VISIBLE
                    }
                }
            }
        }
    }


    /**
     * Holds the ad row's outer container, its advertisement label and the inner layout that
     * receives the banner view.
     */
    inner class AdViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tvAd: AppCompatTextView
        var adContainer: LinearLayout
        val articleAds: LinearLayout

        init {
            adContainer = itemView.findViewById(R.id.list_ad_container)
            tvAd = itemView.findViewById(R.id.tv_advertisement)
            articleAds = itemView.findViewById(R.id.layout_listing_ad)
        }
    }

    /**
     * Implemented by the host to run the actual download. The adapter only forwards the tapped
     * item's id, position and title.
     */
    interface OnDownloadListener {
        fun onDownload(quiz_id: String, position: Int, title: String)
    }

    /**
     * Caches the quiz row's views once per inflated row so that binding avoids repeated lookups.
     */
    inner class QuizListViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_quiz_title: AppCompatTextView
        var tv_quiz_description: AppCompatTextView
        var tv_take_quiz: AppCompatTextView
        var tv_download_quiz: AppCompatTextView
        var tv_downloaded: AppCompatTextView
        var tv_quiz_total_questions: AppCompatTextView

        var tv_time_or_price_quiz: AppCompatTextView
        var tv_title_time_or_price_quiz: AppCompatTextView

        var ll_question_quiz: LinearLayout
        var ll_time_or_price_quiz: LinearLayout

        init {
            tv_quiz_title = itemView.findViewById(R.id.tv_quiz_title)
            tv_quiz_description = itemView.findViewById(R.id.tv_quiz_description)
            tv_take_quiz = itemView.findViewById(R.id.tv_take_quiz)
            tv_download_quiz = itemView.findViewById(R.id.tv_download_quiz)
            tv_downloaded = itemView.findViewById(R.id.tv_downloaded)
            tv_quiz_total_questions = itemView.findViewById(R.id.tv_quiz_total_questions)
            tv_time_or_price_quiz = itemView.findViewById(R.id.tv_time_or_price_quiz)
            tv_title_time_or_price_quiz = itemView.findViewById(R.id.tv_title_time_or_price_quiz)
            ll_question_quiz = itemView.findViewById(R.id.ll_question_quiz)
            ll_time_or_price_quiz = itemView.findViewById(R.id.ll_time_or_price_quiz)
        }
    }

    /**
     * Opens the quiz detail screen for free or purchased quizzes. The category is passed as a
     * Parcelable extra, so the Category instance must implement Parcelable or the cast throws.
     */
    fun callforQuizDetails(subcategory: SubCategory, quizlistitem: QuizListItem, position: Int, quiz_type: String) {
        val intent = Intent(mContext, QuizDetailActivity::class.java)
        intent.putExtra("quizid", quizlistitem.getTestId())
        intent.putExtra("title", quizlistitem.getTitle())
        intent.putExtra("quiz_type", quiz_type)
        intent.putExtra("type", subcategory.getType())
        intent.putExtra("category", mCategory as Parcelable)
        mContext.startActivity(intent)
    }

    /**
     * Opens the content detail screen used for buying a paid quiz, with the test id under the
     * "data" key and the notification flag set to false.
     */
    fun callforPaidQuizDetails(subcategory: SubCategory, quizlistitem: QuizListItem) {
        val intent = Intent(mContext, QuizContentDetailActivity::class.java)
        intent.putExtra("type", subcategory.getType())
        intent.putExtra("title", quizlistitem.getTitle())
        intent.putExtra("data", quizlistitem.getTestId())
        intent.putExtra("coming_4m_notify", false)
        intent.putExtra("category", mCategory as Parcelable)
        mContext.startActivity(intent)
    }

    /**
     * Decision tree for every take or buy tap. With no stored login data, or no email in it, the
     * login screen opens. With an email, a mock test needs a mobile number and a network
     * connection. Otherwise quiz_type chooses the buy screen or the quiz detail screen.
     */
    fun callforlogin(subcategory: SubCategory, quizlistitem: QuizListItem, position: Int, quiz_type: String) {

        // Stored login data is a JSON string that is parsed into Login with Gson.
        val encoded_login_data: String? = Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA)
        if (encoded_login_data?.isNotEmpty() == true) {
            val loginModel: Login = Gson().fromJson(encoded_login_data, Login::class.java)
            // A non-empty email is what counts as logged in here. Login data without an email is
            // sent to the login screen like missing data.
            if(!TextUtils.isEmpty(loginModel.getmEmail())){
                // All logged-in routing happens only inside QuizCategoryListingActivity. In any
                // other context a logged-in tap does nothing.
                if (mContext is QuizCategoryListingActivity) {
                    if (quizlistitem.getMock_url()?.isNotEmpty() == true) {
                        // The mock test login request carries the user's mobile number, so a
                        // missing number goes to the dialog below instead.
                        if (loginModel?.getMobile()?.isNotEmpty() == true) {
                            if (Helper.isConnected(mContext)) {
                                sendGA4EventMockTest(quizlistitem.getCategory()!!, "take mock test")
                                callforMocktest(loginModel, mContext, quizlistitem.getTitle()!!, quizlistitem.getMock_url()!!, quizlistitem.getCategory()!!)
                            } else {
                                MyToast.getToast(mContext, mContext.resources?.getString(R.string.no_internet))
                            }
                        } else {
                            // The title and URL are stored on the activity before the
                            // mobile-number dialog is shown, so the activity still has them after
                            // the dialog returns.
                            if (mContext is QuizCategoryListingActivity) {
                                (mContext as QuizCategoryListingActivity).mtitle_MockTest = quizlistitem.getTitle()
                                (mContext as QuizCategoryListingActivity).mPageUrl_MockTest = quizlistitem.getMock_url()

                                (mContext as QuizCategoryListingActivity).dFragment = AskForMobileFragment.newInstance()
                                val ft: FragmentManager = (mContext as QuizCategoryListingActivity).supportFragmentManager
                                if ((mContext as QuizCategoryListingActivity).dFragment != null) {
                                    (mContext as QuizCategoryListingActivity).dFragment?.show(ft, "mobile_screen")
                                }
                            }
                        }
                    } else {
                        // An empty quiz_type comes from an unpurchased paid quiz and opens the buy
                        // screen. Any other value opens quiz detail with type "quiz".
                        if (quiz_type.isEmpty())  {
                            sendGA4Event(quizlistitem.getTitle(), "buy quiz", quizlistitem.getCategory())
                            callforPaidQuizDetails(subcategory, quizlistitem)
                        } else {
                            sendGA4Event(quizlistitem.getTitle(), "take quiz", quizlistitem.getCategory())
                            callforQuizDetails(subcategory, quizlistitem, position, "quiz")
                        }
                    }
                }
            } else {
                // Inside the listing activity, login is started for a result with request code
                // 1234 so that activity can react when the user returns.
                if (mContext is QuizCategoryListingActivity) {
                    val intent = Intent(mContext, LoginActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("screentype", "quiz")
                    (mContext as QuizCategoryListingActivity).startActivityForResult(intent, 1234)
                } else {
                    val intent = Intent(mContext, LoginActivity::class.java)
                    intent.putExtra("screentype", "quiz")
                    intent.putExtra("comingfrom", "")
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    mContext.startActivity(intent)
                }
            }
        } else {
            if (mContext is QuizCategoryListingActivity) {
                val intent = Intent(mContext, LoginActivity::class.java)
                intent.putExtra("screentype", "quiz")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                (mContext as QuizCategoryListingActivity).startActivityForResult(intent, 1234)
            } else {
                val intent = Intent(mContext, LoginActivity::class.java)
                intent.putExtra("screentype", "quiz")
                intent.putExtra("comingfrom", "")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(intent)
            }
        }

    }

    /**
     * Builds the mock test login request. Email, name and mobile go into JSON, Helper encrypts it,
     * and the two encrypted parts become URL parameters for a web view. Any exception is
     * swallowed, so failure leaves the user on the list.
     */
    fun callforMocktest(model: Login, mContext: Context, page_title: String, pageUrl: String, page_category: String) {
        try {
            val moctestRequest = MoctestRequest()
            moctestRequest.setEmail(model.getmEmail())
            moctestRequest.setName(model.getUserName())
            moctestRequest.setMobile(model.getMobile())

            val finalRequest: String = Gson().toJson(moctestRequest)
            // Helper.encrypt may return null, and the split below is then skipped entirely.
            val encyrp_string: String? = Helper.encrypt(mContext, finalRequest)
            // Encrypted payload is "<ct>#Encoded#<iv>"
            var final_array = encyrp_string?.split("#Encoded#")
            if (final_array != null) {
                if (final_array.isNotEmpty()) {
                    // Both parts are required. A payload without the separator gives one element,
                    // and nothing is opened.
                    if (final_array.size >= 2) {
                        val ct = final_array[0]
                        val iv = final_array[1]
                        val hashMap: HashMap<String, String> = HashMap()
                        hashMap["ct"] = ct
                        hashMap["iv"] = iv
                        // Configured base and sub URL take priority. Each one falls back to a
                        // built-in value independently when missing or empty.
                        val final_mocktestUrl: String = if (!mHomeJSON?.getItems()?.mocktest_base_url.isNullOrEmpty()) mHomeJSON?.getItems()?.mocktest_base_url!! else "https://mocktest.examprep.example/"
                        val final_mocktest_suburl: String = if (!mHomeJSON?.getItems()?.mocktest_sub_url.isNullOrEmpty()) mHomeJSON?.getItems()?.mocktest_sub_url!! else "api/v1/auth/crypt_cbc_login?"
                        var finalUrl: String = final_mocktestUrl + final_mocktest_suburl + "ct=" + ct + "&iv=" + iv + "&r_url=" + pageUrl.replace(":", "%3A").replace("/", "%2F")


                        val intent: Intent = Intent(mContext, WebViewActivity::class.java)
                        intent.putExtra("coming_4mWebview", false)
                        intent.putExtra("url", finalUrl)
                        intent.putExtra("title", page_title)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        mContext.startActivity(intent)
                        // Analytics for the mock test is sent after the web view activity has been
                        // started.
                        sendGA(page_category, page_title, "")
                    }
                }
            }

        } catch (e: Exception) {

        }
    }

    /**
     * Sends a custom-dimension analytics hit with fixed "Mock Test" labels, the given three
     * subcategory levels and the screen type "WebView".
     */
    fun sendGA(str_subcategory: String, str_secndsubcategory: String, str_thirdsubcategory: String) {
        Helper.sendCustomDimensiontoGA(mContext, "Mock Test",
                "Mock Test", str_subcategory, str_secndsubcategory, str_thirdsubcategory, "WebView")
    }

    /**
     * Sends a "quiz_interaction" GA4 event from the listing screen. The CTA text and category are
     * lowercased, and a null category is passed as null.
     */
    private fun sendGA4Event(title: String?, cta_text: String, category: String?) {
        val bundle = Bundle()
        bundle.putString("cta_text", cta_text.lowercase())
        bundle.putString("screen_Type", "listing")
        bundle.putString("section_name", category?.lowercase())
        bundle.putString("content_title", title)
        Helper.sendGA4ScreenEvent(mContext, bundle, "quiz_interaction")
    }

    /**
     * Sends a "mock_test_interaction" GA4 event. Unlike sendGA4Event it takes a non-null section
     * name and sends no content title.
     */
    private fun sendGA4EventMockTest(section_name: String, cta_text: String) {
        val bundle = Bundle()
        bundle.putString("cta_text", cta_text.lowercase())
        bundle.putString("screen_Type", "listing")
        bundle.putString("section_name", section_name.lowercase())
        Helper.sendGA4ScreenEvent(mContext, bundle, "mock_test_interaction")
    }
}
