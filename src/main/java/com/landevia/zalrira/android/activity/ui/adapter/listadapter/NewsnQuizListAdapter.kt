/*
 * Backs one RecyclerView list that mixes news articles (Doc), a random-quiz entry (SubCategory),
 * quiz items (QuizListItem), Outbrain recommendations and Taboola units in a single
 * ArrayList<Any>. getItemViewType maps each entry's runtime class to a view type,
 * onCreateViewHolder builds the matching holder, and onBindViewHolder fills the row and attaches
 * its click handlers. Article clicks go to callforArticleDetails. Every quiz button goes through
 * callforlogin, which checks the stored login JSON and then either opens the login screen or uses
 * a coming_from tag to pick one of the quiz launchers. Before starting an activity, the launchers
 * put shared state into the DetailPageList singleton, and they ask AdmobInterstitial to show an ad
 * for the category's ad_bucket_value.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.customview.MontTextView
import com.landevia.zalrira.android.activity.customview.MontTextViewSmallBold
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.quiz.QuizListItem
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizContentDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.RandomQuizDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.outbrain.OBSDK.Entities.OBRecommendation
import com.outbrain.OBSDK.Outbrain
import com.outbrain.OBSDK.Viewability.OBTextView
import com.squareup.picasso.Picasso
import com.taboola.android.TBLClassicUnit

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

/**
 * One adapter instance serves one subcategory screen. The SubCategory and Category passed in are
 * fixed for the whole list: the subcategory's subKey and random_quiz list shape the quiz rows, and
 * the category supplies ad_bucket_value and labelEn for ads and events.
 */
