package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.os.Build
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.clevertap.android.sdk.PushPermissionResponseListener
import com.google.android.flexbox.FlexDirection
import com.google.android.flexbox.FlexboxLayoutManager
import com.google.android.flexbox.JustifyContent
import com.landevia.zalrira.android.activity.IntertitialAdsIsLoaded
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.databinding.ActivityMainBinding
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.ExpandableListAdapter
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.HeaderMenuAdapter
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.renrivex.opensdk.AdListener
import com.renrivex.opensdk.InterstitialAdView

class MainActivity  : ActivityBase() , MobileSubmitListener, AdListener ,
    IntertitialAdsIsLoaded, PushPermissionResponseListener {

    /**
     * These live in the companion, so they are shared by every MainActivity instance and outlive
     * any single one.
     */
    companion object {
        var mHomeJSON: RootJsonCategory? = null
        var mHomeList: ArrayList<Category> = ArrayList()
    }

    lateinit var binding        : ActivityMainBinding

     private var sidemenu_list_Data   : ArrayList<Category> = arrayListOf()
    private var sidemenu_header_Data   : ArrayList<Category> = arrayListOf()

    private var sholud_outbrain_call = false

     private fun loadCanvasInterstitial(defaultCateogryName :String ){
        // The Canvas interstitial is only built on API 28 and above; on older devices
        // AdmobInterstitial.iav is left as it was.
        if (Build.VERSION.SDK_INT >= 28) {
            // iav is a shared static slot, so each call replaces any earlier ad view, and load
            // callbacks come back to this activity.
            AdmobInterstitial.iav = InterstitialAdView(this)
            AdmobInterstitial.iav!!.setPlacementID(Amd.getInstance().ca_listing_interstitial_canvas_AdunitID)
            AdmobInterstitial.iav!!.getMcanvasMediationConfig()
            AdmobInterstitial.iav!!.setAdListener(this)
            AdmobInterstitial.iav!!.setExternalUid("111-222-333-444-555")
            AdmobInterstitial.iav!!.setCloseButtonDelay(-1)
            AdmobInterstitial.iav!!.disableLocationAccessPermissionPrompt()
            AdmobInterstitial.iav!!.startLoadAd()
        }
    }


    private fun openFragment(fragment: Fragment, category: Category? ) {
        if (sholud_outbrain_call==true){
            if (category?.outbrain_url?.isNotEmpty() == true) {
            }
            // The flag is cleared by the first fragment opened while it is set, whether or not
            // that category has an outbrain_url.
            sholud_outbrain_call = false
        }
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.container, fragment)

        // commitAllowingStateLoss does not throw when called after onSaveInstanceState, but the
        // replacement may be lost if the activity is restored.
        transaction.commitAllowingStateLoss()
    }

    private fun bindAdapterToExpandList(){

        // With no side-menu data, no list, header or footer wiring happens, but the notification
        // subscription below still runs.
        if (sidemenu_list_Data.size>0) {
            val adapter = ExpandableListAdapter(this@MainActivity, sidemenu_list_Data)
             val view = layoutInflater.inflate(R.layout.layout_nav_header, null,false)



            // The header view is always inflated and added; its menu row and back/close buttons
            // are only wired when header data exists.
            if(!sidemenu_header_Data.isEmpty()) {
                val rv_header_menu = view.findViewById<RecyclerView>(R.id.rv_header_menu)
                val iv_menu_back = view.findViewById<ImageView>(R.id.iv_menu_back)
                val iv_menu_cross   = view.findViewById<ImageView>(R.id.iv_menu_cross)
                val headerMenuAdapter =
                    HeaderMenuAdapter(sidemenu_header_Data, this@MainActivity)
                val layoutManager = FlexboxLayoutManager(this@MainActivity)
                layoutManager.flexDirection = FlexDirection.ROW
                layoutManager.justifyContent = JustifyContent.FLEX_START
                rv_header_menu.layoutManager = layoutManager
                rv_header_menu.adapter = headerMenuAdapter
                iv_menu_back.setOnClickListener {
                    closeDrawer()
                }
                iv_menu_cross.setOnClickListener {
                    closeDrawer()
                }
            }

            // The header is added before setAdapter, which older ListView versions require.
            binding.homeExpandListView?.addHeaderView(view)
            binding.homeExpandListView?.setAdapter(adapter)


            binding.homeExpandListView?.setOnChildClickListener { parent, v, groupPosition, childPosition, id ->

                var sub_Label_share:String? =sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.subLabelEn
                var SubLACategory: String? = sidemenu_list_Data[groupPosition].labelEn
                // Blank labels are reported as "na" so the analytics event never carries an empty
                // value.
                if(sub_Label_share.isNullOrEmpty()){
                    sub_Label_share = "na"
                }
                if(SubLACategory.isNullOrEmpty()){
                    SubLACategory = "na"
                }
                sub_Label_share?.let { sendGA4Event("hamburger", it, SubLACategory) }

                // An analytics failure is swallowed so navigation below still happens.
                try {
                    val sideMenu: HashMap<String, Any> = HashMap<String, Any>()
                    sideMenu["Category"] = "" + sidemenu_list_Data[groupPosition].labelEn
                    sideMenu["Sub Category"] =
                        "" + sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.subLabelEn
                    sideMenu["Screen Type"] = "Hamburger"
                    sideMenu["Screen Name"] = "Hamburger Menu"

                    Helper.sendEventOnCleverTap(applicationContext, "Hamburger Menu", sideMenu)
                } catch (e: Exception) {
                }

                val sub_key =
                    sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.subKey

                // The English label is used only when preferred_language is English; every other
                // language uses subLabel.
                val sub_label = if (Helper.getIntValueFromPrefs(this@MainActivity, "preferred_language") == Constants.KEY_LANG_ENGLISH
                    ) {
                    sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.subLabelEn
                } else  sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.subLabel

                // Navigation happens only when label, key, item and type are all present;
                // otherwise the click just closes the drawer.
                if (!sub_label.isNullOrEmpty() && !sub_key.isNullOrEmpty() && sidemenu_list_Data[groupPosition].sub?.get(childPosition) != null && !sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.type.isNullOrEmpty()){
                    Constants.fromSideMenu = true
                    sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.subLabelEn?.let {
                        callfroaurpadey(
                            sub_label,
                            it,
                            sub_key,
                            sidemenu_list_Data[groupPosition].sub?.get(childPosition)!!,
                            sidemenu_list_Data[groupPosition],
                            sidemenu_list_Data[groupPosition].sub?.get(childPosition)?.type!!
                        )
                    }
                }

                closeDrawer()

                // A group with a single child is collapsed after its child is picked.
                if (sidemenu_list_Data[groupPosition].sub?.size == 1) {
                    binding.homeExpandListView?.collapseGroup(groupPosition)
                }

                // An interstitial is shown only for groups that carry an ad_bucket_value.
                sidemenu_list_Data[groupPosition].ad_bucket_value?.let {
                    AdmobInterstitial.displayInterstitial(this@MainActivity, it)
                }

                // Returning false leaves the click unconsumed.
                false
            }


             binding.homeExpandListView?.setOnGroupClickListener { p0, p1, pos, p3 ->

                    if (sidemenu_list_Data[pos].sub?.isEmpty() == true) {
                        val sub_Label: String? = sidemenu_list_Data[pos].labelEn
                        sub_Label?.let { sendGA4Event("hamburger", it , "") }
                        Constants.fromSideMenu = true
                        val sideMenu: HashMap<String, Any> = HashMap<String, Any>()
                        sideMenu["Category"] = "" + sidemenu_list_Data[pos].labelEn
                        sideMenu["Sub Category"] = ""
                        sideMenu["Screen Type"] = "Hamburger"
                        sideMenu["Screen Name"] = "Hamburger Menu"

                        Helper.sendEventOnCleverTap(applicationContext, "Hamburger Menu", sideMenu)
                        closeDrawer()
                    }
                    // Returning false lets the list expand or collapse the group as usual.
                    false
            }


            // Every row is redrawn whenever any group expands.
            binding.homeExpandListView?.setOnGroupExpandListener {
                adapter.notifyDataSetChanged()
            }


            binding.footerExpandable.ivFooterBook?.setOnClickListener {

                closeDrawer()
                startActivity(
                    Intent(this@MainActivity, OnlineListActivity::class.java)
                        .putExtra("Is_Of_Epaper", true)
                        .putExtra("Is_Dashinder", false)
                        .putExtra("TypeEpaper", Constants.VALUE_EPAPER_TYPE_ONLINE_REGIONAL)
                        .putExtra("Epaper_Display_Kind", Constants.VALUE_EPAPER_DISPLAY_LIST)
                )


                sendGA4Event("hamburger", "e_paper", "")

            }

            binding.footerExpandable.ivFooterSettings?.setOnClickListener {

                closeDrawer()
                startActivity(Intent(this@MainActivity, SettingsActivity::class.java))
                sendGA4Event("hamburger", "settings", "")
            }

            binding.footerExpandable.ivFooterRate?.setOnClickListener {
                ApplicationUtil.openRateDialog(this@MainActivity)
                sendGA4Event("hamburger", "rate_app", "")

            }

            binding.footerExpandable.ivFooterShare?.setOnClickListener {

                // Falls back to the app link when no share link is set; the GA4 label is whichever
                // link was shared.
                if (link_For_share.isNotEmpty()){
                    ApplicationUtil.shareTextUrl(this@MainActivity, link_For_share)
                    sendGA4Event("hamburger", link_For_share, "")
                }else{
                    ApplicationUtil.shareTextUrl(this@MainActivity, Constants.LINK_For_APP)
                    sendGA4Event("hamburger", Constants.LINK_For_APP , "")
                }

            }

        }

        // Topic subscription runs only when the notification_all_flag preference is on.
        if (Helper.getBooleanValueFromPrefsTrue(
                this@MainActivity,
                resources.getString(R.string.notification_all_flag)
            )){

            // Hindi maps to 0; any other language value maps to 1.
            if (Helper.getIntValueFromPrefs(this@MainActivity, "preferred_language") == Constants.KEY_LANG_Hindi) {
                ApplicationUtil.subscribeByLang(0)
            }else  ApplicationUtil.subscribeByLang(1)
        }

    }

}
