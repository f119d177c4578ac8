package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.Bookmark
import com.landevia.zalrira.android.activity.data.model.BookmarkRemoveRequest
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.databinding.NotificationArticleDetailBinding
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast

class DeepLinkArticleDetailActivity : ActivityBase() ,clickonitem{

    private var type=""

    private var bean :Doc?=null

    private lateinit var binding: NotificationArticleDetailBinding


    /**
     * Does nothing when logged in but bean is null; with no saved login or no email it opens the
     * login screen instead.
     */
    fun callforloginNew(ismocktest :Boolean) {

        val modelstr = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)

        if (!modelstr.isNullOrEmpty()) {
            val model: Login = Gson().fromJson(modelstr, Login::class.java)
            if (!TextUtils.isEmpty(model.getmEmail())) {


                if (bean!=null){
                    var image_path=""
                    // Image path precedence: thumbnail on the image host, then PATH on that host,
                    // then any non-empty thumbnail, then any PATH; if all fail it stays "".
                    if (bean?.THUMBNAIL_PATH?.contains("img.jagranjosh.com")==true){
                        image_path=bean?.THUMBNAIL_PATH!!
                    }else if (bean?.PATH?.contains("img.jagranjosh.com")==true){
                        image_path=bean?.PATH!!
                    }
                    else if (!bean?.THUMBNAIL_PATH.isNullOrEmpty()){
                        image_path=bean?.THUMBNAIL_PATH!!
                    }
                    else if (!bean?.PATH.isNullOrEmpty()){
                        image_path=bean?.PATH!!
                    }

                    // Only "1" and "2" are kept when they match the preferred language; anything else is replaced by it
                    if (!bean?.LANGUAGE_ID.isNullOrEmpty() && (bean?.LANGUAGE_ID=="1" || bean?.LANGUAGE_ID=="2")){
                        // Both branches leave LANGUAGE_ID equal to the preferred language as text;
                        // with preference 2, "1" becomes "2" and "5" becomes "2".
                        if (bean?.LANGUAGE_ID != Helper.getIntValueFromPrefs(this@DeepLinkArticleDetailActivity, "preferred_language").toString()){
                            bean?.LANGUAGE_ID=Helper.getIntValueFromPrefs(this@DeepLinkArticleDetailActivity, "preferred_language").toString()
                        }
                    }
                    else {
                        bean?.LANGUAGE_ID= "" + Helper.getIntValueFromPrefs(this@DeepLinkArticleDetailActivity, "preferred_language")
                    }

                    if (!bean?.type.isNullOrEmpty()){
                        // An empty bean type keeps the current type; otherwise the bean's type
                        // wins when it differs, ignoring case.
                        if (!bean?.type.equals(type,true))
                            type = "" + bean!!.type
                    }

                    getArticledataBody(bean!!,model,image_path)
                }

            } else {
                val intent = Intent(this, com.landevia.zalrira.android.activity.ui.activity.LoginActivity::class.java)

                intent.putExtra("screentype", "article")
                // Request code 1234 marks the login result as coming from this article screen.
                startActivityForResult(intent, 1234)
            }
        } else {
            val intent = Intent(this, com.landevia.zalrira.android.activity.ui.activity.LoginActivity::class.java)

            intent.putExtra("screentype", "article")
            startActivityForResult(intent, 1234)
        }
    }

    /**
     * Toggles the bookmark stored as JSON in "cabookmarks.txt": remove when the article ID is
     * already there, add otherwise, and add to a fresh list when the file is missing.
     */
    fun addremoveArticleBookmarkDetails(bookmark_request: ArticleBookmarkAddRequest,model: Login) {

        try {
            val bookmarksString: String

            //Reading previous saved bookmarks

            if (ApplicationUtil.fileExists(this@DeepLinkArticleDetailActivity,"cabookmarks.txt")){
                //reading from local

                bookmarksString = ApplicationUtil.readFile(this@DeepLinkArticleDetailActivity,"cabookmarks.txt")

                if (!bean?.ID.isNullOrEmpty()){

                        if (!bookmarksString.isNullOrEmpty()) {
                            // An ID already present in the saved file switches this call to
                            // removal; otherwise the code below adds it.
                            if (bookmarksString.contains(bean?.ID!!)) {

                                // Only "1" and "2" are kept when they match the preferred language; anything else is replaced by it
                                if (!bean?.LANGUAGE_ID.isNullOrEmpty() && (bean?.LANGUAGE_ID=="1" || bean?.LANGUAGE_ID=="2")){
                                    if (bean?.LANGUAGE_ID != Helper.getIntValueFromPrefs(this@DeepLinkArticleDetailActivity, "preferred_language").toString()){
                                        bean?.LANGUAGE_ID=Helper.getIntValueFromPrefs(this@DeepLinkArticleDetailActivity, "preferred_language").toString()
                                    }
                                }
                                else {
                                    bean?.LANGUAGE_ID= "" + Helper.getIntValueFromPrefs(this@DeepLinkArticleDetailActivity, "preferred_language")
                                }

                                if (bean != null) {
                                    if (!bean?.ID.isNullOrEmpty() && !bean?.LANGUAGE_ID.isNullOrEmpty()) {

                            //remove Bookmark**************************************************************************
                            val bookmark_listResp = BookmarkRemoveRequest(bean?.ID!!,model.getmEmail(),model.userID,bean?.LANGUAGE_ID!!)
                            val removelist: ArrayList<BookmarkRemoveRequest>
                            removelist = arrayListOf(bookmark_listResp)


                            var catbookmarks: ArticleBookmarkListResponse? = null

                                    catbookmarks = Gson().fromJson(
                                        bookmarksString,
                                        ArticleBookmarkListResponse::class.java
                                    )

                            if (removelist.isNotEmpty() && !catbookmarks?.bookmarks.isNullOrEmpty()) {
                                for (i in 0..removelist.size - 1) {
                                    for (j in 0..catbookmarks?.bookmarks?.size!! - 1) {
                                        // Breaking after the first match is required: the inner
                                        // range is fixed when the loop starts, so continuing after
                                        // removeAt would shift later entries and read past the end
                                        // of the shrunk list.
                                        if (catbookmarks?.bookmarks?.get(j)?.ID == removelist[i].ID) {
                                            catbookmarks?.bookmarks?.removeAt(j)
                                            break
                                        }
                                    }
                                }
                            }

                            // The whole file is replaced with the re-serialised list, so entries
                            // that failed to parse would be lost here.
                            Helper.savejsonfile(
                                this@DeepLinkArticleDetailActivity,
                                Gson().toJson(catbookmarks),
                                "cabookmarks.txt"
                            )

                            if (bean!=null && bean?.TITLE != null && bean?.PUBLISH_DATE != null && bean?.AUTHOR != null)
                                sendGA4Eventshare(bean?.TITLE!!,bean?.PUBLISH_DATE!!,bean?.AUTHOR!!,bean?.ID!!,
                                    "download_remove")

                            Helper.sendCleverTapBookmarkEvent(
                                this@DeepLinkArticleDetailActivity,
                                "Download Removed",
                                "" + type,
                                bookmark_request.TITLE
                            )


                            binding.tbNotifyArticleDetails.ivDownloadToolbar?.setImageDrawable(
                                ResourcesCompat.getDrawable(
                                    resources,
                                    R.drawable.clicktodownload,
                                    null
                                )
                            )


                            MyToast.getToast(
                                this@DeepLinkArticleDetailActivity,
                                resources?.getString(R.string.download_removed_successfully)
                            )

                                    }
                                }
                                // Whenever the ID was found in the file, this return keeps the
                                // method from falling through to callforAddBookmark, even if the
                                // inner checks skipped removal.
                                return
                            }

                        }

                }


                callforAddBookmark(bookmark_request,bookmarksString)

            }
            else {

                callforAddBookmark(bookmark_request,"")
            }

        } catch (e: Exception) {
            // Any failure while reading, parsing or saving is swallowed, so the user gets no icon
            // change and no toast.
            println("")
        }
    }

    fun callforAddBookmark(bookmark_request: ArticleBookmarkAddRequest,fileContent:String?) {

        val bookmarkobj = bookmark_request.let{
            // summary, body, date and author must be non-null or this throws; when reached from
            // addremoveArticleBookmarkDetails the exception is caught there and nothing is saved.
            Bookmark(it.BOOKMARK_SECTION,it.ID,it.LANGUAGE_ID,it.THUMBNAIL_PATH,it.TITLE,it.TYPE,it.summary!!,it.body!!,it.date!!,it.author!!)
        }

        var catbookmarks: ArticleBookmarkListResponse? = null
        if (!fileContent.isNullOrEmpty()) {



            catbookmarks = Gson().fromJson(fileContent, ArticleBookmarkListResponse::class.java)

            // The new bookmark goes at index 0, so the file lists newest first. If the parsed list
            // is null, nothing is added but the file is still rewritten.
            catbookmarks?.bookmarks?.add(0,bookmarkobj)

        }
        else{
            val mainCatBookmarkList = arrayListOf<Bookmark>()
            mainCatBookmarkList.add(bookmarkobj)

            catbookmarks=ArticleBookmarkListResponse(mainCatBookmarkList)
        }


        Helper.savejsonfile(
            this@DeepLinkArticleDetailActivity,
            Gson().toJson(catbookmarks),
            "cabookmarks.txt"
        )


        // The added-state icon follows night mode; the removed-state icon is the same in both
        // modes.
        val is_nightmode=Helper.getBooleanValueFromPrefs(this@DeepLinkArticleDetailActivity, Constants.NIGHT_MODE)
        if (is_nightmode){
            binding.tbNotifyArticleDetails.ivDownloadToolbar?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.done_dark,
                    null
                )
            )
        }else{
            binding.tbNotifyArticleDetails.ivDownloadToolbar?.setImageDrawable(
                ResourcesCompat.getDrawable(
                    resources,
                    R.drawable.done,
                    null
                )
            )
        }

        Helper.sendCleverTapBookmarkEvent(
            this@DeepLinkArticleDetailActivity,
            "Download Add",
            "" + type,
            bookmark_request.TITLE
        )

        // Analytics is sent only when title, date, author and ID are all present, since each is
        // force-unwrapped.
        if (bean!=null && bean?.TITLE != null && bean?.PUBLISH_DATE != null && bean?.AUTHOR != null && bean?.ID != null)
            sendGA4Eventshare(bean?.TITLE!!,bean?.PUBLISH_DATE!!,bean?.AUTHOR!!,bean?.ID!!,
                "download")

        MyToast.getToast(
            this@DeepLinkArticleDetailActivity,
            resources?.getString(R.string.download_saved_successfully)
        )

    }

}
