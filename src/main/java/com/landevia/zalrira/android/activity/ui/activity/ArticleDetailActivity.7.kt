package com.landevia.zalrira.android.activity.ui.activity

import android.view.View
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequestLatest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.Bookmark
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequestNew
import com.landevia.zalrira.android.activity.data.model.BookmarkSuccess
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.landevia.zalrira.android.activity.utility.Utils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Article detail screen over mFeedList. current_index selects the article that the bookmark and
 * download actions apply to.
 */
class ArticleDetailActivity : ActivityBase(), MobileSubmitListener {
    private lateinit var binding: ActivityArticleDetailsBinding

    private var current_index = 0 //default  article
    private var mHomeJSON: RootJsonCategory? = null
    private var type: String? = null
    private var mFeedList = arrayListOf<Doc>()
    private var title = ""
    private val items = arrayOf<CharSequence>()





    /**
     * Toggles the server-side bookmark of the current article. Nothing happens offline, without a
     * service base URL, or when the article has no ID.
     */
    fun addremoveArticleBookmarkDetailsBookmarkOnline(bookmark_request: ArticleBookmarkAddRequestLatest, model: Login) {
        try {
            if (!Utils.isInternetAvailable(this)) {
                Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            } else {
                // service stays null when base_url_testchampion_new is missing. Both the add and
                // the remove branch then skip without any message.
                val service =
                    mHomeJSON?.Items?.base_url_testchampion_new?.let {
                        RestHttpApiClient.getClient1(
                            it
                        ).create(
                            NetworkService::class.java
                        )
                    }

                // An empty feed list or an out-of-range current_index throws here. The outer catch
                // swallows it, so the tap does nothing and no message is shown.
                val doc: Doc = mFeedList.get(current_index)
                if (!doc.getID().isNullOrEmpty()) {
                    // isBookmarkonline chooses the action. False adds the bookmark and true
                    // removes it.
                    if (!doc.isBookmarkonline) {
                        //fav
                        if (service != null) {
                           callforAddBookmarkOnline(service,bookmark_request,"")
                        }
                    } else {
                        //un fav
                        if (service != null) {
                            // When the server config has no delete_bookmark_new, an empty string
                            // is passed as the endpoint to removeBookmark1.
                            val delete_bookmark_new: String =
                                if (mHomeJSON?.Items?.delete_bookmark_new.isNullOrEmpty()) "" else mHomeJSON?.Items?.delete_bookmark_new!!
                            // After this block LANGUAGE_ID always equals the preferred_language
                            // pref as a string, for example "2". It is written back onto the Doc
                            // in mFeedList, so the change outlasts this call.
                            if (!doc.getLANGUAGE_ID().isNullOrEmpty() && (doc.getLANGUAGE_ID()
                                    .equals("1") || doc.getLANGUAGE_ID().equals("2"))
                            ) {
                                if (!doc.getLANGUAGE_ID()
                                        .equals(
                                            Helper.getIntValueFromPrefs(
                                                this,
                                                "preferred_language"
                                            ).toString(), false
                                        )
                                ) {
                                    doc.setLANGUAGE_ID(
                                        Helper.getIntValueFromPrefs(
                                            this,
                                            "preferred_language"
                                        ).toString()
                                    );
                                }
                            } else {
                                doc.setLANGUAGE_ID("" + Helper.getIntValueFromPrefs(
                                    this,
                                    "preferred_language"
                                ));
                            }
                            if (!doc.getID().isNullOrEmpty()) {
                                // LANGUAGE_ID was just set from an Int, so it is never empty here.
                                // It is also not part of the remove request, which carries only
                                // site, email and ID.
                                if (!doc.getLANGUAGE_ID().isNullOrEmpty()) {
                                    val bookmark_remove_request =
                                        BookmarkRemoveRequestNew(
                                            Constants.siteName,
                                            model.getmEmail(),
                                            doc.getID()
                                        )
                                    val json: String = Gson().toJson(bookmark_remove_request);
                                    val call = service.removeBookmark1(
                                        delete_bookmark_new,
                                        json.toString().toRequestBody(
                                            "application/json; charset=utf-8".toMediaTypeOrNull()
                                        )
                                    )
                                    // The spinner is shown before the call is enqueued. Every
                                    // callback path hides it again.
                                    binding.progresslayout.progressHome?.visibility = View.VISIBLE
                                    call.enqueue(object : Callback<BookmarkSuccess?> {
                                        override fun onResponse(
                                            call: Call<BookmarkSuccess?>,
                                            response: Response<BookmarkSuccess?>
                                        ) {
                                            binding.progresslayout.progressHome?.visibility =
                                                View.GONE
                                            // A 2xx status with a null body falls into the else
                                            // branch and shows the generic error.
                                            if (response.isSuccessful && response.body() != null) {
                                                // Exceptions while updating the UI after a
                                                // successful delete are ignored, so a partial update
                                                // can stay on screen.
                                                try {
                                                    if (response.body() != null) {
                                                        if (!response.body()?.getData()
                                                                .isNullOrEmpty()
                                                        ) {
                                                            // The local state changes only when the reply text
                                                            // contains this exact phrase, matched
                                                            // case-sensitively. Any other 2xx reply only hides
                                                            // the spinner.
                                                            if (response.body()?.getData()!!
                                                                    .contains(
                                                                        "Bookmark Deleted Successfully",
                                                                        false
                                                                    )
                                                            ) {
                                                                // current_index is read when the response arrives,
                                                                // not when the request was sent. The flag is set on
                                                                // whichever article is current at that moment.
                                                                mFeedList.get(current_index).setBookmarkonline(
                                                                    false
                                                                )
                                                                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                                                    ResourcesCompat.getDrawable(
                                                                        resources,
                                                                        R.drawable.ic_bookmark,
                                                                        null
                                                                    )
                                                                )
                                                                // type + "" gives the text "null" when type is null.
                                                                Helper.sendCleverTapBookmarkEvent(
                                                                    this@ArticleDetailActivity,
                                                                    "del",
                                                                    type + "",
                                                                    bookmark_request.getUrl()
                                                                )
                                                                // The GA4 event is sent only when title, publish
                                                                // date and author are all non-null. Otherwise it is
                                                                // skipped silently.
                                                                mFeedList.get(current_index).getTITLE()?.let { title ->
                                                                    mFeedList.get(current_index).getPUBLISH_DATE()?.let {
                                                                        mFeedList.get(current_index).getAUTHOR()?.let {
                                                                            sendGA4Eventshare(title,mFeedList.get(current_index).getPUBLISH_DATE()!!,mFeedList.get(current_index).getAUTHOR()!!,mFeedList.get(current_index).getID(),"bookmark_delete")
                                                                        }
                                                                    }
                                                                }

                                                                MyToast.getToast(
                                                                    this@ArticleDetailActivity,
                                                                    resources?.getString(
                                                                        R.string.bookmark_removed_successfully
                                                                    )
                                                                )
                                                            }
                                                        }
                                                    }
                                                } catch (ignored: java.lang.Exception) {
                                                }
                                            } else {
                                                binding.progresslayout.progressHome?.visibility =
                                                    View.GONE
                                                MyToast.getToast(
                                                    this@ArticleDetailActivity,
                                                    getString(R.string.someerror)
                                                )
                                            }
                                        }

                                        override fun onFailure(
                                            call: Call<BookmarkSuccess?>,
                                            t: Throwable
                                        ) {
                                            println("error");
                                            binding.progresslayout.progressHome?.visibility =
                                                View.GONE
                                            MyToast.getToast(
                                                this@ArticleDetailActivity,
                                                getString(R.string.someerror)
                                            )
                                        }
                                    })
                                }
                            }
                        }
                    }
                }
            }
        } catch (e: Exception) {
            println("")
        }
    }

    /**
     * Saves a bookmark to local storage. The new entry is put at the front of the stored list, so
     * the list reads newest first. The same article added twice is stored twice.
     */
    fun callforAddBookmark(
        bookmark_request: ArticleBookmarkAddRequest,
        fileContent: String?
    ) {
        val bookmark =
            Bookmark(
                bookmark_request.getBOOKMARK_SECTION(),
                bookmark_request.getID(),
                bookmark_request.getLANGUAGE_ID(),
                bookmark_request.getTHUMBNAIL_PATH(),
                bookmark_request.getTITLE(),
                bookmark_request.getTYPE(),
                bookmark_request.getSummary(),
                bookmark_request.getBody(),
                bookmark_request.getDate(),
                bookmark_request.getAuthor()
            )
        var bookmarks: ArticleBookmarkListResponse? = null
        // Null or empty fileContent starts a new list holding only this bookmark.
        if (!fileContent.isNullOrEmpty()) {
            bookmarks = Gson().fromJson(fileContent, ArticleBookmarkListResponse::class.java)
            // If the stored JSON has no bookmarks array, the add is skipped and the file is
            // rewritten without the new entry.
            if (bookmarks != null) {
                bookmarks.bookmarks?.add(
                    0,
                    bookmark
                )
            }
        } else {
            val list1: MutableList<Bookmark> = java.util.ArrayList()
            list1.add(
                bookmark
            )
            bookmarks =
                ArticleBookmarkListResponse(
                    list1 as java.util.ArrayList<Bookmark>
                )
        }
        val bookmarkList: String = Gson().toJson(bookmarks)
        // The whole merged list is serialised and saved under cabookmarks.txt.
        Helper.savejsonfile(this, bookmarkList, "cabookmarks.txt")
        // The download icon switches to its done state, in the dark variant when night mode is on.
        if (Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)) {
            binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.done_dark,
                    null
                )
            )
        } else {
            binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.done,
                    null
                )
            )
        }
        Helper.sendCleverTapBookmarkEvent(
            this,
            "Download Add",
            "" + type,
            bookmark_request.getTITLE()
        )
        // As with bookmark delete, GA4 gets the event only when title, date and author are all
        // present.
        mFeedList.get(current_index).getTITLE()?.let { title ->
            mFeedList.get(current_index).getPUBLISH_DATE()?.let {
                mFeedList.get(current_index).getAUTHOR()?.let {
                    sendGA4Eventshare(title,mFeedList.get(current_index).getPUBLISH_DATE()!!,mFeedList.get(current_index).getAUTHOR()!!,mFeedList.get(current_index).getID(),"download")
                }
            }
        }

        MyToast.getToast(
            this,
            resources?.getString(R.string.download_saved_successfully)
        )
    }
}
