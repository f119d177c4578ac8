/*
 * Shows bookmarked items in a RecyclerView with two row layouts: one for quiz items and one for
 * all other items, chosen per item from its doc_type. Binding fills each row from a BookmarkDoc
 * and restores its checkbox from is_checked. Every checkbox toggle updates a shared checked list,
 * which is then handed to OnCheckListener. Tapping an article row copies the whole bookmark list
 * into Doc objects and stores them with a bookmark category in the DetailPageList singleton. It
 * then opens ArticleDetailActivity at the tapped position and marks that article read.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.BookmarkDoc
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper.Companion.convertDate2
import com.landevia.zalrira.android.activity.utility.Helper.Companion.getIntValueFromPrefs
import com.landevia.zalrira.android.activity.utility.Helper.Companion.isConnected
import com.landevia.zalrira.android.activity.utility.Helper.Companion.markArticleRead
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

import java.util.Locale

/**
 * Keeps a reference to dataList rather than a copy, so item changes made through either reference,
 * such as is_checked, are seen by both the caller and the adapter.
 */
class BookMarkAdapter(
    dataList: ArrayList<BookmarkDoc>,
    var context: Context,
    listener: OnCheckListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Called after each checkbox change with the adapter's own checked list, not a copy, plus the
     * doc type of the row whose checkbox changed.
     */
    interface OnCheckListener {
        fun onChecked(checked_list: ArrayList<BookmarkDoc>, docType: String)
    }

    /**
     * Filled only by the checkbox listeners, so items that arrive with is_checked already true are
     * not in this list until their box is toggled.
     */
    private val mCheckedList = ArrayList<BookmarkDoc>()
    /**
     * Declared nullable but always assigned from the non-null constructor list in init.
     */
    private val mNewsList: List<BookmarkDoc?>?
    private val VIEW_LIST_ARTICLE = 1
    private val VIEW_LIST_QUIZ = 2
    /**
     * Overwritten on every bind, so it holds the position of the row bound most recently.
     */
    var itemPostion = 0
    var listener: OnCheckListener? = listener

    init {
        mNewsList = dataList
    }

    /**
     * Example: doc_type "Quiz_Doc_Type" lowercases to "quiz_doc_type" and gives VIEW_LIST_QUIZ. A
     * null item or a null doc_type falls back to VIEW_LIST_ARTICLE.
     */
    override fun getItemViewType(position: Int): Int {
        var viewtype = VIEW_LIST_ARTICLE
        if (mNewsList != null && mNewsList[position] != null) {
            val doctype = mNewsList[position]!!.doc_type
            viewtype = when (doctype?.lowercase(Locale.getDefault())) {
                "quiz_doc_type" -> VIEW_LIST_QUIZ
                else -> VIEW_LIST_ARTICLE
            }
        }
        return viewtype
    }

    override fun onCreateViewHolder(
        parent: ViewGroup, viewType: Int
    ): RecyclerView.ViewHolder {
        // Any value other than VIEW_LIST_ARTICLE gets the quiz layout; getItemViewType only
        // returns the two defined values.
        return if (viewType == VIEW_LIST_ARTICLE) {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_bookmark_article, parent, false)
            ArticleViewHolderRow(itemView)
        } else {
            val itemView =
                LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_bookmark, parent, false)
            QuizViewHolderRow(itemView)
        }
    }

    @SuppressLint("CheckResult")
    override fun onBindViewHolder(
         holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        itemPostion = position
        val news = mNewsList?.get(position)
        if (holder is ArticleViewHolderRow) {
            // Prefers PATH when it contains an https address and falls back to THUMBNAIL_PATH
            // otherwise. Both swap one host name for another before loading. Memory and network
            // caching are disabled, so each bind fetches the image again.
            if (news?.PATH != null && news.PATH!!.isNotEmpty() && news.PATH!!.contains("https://")) {
                Picasso.get()
                    .load(news.PATH!!.replace("www.newsportal.example", "img.newsportal.example"))
                    .memoryPolicy(
                        MemoryPolicy.NO_CACHE
                    ).memoryPolicy(
                    MemoryPolicy.NO_STORE
                ).networkPolicy(
                    NetworkPolicy.NO_CACHE
                ).networkPolicy(
                    NetworkPolicy.NO_STORE
                ).placeholder(
                    R.drawable.jagranjosh_logo
                ).into(holder.mNewsImage)
            } else if (news?.THUMBNAIL_PATH?.isNotEmpty() == true) {
                Picasso.get()
                    .load(news?.THUMBNAIL_PATH?.replace("www.newsportal.example", "img.newsportal.example"))
                    .memoryPolicy(
                        MemoryPolicy.NO_CACHE
                    ).memoryPolicy(
                    MemoryPolicy.NO_STORE
                ).networkPolicy(
                    NetworkPolicy.NO_CACHE
                ).networkPolicy(
                    NetworkPolicy.NO_STORE
                )
                    .placeholder(R.drawable.jagranjosh_logo).into(holder.mNewsImage)
            }
            // Titles are parsed as HTML: compact mode from Android N onward, and the legacy
            // single-argument call below it.
            if (news?.TITLE != null && news.TITLE!!.isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.title.text = Html.fromHtml(
                        news.TITLE, Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    holder.title.text = Html.fromHtml(news.TITLE)
                }

            }
            // The date text and the image are shown or hidden together, based only on whether a
            // publish date is present.
            if (news?.PUBLISH_DATE != null && news.PUBLISH_DATE!!.isNotEmpty()) {
                val timespan: String =
                    convertDate2(news.PUBLISH_DATE)
                holder.news_Time.text = timespan
                holder.news_Time.visibility =View.VISIBLE
                holder.mNewsImage.visibility = View.VISIBLE
            } else {
                holder.news_Time.visibility = View.GONE
                holder.mNewsImage.visibility = View.GONE
            }
            // Removing the listener before setting isChecked stops the restore from firing the
            // listener left by the item this recycled row showed before.
            holder.checkBox.setOnCheckedChangeListener(null)
            // is_checked must be non-null here, because the non-null assertion throws otherwise.
            holder.checkBox.isChecked = news?.is_checked!!
            // Both branches set a colour because recycled rows keep the colour of the item bound
            // before. An item counts as read when its ID is one of the comma-separated IDs in the
            // file.
            if (ApplicationUtil.fileExists(context, "readunreadfile.txt")) {
                // The file is read and split on every bind. For contents "12,34" and ID "34" the
                // row gets the read colour, while ID "3" does not match because whole entries are
                // compared.
                val testOutput =
                    ApplicationUtil.readFile(context, "readunreadfile.txt")
                if (testOutput != null && !testOutput.isEmpty() && news?.ID != null && !news.ID!!.isEmpty() && testOutput.split(",").contains(
                        news.ID!!
                    )
                ) {
                    holder.title.setTextColor(ContextCompat.getColor(context, R.color.md_readunread))
                    holder.news_Time.setTextColor(ContextCompat.getColor(context, R.color.md_readunread))
                } else {
                    holder.title.setTextColor(ContextCompat.getColor(context, R.color.md_grey_900))
                    holder.news_Time.setTextColor(ContextCompat.getColor(context, R.color.md_grey_900))
                }
            } else {
                holder.title.setTextColor(ContextCompat.getColor(context, R.color.md_grey_900))
                holder.news_Time.setTextColor(ContextCompat.getColor(context, R.color.md_grey_900))
            }
            // Looks the item up again by the position captured at bind time, writes is_checked
            // onto that shared object, and reports the full checked list tagged as an article.
            holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                val news = mNewsList?.get(position)
                news?.is_checked = isChecked
                if (isChecked) {
                    mCheckedList.add(news!!)
                } else {
                    mCheckedList.remove(news!!)
                }
                listener?.onChecked(mCheckedList, "article_doc_type")
            }
            // Converts every bookmark, quiz items included, into a Doc in list order, so the
            // detail screen indexes them exactly as this adapter does. A null entry still adds an
            // empty Doc, which keeps the indices aligned.
            holder.itemView.setOnClickListener {
                val doc_list = ArrayList<Doc>()
                for (i in mNewsList?.indices!!) {
                    val newsList = mNewsList!![i]
                    val doc = Doc()
                    if (newsList != null) {
                        doc.PUBLISH_DATE = newsList.PUBLISH_DATE
                        doc.ID = newsList.ID
                        doc.TITLE = newsList.TITLE
                        doc.URL_TITLE = newsList.URL_TITLE
                        doc.LANGUAGE_ID = newsList.LANGUAGE_ID
                        doc.PATH = newsList.PATH
                        doc.WHAT = newsList.WHAT
                        doc.WHERE = newsList.WHERE
                        doc.QUIZ_ID = newsList.QUIZ_ID
                        doc.WHO = newsList.WHO
                        doc.WHY = newsList.WHY
                        doc.YOUTUBE_VIDEO_ID = newsList.YOUTUBE_VIDEO_ID
                        doc.SUMMARY = newsList.SUMMARY
                        doc.BODY = newsList.BODY
                        doc.INDEXED_TYPE = newsList.INDEXED_TYPE
                        doc.WHEN = newsList.WHEN
                        doc.doc_type = newsList.doc_type
                        doc.SHARE_URL = newsList.SHARE_URL
                        doc.THUMBNAIL_PATH = newsList.THUMBNAIL_PATH
                        // Without any URL keep the stored type, otherwise derive it from the URL
                        if ((newsList.URL_TITLE == null || newsList.URL_TITLE!!.isEmpty())
                            && (newsList.SHARE_URL == null || newsList.SHARE_URL!!.isEmpty())
                        ) {
                            doc.type = newsList.type
                        } else {
                            // Example: a SHARE_URL containing "General-Knowledge" lowercases to a
                            // match and gives type "gk"; a URL without that text gives "ca".
                            if (newsList.URL_TITLE?.lowercase(Locale.getDefault())?.contains(
                                    "general-knowledge"
                                ) == true || newsList.SHARE_URL?.lowercase(Locale.getDefault())
                                    ?.contains("general-knowledge") == true
                            ) {
                                doc.type = "gk"
                            } else {
                                doc.type = "ca"
                            }
                        }
                    }
                    doc_list.add(doc)
                }
                // Must be stored before callforArticleDetails runs, since that method reads this
                // list back to find the ID to mark read.
                DetailPageList.getInstance().docs = doc_list
                callforArticleDetails(position)
            }
        } else if (holder is QuizViewHolderRow) {
            // Quiz rows render the title, summary and answer as HTML in the same way as article
            // titles.
            if (news?.TITLE != null && news.TITLE!!.isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.txtQuestion.text = Html.fromHtml(
                        news.TITLE, Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    holder.txtQuestion.text = Html.fromHtml(news.TITLE)
                }

            }
            if (news?.SUMMARY != null && news.SUMMARY!!.isNotEmpty()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tv_quiz_explain_bookmark.text = Html.fromHtml(
                        news.SUMMARY, Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    holder.tv_quiz_explain_bookmark.text = Html.fromHtml(news.SUMMARY)
                }
            }
            // The "Answer : " prefix is joined to the answer before HTML parsing, so any markup in
            // the answer is still interpreted.
            if (news?.quiz_correct_answer != null && news.quiz_correct_answer!!
                    .isNotEmpty()
            ) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tv_quiz_answer_bookmark.text = Html.fromHtml(
                        "Answer : " + news.quiz_correct_answer, Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    holder.tv_quiz_answer_bookmark.text =
                        Html.fromHtml("Answer : " + news.quiz_correct_answer)
                }
            }
            // Same listener reset as the article row, for the same recycling reason.
            holder.cb_quiz_bookmark.setOnCheckedChangeListener(null)
            holder.cb_quiz_bookmark.isChecked = news?.is_checked!!
            // Mirrors the article listener but reports the checked list tagged as a quiz, even if
            // it also holds checked articles.
            holder.cb_quiz_bookmark.setOnCheckedChangeListener { buttonView, isChecked ->
                val news = mNewsList?.get(position)
                news?.is_checked = isChecked
                if (isChecked) {
                    mCheckedList.add(news!!)
                } else {
                    mCheckedList.remove(news!!)
                }
                listener?.onChecked(mCheckedList, "quiz_doc_type")
            }
        }
    }

    /**
     * Returns zero only when the list is null, which the constructor never allows.
     */
    override fun getItemCount(): Int {
        return if (mNewsList != null) {
            mNewsList.size
        } else {
            0
        }
    }

    /**
     * Looks up the quiz row's views once at creation so that each bind reuses them.
     */
    class QuizViewHolderRow(view: View) : RecyclerView.ViewHolder(view) {
        var txtQuestion: TextView = view.findViewById(R.id.tv_quiz_question_bookmark)
        var tv_quiz_answer_bookmark: TextView = view.findViewById(R.id.tv_quiz_answer_bookmark)
        var tv_quiz_explain_bookmark: TextView = view.findViewById(R.id.tv_quiz_explain_bookmark)
        var cb_quiz_bookmark: CheckBox = view.findViewById(R.id.cb_quiz_bookmark)
    }

    /**
     * Each lookup is cast to a non-null type, so a layout missing one of these ids throws when the
     * row is created.
     */
    class ArticleViewHolderRow(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById<View>(R.id.tv_bookmark_article_title) as TextView
        var news_Time: TextView = view.findViewById<View>(R.id.tv_news_time_article_bookmark) as TextView
        var mNewsImage: ImageView = view.findViewById<View>(R.id.iv_news_list_image) as ImageView
        var cardView: RelativeLayout = view.findViewById<View>(R.id.article_card) as RelativeLayout
        var checkBox: CheckBox = view.findViewById<View>(R.id.cb_article_bookmark) as CheckBox
        var videoIcon: ImageView = view.findViewById<View>(R.id.videoIcon) as ImageView
    }

    /**
     * Opens the detail screen only when connected and shows a toast otherwise. It sets a fixed
     * bookmark category, plus a sub-category serialised to JSON, in DetailPageList. It passes the
     * tapped position under both "clickPostion" and "rv_bookmarks", starts the activity, and then
     * marks the doc at that position read. It expects DetailPageList docs to have already been
     * filled by the row click handler.
     */
    fun callforArticleDetails(position: Int) {
        if (context != null && isConnected(
                context
            )
        ) {
            val category = Category()
            category.type = "BookMark"
            category.id = "BookMark"
            category.labelEn = "BookMark"
            category.label = "\u092c\u0941\u0915\u092e\u093e\u0930\u094d\u0915"
            // The sub-category's type is sent both as "type" and as "related_sub_label" in the
            // intent.
            val categoryFeil = SubCategory()
            categoryFeil.subLabelEn = "BookMark"
            categoryFeil.subLabel = "\u092c\u0941\u0915\u092e\u093e\u0930\u094d\u0915"
            categoryFeil.type = "bookmark"
            categoryFeil.designType = "bookmark"
            categoryFeil.contenttype = "BookMark"
            categoryFeil.urlDomain = "ca_baseurl"
            val intent = Intent(context, ArticleDetailActivity::class.java)
            // The sub-category goes to DetailPageList as a JSON string, while the category is
            // stored as an object.
            val categoryJson = Gson().toJson(categoryFeil)
            DetailPageList.getInstance().setmSubcategory(categoryJson)
            DetailPageList.getInstance().setmCategory(category)
            intent.putExtra("type", categoryFeil.type)
            intent.putExtra("clickPostion", position)
            if (getIntValueFromPrefs(
                    context, "preferred_language"
                ) == Constants.KEY_LANG_ENGLISH
            ) {
                intent.putExtra("related_sub_label", categoryFeil.type)
            } else {
                intent.putExtra("related_sub_label", categoryFeil.type)
            }
            intent.putExtra("rv_bookmarks", position)
            context?.startActivity(intent)
            val docs = DetailPageList.getInstance().docs
            // Uses the same position that was passed to the activity, indexing the doc list built
            // by the click handler; an item with no ID or an empty ID is not marked read.
            if (docs?.get(position)?.ID != null && !docs[position].ID!!
                    .isEmpty()
            ) {
                markArticleRead(context, docs[position].ID)
            }
        } else {
            // Without a connection nothing is opened and no item is marked read.
            Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show()
        }
    }
}
