/*
 * Shows the quiz bookmarks stored in a local JSON file as a list, keeping only those in the user's
 * preferred language. onCreateView reads and parses the file into docArrayList. onActivityCreated
 * runs after it and either binds that list to a BookMarkAdapter or shows the no-data message. The
 * list only appears once onAttach has set mContext. Checkbox changes come back from the adapter
 * through onChecked, which mirrors them into the host BookmarkActivity's checked_quiz_list and
 * shows or hides its delete icon, so the host must be a BookmarkActivity.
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
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.BookmarkDoc
import com.landevia.zalrira.android.activity.data.model.QuizBookmarkListResponse
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.ui.activity.BookmarkActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.BookMarkAdapter
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Helper

class QuizBookMarkFragment : Fragment(), BookMarkAdapter.OnCheckListener {
    var recyclerView: RecyclerView? = null
    var progressHome: ProgressBar? = null
    var mContext: Context? = null
    /**
     * Set from the "pos" argument in onCreate, and stays 0 when no arguments were supplied.
     */
    var tab_position = 0
    /**
     * Filled by onCreateView and handed to the adapter, so the adapter works on this same list
     * object.
     */
    var docArrayList: ArrayList<BookmarkDoc> = ArrayList()
    var newsListingAdapter: BookMarkAdapter? = null
    var appDatabase: AppDatabase? = null
    var tv_no_data: TextView? = null
    var tv_add_bookmark: TextView? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = inflater.inflate(R.layout.fragment_book_mark, container, false)
        recyclerView = root.findViewById<View>(R.id.rv_bookmarks) as RecyclerView
        tv_no_data = root.findViewById<View>(R.id.tv_no_data) as TextView
        tv_add_bookmark = root.findViewById<View>(R.id.tv_add_bookmark) as TextView
        progressHome = root.findViewById<View>(R.id.progressHome) as ProgressBar
        progressHome?.visibility = View.VISIBLE
        // Clearing first keeps entries from doubling when the view is recreated while the fragment
        // instance survives, for example on returning from the back stack.
        docArrayList.clear()
        if (activity != null) {
            val hostActivity = requireActivity()
            val jsonBookmarkString =
                ApplicationUtil.readFile(hostActivity, "caquizbookmarks.txt")
            // A missing or empty file leaves docArrayList empty, which later leads to the no-data
            // message.
            if (!jsonBookmarkString.isNullOrEmpty()) {
                val bookMarks = Gson().fromJson(jsonBookmarkString, QuizBookmarkListResponse::class.java)
                val bookMarkList = bookMarks?.bookmarks
                if (!bookMarkList.isNullOrEmpty()) {
                    for (i in bookMarkList.indices) {
                            val bookMarkItem = bookMarkList[i]
                            // Bookmarks without a language id are treated as language 1
                            val languageId = if (bookMarkItem?.LANGUAGE_ID.isNullOrEmpty()) {
                                1
                            } else {
                                // A numeric string such as "2" gives language 2. The 0 applies
                                // only if the item itself is null.
                                bookMarkItem?.LANGUAGE_ID?.toInt() ?: 0
                            }
                            // Only items whose language equals the stored preference are kept. For
                            // example, an item with a blank LANGUAGE_ID is kept only when the
                            // preference is 1.
                            if (languageId == Helper.getIntValueFromPrefs(requireActivity(), "preferred_language")) {
                                val bookmarkDoc = BookmarkDoc()
                                // Maps the file's field names onto BookmarkDoc: BOOKMARK_SECTION
                                // becomes doc_type, EXPLANATION becomes SUMMARY, and QUESTION_TEXT
                                // becomes TITLE.
                                bookmarkDoc.ID = bookMarkItem?.ID!!
                                bookmarkDoc.LANGUAGE_ID = bookMarkItem?.LANGUAGE_ID
                                bookmarkDoc.doc_type = bookMarkItem?.BOOKMARK_SECTION
                                bookmarkDoc.SUMMARY = bookMarkItem?.EXPLANATION
                                bookmarkDoc.quiz_correct_answer = bookMarkItem?.QUIZ_CORRECT_ANSWER
                                bookmarkDoc.TITLE = bookMarkItem?.QUESTION_TEXT
                                bookmarkDoc.QUIZ_ID = bookMarkItem?.QUIZ_ID
                                docArrayList.add(bookmarkDoc)
                            }
                        }
                }
            }
        }
        // The add-bookmark prompt takes the user back through the host activity's back handling.
        tv_add_bookmark?.setOnClickListener {
            (activity as BookmarkActivity?)!!.onBackPressed()
        }
        return root
    }


    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Both a non-empty list and an attached context are needed, because the adapter is built
        // with mContext.
        if(docArrayList.size > 0 && mContext != null) {
            tv_no_data?.visibility = View.GONE
            tv_add_bookmark?.visibility = View.GONE
            // This fragment is passed as the check listener, so selection changes reach onChecked.
            newsListingAdapter = BookMarkAdapter(docArrayList,mContext!!,this)
            recyclerView?.layoutManager = LinearLayoutManager(context)
            recyclerView?.itemAnimator = DefaultItemAnimator()
            recyclerView?.adapter = newsListingAdapter
            progressHome?.visibility = View.GONE
        }else{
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
        arguments?.let {
            tab_position = it.getInt(ARG_SECTION_NUMBER,0)
        }
    }

    companion object {
        private const val ARG_SECTION_NUMBER = "pos"
        /**
         * Stores the position under "pos" so that onCreate can restore it into tab_position.
         */
        fun newInstance(position: Int): QuizBookMarkFragment {
            val fragment = QuizBookMarkFragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, position)
            fragment.arguments = args
            return fragment
        }
    }


    override fun onChecked(checked_list: ArrayList<BookmarkDoc>,docType: String) {
        (activity as BookmarkActivity?)!!.checked_quiz_list.clear()
        (activity as BookmarkActivity?)!!.checked_quiz_list.addAll(checked_list)
        // The delete icon is visible only while at least one bookmark is checked.
        if(checked_list.isNotEmpty()){
            (activity as BookmarkActivity?)!!.iv_delete_bookmark?.visibility = View.VISIBLE
        }else{
            (activity as BookmarkActivity?)!!.iv_delete_bookmark?.visibility = View.GONE
        }
    }
}
