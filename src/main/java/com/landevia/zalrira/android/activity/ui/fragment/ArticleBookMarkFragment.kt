/*
 * Shows the signed-in user's bookmarked articles, fetched from a server. onCreateView takes the
 * home configuration from the application instance, or from the cached JSON file when it has text.
 * It builds a network service from the configuration's base URL and, if a stored login carries an
 * email, posts a bookmark request. The asynchronous callback maps each result into a BookmarkDoc,
 * refills docArrayList and binds a new BookMarkAdapter, switching the progress bar and empty-state
 * text. Check changes from the adapter come back through onChecked, which copies them into the
 * hosting BookmarkActivity and tells the listener whether anything is checked.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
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
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.AllBookmarkOnlineData
import com.landevia.zalrira.android.activity.data.model.BookmarkDoc
import com.landevia.zalrira.android.activity.data.model.Getallbookmarkdatarequest
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.FragmentBookMarkBinding
import com.landevia.zalrira.android.activity.ui.activity.BookmarkActivity
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.BookMarkAdapter
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Implements OnCheckListener so the adapter built in the network callback can report the current
 * selection back through onChecked.
 */
class ArticleBookMarkFragment : Fragment(), BookMarkAdapter.OnCheckListener {
    var tv_no_data: TextView? = null
    var tv_add_bookmark: TextView? = null
    /**
     * Rows currently shown; the same list instance is handed to every adapter this fragment
     * creates.
     */
    var docArrayList: ArrayList<BookmarkDoc> = arrayListOf()
    /**
     * Read from the "pos" argument in onCreate; stays 0 when no arguments were passed.
     */
    var tab_position = 0
    var recyclerView: RecyclerView? = null
    var mContext: Context? = null
    private var listener: ArticleBookMarkFragmentListener? = null
    var progressHome: ProgressBar? = null
    var newsListingAdapter: BookMarkAdapter? = null
    /**
     * Supplies both the base URL and the bookmark endpoint, so it must be resolved before
     * getAllBookmarkOnlineData runs.
     */
    private var mHomeJSON: RootJsonCategory? = null
    var appDatabase: AppDatabase? = null
    private lateinit var binding: FragmentBookMarkBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentBookMarkBinding.inflate(inflater, container, false)
        recyclerView = binding.rvBookmarks
        tv_no_data = binding.tvNoData
        tv_add_bookmark = binding.tvAddBookmark
        progressHome = binding.progresslayout.progressHome
        // Shown while loading; each outcome of the network callback, success, error or failure,
        // hides it again.
        progressHome?.visibility = View.VISIBLE
        mHomeJSON = caapplication.instance?.mHomeJsonFile

        val activity = requireActivity()
        // The cached file replaces the application's copy only when it exists and has text; an
        // empty file keeps the in-memory value.
        if (ApplicationUtil.fileExists(activity, "homejsonnew_ver1.txt")) {
            val mFileText = ApplicationUtil.readFile(activity, "homejsonnew_ver1.txt")
            Log.e("check:::", "" + mFileText)
            if (!mFileText.isNullOrEmpty()) {
                mHomeJSON = Gson().fromJson(mFileText, RootJsonCategory::class.java)
            }
        }

        val base_url = mHomeJSON?.items?.base_url_testchampion_new
        // With no base_url no service is built, so no request is sent and the list stays empty.
        val service: NetworkService? = if (base_url != null) RestHttpApiClient.getClient1(base_url)
            .create(NetworkService::class.java) else null

