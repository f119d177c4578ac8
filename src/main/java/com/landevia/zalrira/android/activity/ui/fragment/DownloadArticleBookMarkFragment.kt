/*
 * Builds a list of bookmarks for the current language and shows them with checkboxes inside
 * DownloadActivity. onCreateView reads a JSON file of bookmarks, keeps only entries whose language
 * matches the stored preferred_language value, and copies them into BookmarkDoc objects in
 * docArrayList. onActivityCreated runs after onCreateView and either binds that list to a
 * DownloadAdapter or shows the empty-state text. Check changes from the adapter come back through
 * onChecked, which copies them into the host activity's lists and shows or hides its delete icon.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.BookmarkDoc
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.FragmentDownloadBookMarkBinding
import com.landevia.zalrira.android.activity.ui.activity.DownloadActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.DownloadAdapter
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Helper

/**
 * Must be hosted by DownloadActivity, because the add-bookmark click and onChecked cast activity
 * to that class.
 */
class DownloadArticleBookMarkFragment : Fragment(), DownloadAdapter.OnCheckListener{
    var appDatabase: AppDatabase? = null
    var mContext: Context? = null
    var progressHome: ProgressBar? = null
    var recyclerView: RecyclerView? = null
    var docArrayList: ArrayList<BookmarkDoc> = ArrayList()
    var tv_no_data: TextView? = null
    var tv_add_bookmark: TextView? = null
    var tab_position = 0
    var newsListingAdapter: DownloadAdapter? = null
    private lateinit var binding: FragmentDownloadBookMarkBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentDownloadBookMarkBinding.inflate(inflater, container, false)
        recyclerView = binding.rvBookmarks
        tv_no_data = binding.tvNoData
        tv_add_bookmark = binding.tvAddBookmark
        progressHome = binding.progressbar.progressHome
        progressHome?.visibility = View.VISIBLE
        // The list is rebuilt from scratch each time the view is created, so a recreated view does
        // not show the same bookmarks twice.
        docArrayList.clear()
        if (activity != null) {
            // A null or empty result leaves docArrayList empty, which later selects the no-data
            // branch in onActivityCreated.
            val source = ApplicationUtil.readFile(requireActivity(), "cabookmarks.txt")
            if (!source.isNullOrEmpty()) {
                val responseDocs = Gson().fromJson(source, ArticleBookmarkListResponse::class.java)
                if (responseDocs?.bookmarks?.isNotEmpty() == true) {
                    for (i in responseDocs.bookmarks?.indices!!) {
                        val doc = responseDocs.bookmarks?.get(i)
                        // Bookmarks without a language id count as language 1
                        var language_id_value = 1
                        if (!doc?.LANGUAGE_ID.isNullOrEmpty()) {
                            // A non-empty id is parsed as an integer. For example, "2" is kept
                            // only when preferred_language is 2.
                            language_id_value = doc?.LANGUAGE_ID?.toInt() ?: 0
                        }
                        if (language_id_value == Helper.getIntValueFromPrefs(
                                requireActivity(),
                                "preferred_language"
                            )
                        ) {
                            val bookmarkDoc = BookmarkDoc()
                            bookmarkDoc.ID = (doc?.ID)!!
                            bookmarkDoc.LANGUAGE_ID = (doc?.LANGUAGE_ID)
                            bookmarkDoc.doc_type = (doc?.BOOKMARK_SECTION)
                            bookmarkDoc.THUMBNAIL_PATH = (doc?.THUMBNAIL_PATH)
                            bookmarkDoc.PATH = doc?.THUMBNAIL_PATH
                            bookmarkDoc.TITLE = doc?.TITLE
                            bookmarkDoc.type = (doc?.TYPE)!!
                            bookmarkDoc.PUBLISH_DATE = (doc?.Date)
                            bookmarkDoc.BODY = (doc?.Body)
                            bookmarkDoc.SUMMARY = (doc?.Summary)
                            bookmarkDoc.AUTHOR = (doc?.Author)
                            docArrayList.add(bookmarkDoc)
                        }
                    }
                }
            }
        }
        // The add-bookmark link leaves this screen through the host activity's back handling.
        tv_add_bookmark?.setOnClickListener(View.OnClickListener {
            (activity as DownloadActivity).onBackPressed()
        })
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // mContext is set in onAttach. A non-empty list and an attached context are both needed to
        // build the adapter, and otherwise the no-data text is shown. The progress bar made
        // visible in onCreateView is hidden on both branches.
        if (docArrayList.size > 0 && mContext != null) {
            tv_no_data?.visibility = View.GONE
            tv_add_bookmark?.visibility = View.GONE
            newsListingAdapter = DownloadAdapter(docArrayList, mContext!!, this)
            recyclerView?.layoutManager = LinearLayoutManager(context)
            recyclerView?.itemAnimator = DefaultItemAnimator()
            recyclerView?.adapter = newsListingAdapter
            progressHome?.visibility = View.GONE
        } else {
            tv_no_data?.visibility = View.VISIBLE
            progressHome?.visibility = View.GONE
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        appDatabase = AppDatabase.getInstance(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val args = arguments
        if (args != null) {
            // Falls back to 0 when the fragment was not created through newInstance.
            tab_position = args.getInt(ARG_SECTION_NUMBER, 0)
        }
    }
    companion object {
        private const val ARG_SECTION_NUMBER = "pos"
        /**
         * Stores the position under the "pos" key, which onCreate reads back into tab_position.
         */
        fun newInstance(position:Int): DownloadArticleBookMarkFragment {
            val fragment = DownloadArticleBookMarkFragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, position)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onChecked(checked_list: ArrayList<BookmarkDoc>, docType:String) {
        // Only the exact string article_doc_type goes to the article list. Any other docType
        // replaces the quiz list. Each host list is cleared before addAll, so it mirrors the
        // adapter's latest checked set rather than merging with earlier ones.
        if (docType == "article_doc_type"){
            (activity as DownloadActivity).checked_article_list.clear()
            (activity as DownloadActivity).checked_article_list.addAll(checked_list)
        }else{
            (activity as DownloadActivity).checked_quiz_list.clear()
            (activity as DownloadActivity).checked_quiz_list.addAll(checked_list)
        }
        // The delete icon stays visible while the last reported list has at least one checked
        // item. It is hidden as soon as a report arrives with none.
        if (checked_list.isNotEmpty()){
            (activity as DownloadActivity).iv_delete_bookmark?.visibility = View.VISIBLE

        }else{
            (activity as DownloadActivity).iv_delete_bookmark?.visibility = View.GONE

        }

    }
}
