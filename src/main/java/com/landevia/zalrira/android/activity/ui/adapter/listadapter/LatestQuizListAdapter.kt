/*
 * Displays a mixed quiz feed in a RecyclerView: each list entry is a quiz row, a banner-ad slot or
 * a prebuilt Taboola unit, chosen by the entry's runtime type. getItemViewType records the
 * position it last classified in currentIndex, and onCreateViewHolder reads that index to pick up
 * the Taboola view, so the two calls must run in that order. Quiz rows show free, paid or
 * purchased states, with purchases read from a shared-preference string. Button taps go through
 * callForLogin, which opens the login screen when no user with an email is stored and otherwise
 * opens a detail screen.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.ads.admanager.AdManagerAdView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.AdFailedToLoadCallBack
import com.landevia.zalrira.android.activity.data.appinterface.AdLoadCallBack
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.ads.AdsBannerCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem
import com.landevia.zalrira.android.activity.ui.activity.ActivityLatestnMyQuiz
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizContentDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizDetailActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.taboola.android.TBLClassicUnit

import java.util.ArrayList

/**
 * The feed list is held as given, and its element types decide the row layouts; mListener is
 * notified of download taps and may be null.
 */
class LatestQuizListAdapter(context: Context, feed_data_list: ArrayList<Any>, private val mSubcategory: SubCategory, private val mCategory: Category, var mListener: OnDownloadListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Replaced in init by the caller's own list, so later changes by the caller appear after a
     * notify call.
     */
    private var mfeed_data_list: ArrayList<Any> = ArrayList()
    val mContext: Context
    private val VIEW_QUIZ_LIST = 1
    private val VIEW_LIST_ADS = 2
    private val VIEW_TABOOLA = 3
    private val layoutInflater: LayoutInflater
    /**
     * Position last passed to getItemViewType; it stays -1 until the first call.
     */
    var currentIndex = -1

    /**
     * Ad and quiz rows inflate a layout, while Taboola rows wrap the TBLClassicUnit already stored
     * in the list, which is a view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == VIEW_LIST_ADS) {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.news_listing_ads, parent, false)
            AdViewHolder(view)
        } else if (viewType == VIEW_TABOOLA) {
            // Uses the position classified just before this call, because onCreateViewHolder
            // receives only the view type and not the position.
            val view = mfeed_data_list[currentIndex] as TBLClassicUnit
            ViewHolderTaboola(view)
        } else {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_cat_list_row, parent, false)
            QuizListViewHolder(view)
        }
    }

    override fun getItemCount(): Int {
        return mfeed_data_list.size
    }

    /**
     * Maps each entry by its class: QuizListItem gives 1, AdsBannerCategory gives 2,
     * TBLClassicUnit gives 3, and any other type falls back to 1.
     */
    override fun getItemViewType(position: Int): Int {
        var viewType = VIEW_QUIZ_LIST
        // Stored as a side effect for onCreateViewHolder, which needs the position to find the
        // Taboola unit.
        currentIndex = position
        viewType = if (mfeed_data_list[position] is QuizListItem) {
            VIEW_QUIZ_LIST
        } else if (mfeed_data_list[position] is AdsBannerCategory) {
            VIEW_LIST_ADS
        } else if (mfeed_data_list[position] is TBLClassicUnit) {
            VIEW_TABOOLA
        } else {
            VIEW_QUIZ_LIST
        }
        return viewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Resets the flag on every bind. Taboola holders then set it to false, so RecyclerView
        // never moves that list-owned unit to another position.
        holder.setIsRecyclable(true)

        if (holder is QuizListViewHolder) {
            // The exact, case-sensitive subKey "my_quiz" selects the saved-quiz layout, which has
            // no price or download handling.
            if (mSubcategory.subKey.equals("my_quiz", ignoreCase = false)) {
                val item = mfeed_data_list[position] as QuizListItem
                if (item.title != null) {
                    if (item.title?.isNotEmpty() == true) holder.tv_quiz_title.text = item.title
                }
                // A null or empty title clears the text, so a recycled row does not keep the
                // previous quiz's title.
                if (item.title.isNullOrEmpty()) holder.tv_quiz_title.text = ""

                // Saved quizzes are already on the device, so the download button is hidden.
                holder.tv_download_quiz.visibility = View.GONE

                holder.tv_take_quiz.setOnClickListener(View.OnClickListener {
                    try {
                        // "OfflineQuiz" makes callForLogin open the detail screen through
                        // callforOfflineQuizDetails.
                        callForLogin(mSubcategory, item, position, "quiz", "OfflineQuiz")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            } else {
                val item = mfeed_data_list[position] as QuizListItem

                if (item.title != null) {
                    if (item.title?.isNotEmpty() == true) holder.tv_quiz_title.text = item.title
                }
                if (item.title.isNullOrEmpty()) holder.tv_quiz_title.text = ""

                // a quiz is free unless both price and special price are set and positive
                if (item.price.isNullOrEmpty() || item.spacial_price.isNullOrEmpty() || ((item.price?.toDoubleOrNull() ?: 0.0) <= 0 || (item.spacial_price?.toDoubleOrNull() ?: 0.0) <= 0)) {
                    // Worked cases: price "0" or "abc" parses to 0.0 (an unparseable string gives
                    // null, which becomes 0.0), so the quiz is free; price "100" with
                    // spacial_price "80" makes it paid.
                    holder.tv_take_quiz.text = mContext.resources.getString(R.string.take_quiz)
                    holder.ll_time_or_price_quiz.visibility = View.GONE
                    holder.tv_take_quiz.background = ContextCompat.getDrawable(mContext, R.drawable.rounded_black)

                    if (item.is_downloaded) {
                        holder.tv_download_quiz.visibility = View.GONE
                        holder.tv_downloaded.visibility = View.VISIBLE
                    } else {
                        holder.tv_download_quiz.visibility = View.VISIBLE
                        holder.tv_downloaded.visibility = View.GONE
                    }
                } else {
                    holder.tv_take_quiz.text = mContext.resources.getString(R.string.buy_quiz)
                    // Restores the background captured when the holder was created, because a
                    // recycled holder may still carry the free-quiz drawable.
                    holder.tv_take_quiz.background = holder.tv_take_quiz_default_background

                    holder.tv_title_time_or_price_quiz.text = "Price : "

                    // Compares parsed values, so "100" and "100.0" count as equal and the price
                    // string is shown. Otherwise the special price is shown, e.g. "80" for price
                    // "100".
                    if(item.price?.toDoubleOrNull() == item.spacial_price?.toDoubleOrNull()) {
                        holder.tv_time_or_price_quiz.text = item.price
                    } else {
                        holder.tv_time_or_price_quiz.text = item.spacial_price
                    }

                    holder.ll_time_or_price_quiz.visibility = View.VISIBLE

                    holder.tv_download_quiz.visibility = View.GONE
                    holder.tv_downloaded.visibility = View.GONE

                    // Purchased quiz IDs come from one preference string, and a quiz counts as
                    // bought when its testId occurs anywhere in that string.
                    val purchasedQuizData = Helper.getStringPref(mContext, Constants.PURCHASEDQUIZID)
                    // Expects testId to be non-null for paid items; this check runs outside any
                    // try block.
                    if (!purchasedQuizData.isNullOrEmpty() && purchasedQuizData.contains(item.testId!!)) {
                        holder.tv_take_quiz.text = mContext.resources.getString(R.string.take_quiz)
                        holder.tv_take_quiz.background = ContextCompat.getDrawable(mContext, R.drawable.rounded_black)

                        holder.tv_downloaded.visibility = View.GONE
                        holder.tv_download_quiz.visibility = View.VISIBLE
                        holder.tv_title_time_or_price_quiz.text = "Purchased"
                        // Hides the price value and row, which the not-purchased branch makes
                        // visible again on rebind.
                        holder.tv_time_or_price_quiz.visibility = View.GONE
                        holder.ll_time_or_price_quiz.visibility = View.GONE

                        if (item.is_downloaded) {
                            holder.tv_download_quiz.visibility = View.GONE
                            holder.tv_downloaded.visibility = View.VISIBLE
                        } else {
                            holder.tv_download_quiz.visibility = View.VISIBLE
                            holder.tv_downloaded.visibility = View.GONE
                        }
                    } else {
                        // Overwrites the earlier "Price : " label text, as the purchased branch
                        // does with "Purchased".
                        holder.tv_take_quiz.text = mContext.resources.getString(R.string.buy_quiz)

                        holder.tv_downloaded.visibility = View.GONE
                        holder.tv_download_quiz.visibility = View.GONE

                        holder.tv_title_time_or_price_quiz.text = "Price"
                        holder.tv_time_or_price_quiz.visibility = View.VISIBLE
                    }
                }

                // Reapplied on every bind after the background swaps above, since a new background
                // can change a view's padding; the values are raw pixels.
                holder.tv_take_quiz.setPadding(25, 15, 25, 15)
                holder.tv_download_quiz.setPadding(25, 15, 25, 15)
                holder.ll_question_quiz.visibility = View.VISIBLE
                holder.tv_quiz_total_questions.text = item.quesCount

                // The listener repeats the price test and rereads the preference when tapped, so a
                // purchase made after binding opens the quiz and not the purchase screen.
                holder.tv_take_quiz.setOnClickListener(View.OnClickListener {
                    try {
                        if (item.price.isNullOrEmpty() || item.spacial_price.isNullOrEmpty() || ((item.price?.toDoubleOrNull() ?: 0.0) <= 0 || (item.spacial_price?.toDoubleOrNull() ?: 0.0) <= 0)) {
                            callForLogin(mSubcategory, item, position, "quiz", "Quiz")
                        } else {
                            val purchasedQuizData = Helper.getStringPref(mContext, Constants.PURCHASEDQUIZID)
                            if (!purchasedQuizData.isNullOrEmpty() && purchasedQuizData.contains(item.testId!!)) {
                                callForLogin(mSubcategory, item, position, "quiz", "Quiz")
                            } else {
                                // Unpurchased paid quizzes pass "PaidQuiz", which opens
                                // QuizContentDetailActivity.
                                callForLogin(mSubcategory, item, position, "", "PaidQuiz")
                            }
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })

                // Downloads are requested only for items with a non-empty testId. A null title
                // makes the !! throw, and the catch below prints that exception.
                holder.tv_download_quiz.setOnClickListener(View.OnClickListener {
                    try {
                        if (!item.testId.isNullOrEmpty()) {
                            // A null listener makes the tap do nothing.
                            mListener?.onDownload(item.testId!!, position, item.title!!)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            }
        } else if (holder is AdViewHolder) {
            // ads at positions 1 and 12 are loaded only once each
            if (mContext is ActivityLatestnMyQuiz) {
                // Because && binds tighter than ||, this reads (position 1 and top not loaded) or
                // (position 12 and bottom not loaded); other ad positions are never filled here.
                if (position == 1 && !(mContext as ActivityLatestnMyQuiz).is_top_adloaded || position == 12 && !(mContext as ActivityLatestnMyQuiz).is_bottom_adloaded) {
                    val category = mfeed_data_list[position] as AdsBannerCategory
                    // Clears the container before the request, so a recycled holder does not show
                    // another slot's ad while loading.
                    holder.articleAds.removeAllViews()
                    val params = LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
                    params.setMargins(5, 20, 5, 5)
                    holder.articleAds.setPadding(0, 0, 0, 10)
                    // The load flags live on the host activity and are set only on success, so a
                    // failed slot is requested again on a later bind. ad_bucket_value must be
                    // non-null.
                    Helper.showAds300x250withCallBack(mContext, category.adCode, object : AdLoadCallBack {
                        override fun adsLoaded(adve: AdManagerAdView, status: Boolean) {
                            // Cleared again, because the holder may have received other views
                            // while the request was pending.
                            holder.articleAds.removeAllViews()
                            try {
                                // The host was checked to be ActivityLatestnMyQuiz before the
                                // request, so these casts match that check.
                                if (position == 1) {
                                    (mContext as ActivityLatestnMyQuiz).is_top_adloaded = true
                                }
                                if (position == 12) {
                                    (mContext as ActivityLatestnMyQuiz).is_bottom_adloaded = true
                                }
                                // The container and the "advertisement" label are made visible
                                // only once an ad view has been added.
                                holder.articleAds.addView(adve)
                                holder.articleAds.visibility = View.VISIBLE
                                holder.adContainer.visibility = View.VISIBLE
                                holder.tvAd.visibility = View.VISIBLE
                            } catch (e: Exception) {
                            }
                        }
                    }, object : AdFailedToLoadCallBack {
                        // On failure, position 12 requests the bottom GreedyGame unit and every
                        // other position the top one, with height 250 in the same container.
                        override fun adFailedToLoadCallBack(errorCode: Int) {
                            try {
                                if (position == 12) {
                                    Helper.showGreedyGameAds(mContext, holder.articleAds, holder.adContainer, Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom,
                                            250, "Bottom")
                                } else {
                                    Helper.showGreedyGameAds(mContext, holder.articleAds, holder.adContainer, Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top,
                                            250, "Top")
                                }
                            } catch (e: Exception) {
                            }
                        }
                    }, "NewsListing", (mCategory.ad_bucket_value)!!)
                }
            }
        } else {

            (holder as ViewHolderTaboola).setIsRecyclable(false)
        }
    }

    /**
     * Looks up the row's views once per created holder; onBindViewHolder sets their state again on
     * each bind.
     */
    inner class QuizListViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        var tv_quiz_title: AppCompatTextView = view.findViewById(R.id.tv_quiz_title)
        var tv_take_quiz: AppCompatTextView = view.findViewById(R.id.tv_take_quiz)
        /**
         * Captured once from the inflated layout, so paid rows can return to the layout's own
         * background after a free-quiz bind.
         */
        val tv_take_quiz_default_background = tv_take_quiz.background
        var tv_download_quiz: AppCompatTextView = view.findViewById(R.id.tv_download_quiz)
        var tv_downloaded: AppCompatTextView = view.findViewById(R.id.tv_downloaded)
        var tv_quiz_total_questions: AppCompatTextView = view.findViewById(R.id.tv_quiz_total_questions)
        var tv_time_or_price_quiz: AppCompatTextView = view.findViewById(R.id.tv_time_or_price_quiz)
        var tv_title_time_or_price_quiz: AppCompatTextView = view.findViewById(R.id.tv_title_time_or_price_quiz)

        var ll_question_quiz: LinearLayout = view.findViewById(R.id.ll_question_quiz)
        var ll_time_or_price_quiz: LinearLayout = view.findViewById(R.id.ll_time_or_price_quiz)
    }

    /**
     * articleAds receives the loaded ad view; adContainer and tvAd are shown only after a load
     * succeeds.
     */
    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val articleAds: LinearLayout
        var tvAd: AppCompatTextView
        var adContainer: LinearLayout = view.findViewById(R.id.list_ad_container)

        init {
            tvAd = view.findViewById(R.id.tv_advertisement)
            articleAds = view.findViewById(R.id.layout_listing_ad)
        }
    }

    /**
     * Wraps the Taboola unit directly and adds no fields, because the unit is the row's view.
     */
    inner class ViewHolderTaboola(view: View) : RecyclerView.ViewHolder(view) {
    }

    /**
     * Called from the download button with the quiz testId, the adapter position and the title;
     * the host performs the download.
     */
    interface OnDownloadListener {
        fun onDownload(quiz_id: String, position: Int, title: String)
    }

    init {
        mContext = context
        layoutInflater = LayoutInflater.from(context)
        // The adapter keeps the caller's list reference instead of a copy.
        mfeed_data_list = feed_data_list
    }

    /**
     * Records the subcategory label in the shared DetailPageList before opening QuizDetailActivity
     * with the quiz id, title, type and category.
     */
    fun callforQuizDetails(subcategory: SubCategory, quizlistitem: QuizListItem, position: Int, quiz_type: String) {
        DetailPageList.getInstance().ga_quiz_subcategory = subcategory.subLabelEn
        val mintent = Intent(mContext, QuizDetailActivity::class.java)
        mintent.putExtra("quizid", (quizlistitem.testId))
        mintent.putExtra("title", quizlistitem.title)
        mintent.putExtra("quiz_type", quiz_type)
        mintent.putExtra("type",subcategory.type)
        mintent.putExtra("category", mCategory)
        mContext.startActivity(mintent)
    }

    /**
     * Opens the paid-quiz content screen, which receives the testId under "data" and false for
     * "coming_4m_notify".
     */
    fun callforPaidQuizDetails(subcategory: SubCategory, quizlistitem: QuizListItem) {
        DetailPageList.getInstance().ga_quiz_subcategory = subcategory.subLabelEn

        val mintent = Intent(mContext, QuizContentDetailActivity::class.java)
        mintent.putExtra("type",subcategory.type)
        mintent.putExtra("title", quizlistitem.title)
        mintent.putExtra("data", quizlistitem.testId)
        mintent.putExtra("coming_4m_notify", false)
        mintent.putExtra("category", mCategory as Parcelable)
        mContext.startActivity(mintent)
    }

    /**
     * Puts the same extras as callforQuizDetails, but accepts null subcategory and item; null
     * fields are passed as null extras.
     */
    private fun callforOfflineQuizDetails(subcategory: SubCategory?, quizlistitem: QuizListItem?, position: Int, quiz_type: String?) {
        DetailPageList.getInstance().ga_quiz_subcategory = subcategory?.subLabelEn
        val mintent = Intent(mContext, QuizDetailActivity::class.java)
        mintent.putExtra("quizid", (quizlistitem?.testId))
        mintent.putExtra("title", quizlistitem?.title)
        mintent.putExtra("quiz_type", quiz_type)
        mintent.putExtra("type",subcategory?.type)
        mintent.putExtra("category", mCategory)
        mContext.startActivity(mintent)
    }

    /**
     * Gate for all quiz taps. With no stored login JSON, or with JSON whose email is empty, it
     * opens LoginActivity; otherwise it dispatches on coming_from.
     */
    fun callForLogin(subcategory: SubCategory, quizlistitem: QuizListItem, position: Int, quiz_type: String, coming_from: String) {
        // The stored login JSON is parsed below with Gson into a Login.
        val logindata = Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA)
        if (logindata.isNullOrEmpty()) {
            if (mContext is ActivityLatestnMyQuiz) {
                val intent = Intent(mContext, LoginActivity::class.java)
                // CLEAR_TOP removes activities above an existing LoginActivity in the task.
                // Request code 1234 returns the result to ActivityLatestnMyQuiz.
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("screentype", "latest quiz")
                (mContext as ActivityLatestnMyQuiz).startActivityForResult(intent, 1234)
            } else {
                val intent = Intent(mContext, LoginActivity::class.java)
                intent.putExtra("comingfrom", "")
                intent.putExtra("screentype", "latest quiz")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(intent)
            }
        } else {
            // Only the email field decides the login state; a stored record with an empty email
            // counts as logged out.
            val data = Gson().fromJson(logindata, Login::class.java)
            if (TextUtils.isEmpty(data.getmEmail())) {
                if (mContext is ActivityLatestnMyQuiz) {
                    val intent = Intent(mContext, LoginActivity::class.java)
                    intent.putExtra("screentype", "latest quiz")
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    (mContext as ActivityLatestnMyQuiz).startActivityForResult(intent, 1234)
                } else {
                    val intent = Intent(mContext, LoginActivity::class.java)
                    intent.putExtra("comingfrom", "")
                    intent.putExtra("screentype", "latest quiz")
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    mContext.startActivity(intent)
                }
            } else {
                // A logged-in tap opens a detail screen only when the host is
                // ActivityLatestnMyQuiz; any other host gets no navigation.
                if (mContext is ActivityLatestnMyQuiz) {
                    // "PaidQuiz" opens the purchase screen, "OfflineQuiz" the offline path, and
                    // any other value, such as "Quiz", the standard quiz details.
                    if(coming_from.equals("PaidQuiz")) {
                        callforPaidQuizDetails(subcategory, quizlistitem)
                    } else if(coming_from.equals("OfflineQuiz")) {
                        callforOfflineQuizDetails(subcategory, quizlistitem, position, "quiz")
                    } else {
                        callforQuizDetails(subcategory, quizlistitem, position, "quiz")}
                }
            }
        }
    }
}
