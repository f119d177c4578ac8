/*
 * Shows a mixed list in a RecyclerView and reacts to taps on its rows. Each Doc entry whose type
 * is "mock_test" gets a coloured mock-test card, and every other entry gets a video row. Video
 * rows load a YouTube thumbnail with Picasso. Tapping a video row turns all Doc entries into
 * VideoDoc objects and opens YoutubePlayerActivity at the tapped one. Tapping a mock-test card
 * reads the stored login JSON and then takes one of three paths: open LoginActivity, ask
 * MainActivity for a mobile number, or encrypt the user's details into a mock-test URL for
 * WebViewActivity and send analytics events. The home JSON is read once at construction and
 * supplies the URL parts for that last path.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.zalrira.jagrantv.model.home_json.videodetails.VideoDoc
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.MoctestRequest
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.ui.activity.LoginActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.ui.activity.YoutubePlayerActivity
import com.landevia.zalrira.android.activity.ui.fragment.AskForMobileFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.MyToast
import com.squareup.picasso.Picasso

/**
 * The list holds Any, but only Doc entries are bound. Non-Doc entries still get the video view
 * type, and binding returns early for them.
 */
class VideoListAdapter(context: Context, subcategory: SubCategory, private var mfeed_data_list:ArrayList<Any>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only subLabelEn is read from this, and it is passed to the player as the "categoryname"
     * extra.
     */
    var subcategory: SubCategory = subcategory
    private val mContext: Context = context
    /**
     * getItemViewType returns one of these two constants, and onCreateViewHolder chooses the
     * layout by comparing against VIEW_LIST_MOCKTEST.
     */
    private val VIEW_LIST_VIDEO: Int = 1
    private val VIEW_LIST_MOCKTEST: Int = 2
    private val layoutInflater: LayoutInflater

    /**
     * This may stay null. callforMocktest then falls back to built-in URL parts.
     */
    private var mHomeJSON: RootJsonCategory? = null


    init {
        layoutInflater = LayoutInflater.from(mContext)
        // If the application instance is null, the safe call leaves mHomeJSON null.
        mHomeJSON = caapplication.instance?.mHomeJsonFile

    }

    /**
     * Only the mock-test type gets item_mocktest_home. Any other type value gets the video row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_LIST_MOCKTEST) {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_mocktest_home,
                parent, false
            );
            return MockTestHolder(view);
        } else {
            val view = LayoutInflater.from(parent.context).inflate(
                R.layout.item_video_row,
                parent, false
            );
            return VideoListViewHolder(view)
        }
    }


    override fun getItemCount(): Int {
        return mfeed_data_list.size
    }

    /**
     * The type must equal "mock_test" exactly, and a null type compares unequal. So a Doc typed
     * "video" or with a null type, and any non-Doc entry, all map to VIEW_LIST_VIDEO.
     */
    override fun getItemViewType(position: Int): Int {
        if (mfeed_data_list[position] is Doc) {
            val ip: Doc = mfeed_data_list[position] as Doc
            if (ip.type.equals("mock_test")) {
                return VIEW_LIST_MOCKTEST
            } else {
                return VIEW_LIST_VIDEO
            }
        } else {
            return VIEW_LIST_VIDEO
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is VideoListViewHolder) {
            // The safe cast returns without binding if the entry is not a Doc.
            val mModel: Doc = mfeed_data_list.get(position) as? Doc ?: return

            // A null or empty id skips the thumbnail load and shows the logo.
            if (!mModel.YOUTUBE_VIDEO_ID.isNullOrEmpty()) {
                val strimgUrl =
                    "https://img.youtube.com/vi/" + mModel.YOUTUBE_VIDEO_ID + "/mqdefault.jpg"
                Picasso.get().load(strimgUrl).placeholder(R.drawable.jagranjosh_logo)
                    .error(R.drawable.jagranjosh_logo).into(holder.iv_video_news)
            } else {
                // A recycled holder may still have a pending Picasso load from an earlier item,
                // and that load could later replace the logo. Cancelling it first prevents this.
                Picasso.get().cancelRequest(holder.iv_video_news)
                holder.iv_video_news.setImageResource(R.drawable.jagranjosh_logo)
            }

            // The else branch clears text left behind when the holder was used for an earlier
            // item.
            if (mModel.TITLE != null && mModel.TITLE!!.isNotEmpty() && mModel.TITLE!!.isNotEmpty()) {
                holder.tv_news_video_title.text = mModel.TITLE
            } else {
                holder.tv_news_video_title.text = ""
            }

            // The listener captures this bind's model and position. A later rebind replaces the
            // listener.
            holder.itemView.setOnClickListener { v ->
                try {
                    // A null or empty video id makes the tap do nothing.
                    if (mModel.YOUTUBE_VIDEO_ID != "" && mModel.YOUTUBE_VIDEO_ID != null) {
                        val tempdocList = ArrayList<VideoDoc>()

                        // index of the clicked item among the Doc entries of the list
                        var secondlistPosition  = 0
                        // Every Doc entry becomes a VideoDoc here, mock-test ones included. The
                        // counter therefore counts Doc entries before the tapped one. Example: the
                        // list is [Doc A, a String, Doc B] and B at position 2 is tapped. The
                        // result is tempdocList [A, B] and secondlistPosition 1, because only A
                        // (i=0) is a Doc below position 2.
                        for (i in mfeed_data_list.indices) {
                            if (mfeed_data_list.get(i) is Doc) {
                                val mVideodoc = VideoDoc()
                               val document : Doc = mfeed_data_list[i] as Doc
                               mVideodoc.description = document.SUMMARY
                               mVideodoc.headline = document.TITLE
                               mVideodoc.youtube_video_id = document.YOUTUBE_VIDEO_ID
                               mVideodoc.share_url = document.SHARE_URL

                                tempdocList.add(mVideodoc)

                                if (i < position){
                                    secondlistPosition = secondlistPosition + 1
                                }

                            }
                        }

                        val iFrom_secondRVAdapter = Intent(mContext, YoutubePlayerActivity::class.java)
                        // The tapped entry is itself a Doc, so the entry at secondlistPosition is
                        // the tapped item.
                        iFrom_secondRVAdapter.putExtra("title", tempdocList.get(secondlistPosition).headline)
                        iFrom_secondRVAdapter.putExtra("categoryname", subcategory.subLabelEn)
                        iFrom_secondRVAdapter.putExtra("sectionname", "Video")
                        // The player receives the whole Doc list, not just the tapped video, along
                        // with the index to start from.
                        iFrom_secondRVAdapter.putParcelableArrayListExtra("doc", tempdocList)
                        iFrom_secondRVAdapter.putExtra("position", secondlistPosition)
                        iFrom_secondRVAdapter.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                        mContext.startActivity(iFrom_secondRVAdapter)


                    }
                } catch (e: Exception) {
                    // Any failure while building or starting the intent is only printed, and the
                    // tap then has no effect.
                    e.printStackTrace();
                }
            }

        } else if (holder is MockTestHolder) {
            // A MockTestHolder is created only for the mock-test view type, which getItemViewType
            // returns only for Doc entries, so this cast matches that type.
            val mModel: Doc = mfeed_data_list.get(position) as Doc

            if (mModel.TITLE != null && mModel.TITLE!!.isNotEmpty() && mModel.TITLE!!.isNotEmpty()) {
                // This removes one space after each line break, so "A\n B" becomes "A\nB".
                holder.tv_mock_title.text = mModel.TITLE!!.replace("\n ", "\n")
            }

            if (mModel.SUMMARY != null && mModel.SUMMARY!!.isNotEmpty() && mModel.SUMMARY!!.isNotEmpty()) {
                holder.tv_mock_summary.text = mModel.SUMMARY
            }

            holder.tv_mock_summary.setVisibility(View.GONE)


            val androidColors = mContext.resources.getIntArray(R.array.mocktestcolor)
            // The index cycles through the colour array by position. With four colours, position 5
            // uses colour index 1.
            val randomAndroidColor = androidColors[position % androidColors.size]
            holder.bgcolorLayout.setBackgroundColor(randomAndroidColor);

            holder.itemView.setOnClickListener { view ->
                try {
                    // A null or empty URL_TITLE makes the tap do nothing.
                    if (mModel.URL_TITLE != "" && mModel.URL_TITLE != null) {

                        // The logged-in user is kept in prefs as a JSON string and parsed into
                        // Login below.
                        val userDetailModel= Helper.getStringValuefromPrefs(
                            mContext,
                            Constants.LOGIN_USER_DATA
                        )

                        if (!userDetailModel.isNullOrEmpty()) {
                            val model: Login = Gson().fromJson(
                                userDetailModel,
                                Login::class.java
                            )
                            // A non-empty email is what this code treats as logged in. Otherwise
                            // the user is sent to LoginActivity.
                            if (!model.getmEmail().isNullOrEmpty()) {

                                // A null TITLE skips every branch below, so nothing happens.
                                mModel.TITLE?.let {
                                    if (!model.mobile.isNullOrEmpty()){
                                        // The GA4 event is sent only when a connection is present,
                                        // just before the encrypted URL is built.
                                        if (Helper.isConnected(mContext)) {
                                            sendGA4Event(it,"mock test")
                                            callforMocktest(model,mContext,it,mModel.URL_TITLE!!)

                                        } else {
                                            MyToast.getToast(mContext, mContext.resources.getString(R.string.no_internet))
                                        }
                                    }else{

                                        // The title and URL are stored on MainActivity, and then
                                        // the mobile-number dialog is shown. If the context is not
                                        // a MainActivity, nothing happens.
                                        val activity = mContext
                                        if (activity is MainActivity) {
                                            activity.mtitle_MockTest = it
                                            activity.mPageUrl_MockTest = mModel.URL_TITLE!!
                                            activity.dFragment = AskForMobileFragment.newInstance()
                                            activity.dFragment?.show(activity.supportFragmentManager, "mobile_screen")
                                        }
                                    }
                                }
                            } else {
                                // Both login branches start LoginActivity with the same extras,
                                // "screentype" set to "video" and an empty "comingfrom".
                                val iToLoginActivity = Intent(mContext,  LoginActivity::class.java)
                                iToLoginActivity.putExtra("comingfrom", "")
                                iToLoginActivity.putExtra("screentype", "video")
                                iToLoginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                mContext.startActivity(iToLoginActivity)
                            }
                        }else{

                            val iToLoginActivity = Intent(mContext,  LoginActivity::class.java)
                            iToLoginActivity.putExtra("screentype", "video")
                            iToLoginActivity.putExtra("comingfrom", "")
                            iToLoginActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mContext.startActivity(iToLoginActivity)

                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    inner class VideoListViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var tv_news_video_title: AppCompatTextView = view.findViewById(R.id.tv_news_video_title)
        var iv_video_news: AppCompatImageView = view.findViewById(R.id.iv_video_news)


    }

    inner class MockTestHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var tv_mock_title: AppCompatTextView = itemView.findViewById(R.id.tv_mock_title)
        var iv_mock_news: AppCompatImageView = itemView.findViewById(R.id.iv_mock_news)
        var tv_mock_summary: AppCompatTextView = itemView.findViewById(R.id.tv_mock_summary)
        var bgcolorLayout : FrameLayout =  itemView.findViewById(R.id.bgcolor)
    }

    /**
     * Serialises email, name and mobile to JSON and encrypts it with Helper.encrypt. The ct and iv
     * parts go into the query of the mock-test login URL, which opens in WebViewActivity. Every
     * exception is swallowed, so a failure simply leaves the screen unchanged.
     */
    fun callforMocktest(model:Login,mContext:Context,page_title : String,pageUrl:String) {
        try {
            val moctestRequest = MoctestRequest()
            moctestRequest.setEmail(model.getmEmail())
            moctestRequest.setName(model.userName)
            moctestRequest.setMobile(model.mobile)
            val mocktestJson = Gson().toJson(moctestRequest)
            val encryptPhoneNo: String? = Helper.encrypt(mContext, mocktestJson)
            // the encrypted payload is "<ct>#Encoded#<iv>"
            val splitvalue: List<String>? = encryptPhoneNo?.split("#Encoded#")
            // split always returns at least one element. So when the "#Encoded#" marker is
            // missing, the size is 1 and no page opens. For "abc#Encoded#xyz", ct is "abc" and iv
            // is "xyz".
            if (!splitvalue.isNullOrEmpty() && splitvalue.size >= 2) {
                val ct = splitvalue[0]
                val iv = splitvalue[1]
                val parmeters= HashMap<String,String>()
                parmeters["ct"] = ct
                parmeters["iv"] = iv
                // Base and sub path come from the home JSON when it has non-empty values, and
                // otherwise from these defaults.
                var mocktest_base_url = mHomeJSON?.items?.mocktest_base_url
                if(mocktest_base_url.isNullOrEmpty())
                {
                    mocktest_base_url="https://mocktest.example/"
                }
                var mocktest_sub_url = mHomeJSON?.items?.mocktest_sub_url
                if(mocktest_sub_url.isNullOrEmpty())
                {
                    mocktest_sub_url="api/v1/auth/crypt_cbc_login?"
                }
                val mocktest_url_cryptcbc  = mocktest_base_url+mocktest_sub_url+"ct=" + ct + "&iv=" + iv + "&r_url=" + pageUrl!!.replace(":", "%3A").replace("/", "%2F");
                val webIntent = Intent(
                    mContext,
                    WebViewActivity::class.java
                )
                webIntent.putExtra("coming_4mWebview", false)
                webIntent.putExtra("url", mocktest_url_cryptcbc)
                webIntent.putExtra("title", page_title)
                webIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                mContext.startActivity(webIntent)
                // The title is sent as the sub category, with empty second and third levels.
                sendGA(page_title,"","")
            }
        } catch (e: Exception) {

        }
    }

    /**
     * Only str_subcategory goes into the CleverTap map. All three strings are passed on to the GA
     * custom-dimension call.
     */
    fun sendGA(str_subcategory: String, str_secndsubcategory: String, str_thirdsubcategory: String) {

        // This try keeps a CleverTap failure from skipping the GA call below.
        try {
            val hashMap = HashMap<String, Any>()
            hashMap.put("Sub Category", "" + str_subcategory)
            hashMap.put("Category", "Mock Test")
            hashMap.put("Screen Type", "Listing")
            hashMap.put("Screen Name", "Mock Test")
            Helper.sendEventOnCleverTap(mContext, "Listing", hashMap)
        } catch (e: java.lang.Exception) {
        }

        // This call is outside the try, so its exceptions reach the caller. In callforMocktest
        // they end up in its empty catch.
        Helper.sendCustomDimensiontoGA(
            mContext, "Mock Test", "Mock Test", str_subcategory,
            str_secndsubcategory, str_thirdsubcategory, "WebView"
        )
    }
    /**
     * Both strings are lowercased. The card title arrives as section_name and "mock test" as
     * cta_text.
     */
    private fun sendGA4Event(section_name: String, cta_text:String) {
        val bundle = Bundle()
        bundle.putString("cta_text", cta_text.lowercase())
        bundle.putString("screen_Type", "listing")
        bundle.putString("section_name", section_name.lowercase())
        Helper.sendGA4ScreenEvent(mContext, bundle, "mock_test_interaction")
    }



}
