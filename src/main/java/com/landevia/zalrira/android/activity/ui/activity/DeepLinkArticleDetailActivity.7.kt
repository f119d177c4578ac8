package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.text.TextUtils
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.ArticleBookmarkAddRequest
import com.landevia.zalrira.android.activity.data.model.GetBookmarkData
import com.landevia.zalrira.android.activity.data.model.GetBookmarkRequest
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.NotificationArticleDetailBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.Utils
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Article detail screen that reads and sends the signed-in user's bookmark state for bean.
 */
public class DeepLinkArticleDetailActivity() : ActivityBase(), clickonitem {
  private lateinit var binding: NotificationArticleDetailBinding

  private var bean: Doc? = null

  private var appDatabase: AppDatabase? = null

  private var mHomeJSON: RootJsonCategory? = null

  private val items: Array<CharSequence> = arrayOf(" Small ", " Medium ", " Large ")

  private var type: String? = null

  private var data: String = ""

  private fun checkArticleBookmarkStatusNew() {
    // When offline or without a saved login email, nothing is requested and the toolbar icon stays
    // as it was.
    if (Utils.isInternetAvailable(this)) {
      val jsonLoginObj: String? = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
      if (!jsonLoginObj.isNullOrEmpty()) {
        val modelLogin: Login = (Gson()).fromJson(jsonLoginObj, Login::class.java)
        if (!TextUtils.isEmpty((modelLogin).getmEmail())) {
          try {
            if (!(bean?.getID()).isNullOrEmpty()) {
              val baseUrlBookmark: String? = mHomeJSON?.getItems()?.getBase_url_testchampion_new()
              var networkService: NetworkService? = null
              // Without a base URL no service is built, so no request is sent and the icon is left
              // unchanged.
              if (baseUrlBookmark != null) {
              networkService = (RestHttpApiClient.getClient1(baseUrlBookmark)).create(NetworkService::class.java)
              }
              if (networkService != null) {
                var get_bookmark_new: String = ""
                val getBookmarkNew: String? = mHomeJSON?.getItems()?.getGet_bookmark_new()
                // A missing endpoint path is sent as an empty string.
                if (!getBookmarkNew.isNullOrEmpty()) {
                  get_bookmark_new = getBookmarkNew
                }
                // The body carries the site name, login email and article id, serialized to JSON.
                var get_bookmark_request: GetBookmarkRequest = GetBookmarkRequest(Constants.siteName, (modelLogin).getmEmail(), bean!!.getID())
                var jsonBookmarkObject: String = (Gson()).toJson(get_bookmark_request)
                val mResponeService: Call<GetBookmarkData>? = networkService.getbookmarkArticle1(get_bookmark_new, RequestBody.create("application/json; charset=utf-8".toMediaTypeOrNull(), jsonBookmarkObject))
                mResponeService?.enqueue(object: Callback<GetBookmarkData> {
                  override fun onResponse(call: Call<GetBookmarkData>, response: retrofit2.Response<GetBookmarkData>) {
                    // Both a failed status and a null body clear the online flag and show the
                    // plain icon, as onFailure does.
                    if (response.isSuccessful() && response.body() != null) {
                      try {
                        if (response.body() != null) {
                          if (!(response.body()?.getData()).isNullOrEmpty()) {
                            // Any returned entry means the article is bookmarked. The return skips
                            // the reset to the unbookmarked icon below.
                            if ((response.body()!!.getData()!!.size) > 0) {
                              bean?.setBookmarkonline(true)
                              binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bookmark_red, null))
                              return
                            }
                          }
                        }
                        bean?.setBookmarkonline(false)
                        binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bookmark, null))
                      } catch (e: java.lang.Exception) {
                        bean?.setBookmarkonline(false)
                        binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bookmark, null))
                        println("")
                      }
                    } else {
                      bean!!.setBookmarkonline(false)
                      binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bookmark, null))
                    }
                  }

                  override fun onFailure(call: Call<GetBookmarkData>, t: Throwable) {
                    println("error")
                    bean?.setBookmarkonline(false)
                    binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bookmark, null))
                  }
                })
              }
            } else {
              // An article with no id is treated as not bookmarked without asking the server.
              bean?.setBookmarkonline(false)
              binding.tbNotifyArticleDetails.ivBookmarkToolbar?.setImageDrawable(ResourcesCompat.getDrawable(getResources(), R.drawable.ic_bookmark, null))
            }
          } catch (e: java.lang.Exception) {
            // Errors are ignored; the database is cleaned up below either way
          } finally {
            // This runs as soon as the request is queued, not when its response arrives, because
            // enqueue returns at once.
            appDatabase?.cleanUp()
          }
        }
      }
    }
  }

  fun callforlogin() {
    val jsonLoginObj: String? = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
    if (!jsonLoginObj.isNullOrEmpty()) {
      val modelLogin: Login = (Gson()).fromJson(jsonLoginObj, Login::class.java)
      if (!TextUtils.isEmpty((modelLogin).getmEmail())) {
        bean?.let {
          var articleimagepath: String
          // Image precedence is a thumbnail on the image host, then a path on that host, then any
          // non-empty thumbnail, then any non-empty path, and otherwise an empty string.
          if ((it.getTHUMBNAIL_PATH()!!.contains("img.jagranjosh.com"))) {
            articleimagepath = it.getTHUMBNAIL_PATH()!!
          } else {
            if ((it.getPATH()!!.contains("img.jagranjosh.com"))) {
              articleimagepath = it.getPATH()!!
            } else {
              if (!it.getTHUMBNAIL_PATH().isNullOrEmpty()) {
                articleimagepath = it.getTHUMBNAIL_PATH()!!
              } else {
                articleimagepath = if (!it.getPATH().isNullOrEmpty()) {
                  it.getPATH()!!
                } else {
                  ""
                }
              }
            }
          }

          // Language ids other than "1" and "2" are replaced by the preferred language
          var languageId: String? = it.getLANGUAGE_ID()
          val preferredLant: Int = Helper.getIntValueFromPrefs(this, "preferred_language")
          // After this block LANGUAGE_ID always equals the preferred language, since a "1" or "2"
          // that differs is rewritten too. For example, an id of "1" with preference 2 becomes
          // "2", and the bookmark request below sends that value.
          if (!languageId.isNullOrEmpty() && (languageId == "1" || languageId == "2")) {
            if (!languageId.equals(preferredLant.toString() + "", ignoreCase = false)) {
              languageId = "" + preferredLant
              it.setLANGUAGE_ID(languageId)
            }
          } else {
            languageId = "" + preferredLant
            it.setLANGUAGE_ID(languageId)
          }

          val reqObj = ArticleBookmarkAddRequest(
            "article_doc_type",
              (modelLogin).getmEmail(),
            (modelLogin).getUserID()!!, it.getID()!!,
            it.getLANGUAGE_ID()!!, articleimagepath, "" + it.getTITLE()!!, it.getType()!!,
            it.getSUMMARY()!!, it.getBODY()!!, it.getPUBLISH_DATE()!!, it.getAUTHOR()!!
          )
          addremoveArticleBookmarkDetails(reqObj, modelLogin)
        }
      } else {
        // A login with no email is handled like no saved login and opens the login screen for an
        // article. CLEAR_TOP brings any existing LoginActivity forward and closes the screens
        // above it.
        val intent = Intent(this, LoginActivity::class.java)
        intent.putExtra("screentype", "article")
        intent.putExtra("comingfrom", "")
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
      }
    } else {
      val intent = Intent(this, LoginActivity::class.java)
      intent.putExtra("screentype", "article")
      intent.putExtra("comingfrom", "")
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
      startActivity(intent)
    }
  }

}
