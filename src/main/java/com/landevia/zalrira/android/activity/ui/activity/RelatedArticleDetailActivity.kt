package com.landevia.zalrira.android.activity.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.content.res.Configuration
import android.widget.RelativeLayout
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subbutton
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.RelatedNewsDetailPagerAdapter
import com.landevia.zalrira.android.activity.ui.fragment.AskForMobileFragment

class RelatedArticleDetailActivity : ActivityBase(), MobileSubmitListener {

    private var mCategory: Category? = null
    private var mSubCategory: SubCategory? = null
    private var current_index = 0
    private var mFeedList = ArrayList<Doc>()
    private var subUrl = ""
    private var title = ""
    private var type: String? = null
    private var newsdetailpageradapter: RelatedNewsDetailPagerAdapter? = null
    private var strBody = ""
    private val DEEP_LINK_URL = "https://jagranjosh.page.link"
    private var nightModeUsed = false
    private var appDatabase: AppDatabase? = null
    private var intentdata: Intent? = null
    private var isfont_change = false
    private var fontdialog: AlertDialog? = null
    /**
     * The array order fixes the choice index: 0 is small, 1 medium, 2 large.
     */
    private val items: Array<CharSequence> = arrayOf(" Small ", " Medium ", " Large ")
    private var iscomeFromWidgets = false
    private var mHomeJSON: RootJsonCategory? = null
    private var itemsize = 0
    private var mSubButton: Subbutton?=null

    private var hash_sharearticle=HashMap<String,String>()
    private var ismocktestsave = false
    private var isAllFabsVisible = false
    private var mocktest_subcategory=""
    private var mocktest_url=""
    private var mocktest_title=""

    private var dFragment: AskForMobileFragment?=null
    //Location
    private var MY_PERMISSIONS_REQUEST_COARSE_LOCATION = 1

    private var rlReportToolbar:RelativeLayout? = null
    private var issend = true

    fun getIsmocktestsave(): Boolean {
        return ismocktestsave
    }

    fun setIsmocktestsave(ismocktestsave: Boolean) {
        this.ismocktestsave = ismocktestsave
    }

    fun getMSubCategory(): SubCategory? {
        return mSubCategory
    }

    fun setMSubCategory(mSubCategory: SubCategory?) {
        this.mSubCategory = mSubCategory
    }

    fun getMCategory(): Category? {
        return mCategory
    }

    fun setMCategory(mCategory: Category?) {
        this.mCategory = mCategory
    }

    fun getSubUrl(): String {
        return subUrl
    }

    fun setSubUrl(subUrl: String) {
        this.subUrl = subUrl
    }



    fun getTitle(): String {
        return title
    }

    /**
     * A String argument resolves to this overload rather than Activity.setTitle(CharSequence), so
     * it only stores the value and leaves the window title unchanged.
     */
    fun setTitle(title: String) {
        this.title = title
    }

    fun getType(): String? {
        return type
    }

    fun setType(type: String?) {
        this.type = type
    }



    fun getStrBody(): String {
        return strBody
    }

    fun setStrBody(strBody: String) {
        this.strBody = strBody
    }


    fun getCurrent_index(): Int {
        return current_index
    }

    /**
     * Stores any value without a range check, so callers must keep it within the bounds of the
     * list it indexes.
     */
    fun setCurrent_index(current_index: Int) {
        this.current_index = current_index
    }


    fun getDEEP_LINK_URL(): String {
        return DEEP_LINK_URL
    }


    /**
     * Stays null until setAppDatabase is called, so callers must handle a null result.
     */
    fun getAppDatabase(): AppDatabase? {
        return appDatabase
    }

    fun setAppDatabase(appDatabase: AppDatabase?) {
        this.appDatabase = appDatabase
    }

    fun getFontdialog(): AlertDialog? {
        return fontdialog
    }

    fun setFontdialog(fontdialog: AlertDialog?) {
        this.fontdialog = fontdialog
    }

    fun getIsfont_change(): Boolean {
        return isfont_change
    }

    fun setIsfont_change(isfont_change: Boolean) {
        this.isfont_change = isfont_change
    }

    fun getIscomeFromWidgets(): Boolean {
        return iscomeFromWidgets
    }

    fun setIscomeFromWidgets(iscomeFromWidgets: Boolean) {
        this.iscomeFromWidgets = iscomeFromWidgets
    }



    fun getItemsize(): Int {
        return itemsize
    }

    fun setItemsize(itemsize: Int) {
        this.itemsize = itemsize
    }


    fun getMSubButton(): Subbutton? {
        return mSubButton
    }

    fun setMSubButton(mSubButton: Subbutton?) {
        this.mSubButton = mSubButton
    }

    /**
     * Returns the live map, not a copy, so entries a caller adds or removes are seen by everything
     * else that holds it.
     */
    fun getHash_sharearticle(): HashMap<String, String> {
        return hash_sharearticle
    }

    fun setHash_sharearticle(hash_sharearticle: HashMap<String, String>) {
        this.hash_sharearticle = hash_sharearticle
    }

    fun isAllFabsVisible(): Boolean {
        return isAllFabsVisible
    }

    fun setAllFabsVisible(allFabsVisible: Boolean) {
        isAllFabsVisible = allFabsVisible
    }



    fun getMocktest_subcategory(): String {
        return mocktest_subcategory
    }

    fun setMocktest_subcategory(mocktest_subcategory: String) {
        this.mocktest_subcategory = mocktest_subcategory
    }

    fun getMocktest_url(): String {
        return mocktest_url
    }

    fun setMocktest_url(mocktest_url: String) {
        this.mocktest_url = mocktest_url
    }

    fun getMocktest_title(): String {
        return mocktest_title
    }

    fun setMocktest_title(mocktest_title: String) {
        this.mocktest_title = mocktest_title
    }



    fun getDFragment(): AskForMobileFragment? {
        return dFragment
    }

    fun setDFragment(dFragment: AskForMobileFragment?) {
        this.dFragment = dFragment
    }

    fun getMY_PERMISSIONS_REQUEST_COARSE_LOCATION(): Int {
        return MY_PERMISSIONS_REQUEST_COARSE_LOCATION
    }

    fun setMY_PERMISSIONS_REQUEST_COARSE_LOCATION(MY_PERMISSIONS_REQUEST_COARSE_LOCATION: Int) {
        this.MY_PERMISSIONS_REQUEST_COARSE_LOCATION = MY_PERMISSIONS_REQUEST_COARSE_LOCATION
    }


    fun getRlReportToolbar(): RelativeLayout? {
        return rlReportToolbar
    }

    fun setRlReportToolbar(rlReportToolbar: RelativeLayout?) {
        this.rlReportToolbar = rlReportToolbar
    }

    /**
     * Assigned only in onConfigurationChanged here; reading it before the first assignment throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityArticleDetailsBinding

        /**
         * Swaps in a freshly inflated layout, so every view reference taken from the old binding
         * goes stale. This is why rlReportToolbar is fetched again after setContentView. Android
         * calls this only for changes the activity handles itself; other changes recreate the
         * activity.
         */
        override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        binding = ActivityArticleDetailsBinding.inflate(layoutInflater)
        setContentView(binding.root)
            rlReportToolbar = binding.tbArticleDetails.rlReportToolbar
    }

}
