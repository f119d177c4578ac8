package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequestLatest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequest
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.ui.fragment.AskForMobileFragment
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast

class ArticleDetailActivity : ActivityBase(), MobileSubmitListener {
    private lateinit var binding: ActivityArticleDetailsBinding
    private var current_index = 0
    private var type: String? = null
    private val mFeedList = ArrayList<Doc>()
    private var title = ""
    private var mocktest_url: String? = null
    private var mocktest_title: String? = null
    private var dFragment: AskForMobileFragment? = null
    /**
     * A user counts as logged in only when saved login JSON exists and has a non-empty email.
     * Otherwise LoginActivity opens with request code 1234.
     */
    fun callforlogin(ismocktest: Boolean) {
        val mContext: Context = this
        val loggeduser = Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA)
        if (!loggeduser.isNullOrEmpty()) {
            val model = Gson().fromJson(loggeduser, Login::class.java)
            if (!TextUtils.isEmpty(model.mEmail)) {
                if (!ismocktest) {
                    val bean = mFeedList[current_index]
                    var str_imagepath = ""
                    // The image path is picked in order: a thumbnail from img.jagranjosh.com, then
                    // a PATH from that host, then any non-empty thumbnail, then any non-empty
                    // PATH. It stays empty if none match.
                    if (bean.THUMBNAIL_PATH?.contains("img.jagranjosh.com")!!) {
                        str_imagepath = bean.THUMBNAIL_PATH!!
                    } else if (bean.PATH?.contains("img.jagranjosh.com")!!) {
                        str_imagepath = bean.PATH!!
                    } else if (!bean.THUMBNAIL_PATH.isNullOrEmpty()) {
                        str_imagepath = bean.THUMBNAIL_PATH!!
                    } else if (!bean.PATH.isNullOrEmpty()) {
                        str_imagepath = bean.PATH!!
                    }
                    // Align the article's language with the user's preferred language
                    if (!bean.LANGUAGE_ID.isNullOrEmpty() && ("1" == bean.LANGUAGE_ID || "2" == bean.LANGUAGE_ID)) {
                        if (bean.LANGUAGE_ID != Helper.getIntValueFromPrefs(mContext, "preferred_language").toString()) {
                            bean.LANGUAGE_ID = Helper.getIntValueFromPrefs(mContext, "preferred_language").toString() + ""
                        }
                    } else {
                        bean.LANGUAGE_ID = Helper.getIntValueFromPrefs(mContext, "preferred_language").toString() + ""
                    }
                    // The activity's type follows the current article's type. It is kept when the
                    // article has no type or the two differ only in case.
                    if (!bean.type.isNullOrEmpty()) {
                        if (!bean.type.equals(type, ignoreCase = true)) {
                            type = bean.type
                        }
                    }
                    getArticledataBody(bean, model, str_imagepath)
                } else {
                    // A mock test needs both a network connection and a saved mobile number.
                    // Without a number, the mobile prompt opens under the tag "mobile_screen".
                    if (Helper.isConnected(mContext)) {
                        if (!model.mobile.isNullOrEmpty()) {
                            callforMocktest(model, mContext, mocktest_title, mocktest_url)
                        } else {
                            dFragment = AskForMobileFragment.newInstance()
                            dFragment?.show(supportFragmentManager, "mobile_screen")
                        }
                    } else {
                        MyToast.getToast(mContext, resources?.getString(R.string.no_internet))
                    }
                }
            } else {
                val intent = Intent(mContext, LoginActivity::class.java)
                intent.putExtra("screentype", "article")
                startActivityForResult(intent, 1234)
            }
        } else {
            val intent = Intent(mContext, LoginActivity::class.java)
            intent.putExtra("screentype", "article")
            startActivityForResult(intent, 1234)
        }
    }

    /**
     * This does the same login and language steps as callforlogin, but sends the bookmark online
     * instead of building an image path.
     */
    fun callforloginBookmarkOnline(ismocktest: Boolean) {
        val mContext: Context = this
        val loggeduser = Helper.getStringValuefromPrefs(mContext, Constants.LOGIN_USER_DATA)
        if (!loggeduser.isNullOrEmpty()) {
            val model = Gson().fromJson(loggeduser, Login::class.java)
            if (!TextUtils.isEmpty(model.mEmail)) {
                if (!ismocktest) {
                    val bean = mFeedList[current_index]
                    // Align the article's language with the user's preferred language
                    if (!bean.LANGUAGE_ID.isNullOrEmpty() && ("1" == bean.LANGUAGE_ID || "2" == bean.LANGUAGE_ID)) {
                        if (bean.LANGUAGE_ID != Helper.getIntValueFromPrefs(mContext, "preferred_language").toString()) {
                            bean.LANGUAGE_ID = Helper.getIntValueFromPrefs(mContext, "preferred_language").toString() + ""
                        }
                    } else {
                        bean.LANGUAGE_ID = Helper.getIntValueFromPrefs(mContext, "preferred_language").toString() + ""
                    }
                    if (!bean.type.isNullOrEmpty()) {
                        if (!bean.type.equals(type, ignoreCase = true)) {
                            type = bean.type
                        }
                    }
                    var bookmarkObj: ArticleBookmarkAddRequestLatest? = null
                    // No request is sent when URL_TITLE is null. Joining with "" turns any other
                    // null field into the text "null".
                    if (null != bean.URL_TITLE) {
                        val title = bean.TITLE + ""
                        val urlTitle = bean.URL_TITLE + ""
                        val storyImage = bean.THUMBNAIL_PATH + ""
                        val summary = bean.SUMMARY + ""
                        val sitename = Constants.siteName
                        val email = model.mEmail
                        val id = bean.ID
                        bookmarkObj = ArticleBookmarkAddRequestLatest(title, urlTitle, storyImage, summary, sitename, email, id)
                    }
                    if (null != bookmarkObj) {
                        addremoveArticleBookmarkDetailsBookmarkOnline(bookmarkObj, model)
                    }
                } else {
                    if (Helper.isConnected(mContext)) {
                        if (!model.mobile.isNullOrEmpty()) {
                            callforMocktest(model, mContext, mocktest_title, mocktest_url)
                        } else {
                            dFragment = AskForMobileFragment.newInstance()
                            dFragment?.show(supportFragmentManager, "mobile_screen")
                        }
                    } else {
                        MyToast.getToast(mContext, resources?.getString(R.string.no_internet))
                    }
                }
            } else {
                val intent = Intent(mContext, LoginActivity::class.java)
                intent.putExtra("screentype", "article")
                startActivityForResult(intent, 1234)
            }
        } else {
            val intent = Intent(mContext, LoginActivity::class.java)
            intent.putExtra("screentype", "article")
            startActivityForResult(intent, 1234)
        }
    }

    fun addremoveArticleBookmarkDetails(bookmark_request: ArticleBookmarkAddRequest, model: Login) {
        try {
            val bean = mFeedList[current_index]
            // The ID is looked for as a substring of the raw file text. Any match anywhere in the
            // file counts as already downloaded.
            if (ApplicationUtil.fileExists(this, "cabookmarks.txt")) {
                val existing_filedata = ApplicationUtil.readFile(this, "cabookmarks.txt")
                // A missing ID or an empty file always leads to an add, never a remove.
                if (bean.ID.isNullOrEmpty() || existing_filedata.isNullOrEmpty() || !existing_filedata.contains(bean.ID!!)) {
                    callforAddBookmark(bookmark_request, existing_filedata)
                } else {
                    // Article is already downloaded: remove it from the saved file
                    if (!bean.LANGUAGE_ID.isNullOrEmpty() && ("1" == bean.LANGUAGE_ID || "2" == bean.LANGUAGE_ID)) {
                        if (bean.LANGUAGE_ID != Helper.getIntValueFromPrefs(this, "preferred_language").toString()) {
                            bean.LANGUAGE_ID = Helper.getIntValueFromPrefs(this, "preferred_language").toString() + ""
                        }
                    } else {
                        bean.LANGUAGE_ID = Helper.getIntValueFromPrefs(this, "preferred_language").toString() + ""
                    }
                    // The remove request needs both an ID and a language. If either is empty,
                    // nothing is removed and nothing is reported.
                    if (!bean.ID.isNullOrEmpty() && !bean.LANGUAGE_ID.isNullOrEmpty()) {
                        val obj_removebookmark = BookmarkRemoveRequest(bean.ID, model.mEmail, model.userID, bean.LANGUAGE_ID!!)
                        val remove_arraylist = ArrayList<BookmarkRemoveRequest>()
                        remove_arraylist.add(obj_removebookmark)
                        var filedata = Gson().fromJson(existing_filedata, ArticleBookmarkListResponse::class.java)
                        if (remove_arraylist.isNotEmpty() && !filedata?.bookmarks.isNullOrEmpty()) {
                            // Only the first entry with a matching ID is removed for each request.
                            // The break stops the inner loop from reading indices that removeAt
                            // has just shifted.
                            for (i in 0..remove_arraylist.size - 1) {
                                for (j in 0..filedata?.bookmarks!!.size - 1) {
                                    if (filedata?.bookmarks!![j].ID == remove_arraylist[i].ID) {
                                        filedata?.bookmarks!!.removeAt(j)
                                        break
                                    }
                                }
                            }
                        }
                        // The file is written back even when no entry matched.
                        Helper.savejsonfile(this, Gson().toJson(filedata), "cabookmarks.txt")
                        // The GA4 event is sent only when title, publish date and author are all
                        // present. The CleverTap event below is always sent.
                        if (null != mFeedList[current_index].TITLE) {
                            if (null != mFeedList[current_index].PUBLISH_DATE) {
                                if (null != mFeedList[current_index].AUTHOR) {
                                    sendGA4Eventshare(mFeedList[current_index].TITLE!!, mFeedList[current_index].PUBLISH_DATE!!, mFeedList[current_index].AUTHOR!!, mFeedList[current_index].ID, "download_remove")
                                }
                            }
                        }
                        Helper.sendCleverTapBookmarkEvent(this, "Download Removed", "" + type, bookmark_request.TITLE)
                        binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(ResourcesCompat.getDrawable(resources, R.drawable.clicktodownload, null))
                        MyToast.getToast(this, resources?.getString(R.string.download_removed_successfully))
                    }
                }
            } else {
                // With no saved file, the add starts from empty existing data.
                callforAddBookmark(bookmark_request, "")
            }
        } catch (e: Exception) {
            println("")
        }
    }

}
