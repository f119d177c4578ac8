package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.content.ContextCompat
import com.clevertap.android.sdk.PushPermissionResponseListener
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.IntertitialAdsIsLoaded
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.BookmarkListRequest
import com.landevia.zalrira.android.activity.data.model.Login
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.service.UpdateAMSFileService
import com.landevia.zalrira.android.activity.ui.fragment.HomeFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.renrivex.opensdk.AdListener
import org.json.JSONException
import java.util.Locale

class MainActivity : ActivityBase(), MobileSubmitListener, AdListener,
    IntertitialAdsIsLoaded, PushPermissionResponseListener {

    companion object {
        /**
         * Shared by all instances; bindHomedata overwrites both on every successful call.
         */
        var mHomeJSON: RootJsonCategory? = null
        var mHomeList: ArrayList<Category> = ArrayList()
    }

    private var bottomNavigationView: BottomNavigationView? = null
    private var model: Login? = null
    private var bottom_nav_id =  HashMap<String,Int>()

    private var default_cateogry_name = "home"

    private var sidemenu_list_Data = ArrayList<Category>()
    private var sidemenu_header_Data = ArrayList<Category>()

    private val mOnNavigationItemSelectedListener =
        BottomNavigationView.OnNavigationItemSelectedListener { true }

    // Fills the side menu, the bottom navigation and the first fragment from the home JSON.
    fun bindHomedata(homejsondata: RootJsonCategory) {
       try{
           if(homejsondata.items == null){
               return
           }
           // An empty category list returns early, so the later !! on appCategorys and the index 0
           // lookups on mHomeList cannot fail for that reason.
           if(homejsondata.items?.appCategorys.isNullOrEmpty()){
               return
           }

           val menu = bottomNavigationView?.menu
           caapplication.getInstance()?.setMHomeJsonFile(homejsondata)

           mHomeJSON = homejsondata
           mHomeList = homejsondata.items?.appCategorys!!
           Helper.savejsonfile(
               this, Gson().toJson(mHomeJSON), "homejsonnew_ver1.txt"
           )

           // From API 26 (Android 8.0) the service work is queued through enqueueWork; older
           // versions start the service directly.
           if (Helper.isConnected(this)) {
               if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                   val intent = Intent()
                   intent.action = "START"
                   UpdateAMSFileService.enqueueWork(this,intent)
               } else {
                   val intent = Intent(this, UpdateAMSFileService::class.java)
                   intent.action = "START"
                   this.startService(intent)
               }
               Log.d("Live Jason Ads ", "downloadFile: ")
           }
          try {
              // Items whose id contains "menu" go to the header; the quiz entry only while a live quiz is active.
              for (i in 0..homejsondata.items!!.sidemenuitems!!.size-1) {
                      if (!homejsondata.items!!.sidemenuitems.isNullOrEmpty()) {
                          val id = homejsondata.items!!.sidemenuitems!![i]?.id
                          if (!id.isNullOrEmpty() && homejsondata.items!!.sidemenuitems!![i]?.id!!.contains("menu")) {
                             if( homejsondata.items!!.sidemenuitems!![i]?.id ==  "menu_quiz"){
                                 // The quiz entry is added only when the flag equals "yes",
                                 // ignoring case.
                                 if(!mHomeJSON?.items?.is_live_quiz_active().isNullOrEmpty()){
                                     if(mHomeJSON?.items?.is_live_quiz_active()?.lowercase(Locale.getDefault()) == "yes"){
                                         sidemenu_header_Data.add(homejsondata.items!!.sidemenuitems?.get(i)!!)
                                     }
                                 }
                             }else{
                                 homejsondata.items!!.sidemenuitems?.get(i)?.let {
                                     sidemenu_header_Data.add(it)
                                 }
                             }
                      }else {
                              homejsondata.items!!.sidemenuitems?.get(i)?.let {
                                  sidemenu_list_Data.add(
                                      it
                                  )
                              }

                      }
                      }
              }
              // Only this map is reset; the side menu lists above keep entries from earlier calls.
              bottom_nav_id.clear()
              for(j in 0..homejsondata.items!!.appCategorys!!.size-1){

                  var pos = 0
                  var icon  : Int? = null
                  // A non-numeric pos makes toInt() throw, and the catch below then ends the loop,
                  // skipping the remaining categories.
                  if(homejsondata!!.items!!.appCategorys!!.get(j)!!.labelEn != null && !homejsondata!!.items!!.appCategorys!!.get(j)!!.pos.isNullOrEmpty() ) {

                      pos = homejsondata!!.items!!.appCategorys!!.get(j)!!.pos.toInt()
                      when(homejsondata!!.items!!.appCategorys!!.get(j)!!.labelEn.lowercase(Locale.getDefault())){
                          "home" -> icon  = R.drawable.ic_home1
                          "c.a" -> icon = R.drawable.ic_ca1
                          "g.k" -> icon = R.drawable.ic_gk1
                          "test center" -> icon = R.drawable.ic_testcenter1
                          "exam" -> icon = R.drawable.ic_exam1
                          else -> icon = null
                      }
                      // Only labels with a known icon get a bottom navigation item.
                      icon?.let {
                          // pos becomes the menu item id, so two categories with the same pos
                          // share an id.
                          val mitem = menu?.add(0, pos, 0, homejsondata!!.items!!.appCategorys!!.get(j)!!.labelEn)
                          mitem?.setIcon(ContextCompat.getDrawable(this, it));
                      }

                      // Labels without an icon are still mapped once the menu has an item. Spaces
                      // are removed, so "Test Center" maps to "testcenter".
                      if(menu!!.size()>0){
                          bottom_nav_id.put(homejsondata!!.items!!.appCategorys!!.get(j)!!.labelEn.lowercase(Locale.getDefault()).replace(" ",""),pos)
                      }

                  }



              }

          }catch (e:Exception){

          }
           // Any failure here ends the remaining steps without notice, so later steps may not run.
           try {
               bottomNavigationView?.setOnNavigationItemSelectedListener(mOnNavigationItemSelectedListener)
               // This selects the item whose pos is 0, if there is one.
               bottomNavigationView?.selectedItemId = 0
               val Gsonobj =  Gson()
               // The first category always opens first, whatever its pos.
               val json_xhild = Gsonobj.toJson(mHomeList.get(0).sub)
               val fragment = HomeFragment.newInstance(

                   json_xhild,

                   mHomeList.get(0))
               fragment?.let {
                   openFragment(
                       it, mHomeList.get(0)
                   )
               }
               bindAdapterToExpandList()
               this.loadInterstitial(default_cateogry_name, this)

               this.loadBottomSticky(default_cateogry_name)

               showDisclaimer()

                            var response =
                       Helper.getStringValuefromPrefs(this, Constants.LOGIN_USER_DATA)
                   if (!response.isNullOrEmpty()) {
                       var login = Gson().fromJson(response, Login::class.java)
                       this.model=login
                       if (login!=null) {
                           try {
                               // A missing email or user id throws NullPointerException. The
                               // JSONException catch does not handle it, so the outer catch does.
                               val mEmail: String = login.getmEmail()!!
                               val mblookListrequest = BookmarkListRequest("article_doc_type",mEmail,model!!.userID!!)
                               getPaymentStatus(1111)
                           } catch (e: JSONException) {
                               e.printStackTrace()
                           }
                       }
                   }


           }catch (e:Exception){

           }

       }catch (s: IllegalArgumentException){

       }catch (e: Exception){

       }


    }

}