class NewsnQuizListAdapter(
    context: Context,
    feed_data_list: ArrayList<Any>,
    subcategory: SubCategory,
    category: Category,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * This field holds the caller's list object itself, not a copy. The adapter only reads from it
     * and never adds or removes entries, so positions always refer to the caller's current order.
     */
    private var mfeed_data_list: ArrayList<Any> = feed_data_list
    /**
     * The view type constants. VIEW_LIST_ARTICLE is also the fallback for any entry whose class
     * matches none of the other four, and onBindViewHolder then casts that entry to Doc.
     */
    private val VIEW_LIST_ARTICLE = 1
    private val VIEW_QUIZ_RANDOM = 2
    private val VIEW_QUIZ_LIST = 3
    private val VIEW_OUTBRAIN_ADS = 4
    private val VIEW_TABOOLA = 5
    /**
     * This value is -1 until the first getItemViewType call. After that it holds the last position
     * whose type was asked for. It is public, so other code can read or overwrite it.
     */
    var currentIndex = -1
    private val layoutInflater: LayoutInflater
    private val mContext: Context
    /**
     * subKey "my_quiz" switches every quiz row to the simpler offline layout. random_quiz is the
     * list that the random-quiz button indexes into.
     */
    private val mSubcategory: SubCategory
    private val mCategory: Category

    companion object {
        val DEEP_LINK_URL = "https://links.portal.example"
    }

    /**
     * mContext is used to inflate views, read preferences and start activities. It is also tested
     * against MainActivity: ad rows are only filled, and quiz routing only goes ahead, when it is
     * a MainActivity.
     */
    init {
        layoutInflater = LayoutInflater.from(context)
        mContext = context
        mSubcategory = subcategory
        mCategory = category
    }

/*region : ONBIND ,ONCREATE VIEW and VIEWHOLDER IMPLEMENTATIONS*/

    /*This function is called while the recylerview is being created..*/
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Random-quiz rows and quiz-list rows inflate the same row layout. Their holders differ
        // only in whether the download button starts out visible.
        return if (viewType == VIEW_QUIZ_RANDOM) {
            val itemView: View = LayoutInflater.from(parent.context).inflate(
                R.layout.item_quiz_list_row,
                parent, false
            )
            RandomQuizViewHolder(itemView)
        } else if (viewType == VIEW_QUIZ_LIST) {
            val itemView: View = LayoutInflater.from(parent.context).inflate(
                R.layout.item_quiz_list_row,
                parent, false
            )
            QuizListViewHolder(itemView)
        } else if (viewType == VIEW_OUTBRAIN_ADS) {
            val itemView: View = LayoutInflater.from(parent.context).inflate(
                R.layout.item_outbrainad_home,
                parent, false
            )
            OutBrainAdViewHolder(itemView)
        } else if (viewType == VIEW_TABOOLA) {
            // A Taboola unit is already a view, so nothing is inflated here. This relies on
            // RecyclerView calling getItemViewType for the same position just before creating the
            // holder, which leaves currentIndex pointing at that unit. The holder is not recyclable,
            // so it is dropped instead of being reused to show this unit at another position.
            val obj: Any = mfeed_data_list!![currentIndex]
            val tblClassicUnit = obj as TBLClassicUnit
            ViewHolderTaboola(tblClassicUnit).apply { setIsRecyclable(false) }
        } else {
            // Articles, and any entry type not matched above, get the news row layout.
            val itemView: View = LayoutInflater.from(parent.context).inflate(
                R.layout.item_news_list_row,
                parent, false
            )
            NewsArticleViewHolder(itemView)
        }
    }

    override fun getItemCount(): Int {
        // The count includes ad and quiz entries. The positions handed to binding and to the click
        // handlers are therefore indexes into the mixed list, not into the article-only list.
        return mfeed_data_list!!.size
    }

    override fun getItemViewType(position: Int): Int {
        // Recording the position here is a side effect that onCreateViewHolder depends on for
        // Taboola rows.
        currentIndex = position
        val feedData = mfeed_data_list!![position]
        // The checks run in order and the first matching class wins. For example, an
        // OBRecommendation at position 3 returns 4 (VIEW_OUTBRAIN_ADS). A Doc, or anything
        // unrecognised, returns 1.
        return if (feedData is SubCategory) {
            VIEW_QUIZ_RANDOM
        } else if (feedData is QuizListItem) {
            VIEW_QUIZ_LIST
        } else if (feedData is OBRecommendation) {
            VIEW_OUTBRAIN_ADS
        } else if (feedData is TBLClassicUnit) {
            VIEW_TABOOLA
        } else {
            VIEW_LIST_ARTICLE
        }
    }


    /* This is the method where all the interface elements are updated or rendered... below function is called whenever recyclerview is rendering, that is updating the UI data.
    This provides the position you are on, that is the recyclerview position default shall be 0, but when user is scrolling the position also keeps updating..
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is NewsArticleViewHolder) {
            // Precondition: every entry that is not a SubCategory, QuizListItem, OBRecommendation
            // or TBLClassicUnit must be a Doc, or this cast throws ClassCastException.
            val feedData = mfeed_data_list!![position] as Doc
            // defaultlogo is the image shown when a load fails or the article has no usable URL.
            // With a non-English preference, types "quiz" and "G.K Quiz" get daily_quiz_hindi.
            // With English, "Daily Quiz" and "G.K Quiz" get daily_quiz_english. The comparison
            // ignores case, so an English user with type "daily quiz" still gets the English quiz
            // art. Every other type, and any exception while reading the preference, falls back to
            // the general logo.
            val defaultlogo: Int = try {
                if (Helper.getIntValueFromPrefs(mContext, "preferred_language") != Constants.KEY_LANG_ENGLISH) {
                    if ("quiz".equals(feedData.type, ignoreCase = true) || "G.K Quiz".equals(feedData.type, ignoreCase = true)) {
                        R.drawable.daily_quiz_hindi
                    } else {
                        R.drawable.jagranjosh_logo
                    }
                } else {
                    if ("Daily Quiz".equals(feedData.type, ignoreCase = true) || "G.K Quiz".equals(feedData.type, ignoreCase = true)) {
                        R.drawable.daily_quiz_english
                    } else {
                        R.drawable.jagranjosh_logo
                    }
                }
            } catch (e: Exception) {
                R.drawable.jagranjosh_logo
            }
            if (!feedData.PATH.isNullOrEmpty() && feedData.PATH!!.contains("https://")) {
                try {
                    // FIT_XY stretches the loaded image to fill the view's bounds. The branch that
                    // sets the default logo directly does not touch the scale type, so that image
                    // keeps whatever scale type the holder already has.
                    holder.iv_news_article.scaleType = ImageView.ScaleType.FIT_XY
                } catch (e: Exception) {
                }
                // While the image loads, the placeholder is always the general logo. defaultlogo
                // is shown only if the load fails.
                Picasso.get().load(feedData.PATH!!.replace("www.portal.example", "img.portal.example"))
                    .placeholder(R.drawable.jagranjosh_logo)
                    .error(defaultlogo)
                    .into(holder.iv_news_article)
            } else {
                if (feedData.THUMBNAIL_PATH != null && feedData.THUMBNAIL_PATH!!.length > 0) {
                    try {
                        holder.iv_news_article.scaleType = ImageView.ScaleType.FIT_XY
                    } catch (e: Exception) {
                    }
                    Picasso.get().load(feedData.THUMBNAIL_PATH!!.replace("www.portal.example", "img.portal.example"))
                        .placeholder(R.drawable.jagranjosh_logo).error(defaultlogo)
                        .into(holder.iv_news_article)
                } else {
                    holder.iv_news_article.setImageResource(defaultlogo)
                }
            }
            if (feedData.TITLE != null && feedData.TITLE!!.length > 0) {
                holder.tv_news_article_title.text = feedData.TITLE
            }
            // A row counts as read when the read-list file lists this article's ID as a whole. The
            // colour is set on every path so that a recycled holder never keeps another article's
            // read colour.
            if (ApplicationUtil.fileExists(mContext, "readunreadfile.txt")) {
                val fileArtile = ApplicationUtil.readFile(mContext, "readunreadfile.txt")
                // The file text is split on commas and each piece is compared whole. With text
                // "101,202", the ID "202" matches but "20" does not. split does not trim, so an
                // entry stored as " 202" would not match either.
                if (!fileArtile.isNullOrEmpty() && !feedData.ID.isNullOrEmpty() && fileArtile.split(",").contains(feedData.ID!!)) {
                    holder.tv_news_article_title.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.md_readunread
                        )
                    )
                } else {
                    holder.tv_news_article_title.setTextColor(
                        ContextCompat.getColor(
                            mContext,
                            R.color.md_grey_900
                        )
                    )
                }
            } else {
                holder.tv_news_article_title.setTextColor(ContextCompat.getColor(mContext, R.color.md_grey_900))
            }

            // The listener captures this bind's position, and the loop below compares it against
            // indexes in the mixed list.
            holder.itemView.setOnClickListener {
                try {
                    // Collects only the Doc rows, dropping ads and quiz rows, so the detail page
                    // gets a list it can page through of articles alone. incpos is the clicked
                    // article's index in that list: for [quiz, Doc, Doc], position 2 gives 1.
                    val feed_reading_list_without_ad: ArrayList<Doc> = arrayListOf()
                    var incpos = 0
                    for (i in 0..mfeed_data_list!!.size - 1) {
                        // to get the entire article list for detail page navigation.
                        if (mfeed_data_list!![i] is Doc) {
                            feed_reading_list_without_ad.add((mfeed_data_list!![i] as Doc))
                            if (i < position) {
                                incpos++
                            }
                        }
                    }
                    // The adapter's own subcategory is passed, not anything taken from the clicked
                    // Doc. incpos indexes the article-only list built above.
                    callforArticleDetails(mSubcategory, incpos, feed_reading_list_without_ad)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }


        } else if (holder is RandomQuizViewHolder) {
            // Random-quiz rows bind from the SubCategory entry itself. Its button, however, acts
            // on the adapter's mSubcategory.
            val feedData = mfeed_data_list!![position] as SubCategory
            // The English label is used only when the preferred language is English. An empty
            // label leaves the title text unchanged.
            if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                if (feedData.subLabelEn != null && feedData.subLabelEn!!.length > 0) {
                    holder.tv_quiz_title.text = feedData.subLabelEn
                }
            } else {
                if (feedData.subLabel != null && feedData.subLabel!!.length > 0) {
                    holder.tv_quiz_title.text = feedData.subLabel
                }
            }

            holder.ll_question_quiz.setVisibility(View.VISIBLE)
            holder.ll_time_or_price_quiz.setVisibility(View.VISIBLE)
            // These values are fixed text, the same for every random quiz: 10 questions, two
            // minutes.
            holder.tv_title_time_or_price_quiz.text = "Time:"
            holder.tv_quiz_total_questions.text = "10"
            holder.tv_time_or_price_quiz.text = "02:00"
            holder.tv_take_quiz.setOnClickListener(View.OnClickListener {
                try {
                    // The button does nothing unless the list's subcategory has a random_quiz
                    // list. The row position passed on is its index in the mixed feed, and
                    // callforRandomQuizDetails uses that same number to index random_quiz. The row
                    // at position 0 opens random_quiz[0], so the two lists must line up.
                    if (mSubcategory.random_quiz != null) {
                        // A null English label skips the analytics event, but the quiz still
                        // opens.
                        if (feedData.subLabelEn != null) sendGA4Event(feedData.subLabelEn!!, "RandomQuiz", "take quiz")
                        callforlogin(
                            "",
                            position,
                            "",
                            null,
                            mSubcategory,
                            mSubcategory.random_quiz,
                            "RandomQuiz"
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })

        } else if (holder is QuizListViewHolder) {
            // equals on a nullable String returns false for null, so a subcategory with no subKey
            // takes the regular branch below.
            if (mSubcategory.subKey.equals("my_quiz")) {
                val feedData = mfeed_data_list!![position] as QuizListItem

                if (feedData.title != null && feedData.title!!.length > 0) {
                    holder.tv_quiz_title.text = feedData.title
                }

                // Offline rows never offer a download, because the quiz is already stored on the
                // device.
                holder.tv_download_quiz.visibility = View.GONE

                holder.tv_take_quiz.setOnClickListener(View.OnClickListener {
                    try {
                        if (feedData.title != null) sendGA4Event(feedData.title!!, "OfflineQuiz", "take quiz")
                        // If testId is null, the !! throws inside the try, so the click only
                        // prints a stack trace and nothing opens.
                        callforlogin(
                            feedData.testId!!,
                            position,
                            feedData.title,
                            feedData,
                            mSubcategory,
                            null,
                            "OfflineQuiz"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })

            } else {
                val feedData = mfeed_data_list!![position] as QuizListItem
                //this is the view for the Quiz List recyclerview load- start

                //set the title of the quiz...
                if (feedData.title != null && feedData.title!!.length > 0) {
                    holder.tv_quiz_title.text = feedData.title
                }

                //SET THE FIRST BUTTON
                //TAKE_QUIZ IF NO PRICE IS LISTED.. BUY_QUIZ IF PRICE IS LISTED.
                if (!(feedData.price.isNullOrEmpty()) && !(feedData.spacial_price.isNullOrEmpty()) &&
                    (feedData.price!!.toDoubleOrNull() ?: 0.0) > 0 && (feedData.spacial_price.toDoubleOrNull() ?: 0.0) > 0) {
                    //display buy quiz here
                    holder.tv_take_quiz.text = mContext.resources?.getString(R.string.buy_quiz)
                    holder.tv_title_time_or_price_quiz.text = "Price"
                    // When the two prices parse to the same number, the regular price is shown.
                    // Otherwise the special price is shown: price "199" with spacial_price "149"
                    // shows 149.
                    if (feedData.spacial_price != null && feedData.price!!.toDoubleOrNull() == feedData.spacial_price!!.toDoubleOrNull()) {
                        holder.tv_time_or_price_quiz.text = feedData.price
                    } else {
                        holder.tv_time_or_price_quiz.text = feedData.spacial_price
                    }
                    holder.ll_time_or_price_quiz.setVisibility(View.VISIBLE)
                    holder.tv_take_quiz.background =
                        ContextCompat.getDrawable(mContext, R.drawable.rounded_magenta_30)
                    holder.tv_download_quiz?.setVisibility(View.GONE)
                    holder.tv_downloaded?.setVisibility(View.GONE)
                    //check if this quiz of this id is already purchased.. if so, display take quiz here..
                    val listOfPurchasedQuizes = Helper.getStringPref(mContext, Constants.PURCHASEDQUIZID)
                    // A purchased quiz is treated like a free one. The row shows Take Quiz on the
                    // black background, hides the price block, and lets is_downloaded choose
                    // between the download button and the downloaded marker.
                    if (!listOfPurchasedQuizes.isNullOrEmpty() && listOfPurchasedQuizes.contains(feedData.testId!!)) {
                        holder.tv_take_quiz.text =
                            mContext.resources?.getString(R.string.take_quiz)
                        holder.tv_take_quiz.background = ContextCompat.getDrawable(mContext, R.drawable.rounded_black)
                        holder.tv_downloaded?.setVisibility(View.GONE)
                        holder.tv_download_quiz?.setVisibility(View.VISIBLE)
                        holder.tv_title_time_or_price_quiz.text = "Purchased"
                        holder.tv_time_or_price_quiz.visibility = View.GONE
                        holder.ll_time_or_price_quiz.setVisibility(View.GONE)
                        // is_downloaded swaps the download button for the downloaded marker, so at
                        // most one of the two is visible.
                        if (feedData.is_downloaded) {
                            //Already downloaded.. hide the download button here..
                            holder.tv_download_quiz?.setVisibility(View.GONE)
                            holder.tv_downloaded?.setVisibility(View.VISIBLE)
                        } else {
                            //download enabled. not downloaded yet..
                            holder.tv_download_quiz?.setVisibility(View.VISIBLE)
                            holder.tv_downloaded?.setVisibility(View.GONE)
                        }

                    } else {
                        //not purchased yet, buy quiz to be displayed here..
                        holder.tv_take_quiz.text =
                            mContext.resources?.getString(R.string.buy_quiz)
                        holder.tv_downloaded?.setVisibility(View.GONE)
                        holder.tv_download_quiz?.setVisibility(View.GONE)
                        holder.tv_title_time_or_price_quiz.text = "Price"
                        holder.tv_time_or_price_quiz.visibility = View.VISIBLE
                    }

                } else {
                    holder.tv_take_quiz.text =
                        mContext.resources?.getString(R.string.take_quiz)
                    holder.ll_time_or_price_quiz.setVisibility(View.GONE)
                    holder.tv_take_quiz.background = ContextCompat.getDrawable(mContext, R.drawable.rounded_black)
                    if (feedData.is_downloaded) {
                        //download disabled.. update buttons status
                        holder.tv_download_quiz?.setVisibility(View.GONE)
                        holder.tv_downloaded?.setVisibility(View.VISIBLE)
                    } else {
                        //download enabled. not downloaded yet..
                        holder.tv_download_quiz?.setVisibility(View.VISIBLE)
                        holder.tv_downloaded?.setVisibility(View.GONE)
                    }
                }

                //if MOCK-URL is present, setting it as take Mock Test
                if (!feedData.mock_url.isNullOrEmpty()) {
                    holder.tv_take_quiz.text =
                        mContext.resources?.getString(R.string.take_mock_test)
                }
                // View.setPadding takes raw pixels, so the spacing looks different at different
                // screen densities.
                holder.tv_take_quiz.setPadding(25, 15, 25, 15)
                holder.tv_download_quiz.setPadding(25, 15, 25, 15)

                //Total quiz questions
                holder.ll_question_quiz.setVisibility(View.VISIBLE)
                holder.tv_quiz_total_questions.text = feedData.quesCount
                holder.ll_question_quiz.setVisibility(View.VISIBLE)
                holder.tv_quiz_total_questions.text = feedData.quesCount

                //ON TAKE QUIZ BUTTON CLICK:/ OPENS THE QUIZ DETAILS PAGE:
                holder.tv_take_quiz.setOnClickListener(View.OnClickListener {
                    try {
                        // The click repeats the same paid test used during binding, so the route
                        // matches the label. A free quiz goes to "Quiz". A paid quiz that is
                        // already bought also goes to "Quiz". A paid quiz not yet bought goes to
                        // "PaidQuiz". The purchase list is read again at click time, so a purchase
                        // made after binding is picked up here.
                        if (feedData.price.isNullOrEmpty() || feedData.spacial_price.isNullOrEmpty()
                            || ((feedData.price!!.toDoubleOrNull() ?: 0.0) <= 0) || ((feedData.spacial_price.toDoubleOrNull() ?: 0.0) <= 0)
                        ) {
                            // Joining "" with a null subLabelEn produces the text "null", and that
                            // becomes the section name.
                            if (feedData.title != null) sendGA4Event(
                                feedData.title!!,
                                "" + mSubcategory.subLabelEn,
                                "take quiz"
                            )
                            callforlogin(
                                feedData.testId!!,
                                position,
                                feedData.title,
                                feedData,
                                mSubcategory,
                                null,
                                "Quiz"
                            )
                        } else {
                            val listOfPurchasedQuizes = Helper.getStringPref(mContext, Constants.PURCHASEDQUIZID)
                            if (!listOfPurchasedQuizes.isNullOrEmpty() && listOfPurchasedQuizes.contains(feedData.testId!!)) {
                                if (feedData.title != null) sendGA4Event(
                                    feedData.title!!,
                                    "" + mSubcategory.subLabelEn,
                                    "take quiz"
                                )
                                callforlogin(
                                    feedData.testId!!,
                                    position,
                                    feedData.title,
                                    feedData,
                                    mSubcategory,
                                    null,
                                    "Quiz"
                                )
                            } else {
                                if (feedData.title != null) sendGA4Event(feedData.title!!, "paidquiz", "takequiz")
                                callforlogin(
                                    feedData.testId!!,
                                    position,
                                    feedData.title,
                                    feedData,
                                    mSubcategory,
                                    null,
                                    "PaidQuiz"
                                )
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })

                // The download listener is set even while the button is hidden. It acts only for a
                // non-empty testId and sends the "Download" route through callforlogin.
                holder.tv_download_quiz.setOnClickListener(View.OnClickListener {
                    try {
                        if (!feedData.testId.isNullOrEmpty()) {
                            if (feedData.title != null) sendGA4Event(
                                feedData.title!!,
                                "" + mSubcategory.subLabelEn,
                                "download"
                            )
                            callforlogin(
                                feedData.testId!!,
                                position,
                                feedData.title,
                                feedData,
                                mSubcategory,
                                null,
                                "Download"
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                })
            }


        } else if (holder is OutBrainAdViewHolder) {
            // A recommendation is drawn only when all of these hold: mContext is a MainActivity,
            // the device is connected, the "adfree" preference is not AD_FREE_STATUS_EXISTING, and
            // MainActivity.obRequest is non-null. Otherwise the row is not filled.
            if (mContext is MainActivity) {
                if (Helper.isConnected(mContext) && !Helper.getStringValuefromPrefs(
                        mContext,
                        "adfree"
                    ).equals(Constants.AD_FREE_STATUS_EXISTING)
                ) {
                    holder.ob_ad_home.visibility = View.VISIBLE
                    if (mfeed_data_list[position] is OBRecommendation) {
                        val obData = mfeed_data_list[position] as OBRecommendation
                        if (obData != null && (mContext as MainActivity).obRequest != null) {
                            Picasso.get().load(obData.thumbnail?.url).into(holder.iv_ob_home)
                            holder.tv_ob_title.text = obData.content
                            holder.tv_ob_sourcename.text = obData.sourceName
                            try {
                                // The disclosure icon appears only for paid recommendations that
                                // ask for it. Any exception while checking this hides the icon.
                                if (obData.isPaid) {
                                    if (obData.shouldDisplayDisclosureIcon()) {
                                        holder.iv_obdisclosure.visibility = View.VISIBLE
                                        Picasso.get().load(obData.disclosure?.iconUrl).into(holder.iv_obdisclosure)
                                    } else {
                                        holder.iv_obdisclosure.visibility = View.GONE
                                    }
                                } else {
                                    holder.iv_obdisclosure.visibility = View.GONE
                                }
                            } catch (e: Exception) {
                                holder.iv_obdisclosure.visibility = View.GONE
                            }

                            // The row's OBTextView is registered against MainActivity's obRequest
                            // through the Outbrain SDK. Because this runs on every bind, a
                            // recycled holder is registered again for its new recommendation.
                            Outbrain.registerOBTextView(holder.obTextView, (mContext as MainActivity).obRequest)
                            holder.itemView.setOnClickListener { view ->
                                val url = Outbrain.getUrl(obData)
                                // Recommendations that are not paid open inside the app's
                                // WebViewActivity. Paid ones are handed to the system with
                                // ACTION_VIEW. Either way, the URL comes from Outbrain.getUrl, not
                                // straight from the recommendation.
                                if (obData?.isPaid != true) {
                                    val intent = Intent(mContext, WebViewActivity::class.java)
                                    intent.putExtra("url", url)
                                    intent.putExtra("coming_4mWebview", false)
                                    mContext.startActivity(intent)
                                } else {
                                    mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                                }
                            }
                            // The icon opens the disclosure clickUrl only for paid items that have
                            // a non-empty URL.
                            holder.iv_obdisclosure.setOnClickListener {
                                val disclosureURL: String? = obData?.disclosure?.clickUrl
                                if (obData!!.isPaid) {
                                    if (!disclosureURL.isNullOrEmpty()) {
                                        mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(disclosureURL)))
                                    }
                                }
                            }
                            // The logo opens the SDK's about URL through ACTION_VIEW. Nothing
                            // happens if that URL is empty.
                            holder.iv_oblogo.setOnClickListener(View.OnClickListener {
                                var outbrainURL = Outbrain.getOutbrainAboutURL()
                                if (!outbrainURL.isNullOrEmpty()) {
                                    mContext.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(outbrainURL)))
                                }
                            })
                        }
                    }
                }
            }
        }
    }


    /**
     * Holders look up their views once, at creation. A layout that lacks one of these ids makes
     * the cast fail as soon as the holder is built.
     */
    inner class NewsArticleViewHolder(view: View) : RecyclerView.ViewHolder(
        view
    ) {
        var tv_news_article_title: AppCompatTextView = view.findViewById<View>(R.id.tv_news_article_title)as AppCompatTextView
        var iv_news_article: AppCompatImageView = view.findViewById<View>(R.id.iv_news_article) as AppCompatImageView
        var articleCardAurPadhe: RelativeLayout = view.findViewById<View>(R.id.articleCardAurPadhe) as RelativeLayout

    }


    /*View Holder to hold data Model for Quiz list views*/
    inner class QuizListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Quiz-list rows start with the download button visible. Binding then sets it for each
         * quiz's price, purchase and download state.
         */
        var tv_quiz_title: AppCompatTextView = view.findViewById<View>(R.id.tv_quiz_title) as AppCompatTextView
        var tv_take_quiz: AppCompatTextView = view.findViewById<View>(R.id.tv_take_quiz) as AppCompatTextView
        var tv_download_quiz: AppCompatTextView =
            view.findViewById<View>(R.id.tv_download_quiz) as AppCompatTextView
        var tv_quiz_total_questions: AppCompatTextView =
            view.findViewById<View>(R.id.tv_quiz_total_questions) as AppCompatTextView
        var tv_time_or_price_quiz: AppCompatTextView =
            view.findViewById<View>(R.id.tv_time_or_price_quiz) as AppCompatTextView
        var tv_title_time_or_price_quiz: AppCompatTextView =
            view.findViewById<View>(R.id.tv_title_time_or_price_quiz) as AppCompatTextView
        var ll_question_quiz: LinearLayout = view.findViewById<View>(R.id.ll_question_quiz) as LinearLayout
        var ll_time_or_price_quiz: LinearLayout = view.findViewById<View>(R.id.ll_time_or_price_quiz) as LinearLayout
        var tv_downloaded: AppCompatTextView = view.findViewById<View>(R.id.tv_downloaded) as AppCompatTextView

        init {
            tv_download_quiz.visibility = View.VISIBLE
        }

    }

    /*View Holder to hold data Model for Random Quiz list views*/
    inner class RandomQuizViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Random-quiz rows use the quiz row layout, but the download button is hidden at creation
         * and binding never shows it.
         */
        var tv_quiz_title: AppCompatTextView = view.findViewById<View>(R.id.tv_quiz_title) as AppCompatTextView
        var tv_take_quiz: AppCompatTextView = view.findViewById<View>(R.id.tv_take_quiz) as AppCompatTextView
        var tv_download_quiz: AppCompatTextView =
            view.findViewById<View>(R.id.tv_download_quiz) as AppCompatTextView
        var tv_quiz_total_questions: AppCompatTextView =
            view.findViewById<View>(R.id.tv_quiz_total_questions) as AppCompatTextView
        var tv_time_or_price_quiz: AppCompatTextView =
            view.findViewById<View>(R.id.tv_time_or_price_quiz) as AppCompatTextView
        var ll_question_quiz: LinearLayout = view.findViewById<View>(R.id.ll_question_quiz) as LinearLayout
        var ll_time_or_price_quiz: LinearLayout = view.findViewById<View>(R.id.ll_time_or_price_quiz) as LinearLayout
        var tv_title_time_or_price_quiz: AppCompatTextView =
            view.findViewById<View>(R.id.tv_title_time_or_price_quiz) as AppCompatTextView

        init {
            tv_download_quiz.visibility = View.GONE
        }

    }

    /* VIEW HOLDER FOR OUTBRAIN ADS */
    inner class OutBrainAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * These views come from item_outbrainad_home, whose ids mostly end in _home.
         */
        var ob_ad_home: RelativeLayout = view.findViewById<View>(R.id.ob_ad_home) as RelativeLayout
        var tv_ob_title: MontTextView = view.findViewById<View>(R.id.tv_ob_title_home) as MontTextView
        var iv_ob_home: AppCompatImageView = view.findViewById<View>(R.id.iv_ob_home) as AppCompatImageView
        var tv_ob_sourcename: MontTextViewSmallBold =
            view.findViewById<View>(R.id.tv_ob_sourcename_home) as MontTextViewSmallBold
        var obTextView: OBTextView = view.findViewById<View>(R.id.obTextView_home) as OBTextView
        var iv_obdisclosure: AppCompatImageView = view.findViewById<View>(R.id.iv_obdisclosure_home) as AppCompatImageView
        var iv_oblogo: AppCompatImageView = view.findViewById<View>(R.id.iv_oblogo) as AppCompatImageView

    }

    /**
     * The Taboola unit is itself the item view, so there are no child views to look up.
     */
    inner class ViewHolderTaboola(view: View) : RecyclerView.ViewHolder(view)

