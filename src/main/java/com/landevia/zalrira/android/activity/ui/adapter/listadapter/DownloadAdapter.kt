/*
 * Shows saved bookmarks in a RecyclerView, using an article row or a quiz row depending on each
 * item's doc_type. Each row's checkbox writes its state back into the item's is_checked and adds
 * the item to, or removes it from, mCheckedList, which is then passed to OnCheckListener with a
 * type tag. Tapping an article row turns the whole bookmark list into Doc objects and stores them
 * in the DetailPageList singleton. callforArticleDetails then stores a fixed bookmark Category and
 * SubCategory there as well before starting DownloadArticleDetailActivity, so the singleton is
 * filled before the activity opens. Article title and date colours depend on whether the item's ID
 * appears in a comma-separated file of read IDs.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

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
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.BookmarkDoc
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.ui.activity.DownloadArticleDetailActivity
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.squareup.picasso.MemoryPolicy
import com.squareup.picasso.NetworkPolicy
import com.squareup.picasso.Picasso

class DownloadAdapter(
    dataList: ArrayList<BookmarkDoc>,
    var context: Context,
    listener: OnCheckListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * This holds the same list object the caller passed in, not a copy, so the caller's later
     * changes to it show up here.
     */
    private val mNewsList: List<BookmarkDoc> = dataList
    /**
     * These two constants are the only view types that getItemViewType returns.
     */
    private val VIEW_LIST_ARTICLE = 1
    private val VIEW_LIST_QUIZ = 2
    /**
     * Starts empty even if some items already have is_checked set to true. The same instance is
     * passed to the listener on every toggle, so a receiver that keeps it sees later changes.
     */
    private val mCheckedList = ArrayList<BookmarkDoc>()
    /**
     * Overwritten on every bind, so it holds the position of the most recently bound row.
     */
    var itemPostion = 0
    var listener: OnCheckListener? = listener

    /**
     * The doc type is lowercased before the comparison: "QUIZ_DOC_TYPE" selects the quiz row,
     * while a null doc_type or any other value selects the article row.
     */
    override fun getItemViewType(position: Int): Int {
        if (mNewsList[position].doc_type?.lowercase()
                .equals("quiz_doc_type")
        ) {
            return VIEW_LIST_QUIZ
        }
        else{
            return VIEW_LIST_ARTICLE
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewHolder: RecyclerView.ViewHolder

        // Any view type other than VIEW_LIST_ARTICLE inflates the quiz layout.
        if (viewType == VIEW_LIST_ARTICLE) {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_bookmark_article, parent, false)
            viewHolder = ArticleViewHolderRow(view)
            return viewHolder
        } else {
            val view =
                LayoutInflater.from(parent.context).inflate(R.layout.item_quiz_bookmark, parent, false)
            viewHolder = QuizViewHolderRow(view)
            return viewHolder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val doc = mNewsList[position]
        this.itemPostion = position
        if (holder is ArticleViewHolderRow) {
            if (doc.PATH.isNullOrEmpty().not() && doc.PATH!!.contains("https://")) {
                // The host name in the URL is rewritten before loading. The memory and network
                // policies skip Picasso's memory and disk caches, so the image is fetched again on
                // each bind, with the placeholder shown until it arrives.
                Picasso.get().load(doc.PATH?.replace("www.jagranjosh.com", "img.jagranjosh.com"))
                    .memoryPolicy(
                        MemoryPolicy.NO_CACHE
                    )
                    .memoryPolicy(
                        MemoryPolicy.NO_STORE
                    )
                    .networkPolicy(
                        NetworkPolicy.NO_CACHE
                    )
                    .networkPolicy(
                        NetworkPolicy.NO_STORE
                    )
                    .placeholder(R.drawable.jagranjosh_logo).into(holder.mNewsImage)
            } else if(doc.THUMBNAIL_PATH?.isNotEmpty() == true){
                Picasso.get().load(doc.THUMBNAIL_PATH?.replace("www.jagranjosh.com", "img.jagranjosh.com"))
                    .memoryPolicy(
                        MemoryPolicy.NO_CACHE
                    )
                    .memoryPolicy(
                        MemoryPolicy.NO_STORE
                    )
                    .networkPolicy(
                        NetworkPolicy.NO_CACHE
                    )
                    .networkPolicy(
                        NetworkPolicy.NO_STORE
                    )
                    .placeholder(R.drawable.jagranjosh_logo).into(holder.mNewsImage)
            }

            if (doc.TITLE.isNullOrEmpty().not()) {
                // On API 24 and above the mode-aware fromHtml is used; older versions fall back to
                // the deprecated single-argument overload.
                if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                    holder.title.text = Html.fromHtml(
                        doc.TITLE,
                        Html.FROM_HTML_MODE_COMPACT
                    )
                } else {
                    @Suppress("DEPRECATION") holder.title.text = Html.fromHtml(
                        doc.TITLE
                    )
                }
            }

            // The date view is hidden when there is no date, and shown again when a recycled row
            // gets an item that has one.
            if (doc.PUBLISH_DATE.isNullOrEmpty().not()) {
                holder.news_Time.text = doc.PUBLISH_DATE
                holder.news_Time.visibility = View.VISIBLE
            }
            else {
                holder.news_Time.visibility = View.GONE
            }

            // is_checked on the source item keeps each checkbox state correct
            // when view holders are recycled while scrolling
            holder.checkBox.setOnCheckedChangeListener(null);
            // The !! requires every item to have a non-null is_checked; otherwise binding throws.
            holder.checkBox.isChecked =  doc.is_checked!!
            // The file holds comma-separated IDs, and an ID matches only as a whole token: with
            // "12,345" the ID "34" is not read. Each branch sets both colours, so a recycled row
            // never keeps the previous item's colour.
            if (ApplicationUtil.fileExists(context, "readunreadfile.txt")) {
                var idList: String? = ApplicationUtil.readFile(context, "readunreadfile.txt")
                if (idList.isNullOrEmpty().not() && doc.ID.isNullOrEmpty().not() && idList!!.split(",").contains(doc.ID!!)) {
                    holder.title.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.md_readunread
                        )
                    )
                    holder.news_Time.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.md_readunread
                        )
                    )
                } else {
                    holder.title.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.md_grey_900
                        )
                    )
                    holder.news_Time.setTextColor(
                        ContextCompat.getColor(
                            context,
                            R.color.md_grey_900
                        )
                    )
                }
            } else {
                holder.title.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.md_grey_900
                    )
                )
                holder.news_Time.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.md_grey_900
                    )
                )
            }

            // The position captured at bind time picks the item. Writing is_checked back means the
            // row shows the right state when it is bound again.
            holder.checkBox.setOnCheckedChangeListener { buttonView, isChecked ->
                mNewsList[position].is_checked =  isChecked
                if (isChecked)
                    mCheckedList.add(mNewsList[position])
                else
                    mCheckedList.remove(mNewsList[position])
                listener?.onChecked(mCheckedList, "article_doc_type")
            }

            // Every bookmark is converted, not only the tapped one, so the detail page can use the
            // position sent with the intent as an index into download_docs.
            holder.itemView.setOnClickListener {
                var docList = ArrayList<Doc>()
                // convert the saved bookmarks into docs for the detail page
                var index = mNewsList.size - 1
                // The range runs from 0 to size minus 1, so it covers the whole list.
                for(i in 0..index) {
                    val bookmark: BookmarkDoc = mNewsList[i]
                    val doc = Doc()
                    doc.PUBLISH_DATE = bookmark.PUBLISH_DATE
                    // Each bookmark must have an ID, or the !! throws when the row is tapped.
                    doc.ID = bookmark.ID!!
                    doc.TITLE = bookmark.TITLE
                    doc.URL_TITLE = bookmark.URL_TITLE
                    doc.LANGUAGE_ID = bookmark.LANGUAGE_ID
                    doc.PATH = bookmark.PATH
                    doc.WHAT = bookmark.WHAT
                    doc.WHERE = bookmark.WHERE
                    doc.QUIZ_ID = bookmark.QUIZ_ID
                    doc.WHO = bookmark.WHO
                    doc.WHY = bookmark.WHY
                    doc.YOUTUBE_VIDEO_ID = bookmark.YOUTUBE_VIDEO_ID
                    doc.SUMMARY = bookmark.SUMMARY
                    doc.BODY = bookmark.BODY
                    doc.INDEXED_TYPE = bookmark.INDEXED_TYPE
                    doc.WHEN = bookmark.WHEN
                    doc.doc_type = bookmark.doc_type
                    doc.SHARE_URL = bookmark.SHARE_URL
                    doc.THUMBNAIL_PATH = bookmark.THUMBNAIL_PATH
                    doc.AUTHOR = bookmark.AUTHOR
                    // The type comes from the URLs when either is present: "gk" if URL_TITLE or
                    // SHARE_URL contains "general-knowledge" in any case, for example
                    // "General-Knowledge-Quiz", and "ca" otherwise. The stored type is kept only
                    // when both URLs are empty.
                    if(bookmark.URL_TITLE.isNullOrEmpty() && bookmark.SHARE_URL.isNullOrEmpty()) {
                        doc.type = bookmark.type
                    }
                    else {
                        doc.type = if((bookmark.URL_TITLE?.lowercase()?.contains("general-knowledge") == true) ||
                            (bookmark.SHARE_URL?.lowercase()?.contains("general-knowledge") == true)){
                            "gk"
                        }
                        else{
                            "ca"
                        }
                    }
                    docList.add(doc)
                }

                // The list has to be stored in the singleton before callforArticleDetails starts
                // the activity that reads it.
                DetailPageList.getInstance().download_docs = docList
                callforArticleDetails(position)
            }
        } else if (holder is QuizViewHolderRow) {
            if (doc.TITLE.isNullOrEmpty().not()) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.txtQuestion.setText(Html.fromHtml(doc.TITLE, Html.FROM_HTML_MODE_COMPACT))
                } else {
                    @Suppress("DEPRECATION") holder.txtQuestion.setText(Html.fromHtml(doc.TITLE))
                }
            }
            if(doc.SUMMARY.isNullOrEmpty().not()){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tv_quiz_explain_bookmark.setText(Html.fromHtml(doc.SUMMARY, Html.FROM_HTML_MODE_COMPACT))
                } else {
                    holder.tv_quiz_explain_bookmark.setText(Html.fromHtml(doc.SUMMARY));
                }
            }
            // The answer is shown with the prefix "Answer : ", and the result is parsed as HTML
            // like the other quiz text.
            if(doc.quiz_correct_answer.isNullOrEmpty().not()){
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    holder.tv_quiz_answer_bookmark.setText(Html.fromHtml("Answer : " + doc.quiz_correct_answer, Html.FROM_HTML_MODE_COMPACT))
                } else {
                    holder.tv_quiz_answer_bookmark.setText(Html.fromHtml("Answer : " + doc.quiz_correct_answer));
                }
            }

            // The old listener is cleared first so that setting isChecked for this item cannot
            // fire a toggle for the previously bound item.
            holder.cb_quiz_bookmark.setOnCheckedChangeListener(null);
            holder.cb_quiz_bookmark.isChecked = doc.is_checked!!
            holder.cb_quiz_bookmark.setOnCheckedChangeListener { buttonView, isChecked ->
                mNewsList[position].is_checked = isChecked
                if (isChecked)
                    mCheckedList.add(mNewsList[position])
                else
                    mCheckedList.remove(mNewsList[position])
                // Quiz toggles report the tag "quiz_doc_type", and article toggles report
                // "article_doc_type".
                listener?.onChecked(mCheckedList, "quiz_doc_type")
            }
        }
    }

    /**
     * Looks up the row's child views once, when the holder is created, so binding does not search
     * the view tree again.
     */
    class ArticleViewHolderRow(view: View) : RecyclerView.ViewHolder(view) {
        var title: TextView = view.findViewById(R.id.tv_bookmark_article_title)
        var news_Time: TextView = view.findViewById(R.id.tv_news_time_article_bookmark)
        var mNewsImage: ImageView = view.findViewById(R.id.iv_news_list_image)
        var cardView: RelativeLayout = view.findViewById(R.id.article_card)
        var checkBox: CheckBox = view.findViewById(R.id.cb_article_bookmark)
        var videoIcon: ImageView = view.findViewById(R.id.videoIcon)
    }

    /**
     * Quiz rows have no image or date, only the question text, answer, explanation and checkbox.
     */
    class QuizViewHolderRow(view: View) : RecyclerView.ViewHolder(view) {
        var txtQuestion: TextView = view.findViewById(R.id.tv_quiz_question_bookmark)
        var tv_quiz_answer_bookmark: TextView = view.findViewById(R.id.tv_quiz_answer_bookmark)
        var tv_quiz_explain_bookmark: TextView = view.findViewById(R.id.tv_quiz_explain_bookmark)
        var cb_quiz_bookmark: CheckBox = view.findViewById(R.id.cb_quiz_bookmark)
    }

    override fun getItemCount(): Int {
        return mNewsList.size
    }

    /**
     * Receives the adapter's own list of checked items, not a copy, along with the doc type tag of
     * the row that was toggled.
     */
    interface OnCheckListener{
        fun onChecked(checked_list: ArrayList<BookmarkDoc>, docType: String)
    }

    /**
     * Builds a fixed bookmark category and subcategory for each tap, whatever item was tapped. The
     * subcategory is stored as Gson JSON, while the category is stored as an object.
     */
    fun callforArticleDetails(position: Int) {
        val bookmarkCtType = "BookMark"
        val category = Category()
        category.type = bookmarkCtType
        category.id = "BookMark"
        category.labelEn = "BookMark"
        category.label = "बुकमार्क"
        val subCat = SubCategory()
        subCat.subLabelEn = "BookMark"
        subCat.subLabel = "बुकमार्क"
        subCat.type = "bookmark"
        subCat.designType = "bookmark"
        subCat.contenttype = bookmarkCtType
        subCat.urlDomain = "ca_baseurl"

        val intent = Intent(context, DownloadArticleDetailActivity::class.java)
        DetailPageList.getInstance().setmSubcategory(Gson().toJson(subCat))
        DetailPageList.getInstance().setmCategory(category)

        // The type extra is always "bookmark", and both position extras carry the same tapped
        // position.
        intent.putExtra("type", subCat.type)
        intent.putExtra("clickPostion", position)
        intent.putExtra("rv_bookmarks", position)

        // Android requires an Activity context here, or FLAG_ACTIVITY_NEW_TASK on the intent,
        // which is not set.
        context.startActivity(intent)
    }
}
