package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.os.Build
import android.text.Html
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat

import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkListResponse
import com.landevia.zalrira.android.activity.data.model.Bookmark
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.ui.fragment.AskForMobileFragment
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast

import java.util.ArrayList
import java.util.HashMap

/**
 * Shows related articles one at a time from mFeedList, indexed by current_index, and handles
 * sharing, bookmark icons and login-gated actions.
 */
class RelatedArticleDetailActivity : ActivityBase(), MobileSubmitListener {


    private var mFeedList = ArrayList<Doc>()
    private var current_index: Int = 0
    private var type: String? = null
    private var title = ""
    private var hash_sharearticle: HashMap<String, String>? = null

    private var mSubCategory: SubCategory? = null

    private val DEEP_LINK_URL: String

    private var dFragment: AskForMobileFragment? = null

    private var appDatabase: AppDatabase? = null

    private var mocktest_url: String? = null
    private var mocktest_title: String? = null

    private lateinit var binding: ActivityArticleDetailsBinding

    /**
     * There are three share paths. With a video ID, the summary and a YouTube link are shared.
     * With no share URL of any kind, the full body text is shared. Otherwise a deep link is built.
     */
    fun shareArticle(movie: Doc?) {
        try {
            val params = HashMap<String, Any>()
            params["Screen Type"] = "Listing"
            params["Screen Name"] = "Article List"
            params["Content deeplink shared url"] = "" + movie?.getSHARE_URL()
            params["Type of Content Shared"] = "" + movie?.getType()

            // CleverTap failures are swallowed so that sharing still goes ahead.
            Helper.sendEventOnCleverTap(applicationContext, "Shared", params)
        } catch (e: Exception) {
        }
        // This needs mSubCategory with a content type. A null here throws before anything is
        // shared.
        Helper.sendEventNameToGA(
            this@RelatedArticleDetailActivity, "Share",
            "Article List", "Share", mSubCategory?.getContenttype()!!
        )
        if (movie != null) {
            // A cached share URL for this ID is copied into the DetailPageList singleton, so the
            // emptiness check below sees it. hash_sharearticle must already be set.
            if (hash_sharearticle!!.containsKey(movie.getID())) {
                val mDetailPageList = DetailPageList.getInstance()
                mDetailPageList.share_url = hash_sharearticle!![movie.getID()]
            }

            val youtube_VIDEO_ID = movie.getYOUTUBE_VIDEO_ID()
            if (youtube_VIDEO_ID != "") {
                // The two-argument Html.fromHtml exists only from API 24 (N). Older devices use
                // the single-argument form.
                val shareBody = movie.getTITLE() + "" + (if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) Html.fromHtml(
                    movie.getSUMMARY(),
                    Html.FROM_HTML_MODE_COMPACT
                ) else Html.fromHtml(movie.getSUMMARY())) + "https://www.youtube.com/watch?v=" +
                        movie.getYOUTUBE_VIDEO_ID() + "To Read More Download #1 Current Affairs App" + Constants.APP_GOOGLE_PLAY_URL
                val sharingIntent = Intent(Intent.ACTION_SEND)
                sharingIntent.type = "text/plain"
                sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.getTITLE())
                sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody)
                startActivity(Intent.createChooser(sharingIntent, "Share this Article"))
            } else {
                // Without any share link, the article text itself is shared
                if (TextUtils.isEmpty(movie.getURL_TITLE()) &&
                    TextUtils.isEmpty(movie.getSHARE_URL()) &&
                    DetailPageList.getInstance().getShare_url().isNullOrEmpty()
                ) {
                    // trimIndent strips the common leading indent, so the shared text starts at
                    // column zero. The HTML body is converted to plain text first.
                    val mainCont =
                        ("""
                    ${movie.getTITLE()}
                    ${Html.fromHtml(movie.getBODY())}
                    
                    To Read More Download #1 Current Affairs App 
                    
                    ${Constants.APP_GOOGLE_PLAY_URL}
                    """.trimIndent())
                    val sharingIntent = Intent(Intent.ACTION_SEND)
                    sharingIntent.type = "text/plain"
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Sub: " + movie.getTITLE())
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, mainCont)
                    startActivity(Intent.createChooser(sharingIntent, "Share this Article"))
                } else {
                    Helper.buildDeepLink(this@RelatedArticleDetailActivity, DEEP_LINK_URL, movie)
                }
            }
        }
    }

    /**
     * Sets the toolbar icon from the database. Any row for the ID means bookmarked. Errors, such
     * as a bad current_index, leave the icon unchanged. cleanUp always runs.
     */
    private fun checkArticleBookmarkStatus() {
        val appDatabase = AppDatabase.getInstance(this)
        try {
            val mDoc = mFeedList.get(current_index)
            if (appDatabase.bookMarksDao.checkBookMarkStatus(mDoc.getID()).size > 0) {
                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark_red, null)
                )
            } else {
                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark, null)
                )
            }
        } catch (e: Exception) {
        } finally {
            appDatabase.cleanUp()
        }
    }

    // Bookmarks are kept as JSON in cabookmarks.txt
    private fun checkArticleBookmarkStatusNew() {
        try {
            val mDoc = mFeedList.get(current_index)
            if (ApplicationUtil.fileExists(
                    this@RelatedArticleDetailActivity,
                    "cabookmarks.txt"
                )
            ) {
                val jsonStringList =
                    ApplicationUtil.readFile(
                        this@RelatedArticleDetailActivity,
                        "cabookmarks.txt"
                    )

                val docid = mDoc.getID()

                // An empty ID or an empty file shows the icon as not bookmarked.
                if (!docid.isNullOrEmpty() &&
                    !jsonStringList.isNullOrEmpty()
                ) {
                    // This searches the raw file text rather than parsed JSON, so any occurrence
                    // of the ID counts as bookmarked.
                    if (jsonStringList.contains(docid)) {
                        binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                            ResourcesCompat.getDrawable(
                                resources,
                                R.drawable.ic_bookmark_red,
                                null
                            )
                        )
                    } else {
                        binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                            ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark, null)
                        )
                    }
                } else {
                    binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                        ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark, null)
                    )
                }

            } else {
                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                    ResourcesCompat.getDrawable(resources, R.drawable.ic_bookmark, null)
                )
            }
        } catch (e: Exception) {
        } finally {
            // This is the field, not a local, so it is cleaned up only if it was assigned.
            appDatabase?.cleanUp()
        }
    }

    /**
     * This requires stored login JSON with an email; otherwise LoginActivity opens. With
     * ismocktest false it bookmarks the current article. With true it starts the mock test, which
     * needs a network and a stored mobile number.
     */
    fun callforlogin(ismocktest: Boolean) {
        val mData: String? =
            Helper.getStringValuefromPrefs(
                this@RelatedArticleDetailActivity,
                Constants.LOGIN_USER_DATA
            )

        if (!mData.isNullOrEmpty()) {
            val mModel = Gson().fromJson(mData, Login::class.java)
            if (!TextUtils.isEmpty(mModel.getmEmail())) {
                if (!ismocktest) {
                    val mDoc = mFeedList.get(current_index)
                    val image: String
                    // Image priority is a thumbnail on img.jagranjosh.com, then a path on that
                    // host, then any non-empty thumbnail, then any path, else "".
                    if (mDoc.getTHUMBNAIL_PATH()?.contains("img.jagranjosh.com") == true) {
                        image = mDoc.getTHUMBNAIL_PATH()!!
                    } else if (mDoc.getPATH()?.contains("img.jagranjosh.com") == true) {
                        image = mDoc.getPATH()!!
                    } else if (!mDoc.getTHUMBNAIL_PATH().isNullOrEmpty()) {
                        image = mDoc.getTHUMBNAIL_PATH()!!
                    } else if (!mDoc.getPATH().isNullOrEmpty()) {
                        image = mDoc.getPATH()!!
                    } else {
                        image = ""
                    }

                    // In every branch the ID ends up as the preferred language. For example, a doc
                    // with "2" and a preference of 1 becomes "1", and a doc with "5" also becomes
                    // "1".
                    if (!mDoc.getLANGUAGE_ID().isNullOrEmpty() &&
                        (mDoc.getLANGUAGE_ID().equals("1") ||
                                mDoc.getLANGUAGE_ID().equals("2"))
                    ) {
                        if (!mDoc.getLANGUAGE_ID().equals(
                                Helper.getIntValueFromPrefs(this, "preferred_language")
                                    .toString()
                            )
                        ) {
                            mDoc.setLANGUAGE_ID(
                                (Helper.getIntValueFromPrefs(
                                    this,
                                    "preferred_language"
                                ).toString())
                            )
                        }
                    } else {
                        mDoc.setLANGUAGE_ID("" + Helper.getIntValueFromPrefs(this,
                            "preferred_language"))
                    }

                    // The doc's own type replaces the screen-wide type when it differs, ignoring
                    // case.
                    if (
                        !mDoc.getType().isNullOrEmpty() && !mDoc.getType().equals(type, true)
                    ) {
                        type = mDoc.getType()
                    }

                    // Every field is asserted non-null. A doc missing a title, summary, body, date
                    // or author throws here, and so does a null type.
                    val mRequest = ArticleBookmarkAddRequest(
                        "article_doc_type",
                        mModel.getmEmail()!!,
                        mModel.getUserID()!!,
                        mDoc.getID()!!, mDoc.getLANGUAGE_ID()!!,
                        image, mDoc.getTITLE()!!, type!!,
                        mDoc.getSUMMARY()!!, mDoc.getBODY()!!, mDoc.getPUBLISH_DATE()!!,
                        mDoc.getAUTHOR()!!
                    )

                    addremoveArticleBookmarkDetails(
                        mRequest,
                        mModel,
                    )

                } else {
                    if (Helper.isConnected(this)) {
                        if (!mModel.getMobile().isNullOrEmpty()) {
                            callforMocktest(
                                mModel, this, mocktest_title,
                                mocktest_url
                            )
                        } else {
                            // Without a mobile number the user is asked for one before the mock
                            // test.
                            dFragment = AskForMobileFragment.newInstance()
                            dFragment?.show(supportFragmentManager, "mobile_screen")
                        }
                    } else {
                        MyToast
                            .getToast(
                                this@RelatedArticleDetailActivity,
                                resources?.getString(R.string.no_internet)
                            )
                    }
                }
            } else {
                val intent =
                    Intent(this@RelatedArticleDetailActivity, LoginActivity::class.java)
                intent.putExtra("screentype", "article")
                // Request code 1234 marks the result as coming from this login flow.
                startActivityForResult(intent, 1234)
            }
        } else {
            val intent =
                Intent(this@RelatedArticleDetailActivity, LoginActivity::class.java)
            intent.putExtra("screentype", "article")
            startActivityForResult(intent, 1234)
        }
    }

    // Puts the new bookmark at the top of the list saved in cabookmarks.txt
    fun callforAddBookmark(
        bookmark_request: ArticleBookmarkAddRequest, fileContent: String?,
    ) {
        val bookmark = Bookmark(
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

        var datalist = ArrayList<Bookmark>()

        var articleBookmarkListResponse: ArticleBookmarkListResponse?

        if (!fileContent.isNullOrEmpty()) {
            // The new bookmark goes to index 0, so the file stays newest-first.
            articleBookmarkListResponse = Gson().fromJson(
                fileContent,
                ArticleBookmarkListResponse::class.java
            )
            articleBookmarkListResponse?.getBookmarks()?.add(0, bookmark)
        } else {
            // With no existing content, a one-item list is started.
            datalist.add(bookmark)
            articleBookmarkListResponse = ArticleBookmarkListResponse(
                datalist
            )
        }

        // The whole file is rewritten with the merged list.
        Helper.savejsonfile(
            this@RelatedArticleDetailActivity,
            Gson().toJson(articleBookmarkListResponse),
            "cabookmarks.txt"
        )

        // Night mode uses the dark variant of the done icon.
        if (Helper.getBooleanValueFromPrefs(this, Constants.NIGHT_MODE)) {
            binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.done_dark, null)
            )
        } else {
            binding.tbArticleDetails.ivDownloadToolbar?.setImageDrawable(
                ResourcesCompat.getDrawable(resources, R.drawable.done, null)
            )
        }

        Helper.sendCleverTapBookmarkEvent(
            this,
            "Download Add",
            "" + type,
            bookmark_request.getTITLE()
        )

        // The GA event reads the current doc again and is sent only when its title, date and
        // author are all present.
        val mDoc = mFeedList.get(current_index)

        if (mDoc.getTITLE() != null && mDoc.getPUBLISH_DATE() != null && mDoc.getAUTHOR() != null) {
            sendGA4Eventshare(
                mDoc.getTITLE()!!,
                mDoc.getPUBLISH_DATE()!!,
                mDoc.getAUTHOR()!!,
                mDoc.getID(),
                "download"
            )
        }

        MyToast.getToast(
            this@RelatedArticleDetailActivity,
            resources?.getString(R.string.download_saved_successfully)
        )
    }

}
