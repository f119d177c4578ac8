/*
 * Shows a mixed feed of article entries (Doc) and ad slots (AdsBannerCategory) in a RecyclerView,
 * picking a row layout by the runtime type of each list element. Article rows get an image,
 * HTML-rendered title and summary, a read or unread colour taken from a comma-separated id file,
 * and either a read-more or a play-quiz block. Taps build an ad-free Doc list and open the article
 * detail screen through the DetailPageList singleton, or open the quiz screen if a user is logged
 * in, sending the user to login if not. Ad rows at adapter positions 5 and 11 request a 300x250
 * banner once each, tracked by two flags, with a fallback ad call on failure.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.Toast
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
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
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizDetailActivity
import com.landevia.zalrira.android.activity.ui.fragment.CaFragment
import com.landevia.zalrira.android.activity.ui.fragment.HomeCaFragment
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.squareup.picasso.Picasso

/**
 * Adapter over a list whose elements are Doc or AdsBannerCategory; the fragment passed in must
 * have a HomeCaFragment parent, because binding position 0 casts to it.
 */
class CaListAdapter(
    context: Context,
    feed_data_list: ArrayList<Any>,
    subCategory: SubCategory,
    category: Category,
    fragment: CaFragment
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Holds the caller's list itself, not a copy, so item positions here match the positions the
     * caller sees.
     */
    private var mfeed_data_list: ArrayList<Any> = feed_data_list
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    private val mSubCategory: SubCategory = subCategory
    private val mCategory: Category = category
    private val mfragment: CaFragment = fragment
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder; these two are
     * the only values it returns.
     */
    private val VIEW_LIST_ARTICLE = 1
    private val VIEW_LIST_ADS = 2
    val mContext = context
    var appDatabase: AppDatabase? = AppDatabase.getInstance(context)
    /**
     * Set only after a banner loads at position 5 (top) or 11 (bottom), so rebinding those rows
     * does not request the ad again; a failed load leaves the flag false and the next bind
     * retries.
     */
    var is_top_adloaded: Boolean = false;
    var is_bottom_adloaded = false

    // inflates the row layout from xml when needed
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_LIST_ARTICLE) {
            var view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.item_ca_list_adapter, parent, false)
            return CAListViewHolder(view)
        } else if (viewType == VIEW_LIST_ADS) {
            var view: View =
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.ca_news_listing_ads, parent, false)
            return AdViewHolder(view)
        } else {
            // Never reached through getItemViewType, which only returns the two known codes.
            throw NullPointerException();
        }

    }

    // total number of rows
    override fun getItemCount(): Int {
        return mfeed_data_list.size
    }


    override fun getItemViewType(position: Int): Int {
        // Chooses the layout from the element's class, so an ad can sit anywhere in the list.
        var feed_data: Any = mfeed_data_list[position]

        if (feed_data is Doc) {
            return VIEW_LIST_ARTICLE
        } else if (feed_data is AdsBannerCategory) {
            return VIEW_LIST_ADS
        }

        // Any other element type gets the article layout, and onBindViewHolder then casts it to
        // Doc.
        return VIEW_LIST_ARTICLE
    }

    // binds the data to the TextView in each row
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (holder is CAListViewHolder) {
            // Article holders are created only for Doc elements, so this cast matches the type
            // chosen in getItemViewType.
            val doc: Doc = mfeed_data_list[position] as Doc
            if (!doc.getPATH().isNullOrEmpty()) {
                // Image URLs on the www host are fetched from the img host instead; the
                // placeholder stays if the path is null or empty.
                Picasso.get().load(
                    doc.getPATH()
                        ?.replace("www.newsportal.example", "img.newsportal.example")
                )
                    .placeholder(R.drawable.logosliding)
                    .into(holder.iv_ca_article)
            }
            if (!doc.getTITLE().isNullOrEmpty()) {
                // From API 24 the flag overload of fromHtml is used; older devices only have the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tv_title_ca.setText(
                        Html.fromHtml(
                            doc.getTITLE(),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    )
                } else {
                    holder.tv_title_ca.setText(Html.fromHtml(doc.getTITLE()))
                }
            }
            if (!doc.getSUMMARY().isNullOrEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tv_summary_ca.setText(
                        Html.fromHtml(
                            doc.getSUMMARY(),
                            Html.FROM_HTML_MODE_LEGACY
                        )
                    )
                } else {
                    holder.tv_summary_ca.setText(Html.fromHtml(doc.getSUMMARY()))
                }
            }
            // Gives the title, summary and both date views the same colour, so the read state
            // looks the same across the row.
            fun colorTexts(color: Int) {
                holder.tv_title_ca.setTextColor(ContextCompat.getColor(mContext, color))
                holder.tv_summary_ca.setTextColor(ContextCompat.getColor(mContext, color))
                holder.tv_time_ca.setTextColor(ContextCompat.getColor(mContext, color))
                holder.tv_time_ca_quiz.setTextColor(ContextCompat.getColor(mContext, color))
            }
            // articles whose id is listed in the read file are shown in the "read" colour
            if (ApplicationUtil.fileExists(mContext, "readunreadfile.txt")) {
                val body = ApplicationUtil.readFile(mContext, "readunreadfile.txt")
                val docId = doc.getID()
                if (!body.isNullOrEmpty() && !docId.isNullOrEmpty()) {
                    if (body.split(",").contains(docId)) {
                        colorTexts(R.color.md_readunread)
                    } else {
                        colorTexts(R.color.md_grey_900)
                    }
                } else {
                    colorTexts(R.color.md_grey_900)
                }
            } else {
                colorTexts(R.color.md_grey_900)
            }
            // Only the row at position 0 records its index in the fragment and syncs the parent's
            // bookmark icon with that article's bookmark state.
            if (position == 0) {
                mfragment.current_index = position;
                if (doc.isBookmark()) {
                    (mfragment.parentFragment as HomeCaFragment)
                        .iv_bookmark?.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                mContext.resources,
                                R.drawable.ic_bookmark_red,
                                null
                            )
                        )
                } else {
                    (mfragment.parentFragment as HomeCaFragment)
                        .iv_bookmark?.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                mContext.resources,
                                R.drawable.ic_bookmark,
                                null
                            )
                        )
                }
            }

            // Quiz articles show their date in the quiz block and hide read-more; other articles
            // do the reverse, so each bind sets both visibilities.
            if (!doc.getQUIZ_ID().isNullOrEmpty()) {
                if (!doc.getPUBLISH_DATE().isNullOrEmpty()) {
                    holder.tv_time_ca_quiz.setText(
                        Helper.convertDate(doc.getPUBLISH_DATE())
                    )
                }
                holder.rl_play_quiz.visibility = View.VISIBLE
                holder.rl_read_more_ca_list.visibility = View.GONE
            } else {
                if (!doc.getPUBLISH_DATE().isNullOrEmpty()) {
                    holder.tv_time_ca.setText(
                        Helper.convertDate(doc.getPUBLISH_DATE())
                    )
                }
                holder.rl_play_quiz.visibility = View.GONE
                holder.rl_read_more_ca_list.visibility = View.VISIBLE
            }
            // Builds the Doc-only list the detail screen pages through and counts the Docs before
            // this row to get its index there. Example: list [Doc×5, Ad, Doc] and position 6 give
            // six docs and selectedPosition 5, the index of this article. The position is the one
            // captured at bind time.
            holder.tv_readmore_ca.setOnClickListener(View.OnClickListener { view ->
                try {
                    val docs = ArrayList<Doc>()
                    var selectedPosition = 0
                    for (z in mfeed_data_list.indices) {
                        if (mfeed_data_list[z] is Doc) {
                            docs.add(mfeed_data_list[z] as Doc)
                            if (z < position) {
                                selectedPosition++
                            }
                        }
                    }

                    callforArticleDetails(mSubCategory!!, selectedPosition, docs)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            })
            // Same lookup as the read-more tap, so tapping anywhere on the row opens the same
            // article.
            holder.rl_ca_article.setOnClickListener(View.OnClickListener { view ->
                try {
                        val docs = ArrayList<Doc>()
                        var selectedPosition = 0
                        for (z in mfeed_data_list.indices) {
                            if (mfeed_data_list[z] is Doc) {
                                docs.add(mfeed_data_list[z] as Doc)
                                if (z < position) {
                                    selectedPosition++
                                }
                            }
                        }

                    callforArticleDetails(mSubCategory, selectedPosition, docs)
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            })
            // Needs a quiz id and a title; the article id is forced non-null with !!, and this
            // handler has no try/catch.
            holder.tv_start_quiz.setOnClickListener(View.OnClickListener { view ->
                if (!doc.getQUIZ_ID().isNullOrEmpty()) {
                    if (!doc.getTITLE().isNullOrEmpty()) {
                        val docType: String? = doc.getType()
                        callforQuizDetails(
                            mSubCategory, doc.getQUIZ_ID()!!, doc.getTITLE()!!,
                            doc.getID()!!, docType
                        )
                    }
                }
            })
        } else if (holder is AdViewHolder) {
            // Ad rows are filled only at adapter positions 5 and 11 and only until that slot has
            // loaded; at any other position the holder is left as it is. The container is emptied
            // first so an old banner does not remain while the new request runs.
            if ((position == 5 && !is_top_adloaded) || (position == 11 && !is_bottom_adloaded)) {
                val bannerCategory: AdsBannerCategory =
                    mfeed_data_list[position] as AdsBannerCategory
                (holder as AdViewHolder).articleAds
                    .removeAllViews()
                // No ad is requested when the category has no ad bucket value, and the emptied
                // container stays empty.
                val level3_category: String? = mCategory.getAd_bucket_value()
                if (level3_category != null) {
                    Helper.showAds300x250withCallBack(
                        this.mContext, bannerCategory.getAdCode(),
                        object : AdLoadCallBack {
                            // Empties the container again before adding the loaded view, then
                            // marks the slot as loaded and shows the ad views; any exception here
                            // is ignored.
                            override fun adsLoaded(publisherAdView: AdManagerAdView, state: Boolean) {
                                (holder as AdViewHolder).articleAds
                                    .removeAllViews()
                                try {
                                    if (position == 5) {
                                        is_top_adloaded = true
                                    }
                                    if (position == 11) {
                                        is_bottom_adloaded = true
                                    }
                                    (holder as AdViewHolder).articleAds.addView(publisherAdView)
                                    (holder as AdViewHolder).articleAds.visibility = View.VISIBLE
                                    (holder as AdViewHolder).adContainer.visibility = View.VISIBLE
                                    (holder as AdViewHolder).tvAd.visibility = View.VISIBLE

                                } catch (e: java.lang.Exception) {

                                }

                            }
                        },
                        object : AdFailedToLoadCallBack {
                            // Position 5 uses the top ad code and every other position, in
                            // practice 11, uses the bottom code, both with a height of 250;
                            // failures here are ignored too.
                            override fun adFailedToLoadCallBack(errorCode: Int) {
                                try {
                                    if (position == 5) {
                                        Helper.showGreedyGameAds(
                                            mContext,
                                            (holder as AdViewHolder).articleAds!!,
                                            (holder as AdViewHolder).adContainer!!,
                                            Amd.getInstance().ca_listing_top_GreedyGame_300x250_Top,
                                            250,
                                            "Top"
                                        );
                                    } else {
                                        Helper.showGreedyGameAds(
                                            mContext,
                                            (holder as AdViewHolder).articleAds!!,
                                            (holder as AdViewHolder).adContainer!!,
                                            Amd.getInstance().ca_listing_top_GreedyGame_300x250_Bottom,
                                            250,
                                            "Bottom"
                                        );
                                    }

                                } catch (e: java.lang.Exception) {

                                }
                            }

                        }, "NewsListing", level3_category
                    )
                }
            }

        }
    }

    /**
     * Looks up the article row's views once per holder so binding does not search the view tree
     * again.
     */
    inner class CAListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var iv_ca_article: AppCompatImageView = view.findViewById(R.id.iv_ca_article)
        var tv_title_ca: AppCompatTextView = view.findViewById(R.id.tv_title_ca)
        var tv_summary_ca: AppCompatTextView = view.findViewById(R.id.tv_summary_ca)
        var tv_time_ca: AppCompatTextView = view.findViewById(R.id.tv_time_ca)
        var tv_time_ca_quiz: AppCompatTextView = view.findViewById(R.id.tv_time_ca_quiz)
        var tv_start_quiz: AppCompatTextView = view.findViewById(R.id.tv_start_quiz)
        var rl_play_quiz: RelativeLayout = view.findViewById(R.id.rl_play_quiz)
        var rl_read_more_ca_list: RelativeLayout = view.findViewById(R.id.rl_read_more_ca_list)
        var rl_ca_article: RelativeLayout = view.findViewById(R.id.rl_ca_article)
        var tv_readmore_ca: AppCompatTextView = view.findViewById(R.id.tv_readmore_ca)

    }

    /**
     * articleAds receives the banner view; adContainer and tvAd are made visible only after a
     * successful load.
     */
    inner class AdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var adContainer: LinearLayout = view.findViewById(R.id.list_ad_container)
        var tvAd: AppCompatTextView = view.findViewById(R.id.tv_advertisement)
        val articleAds: LinearLayout = view.findViewById(R.id.layout_listing_ad)
    }

    /**
     * Does nothing but show a toast when offline. The Doc list, category and serialized
     * subcategory go through the DetailPageList singleton rather than the intent; only the type
     * and the index go in extras. position must index feed_list_without_ad, as the click handlers
     * compute it.
     */
    fun callforArticleDetails(
        subcategory: SubCategory, position: Int, feed_list_without_ad: ArrayList<Doc>
    ) {
        if (Helper.isConnected(mContext)) {
            DetailPageList.getInstance().setDocs(feed_list_without_ad)
            var mIntent = Intent(mContext, ArticleDetailActivity::class.java)
            // Serializes the adapter's own subcategory, not the parameter; both callers pass that
            // same object.
            DetailPageList.getInstance().setmSubcategory(Gson().toJson(mSubCategory))
            DetailPageList.getInstance().setmCategory(mCategory)
            if (Helper.getIntValueFromPrefs(
                    mContext,
                    "preferred_language"
                ) == Constants.KEY_LANG_ENGLISH
            ) {
                mIntent.putExtra("related_sub_label", subcategory.getType())
            } else {
                mIntent.putExtra("related_sub_label", subcategory.getType())
            }

            mIntent.putExtra("type", subcategory.getType())
            // The detail screen reads the extra under this exact key spelling.
            mIntent.putExtra("clickPostion", position)
            mContext.startActivity(mIntent)

            // The article is marked read after the detail screen is started, so the new colour
            // appears the next time this row is bound.
            val doc: Doc = feed_list_without_ad.get(position)
            val id = doc.getID()
            if (!id.isNullOrEmpty()) {
                Helper.markArticleRead(mContext, feed_list_without_ad.get(position).getID())
            }

        } else {
            Toast.makeText(mContext, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * A quiz opens only for a logged-in user, whose id is the email stored in the saved login
     * JSON; otherwise the login screen opens with screentype "quiz".
     */
    fun callforQuizDetails(
        subcategory: SubCategory,
        testid: String,
        title: String,
        ID: String,
        doc_type: String?
    ) {
        val savedUserData =
            Helper.getStringValuefromPrefs(
                mContext,
                Constants.LOGIN_USER_DATA
            )
        var user_id: String? = null
        // An empty or missing saved login, or one without an email, leaves user_id null and leads
        // to the login branch.
        if (!savedUserData.isNullOrEmpty()) {
            val login =
                Gson().fromJson(savedUserData, Login::class.java)
            if (!TextUtils.isEmpty(login.getmEmail()))
                user_id = login.getmEmail()
        }
        if (!user_id.isNullOrEmpty()) {
            val quizintent = Intent(mContext, QuizDetailActivity::class.java)
            quizintent.putExtra("category", mCategory)
            quizintent.putExtra("subcategory", Gson().toJson(subcategory))
            quizintent.putExtra("quizid", testid)
            quizintent.putExtra("title", title)
            quizintent.putExtra("type", subcategory.getType())

            quizintent.putExtra("quiz_type", "article_quiz")
            // The general-knowledge doc types "gk" and "gkbycategory" add one extra analytics
            // label on top of "article_quiz".
            if (!doc_type.isNullOrEmpty() && (doc_type == "gk" || doc_type == "gkbycategory")) {
                quizintent.putExtra("ga_quiz_type", "article_quiz_gk")
            }
            mContext.startActivity(quizintent)
            // The article is marked read once its quiz is started, as it is when the article is
            // opened.
            if (ID.isNotEmpty()) {
                Helper.markArticleRead(mContext, ID)
            }
        } else {
            // When the adapter runs inside MainActivity, login starts for a result with request
            // code 1238, so the result returns to that activity; any other context starts login
            // without expecting a result.
            if (mContext is MainActivity) {
                val intent = Intent(mContext, LoginActivity::class.java)
                intent.putExtra("screentype", "quiz")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                intent.putExtra("requestkey", 1238)
                (mContext as MainActivity).startActivityForResult(
                    intent,
                    1238
                )
            } else {
                val intent = Intent(mContext, LoginActivity::class.java)
                intent.putExtra("comingfrom", "")
                intent.putExtra("screentype", "quiz")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(intent)
            }
        }
    }


}
