/*
 * Shows a list of Subbutton entries as tappable buttons, each with an icon and a title, and turns
 * a tap into navigation to another screen. The constructor supplies the list together with one
 * SubCategory and one Category, and every row and every click handler shares these. Binding picks
 * a bundled drawable from the English label, or loads icon_url remotely, and picks the title by
 * the preferred-language preference. A tap first sends a GA4 event, then chooses a target screen
 * by substring matches on the button's type, and finally shows an interstitial ad. Some branches
 * write to shared state before starting a screen: the ebook and webstory branches change the
 * shared Category, and the quiz and related-content branches fill the DetailPageList singleton.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subbutton
import com.landevia.zalrira.android.activity.data.model.home.Subcat
import com.landevia.zalrira.android.activity.ui.activity.AurPadheyActivity
import com.landevia.zalrira.android.activity.ui.activity.NewEbookActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizCategoryListingActivity
import com.landevia.zalrira.android.activity.ui.activity.VideoHomeActivity
import com.landevia.zalrira.android.activity.ui.activity.WebstoryHomeActivity
import com.landevia.zalrira.android.activity.ui.activity.epaper.ActivityEpaperCategory
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.squareup.picasso.Picasso

/**
 * Adapter for one block of quick-link buttons that belong to a single Category and SubCategory.
 * Every row uses the same item layout and the same view holder.
 */