//end region


/*#endregion : ONBIND functions ends*/

    /*#region : userdefined functions*/
    //call for detail activity. news article reading.. news detail page activity
    fun callforArticleDetails(subcategory: SubCategory, position: Int, feed_list_without_ad: ArrayList<Doc>) {
        /**
         * With no connection, the method only shows a toast: nothing is stored, opened or marked
         * read. Otherwise the article-only list, the subcategory as JSON and the category are put
         * in DetailPageList before the activity starts, so the detail screen can page through the
         * articles. The extra key "clickPostion" is spelled exactly as written, and the reading
         * side must use the same spelling.
         */
        if (Helper.isConnected(mContext)) {
            DetailPageList.getInstance().setDocs(feed_list_without_ad)  //all news articles are fetched to newsarticle list..
            val detailPage = Intent(mContext, ArticleDetailActivity::class.java)
            DetailPageList.getInstance().setmSubcategory(Gson().toJson(subcategory));
            DetailPageList.getInstance().setmCategory(mCategory);

            if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                detailPage.putExtra("related_sub_label", subcategory.type)
            } else {
                detailPage.putExtra("related_sub_label", subcategory.type)
            }
            detailPage.putExtra("type", subcategory.type)
            //update position to the detail page
            detailPage.putExtra("clickPostion", position)
            mContext.startActivity(detailPage)

            // An interstitial is requested only when the category has an ad bucket.
            if (mCategory.ad_bucket_value != null) {
                AdmobInterstitial.displayInterstitial(mContext, mCategory.ad_bucket_value!!)
            }
            // position indexes the article-only list. With incpos 1, the second Doc in
            // feed_list_without_ad is the one marked read.
            if (!feed_list_without_ad[position].ID.isNullOrEmpty()) Helper.markArticleRead(
                mContext,
                feed_list_without_ad[position]!!.ID
            )
        } else {
            Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    //call for quiz detail activity
    fun callforQuizDetails(subcategory: SubCategory, quizlistitem: QuizListItem, position: Int, quiz_type: String) {
        // Unlike the article and random-quiz launchers, this one does not check connectivity. The
        // quiz id, title, route type and Category all travel as Intent extras.
        DetailPageList.getInstance().setGa_quiz_subcategory(subcategory.subLabelEn)
        val detailPage = Intent(mContext, QuizDetailActivity::class.java)
        detailPage.putExtra("quizid", quizlistitem.testId)
        detailPage.putExtra("title", quizlistitem.title)
        detailPage.putExtra("quiz_type", quiz_type)
        detailPage.putExtra("type", subcategory.type)
        detailPage.putExtra("category", mCategory);
        mContext.startActivity(detailPage)
        if (mCategory.ad_bucket_value != null) {
            AdmobInterstitial.displayInterstitial(mContext, mCategory.ad_bucket_value!!)
        }
    }

    //call for offline quiz details
    fun callforOfflineQuizDetails(
        subcategory: SubCategory,
        quizlistitem: QuizListItem,
        position: Int,
        quiz_type: String
    ) {
        // The extras match callforQuizDetails, and callforlogin passes the same quiz_type "quiz".
        // The difference is that ad_bucket_value is force-unwrapped here, so it must be non-null.
        DetailPageList.getInstance().setGa_quiz_subcategory(subcategory.subLabelEn)
        val detailPage =
            Intent(mContext, QuizDetailActivity::class.java)
        detailPage.putExtra("quizid", quizlistitem.testId)
        detailPage.putExtra("title", quizlistitem.title)
        detailPage.putExtra("quiz_type", quiz_type)
        detailPage.putExtra("type", subcategory.type)
        detailPage.putExtra("category", mCategory);
        mContext.startActivity(detailPage)
        AdmobInterstitial.displayInterstitial(mContext, mCategory.ad_bucket_value!!)
    }

    // call for random quiz detail page
    fun callforRandomQuizDetails(
        subcategory: SubCategory,
        random_quiz: List<SubCategory>,
        position: Int,
        quiz_type: String
    ) {
        // random_quiz[position] is sent as JSON, and its type becomes the "type" extra. A position
        // outside random_quiz throws IndexOutOfBoundsException. With no connection, only a toast
        // is shown.
        if (Helper.isConnected(mContext)) {
            val detailPage = Intent(mContext, RandomQuizDetailActivity::class.java)
            detailPage.putExtra("subcategory", Gson().toJson(random_quiz[position] as SubCategory))
            detailPage.putExtra("type", random_quiz[position].type)
            detailPage.putExtra("quiz_type", quiz_type)
            detailPage.putExtra("clickPostion", position)
            detailPage.putExtra("category", mCategory);
            mContext.startActivity(detailPage)
            AdmobInterstitial.displayInterstitial(mContext, mCategory.ad_bucket_value!!)
        } else {
            Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
    }

    //call for paid quiz details
    fun callforPaidQuizDetails(subcategory: SubCategory, quizlistitem: QuizListItem) {
        //CleverTap event
        try {
            // The analytics parameters are built from string concatenation, so null fields arrive
            // as the text "null". Any failure while sending is swallowed so that the screen still
            // opens.
            val params = HashMap<String, String>()
            params["Sub Category"] = "" + subcategory.subLabelEn
            params["Category"] = "" + mCategory.labelEn
            params["Screen Type"] = "Detail"
            params["Quiz ID"] = "" + quizlistitem.testId
            params["Screen Name"] = "Paid Quiz"
            Helper.sendEventOnCleverTap(mContext, "Quiz", params)
        } catch (e: Exception) {
        }
        DetailPageList.getInstance().setGa_quiz_subcategory(subcategory.subLabelEn)
        // Paid quizzes open QuizContentDetailActivity instead of QuizDetailActivity. The test id
        // travels under the key "data" rather than "quizid".
        val detailPage = Intent(mContext, QuizContentDetailActivity::class.java)
        detailPage.putExtra("type", subcategory.type)
        detailPage.putExtra("title", quizlistitem.title)
        detailPage.putExtra("data", quizlistitem.testId)
        detailPage.putExtra("coming_4m_notify", false)
        detailPage.putExtra("category", mCategory);
        mContext.startActivity(detailPage)
        AdmobInterstitial.displayInterstitial(mContext, mCategory.ad_bucket_value!!)
    }

    // call for login?? if required, or navigate to detail page.
    fun callforlogin(
        quizid: String, position: Int, title: String, quizlistitem: QuizListItem?,
        subcategory: SubCategory, random_quiz: List<SubCategory>?, coming_from: String
    ) {
        // A user counts as logged in when the stored LOGIN_USER_DATA JSON is non-empty and the
        // parsed Login has a non-empty email. A logged-in user whose context is not a MainActivity
        // gets no screen at all, only the interstitial at the end.
        val userJsonString = Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA)
        if (!(userJsonString.isNullOrEmpty())) {
            val data = Gson().fromJson(userJsonString, Login::class.java)
            //check for login prefs
            val email = data.getmEmail()
            if (!TextUtils.isEmpty(email)) {
                //Check if the context is mainActivity or not..
                if (mContext is MainActivity) {
                    // The tags handled are "OfflineQuiz", "PaidQuiz", "Download" and "RandomQuiz".
                    // Any other tag, including "Quiz", goes to callforQuizDetails. Each branch
                    // quietly does nothing when the argument it needs (quizlistitem or
                    // random_quiz) is null.
                    when (coming_from) {
                        "OfflineQuiz" -> {
                            if (quizlistitem != null) {
                                //CleverTap event
                                try {
                                    val params = HashMap<String, String>()
                                    params["Sub Category"] = "" + subcategory.subLabelEn
                                    params["Category"] = "" + mCategory.labelEn
                                    params["Screen Type"] = "Detail"
                                    params["Quiz ID"] = "" + quizlistitem.testId
                                    params["Screen Name"] = "Quiz"
                                    Helper.sendEventOnCleverTap(mContext, "Quiz", params)
                                } catch (e: Exception) {
                                }
                                callforOfflineQuizDetails(
                                    subcategory,
                                    quizlistitem,
                                    position,
                                    "quiz"
                                )
                            }
                        }
                        "PaidQuiz" -> {
                            if (quizlistitem != null) {
                                callforPaidQuizDetails(subcategory, quizlistitem)
                            }
                        }
                        "Download" -> {
                            if (quizlistitem != null) {
                                //CleverTap event
                                try {
                                    val params = HashMap<String, String>()
                                    params["Sub Category"] = "" + subcategory.subLabelEn
                                    params["Category"] = "" + mCategory.labelEn
                                    params["Screen Type"] = "Download"
                                    params["Screen Name"] = "Quiz"
                                    params["Quiz ID"] = "" + quizlistitem.testId
                                    Helper.sendEventOnCleverTap(mContext, "Listing", params)
                                } catch (e: Exception) {
                                }
                                //send quiz item to download the quiz
                                (mContext as MainActivity).callfordownloadquiz(quizid, position, title, quizlistitem)
                            }
                        }
                        "RandomQuiz" -> {
                            if (random_quiz != null) {
                                //CleverTap event
                                try {
                                    val params = HashMap<String, String>()
                                    params["Sub Category"] = "" + subcategory.subLabelEn
                                    params["Category"] = "" + mCategory.labelEn
                                    params["Screen Type"] = "Detail"
                                    // Random-quiz calls pass a null quizlistitem, so the Quiz ID
                                    // parameter here becomes the text "null".
                                    params["Quiz ID"] = "" + quizlistitem?.testId
                                    params["Screen Name"] = "Quiz"
                                    Helper.sendEventOnCleverTap(mContext, "Quiz", params)
                                } catch (e: Exception) {
                                }
                                callforRandomQuizDetails(
                                    subcategory,
                                    random_quiz,
                                    position,
                                    "random_quiz"
                                )
                            }
                        }
                        else -> {
                            if (quizlistitem != null) {
                                callforQuizDetails(subcategory, quizlistitem, position, "quiz")
                            }
                        }
                    }
                }
            } else {
                //forward the login page
                if (mContext is MainActivity) {
                    // Inside MainActivity, login is started for a result with request code 1238,
                    // which is also sent as the string extra "requestCode", so the outcome comes
                    // back to MainActivity. Other contexts simply start LoginActivity with an
                    // empty "comingfrom".
                    val loginActivity = Intent(mContext, LoginActivity::class.java)
                    loginActivity.putExtra("screentype", "quiz")
                    loginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    loginActivity.putExtra("requestCode", "1238")
                    (mContext as MainActivity).startActivityForResult(loginActivity, 1238)
                } else {
                    val openDetail = Intent(mContext, LoginActivity::class.java)
                    openDetail.putExtra("comingfrom", "")
                    openDetail.putExtra("screentype", "quiz")
                    openDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    mContext.startActivity(openDetail)
                }

            }
        } else {
            //forward the login page
            if (mContext is MainActivity) {
                val loginActivity = Intent(mContext, LoginActivity::class.java)
                loginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                loginActivity.putExtra("requestCode", "1238")
                loginActivity.putExtra("screentype", "quiz")
                (mContext as MainActivity).startActivityForResult(loginActivity, 1238)
            } else {
                val openDetail = Intent(mContext, LoginActivity::class.java)
                openDetail.putExtra("comingfrom", "")
                openDetail.putExtra("screentype", "quiz")
                openDetail.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(openDetail)
            }

        }
        // This runs after every branch, including the login redirect and the cases that do
        // nothing. The force-unwrap throws when the category has no ad bucket. Every caller in
        // this adapter wraps the call in try, so that exception only prints a stack trace.
        AdmobInterstitial.displayInterstitial(mContext, mCategory.ad_bucket_value!!)
    }

    /**
     * The section and call-to-action text are lowercased using the default locale, so "RandomQuiz"
     * is sent as "randomquiz". The title is sent unchanged. screen_Type is always "listing", and
     * the event name is always "quiz_interaction".
     */
    private fun sendGA4Event(title: String, sectionname: String, ctatext: String){
        val bundle = Bundle()
        bundle.putString("screen_Type", "listing")
        bundle.putString("section_name", sectionname.lowercase(Locale.getDefault()))
        bundle.putString("cta_text", ctatext.lowercase(Locale.getDefault()))
        bundle.putString("content_title", title)
        Helper.sendGA4ScreenEvent(mContext,bundle,"quiz_interaction")
    }

}
//#endregion
