package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.view.View
import android.widget.ExpandableListView
import com.clevertap.android.sdk.PushPermissionResponseListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.IntertitialAdsIsLoaded
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.MoctestRequest
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.databinding.ActivityMainBinding
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.renrivex.opensdk.AdListener

class MainActivity : ActivityBase(), MobileSubmitListener, AdListener, IntertitialAdsIsLoaded, PushPermissionResponseListener {

    lateinit var binding: ActivityMainBinding
    private var bottomNavigationView: BottomNavigationView? = null
    private var hamburgerclicked: Boolean = false


    /**
     * Keys are compared against side menu labels lowercased with spaces removed, e.g. "Daily Quiz"
     * becomes "dailyquiz".
     */
    private var bottom_nav_id: HashMap<String, Int> = HashMap()

    private var sidemenu_list_Data: ArrayList<Category> = arrayListOf()
    private var model: Login? = null

    companion object {
        /**
         * Shared across instances; the mock test branch reads its base and sub URL from here, and
         * defaults apply while it is null.
         */
        var mHomeJSON: RootJsonCategory? = null
    }


    // Group click handler of the side menu list; never consumes the click.
    private fun bindAdapterToExpandList(parent: ExpandableListView, v: View, itemPosition: Int, id: Long): Boolean {

        // Analytics failures are swallowed so the navigation below still runs.
        try {
            val prodViewedAction = HashMap<String, String?>()
            prodViewedAction["Category"] = ""+sidemenu_list_Data[itemPosition].labelEn
            prodViewedAction["Sub Category"] = ""+sidemenu_list_Data[itemPosition].labelEn
            prodViewedAction["Screen Type"] = "Hamburger"
            prodViewedAction["Screen Name"] = "Hamburger Menu"

            Helper.sendEventOnCleverTap(applicationContext, "Hamburger Menu", prodViewedAction)

        }catch (e:Exception){

        }
        // Only the ids "ebook", "quiz", "video" and "mocktest" navigate; any other id just sends
        // the analytics event.
        if(sidemenu_list_Data[itemPosition]?.id.equals("ebook")){
            sendGA4Event("hamburger","ebook","na")
            sidemenu_list_Data[itemPosition]?.url?.let {
                Constants.EBOOK_ENG_URL = it
            }
            sidemenu_list_Data[itemPosition]?.url_hn?.let {
                Constants.EBOOK_HINDI_URL = it
            }
            // A user counts as logged in only when the stored login JSON parses and has a
            // non-empty mEmail; otherwise LoginActivity opens with request code 1234.
            var s = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
            if(!s.isNullOrEmpty()){
                model = Gson().fromJson<Login?>(s, Login::class.java)
                if(model!=null && !model?.mEmail.isNullOrEmpty()){
                    val intent = Intent(this, NewEbookActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    intent.putExtra("category", sidemenu_list_Data[itemPosition])
                    startActivity(intent)
                }else{
                    val intent = Intent(this, LoginActivity::class.java)
                    intent.putExtra("screentype", "ebook")
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    startActivityForResult(intent, 1234)
                }
            }else{
                val intent = Intent(this, LoginActivity::class.java)
                intent.putExtra("screentype", "ebook")
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivityForResult(intent, 1234)
            }

            // The drawer closes whether the ebook screen or the login screen was opened.
            closeDrawer()
            Helper.sendCustomDimensiontoGA(this,"Ebook","Ebook","Ebook Listing","","","Listing")
        } else if (sidemenu_list_Data[itemPosition]?.id.equals("quiz")) {
            val topic = sidemenu_list_Data[itemPosition]?.labelEn?.lowercase()?.replace(" ","")
            // This is set even when no bottom tab matches the topic.
            hamburgerclicked=true
            bottom_nav_id[topic]?.let {
                // The flag is set before the tab is selected, so anything reacting to the
                // selection already sees it as true.
                Constants.fromSideMenu = true
                // Setting selectedItemId fires the bottom navigation's selection listener as a tap
                // would; with no matching key, no tab changes.
                bottomNavigationView?.selectedItemId = it
            }

            closeDrawer()
        }
        else if(sidemenu_list_Data[itemPosition]?.id.equals("video")){
            Constants.fromSideMenu=true
            sendGA4Event("hamburger","video","na")
            clickVideos(this,sidemenu_list_Data[itemPosition])
            closeDrawer()
        } else if (sidemenu_list_Data[itemPosition]?.id.equals("mocktest")) {
            Constants.fromSideMenu=true
            try {
                // The model cached from an earlier ebook or mock test click is reused; prefs are
                // parsed only when there is no model or its email is empty.
                if (model == null || model!!.mEmail.isNullOrEmpty()) {
                    var s = Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
                    if (!s.isNullOrEmpty()) {
                        model = Gson().fromJson<Login?>(s, Login::class.java)
                        if(model!=null && !model?.mEmail.isNullOrEmpty()) {
                            var moctestRequest = MoctestRequest()
                            moctestRequest.email = model?.mEmail
                            moctestRequest.name = model?.userName
                            moctestRequest.mobile = model?.mobile
                            var ietString =
                                Helper.encrypt(this, Gson().toJson(moctestRequest))

                            // encrypted result holds cipher text and IV joined by "#Encoded#"
                            var splitText = ietString?.split("#Encoded#")
                            var text1 = ""
                            var text2 = ""
                            // If encryption returns null or no separator, nothing is launched and
                            // no login prompt appears; only the drawer closes. Pieces after the
                            // second are ignored.
                            if (!splitText.isNullOrEmpty() && splitText.size >= 2) {
                                text1 = splitText[0]
                                text2 = splitText[1]

                                binding.tvQuizMessage?.setText("Please wait ...Quizzes and Mocks are loading")
                                var headerMap = HashMap<String, String>()
                                headerMap["ct"] = text1
                                headerMap["iv"] = text2
                                var title: String? = ""
                                var navUrl = ""
                                var lang = Helper.getIntValueFromPrefs(
                                    this,
                                    "preferred_language"
                                )
                                // English uses labelEn and url; any other language value uses
                                // label and url_hn. An empty URL falls back to the portal root.
                                if (lang == Constants.KEY_LANG_ENGLISH) {

                                    title = sidemenu_list_Data[itemPosition].labelEn
                                    navUrl =
                                        if (sidemenu_list_Data[itemPosition].url.isNullOrEmpty()) {
                                            "https://mocktest.exam-portal.example/"
                                        } else {
                                            sidemenu_list_Data[itemPosition].url!!
                                        }

                                } else {

                                    title = sidemenu_list_Data[itemPosition].label
                                    navUrl =
                                        if (sidemenu_list_Data[itemPosition].url_hn.isNullOrEmpty()) {
                                            "https://mocktest.exam-portal.example/"
                                        } else {
                                            sidemenu_list_Data[itemPosition].url_hn!!
                                        }

                                }



                                var base = "https://mocktest.exam-portal.example/"
                                // Server-supplied base and sub URL replace the defaults only when
                                // non-empty.
                                base = if (mHomeJSON?.items?.mocktest_base_url.isNullOrEmpty()) {
                                    "https://mocktest.exam-portal.example/"
                                } else {
                                    mHomeJSON?.items?.mocktest_base_url!!
                                }
                                var path = if (mHomeJSON?.items?.mocktest_sub_url.isNullOrEmpty()) {
                                    "api/v1/auth/crypt_cbc_login?"
                                } else {
                                    mHomeJSON?.items?.mocktest_sub_url!!
                                }
                                var headerUrl = base + path + "ct=" + text1 + "&iv=" + text2 + "&r_url=" + navUrl

                                val intent = Intent(this, WebViewActivity::class.java)
                                intent.putExtra("coming_4mWebview", true)
                                intent.putExtra("url", headerUrl)
                                intent.putExtra("title", title)
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                                startActivity(intent)
                            }
                        }else{
                            val intent = Intent(this, LoginActivity::class.java)
                            intent.putExtra("screentype", "mock test")
                            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            startActivityForResult(intent, 1234)
                        }
                    } else {
                        val intent = Intent(this, LoginActivity::class.java)
                        intent.putExtra("screentype", "mock test")
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                        startActivityForResult(intent, 1234)
                    }
                } else {
                    // The model already holds an email here, so prefs are not read again.
                    var moctestRequest = MoctestRequest()
                    moctestRequest.email = model?.mEmail
                    moctestRequest.name = model?.userName
                    moctestRequest.mobile = model?.mobile
                    var ietString =
                        Helper.encrypt(this, Gson().toJson(moctestRequest))

                    var splitText = ietString?.split("#Encoded#")
                    var text1 = ""
                    var text2 = ""
                    if (!splitText.isNullOrEmpty() && splitText.size >= 2) {
                        text1 = splitText[0]
                        text2 = splitText[1]

                        binding.tvQuizMessage?.setText("Please wait ...Quizzes and Mocks are loading")
                        var headerMap = HashMap<String, String>()
                        headerMap["ct"] = text1
                        headerMap["iv"] = text2
                        var title: String? = ""
                        var navUrl = ""
                        var lang = Helper.getIntValueFromPrefs(
                            this,
                            "preferred_language"
                        )
                        if (lang == Constants.KEY_LANG_ENGLISH) {

                            title = sidemenu_list_Data[itemPosition].labelEn
                            navUrl =
                                if (sidemenu_list_Data[itemPosition].url.isNullOrEmpty()) {
                                    "https://mocktest.exam-portal.example/"
                                } else {
                                    sidemenu_list_Data[itemPosition].url!!
                                }

                        } else {

                            title = sidemenu_list_Data[itemPosition].label
                            navUrl =
                                if (sidemenu_list_Data[itemPosition].url_hn.isNullOrEmpty()) {
                                    "https://mocktest.exam-portal.example/"
                                } else {
                                    sidemenu_list_Data[itemPosition].url_hn!!
                                }

                        }

                        var base = "https://mocktest.exam-portal.example/"
                        base = if (mHomeJSON?.items?.mocktest_base_url.isNullOrEmpty()) {
                            "https://mocktest.exam-portal.example/"
                        } else {
                            mHomeJSON?.items?.mocktest_base_url!!
                        }
                        var path = if (mHomeJSON?.items?.mocktest_sub_url.isNullOrEmpty()) {
                            "api/v1/auth/crypt_cbc_login?"
                        } else {
                            mHomeJSON?.items?.mocktest_sub_url!!
                        }
                        var headerUrl = base + path + "ct=" + text1 + "&iv=" + text2 + "&r_url=" + navUrl.replace(":", "%3A").replace("/", "%2F")

                        val intent = Intent(this, WebViewActivity::class.java)
                        intent.putExtra("coming_4mWebview", true)
                        intent.putExtra("url", headerUrl)
                        intent.putExtra("title", title)
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

                        startActivity(intent)
                    }
                }
            } catch (e: Exception) {
                // Failures from encryption, JSON or the forced unwraps end here, and the drawer
                // still closes below.
                e.printStackTrace()
            }
            closeDrawer()
        }

        // Returning false leaves the list's default group handling in place, so groups with
        // children still expand or collapse.
        return false
    }

}