class NewsCategoryButtonAdapter(
    context: Context, feed_data_list: ArrayList<com.landevia.zalrira.android.activity.data.model.home.Subbutton>,
    subcategory: com.landevia.zalrira.android.activity.data.model.home.SubCategory,
    category: Category) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Holds the constructor list itself, not a copy, so changes the caller makes to that list show
     * up here once the adapter is notified.
     */
    private var mfeed_data_list: ArrayList<com.landevia.zalrira.android.activity.data.model.home.Subbutton>? = null
    private val mContext: Context
    /**
     * This Category object is the caller's own. The ebook and webstory branches overwrite its URL
     * fields, and those values stay in place for later clicks.
     */
    private val mCategory: Category
    private val VIEW_LIST_BUTTONS = 1
    private val mSubCategory: SubCategory
    private val layoutInflater: LayoutInflater


    /**
     * The viewType argument is ignored. Every row inflates item_news_button into a
     * NewsButtonsViewHolder, so the type check in onBindViewHolder always passes.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return NewsButtonsViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(
                    R.layout.item_news_button,
                    parent, false
                )
        )

    }

    override fun getItemCount(): Int {
        // init assigns this field from a non-null constructor argument, so the size read succeeds.
        return mfeed_data_list?.size!!
    }

    override fun getItemViewType(position: Int): Int {
        // Both outcomes give 1, so every position reports the same view type.
        return if (mfeed_data_list?.get(position) != null) VIEW_LIST_BUTTONS else 1
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        @SuppressLint("RecyclerView") position: Int
    ) {
        if (holder is NewsButtonsViewHolder) {
            val subbutton = mfeed_data_list!![position]

            try {
                // Bundled icons are chosen only by the English label. With no English label, the
                // remote icon_url is loaded and oneliner_icon shows until it arrives.
                if (subbutton.sub_button_label_en.isNullOrEmpty()) {
                    Picasso.get().load(subbutton.icon_url).placeholder(R.mipmap.oneliner_icon)
                        .into(holder.iv_item_news_button)

                } else {
                    // Each comparison ignores case, so a label of "daily quiz" or "DAILY QUIZ"
                    // also gets ic_dailyquiz. The first match wins, and a label with no match
                    // falls through to the remote icon.
                    if (subbutton.sub_button_label_en.equals("Daily Quiz", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_dailyquiz)
                    } else if (subbutton.sub_button_label_en.equals("Jobs", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_jobs1)
                    } else if (subbutton.sub_button_label_en.equals("Oneliners", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_oneliner1)
                    } else if (subbutton.sub_button_label_en.equals("E-Paper", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_epaper1)
                    } else if (subbutton.sub_button_label_en.equals("Video", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_video1)
                    } else if (subbutton.sub_button_label_en.equals("News", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_news1)
                    } else if (subbutton.sub_button_label_en.equals("SSC", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_ssc)
                    } else if (subbutton.sub_button_label_en.equals("Banking", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_banking)
                    } else if (subbutton.sub_button_label_en.equals("IAS", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_ias)
                    } else if (subbutton.sub_button_label_en.equals("Aptitude", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_apptitude)
                    } else if (subbutton.sub_button_label_en.equals("G.K", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_gk_testcenter)
                    } else if (subbutton.sub_button_label_en.equals("Current Affairs", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_ca_testcenter)
                    } else if (subbutton.sub_button_label_en.equals("G.K List", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_gklist)
                    } else if (subbutton.sub_button_label_en.equals("G.K Quiz", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_dailyquiz1)
                    } else if (subbutton.sub_button_label_en.equals("G.K Facts", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ic_gkfacts)
                    } else if (subbutton.sub_button_label_en.equals("E-Book", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.ebook_icon)
                    } else if (subbutton.sub_button_label_en.equals("Web Story", true)) {
                        holder.iv_item_news_button.setImageResource(R.drawable.webstory_icon)
                    } else {
                        Picasso.get().load(subbutton.icon_url).placeholder(R.mipmap.oneliner_icon)
                            .into(holder.iv_item_news_button)
                    }
                }
            } catch (e: java.lang.Exception) {
                // A pending Picasso load for this view is cancelled first, so it cannot replace
                // the fallback icon later.
                Picasso.get().cancelRequest(holder.iv_item_news_button)
                holder.iv_item_news_button.setImageResource(R.mipmap.oneliner_icon)
            }
            // Recycled holders keep the last title they showed, so the title is cleared here.
            // Otherwise a row with no label for the chosen language would show another row's
            // title.
            holder.tv_title_item_news_button.text = ""
            if (Helper.getIntValueFromPrefs(
                    mContext,
                    "preferred_language"
                ) == Constants.KEY_LANG_ENGLISH
            ) {
                // The title is set only when the label for the preferred language is non-empty.
                // Otherwise the text view is left empty.
                if (subbutton.sub_button_label_en != null && !subbutton.sub_button_label_en.isNullOrEmpty()) {
                    holder.tv_title_item_news_button.text = subbutton.sub_button_label_en
                }
            } else {
                if (subbutton.sub_button_label != null && !subbutton.sub_button_label.isNullOrEmpty()) {
                    holder.tv_title_item_news_button.text = subbutton.sub_button_label
                }
            }
            // Each bind installs a fresh listener that captures this position's subbutton,
            // replacing the one left by the row's previous item. Any exception in the listener is
            // printed and the tap does nothing more, which also skips the interstitial.
            holder.itemView.setOnClickListener {
                try {

                    val section_name = mSubCategory?.subLabelEn
                    val cta_text = subbutton.sub_button_label_en
                    if (section_name != null && cta_text != null) {
                        // The event is sent only when both the section name and the English
                        // label are present.
                        sendGA4Event(section_name, cta_text, mCategory.labelEn)
                    }
                    val subcategory = mSubCategory
                    // Every branch below matches on substrings of type, and the first match wins.
                    // For example, a type of "ebook_gk" opens the e-book screen and never reaches
                    // the ca/gk/job branch.
                    val type = subbutton.type
                    // A quiz redirection skips the other button types but still shows the interstitial
                    var openedQuiz = false
                    if (subcategory != null) {
                        if (type != null && type.isNotEmpty()) {
                            // The quiz screen opens only when a subcat is present. A quiz type
                            // with a null subcat drops through to the later checks, so a type like
                            // "gkquiz" then opens the related-content screen through its "gk"
                            // substring.
                            if (type.contains("quiz")) {
                                val subcat = subbutton.subcat
                                if (subcat != null) {
                                    callforQuizDetails(mSubCategory, subcat, subbutton)
                                    openedQuiz = true
                                }
                            }
                        }
                    }

                    if (!openedQuiz && type != null && type.isNotEmpty()) {
                        if (type.contains("epaper")) {
                            // Only the shared Category is passed here; this branch sends nothing
                            // from the tapped button.
                            val intent = Intent(mContext, ActivityEpaperCategory::class.java)
                            intent.putExtra("category", mCategory)
                            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when mContext is
                            // not an Activity context.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            mContext.startActivity(intent)
                        } else if (type.contains("ebook")) {
                            val intent = Intent(mContext, NewEbookActivity::class.java)
                            // The button's key and domain are written into the shared Category
                            // before it is put into the intent. A later e-book or web-story tap
                            // overwrites them again.
                            mCategory!!.setUrl(subbutton.sub_button_key)
                            mCategory!!.url_hn = subbutton.sub_button_key
                            mCategory!!.urlDomain = subbutton.url_domain
                            println("position=" + mSubCategory!!.urlDomain)
                            intent.putExtra("category", mCategory)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            mContext.startActivity(intent)
                        } else if (type.contains("webstory")) {
                            val intent = Intent(mContext, WebstoryHomeActivity::class.java)
                            mCategory!!.setUrl(subbutton.sub_button_key)
                            mCategory!!.url_hn = subbutton.sub_button_key
                            mCategory!!.urlDomain = subbutton.url_domain
                            intent.putExtra("category", mCategory)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            mContext.startActivity(intent)
                        } else if (type.contains("video")) {
                            clickVideos(mContext)
                        } else if (type.contains("ca") || type.contains("gk") || type.contains("job")) {
                            // Reached for any type containing "ca", "gk" or "job" once the earlier
                            // checks have failed. The key and the label in the preferred language
                            // must both be non-empty, or the tap opens nothing and only the
                            // interstitial runs.
                            val related_id = subbutton.sub_button_key
                            val related_sub_label: String?
                            related_sub_label = if (Helper.getIntValueFromPrefs(
                                    mContext,
                                    "preferred_language"
                                ) == Constants.KEY_LANG_ENGLISH
                            ) {
                                subbutton.sub_button_label_en
                            } else {
                                subbutton.sub_button_label
                            }
                            if (related_id != null && related_id.isNotEmpty()) {
                                if (related_sub_label != null && related_sub_label.isNotEmpty()) {
                                    callfroaurpadey(
                                        mContext,
                                        related_sub_label,
                                        subbutton.sub_button_label_en,
                                        related_id,
                                        subbutton,
                                        mSubCategory,
                                        mCategory,
                                        type
                                    )
                                }
                            }
                        }
                    }
                    // Runs after whichever branch was taken, including when no screen opened,
                    // using the ad bucket of the shared Category.
                    AdmobInterstitial.displayInterstitial(
                        mContext,
                        mCategory!!.getAd_bucket_value()
                    )
                } catch (e: java.lang.Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Opens the video home screen with fixed extras: an empty sub_key, the new_videos design, feed
     * key type, and "Quick Links" as the section name. The shared Category goes along as well.
     */
    fun clickVideos(context: Context) {
        val intent = Intent(context, VideoHomeActivity::class.java)
        intent.putExtra("sub_key", "")
        intent.putExtra("design_type", "new_videos")
        intent.putExtra("title", "Video")
        intent.putExtra("key_type", "feed")
        intent.putExtra("category", mCategory)
        intent.putExtra("sectionname", "Quick Links")
        context.startActivity(intent)
    }

    /**
     * Starts the related-content screen. The adapter's SubCategory (as JSON), its Category, and
     * the button (as JSON) are stored in the DetailPageList singleton before the start, while the
     * key, type and both labels travel as intent extras.
     */
    fun callfroaurpadey(
        context: Context,
        sub_label: String,
        sub_label_en: String,
        sub_key: String,
        sub_button: Subbutton, subCategory: SubCategory, category: Category, type: String
    ) {
        val intent = Intent(mContext, AurPadheyActivity::class.java)
        DetailPageList.getInstance().setmSubcategory(Gson().toJson(mSubCategory))
        DetailPageList.getInstance().setmCategory(mCategory)
        DetailPageList.getInstance().subbutton = Gson().toJson(sub_button)
        intent.putExtra("sub_key", sub_key)
        intent.putExtra("type", type)
        intent.putExtra("related_sub_label", sub_label)
        intent.putExtra("sub_label_en", sub_label_en)
        context.startActivity(intent)
    }

    /**
     * Looks up the title and icon views once per holder, so binding does not search the view tree
     * again.
     */
    inner class NewsButtonsViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView) {
        var tv_title_item_news_button: AppCompatTextView
        var iv_item_news_button: AppCompatImageView

        init {
            tv_title_item_news_button =
                itemView.findViewById(R.id.tv_title_item_news_button)
            iv_item_news_button = itemView.findViewById(R.id.iv_item_news_button)
        }
    }


    /**
     * Opens the quiz category listing. The subcategory, subcat and shared Category are sent as
     * Gson JSON strings, and the English label is also kept in DetailPageList as
     * ga_quiz_subcategory.
     */
    fun callforQuizDetails(
        subcategory: SubCategory,
        sub_cat: Subcat,
        sub_button: Subbutton
    ) {
        DetailPageList.getInstance().ga_quiz_subcategory = sub_button.sub_button_label_en
        val intent = Intent(mContext, QuizCategoryListingActivity::class.java)
        intent.putExtra("subcategory", Gson().toJson(subcategory))
        intent.putExtra("subcat", Gson().toJson(sub_cat))
        intent.putExtra("category", Gson().toJson(mCategory))
        try {
            // CleverTap event
            val jsonObject = HashMap<String, String>()
            // Joining a string with "" turns a null label into the text "null" instead of failing.
            // For example, a null English label sends "null" as the Sub Category value.
            jsonObject["Sub Category"] = "" + sub_button.sub_button_label_en
            jsonObject["Category"] = "" + mSubCategory?.subLabelEn
            jsonObject["Screen Type"] = "Listing"
            jsonObject["Screen Name"] = "Listing"
            Helper.sendEventOnCleverTap(
                mContext,
                "Listing",
                jsonObject
            )
        } catch (e: Exception) {
        }
        if (Helper.getIntValueFromPrefs(
                mContext,
                "preferred_language"
            ) == Constants.KEY_LANG_ENGLISH
        ) {
            // The visible label follows the language preference, but the ga_quiz_subcategory extra
            // below always carries the English label.
            intent.putExtra("sub_button_label", sub_button.sub_button_label_en)
        } else {
            intent.putExtra("sub_button_label", sub_button.sub_button_label)
        }
        intent.putExtra("ga_quiz_subcategory", sub_button.sub_button_label_en)
        mContext.startActivity(intent)
    }

    /**
     * Assigns the fields that have no initializer. Kotlin runs this block during construction, so
     * all of them are set before any adapter method is called.
     */
    init {
        layoutInflater = LayoutInflater.from(context)
        mContext = context
        mfeed_data_list = feed_data_list
        mSubCategory = subcategory
        mCategory = category
    }

    /**
     * Sends a "quick_links" GA4 event with the lowercased button label and the lowercased section
     * name.
     */
    private fun sendGA4Event(section_name: String, cta_text: String, screen_Type: String) {

        val bundle = Bundle()

        bundle.putString("cta_text", cta_text.lowercase())
        // The screen type keeps the category label exactly as given only when that label equals
        // "Home", ignoring case. For example, "HOME" is sent as "HOME", while "Sports" becomes
        // "listing".
        if (screen_Type.contentEquals("Home", true)) {
            bundle.putString("screen_Type", screen_Type)
        } else {
            bundle.putString("screen_Type", "listing")
        }
        bundle.putString("section_name", section_name.lowercase())
        Helper.sendGA4ScreenEvent(mContext, bundle, "quick_links")
    }
}