        if (service != null) {
            // The stored login is JSON parsed into Login; a request is sent only when that value
            // is non-empty and its email is non-empty too.
            val userDetail = getActivity()?.let {
                Helper.getStringValuefromPrefs(it, Constants.LOGIN_USER_DATA)
            }
            if (!userDetail.isNullOrEmpty()) {
                val login = Gson().fromJson(userDetail, Login::class.java)

                if (!TextUtils.isEmpty(login.getmEmail())) {
                    val getall_bookmark = login.getmEmail()?.let {
                        // The request pairs Constants.siteName with the user's email; Gson
                        // serializes it in getAllBookmarkOnlineData.
                        Getallbookmarkdatarequest(Constants.siteName, it)
                    }
                    if (getall_bookmark != null) {

                        getAllBookmarkOnlineData(service, getall_bookmark)

                    }
                }
            }
        }

        // The cast requires the host activity to be a BookmarkActivity; the button simply returns
        // to the previous screen.
        tv_add_bookmark?.setOnClickListener {
            (getActivity() as BookmarkActivity).onBackPressed()
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

    }


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mContext = context
        appDatabase = AppDatabase.getInstance(context)
        // Throwing here makes a host that lacks the listener fail as soon as the fragment
        // attaches, rather than later when a check changes.
        if (context is ArticleBookMarkFragmentListener) {
            listener = context
        } else {
            throw RuntimeException(context.toString() + " must implement ArticleBookMarkFragmentListener")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            tab_position = it.getInt(ARG_SECTION_NUMBER, 0)
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * checked_list is taken as the full current selection, not a change: the host's list is
     * cleared and refilled. Only "article_doc_type" goes to the article list; any other docType
     * fills the quiz list. For example, checking two rows then unchecking one passes a one-item
     * list and calls updateVisibility(true); unchecking the last passes an empty list and calls
     * updateVisibility(false).
     */
    override fun onChecked(checked_list: ArrayList<BookmarkDoc>, docType: String) {
        if (docType == "article_doc_type")/*article*/ {
            (getActivity() as BookmarkActivity).checked_article_list.clear()
            (getActivity() as BookmarkActivity).checked_article_list.addAll(checked_list)
        } else {
            (getActivity() as BookmarkActivity).checked_quiz_list.clear()
            (getActivity() as BookmarkActivity).checked_quiz_list.addAll(checked_list)
        }


        if (checked_list.isNotEmpty()) {
            listener?.updateVisibility(true)
        } else {
            listener?.updateVisibility(false)
        }
    }


    /*
   * Getting BookMarkOnline Article  Data
   *
   * */
    fun getAllBookmarkOnlineData(
        networkService: NetworkService,
        bookmark_request: Getallbookmarkdatarequest
    ) {
        // When the configuration has no bookmark endpoint, an empty string is passed as the
        // endpoint instead.
        val endpoint = if (mHomeJSON?.items?.getall_bookmark_new
                .isNullOrEmpty()
        ) "" else mHomeJSON?.items?.getall_bookmark_new!!
        var bookmark_json_string = Gson().toJson(bookmark_request)
        // The request is sent as a JSON body with a UTF-8 content type.
        val body = RequestBody.create(
            "application/json; charset=utf-8".toMediaTypeOrNull(),
            bookmark_json_string.toString()
        )

        println("bookmark request =" + bookmark_json_string)
        val call1 = networkService.getbookmarkArticleonline(endpoint, body)

        // Retrofit on Android delivers these callbacks on the main thread, so views are updated
        // directly inside them.
        call1?.enqueue(object : Callback<AllBookmarkOnlineData?> {
            override fun onResponse(
                call: Call<AllBookmarkOnlineData?>,
                response: Response<AllBookmarkOnlineData?>
            ) {
                if (response.isSuccessful && response.body() != null) {
                    progressHome?.visibility = View.GONE
                    try {
                        if (response.body() != null) {
                            val result = response.body()?.data?.result
                            // A missing or empty result skips the rebuild, leaving any earlier
                            // rows and hiding only the progress bar.
                            if (!result.isNullOrEmpty() && response.body()?.data!!.result!!.isNotEmpty()) {
                                // docArrayList is cleared first, so each call replaces earlier
                                // results.
                                docArrayList.clear()
                                for (i in 0 until response.body()?.data!!.result!!.size) {
                                    val doc = BookmarkDoc()
                                    // A missing projectid becomes an empty ID rather than null.
                                    doc.ID=
                                    response.body()?.data?.result?.get(i)?.projectid.let { it }
                                      ?: ""
                                    // The image URL fills both THUMBNAIL_PATH and PATH, and
                                    // headline fills both TITLE and BODY.
                                    doc.THUMBNAIL_PATH = response.body()?.data?.result?.get(i)?.imgurl
                                    doc.PATH = response.body()?.data?.result?.get(i)?.imgurl
                                    doc.TITLE = response.body()?.data?.result?.get(i)?.headline
                                    doc.PUBLISH_DATE = response.body()?.data?.result?.get(i)?.createdAt
                                    doc.BODY= response.body()?.data?.result?.get(i)?.headline
                                    doc.SUMMARY = response.body()?.data?.result?.get(i)?.summary

                                    docArrayList.add(doc)

                                }

                                // The adapter needs a context, which onAttach sets in mContext;
                                // without one the list is not bound and the no-data text shows
                                // instead.
                                if (docArrayList.count() > 0 && mContext != null) {
                                    tv_no_data?.visibility = View.GONE
                                    tv_add_bookmark?.visibility = View.GONE
                                    // A new adapter is built on every response, with this fragment
                                    // as its check listener, so earlier adapter state is dropped.
                                    newsListingAdapter =
                                        BookMarkAdapter(docArrayList, mContext!!, this@ArticleBookMarkFragment)
                                    recyclerView?.layoutManager =
                                        LinearLayoutManager(context)
                                    recyclerView?.itemAnimator = DefaultItemAnimator()
                                    recyclerView?.adapter = newsListingAdapter

                                    progressHome?.visibility = View.GONE
                                } else {
                                    progressHome?.visibility = View.GONE
                                    tv_no_data?.visibility = View.VISIBLE
                                    progressHome?.visibility = View.GONE
                                }
                            }
                            progressHome?.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        progressHome?.visibility = View.GONE
                        println("")
                    }

                } else {
                    progressHome?.visibility = View.GONE
                }
            }

            // Network failure only hides the progress bar; no message is shown to the user.
            override fun onFailure(call: Call<AllBookmarkOnlineData?>, t: Throwable) {
                println("error")
                progressHome?.visibility = View.GONE
            }
        })
    }

    /** Deletes the checked bookmarks of this list; the host screen sends the delete and rebinds the list. */
    fun deleteBookMark() {
        (getActivity() as? BookmarkActivity)?.removeArticlebookmarks()
    }

    /*Send ga screenview */
    private fun sengGA4ScreenView(context: Context) {
        // Screen-view parameters passed to Helper.sendGA4DefaultScreenView with the bookmark
        // screen name and this class's name.
        val bundle = Bundle()
        bundle.putString("screen_name", "bookmark_screen")
        bundle.putString("screen_class", javaClass.name)
        bundle.putString("screen_Type", "listing")
        Helper.sendGA4DefaultScreenView(context, bundle, true)
    }

    /**
     * Implemented by the host activity; updateVisibility receives true when at least one bookmark
     * is checked and false when none are.
     */
    interface ArticleBookMarkFragmentListener {
        fun updateVisibility(isVisible: Boolean)
    }

    companion object {
        /**
         * The fragment argument representing the section number for this
         * fragment.
         */
        private const val ARG_SECTION_NUMBER = "pos"

        /**
         * Stores position under ARG_SECTION_NUMBER, which onCreate reads back into tab_position.
         */
        fun newInstance(position: Int): ArticleBookMarkFragment {
            val fragment = ArticleBookMarkFragment()
            val args = Bundle()
            args.putInt(ARG_SECTION_NUMBER, position)
            fragment.arguments = args
            return fragment
        }
    }
}
