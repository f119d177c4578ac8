/*
 * Shows one current-affairs category as a tab strip over a pager, with one listing page per
 * subcategory. The subcategories come in as JSON and the category as a parcelable in the
 * arguments, both read in onCreate. onCreateView inflates the binding and onViewCreated finds the
 * views, so bindTabData, which builds the labels and adapter, can only run after both. Choosing a
 * filter in the dialog calls back into onDataReceived, which swaps the list for the chosen entry
 * and rebuilds the tabs. The sticky ad loads once the activity exists and again on each resume
 * that follows a pause.
 */
package com.landevia.zalrira.android.activity.ui.fragment

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.CaFilterCallbackListener
import com.landevia.zalrira.android.activity.data.model.Amd
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.data.model.home.Subfilter
import com.landevia.zalrira.android.activity.databinding.FragmentCaHomeBinding
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import java.lang.reflect.Type
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

class HomeCaFragment : Fragment(), CaFilterCallbackListener{

    /**
     * Set from the JSON argument in onCreate and left null when no arguments arrive. The adapter
     * reads it live, so onDataReceived changes it in place rather than replacing it.
     */
    var subCategoryList : ArrayList<SubCategory>? = null
    /**
     * Changed only when the list is non-empty, so an empty list leaves the previous count
     * (initially 0) for the offscreen limit.
     */
    var noOfTabs = 0
    /**
     * Takes one label per subcategory, in list order, on each bindTabData pass.
     */
    private var mTabList = mutableListOf<String>()

    private lateinit var binding: FragmentCaHomeBinding

    var mcategory : Category? = null

    /**
     * Set in onPause and cleared in onResume, so the ad reloads only when returning to the screen.
     * The first load comes from onActivityCreated.
     */
    var shouldExecuteOnResume: Boolean = false

    var iv_bookmark: ImageView?=null
    var iv_share: ImageView?=null
    private var tv_filter_ca: AppCompatTextView?=null
    var tv_gototop_ca: AppCompatTextView?=null
    /**
     * Both keys start empty and are passed to CaFilterDialog so it can show the current choice.
     * onDataReceived updates them.
     */
    var selectedsubkey : String = ""
    var selectedkey : String = ""
    private var tabAdapter: HomeCATabsAdapter?=null
    private var viewpager_ca: ViewPager?=null
    private var tabLayout: TabLayout?=null
    companion object {
        const val ARG_LIST_GSON = "DataList_GSON"
        const val ARG_DATA = "CAData"


        /**
         * The list travels as a JSON string under ARG_LIST_GSON and the category as a parcelable
         * under ARG_DATA. onCreate reads both back with the same keys.
         */
        fun newInstance(gson: String, category: Category) = HomeCaFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_LIST_GSON, gson)
                putParcelable(ARG_DATA,category)
            }
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // With a null or empty list, neither the refresh listener nor the sticky ad is set up
        // here.
        if (subCategoryList != null && subCategoryList!!.size > 0) {
            Log.e(
                "subCategoryList",
                "subCategoryList - " + subCategoryList + " position " + subCategoryList?.size
            )

            //showing pull to refresh

            CaFragment().srl_refresh_ca_list?.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
                // When online, reselecting the activity's current bottom navigation item is how a
                // refresh is triggered. When offline, the spinner is stopped and a toast is shown
                // instead.
                if (activity != null) {
                    if (Helper.isConnected(requireActivity())) {
                        val activity = activity
                        if (activity is MainActivity) {
                            activity.bottomNavigationView
                                ?.setSelectedItemId(activity.selectedCategoryIndex)
                        }
                    } else {
                        CaFragment().srl_refresh_ca_list?.setRefreshing(false)
                        Toast.makeText(
                            activity,
                            R.string.no_internet,
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            })

            // The ad is keyed by the category's bucket value and is skipped when that value is
            // null.
            mcategory?.ad_bucket_value?.let { loadBottomSticky(it) }

        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        tabLayout = view.findViewById(R.id.tablayout_ca);
        tv_gototop_ca=view.findViewById(R.id.tv_gototop_ca)
        tabLayout?.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // Each selection inflates a fresh bold tab view, and the matching unselect restores
            // the plain one.
            override fun onTabSelected(tab: TabLayout.Tab) {
                //when tab selected change the font to bold
                val position = tab.position

                if(subCategoryList!=null) {
                    val selectedlabel=subCategoryList?.get(position)?.subLabelEn
                }

                createTabItemViewSelected(position)//set title for selected tabs
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val position = tab.position
                createTabItemViewUnSelected(position)//set font for unselected tabs
            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }
        })

        viewpager_ca=view.findViewById(R.id.viewpager_ca)

        tv_filter_ca=view.findViewById(R.id.tv_filter_ca)

        tv_filter_ca?.setOnClickListener {

                if (activity != null) {


                    showFilterDialog(requireActivity())

                }


        }


        binding.ivFilterCa.setOnClickListener {

            if (activity != null) {


                showFilterDialog(requireActivity())

            }

        }
        // This runs last because it needs tabLayout and viewpager_ca, found above, to attach the
        // adapter.
        bindTabData()

    }

    /**
     * Expects subCategoryList to be non-null at the closing loop; in the label loop a missing
     * label for the chosen language is taken as empty.
     */
    fun bindTabData(){
        // Labels follow the language preference. With English preferred, entries with subLabelEn
        // "A" and "B" give tabs "A" and "B"; otherwise subLabel is used. A missing label becomes
        // "".
        if (subCategoryList != null && subCategoryList!!.size > 0) {
            noOfTabs = subCategoryList!!.size
            for (position in 0 until noOfTabs) {
                // The preference is read on every iteration. When detached from an activity, the
                // subLabel branch is taken.
                if (activity != null && Helper.getIntValueFromPrefs(
                        activity!!,
                        "preferred_language"
                    ) == Constants.KEY_LANG_ENGLISH
                ) {
                    mTabList.add(
                        subCategoryList!![position].subLabelEn ?: ""
                    )

                } else {
                    mTabList.add(
                        subCategoryList!![position].subLabel ?: ""
                    )
                }
            }
        }


        Log.e(
            HomeCaFragment::class.java.simpleName,
            "No. of Tabs - $noOfTabs"
        )

        // The child fragment manager ties the pages to this fragment. This behaviour flag lets
        // only the visible page reach the resumed state.
        tabAdapter = HomeCATabsAdapter(getChildFragmentManager(), FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT)
        viewpager_ca?.setAdapter(tabAdapter)
        tabLayout?.setupWithViewPager(viewpager_ca)
        // Keeps every page alive: with 4 tabs the limit is 3. With one tab the limit is 0, which
        // ViewPager raises to its default of 1.
        viewpager_ca?.setOffscreenPageLimit(noOfTabs - 1); //setting limit for all tabs

        //changing fonts for tabs titles
        for (x in 1 until subCategoryList!!.size) {
            // Tab 0 is skipped because setupWithViewPager selects the current tab, which fires
            // onTabSelected and gives it the bold view.
            tabLayout?.getTabAt(x)?.customView = getUnSelectedTabView(x)
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (arguments != null) {
            // The TypeToken subclass keeps the generic ArrayList<SubCategory> type at runtime, so
            // Gson builds SubCategory elements.
            val type: Type = SubCategoryListTypeToken().type
            // If the JSON argument is absent, Gson returns null for the null string and the list
            // stays null.
            subCategoryList = Gson().fromJson(requireArguments().getString(ARG_LIST_GSON), type)
            mcategory= arguments?.getParcelable(ARG_DATA)

            //GA Code
            sendGA("Latest Current Affairs","")
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit and assigned only here, so any use before onCreateView throws.
        binding = FragmentCaHomeBinding.inflate(inflater, container, false)

        iv_bookmark=binding.ivBookmark
        iv_share=binding.ivShare

        //showing pull to refresh

        CaFragment().srl_refresh_ca_list?.setOnRefreshListener(SwipeRefreshLayout.OnRefreshListener {
            if (activity != null) {
                if (Helper.isConnected(requireActivity())) {
                    val activity = activity
                    if (activity is MainActivity) {
                        activity.bottomNavigationView
                            ?.setSelectedItemId(activity.selectedCategoryIndex)
                    }
                } else {
                    CaFragment().srl_refresh_ca_list?.setRefreshing(false)
                    Toast.makeText(
                        activity,
                        R.string.no_internet,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        })

        return binding.root


    }


    private fun createTabItemViewSelected(position: Int) {
        val tabData = binding.tablayoutCa?.getTabAt(position)
        // The view is rebuilt from scratch on each call, so the old custom view is detached first.
        tabData?.customView = null
        tabData?.customView = getSelectedTabView(position)
    }

    //now for unselected tabs change the font from bold to normal
    private fun createTabItemViewUnSelected(position: Int) {
        val tab = binding.tablayoutCa?.getTabAt(position)
        tab?.customView = null
        tab?.customView = getUnSelectedTabView(position)
    }

    /**
     * Inflates with no parent, so the layout's root parameters are not applied. The label and bold
     * primary-colour styling are set only while attached; detached, the view keeps its layout
     * defaults.
     */
    fun getSelectedTabView(position: Int): View {
        val mInflater = LayoutInflater.from(getContext())
        val mCustomView = mInflater.inflate(R.layout.custom_tab_selected, null)
        val mTextView =
            mCustomView.findViewById<TextView>(R.id.tv_tab_video_selected)

        var tablabel: String?=null
        if (getActivity() != null) {

            if (Helper.getIntValueFromPrefs(requireActivity(), "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                tablabel = subCategoryList?.get(position)?.subLabelEn
                mTextView.setText(tablabel)

            } else {
                tablabel = subCategoryList?.get(position)?.subLabel
                mTextView.setText(tablabel)
            }
            mTextView?.setBackgroundColor(Color.TRANSPARENT);
            mTextView?.setTextColor(ContextCompat.getColor(requireActivity(), R.color.colorPrimary))
            mTextView?.setTypeface(Typeface.DEFAULT_BOLD)
        }

        return mCustomView
    }

    /**
     * Same as the selected view but with no style overrides, so the look comes entirely from
     * custom_tab_unselected.
     */
    fun getUnSelectedTabView(position: Int): View {
        val mInflater = LayoutInflater.from(getContext())
        var mCustomView = mInflater.inflate(R.layout.custom_tab_unselected, null)
        var mTextView =
            mCustomView.findViewById<TextView>(R.id.tv_tab_video_unselected)

        var tablabel: String?=null
        if (getActivity() != null) {

            if (Helper.getIntValueFromPrefs(requireActivity(), "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                tablabel = subCategoryList?.get(position)?.subLabelEn
                mTextView.setText(tablabel)

            } else {
                tablabel = subCategoryList?.get(position)?.subLabel
                mTextView.setText(tablabel)
            }
        }

        return mCustomView
    }





    /**
     * Opens only when the category has sub_filter entries. These are copied into an ArrayList<Any>
     * for the dialog, and this fragment is passed as the listener so the pick lands in
     * onDataReceived.
     */
    private fun showFilterDialog(context: Context) {


        if (mcategory?.sub_filter != null && mcategory?.sub_filter?.isNotEmpty()!!){
            var filterlist : ArrayList<Any> = ArrayList<Any>()
            filterlist?.addAll(mcategory?.sub_filter!!)
            val videoFilterDialog = CaFilterDialog(context, filterlist,selectedsubkey,selectedkey,this)
            videoFilterDialog.show(getChildFragmentManager(), "filterdialog")
        }


    }

    /**
     * Narrows the pager to the chosen subcategory. A list of 5 becomes a list of 1, leaving
     * exactly one tab.
     */
    override fun onDataReceived(
        data: SubCategory,
        mselectedkey: String,
        mparentSelectedkey: String
    ) {

        val filterlist = listOf<SubCategory>(data)
        tabLayout?.visibility = View.VISIBLE

        // Changed in place because the adapter and the tab view builders read this same list
        // object.
        subCategoryList?.clear()
        subCategoryList?.addAll(filterlist)

        data.subKey?.let {
            selectedsubkey = it
        }
        selectedkey = mselectedkey

        // Builds a new adapter, so every page is recreated from the narrowed list.
        bindTabData()

        // The filter label uses the same language rule as the tabs.
        if (activity != null && Helper.getIntValueFromPrefs(activity!!, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
            tv_filter_ca?.text = data.subLabelEn
        } else {
            tv_filter_ca?.text = data.subLabel
        }

        // Analytics are sent only when the chosen entry has an English label.
        data.subLabelEn?.let { sendGA(it,mparentSelectedkey) }
    }

    /**
     * Maps a screen label to analytics fields. From onCreate, "Latest Current Affairs" with an
     * empty parent gives category and subcategory "Current Affairs", screen "Latest Current
     * Affairs", event "" and type "Listing".
     */
    fun sendGA(filteredtype: String,mparentSelectedkey : String){
        if (activity != null) {

            //GA Code
            var category = filteredtype
            var subcategory = "Quiz"
            var pusheventname = ""

            var contentType = ""
            var screenname = filteredtype

            // Matching ignores case. "Quiz" gives category "Quiz", subcategory "Quiz", screen
            // "Inarticle Quiz", event "Current Affairs" and type "Quiz".
            if(filteredtype.isNotEmpty() && filteredtype.lowercase()=="quiz"){

                contentType="Quiz"
                screenname="Inarticle Quiz"
                pusheventname="Current Affairs"
            }else{
                // With a parent key, label "Y" and parent "X" give screen "X" and event "Y".
                // Without one, the screen keeps the label and the event stays "".
                if(mparentSelectedkey.isNotEmpty()){
                    pusheventname=filteredtype;
                    screenname= mparentSelectedkey;
                }

                contentType= "Listing"
                subcategory= "Current Affairs"
                category= "Current Affairs"
            }

            Helper.sendCustomDimensiontoGA(
                requireActivity(),
                category,
                subcategory,
                screenname,
                pusheventname,
                "",
                contentType
            )

            // Arguments are positional. category fills screenName, subcategory fills strCategory
            // and screenname fills strSubCategory, so the properties are keyed by the callee's
            // parameter names.
            sendHomeCleverTapEvent(
                category!!,
                subcategory!!,
                screenname,
                contentType,
                "Current Affairs"
            )
        }
    }

    /**
     * Builds the four properties and sends them under the event name the caller gives, always
     * "Current Affairs" from sendGA.
     */
    private fun sendHomeCleverTapEvent(
        screenName: String,
        strCategory: String,
        strSubCategory: String,
        strType: String,
        pusheventname: String
    ) {
        //clevertap
        val properties: HashMap<String, Any> = java.util.HashMap<String, Any>()
        properties["Category"] = strCategory
        properties["Sub Category"] = strSubCategory
        properties["Screen Name"] = "" + screenName
        properties["Screen Type"] = strType
        Helper.sendEventOnCleverTap(activity, pusheventname!!, properties)
    }

    override fun onResume() {
        super.onResume()

        // The reload runs only when a category exists and a pause has happened since the last
        // load.
        if (mcategory != null) {
            if (shouldExecuteOnResume) {
                mcategory?.ad_bucket_value?.let { loadBottomSticky(it) }
                shouldExecuteOnResume = false
            }
        }
    }

    override fun onPause() {
        super.onPause()
        shouldExecuteOnResume = true
    }



    /**
     * Does nothing for existing ad-free users. The unit comes from Amd's configured value when it
     * is non-empty, otherwise from a fixed unit chosen by language. The host must be a
     * MainActivity, whose bottom ad container is hidden in favour of this fragment's own.
     */
    fun loadBottomSticky(category_name : String) {

        if (getActivity() != null) {
            if (Helper.getStringValuefromPrefs(requireActivity(), "adfree") != Constants.AD_FREE_STATUS_EXISTING) {
                if (!Amd.getInstance().ca_listing_sticky_320x50.isNullOrEmpty()) {
                    Helper.showStickyAds(getActivity(),binding.topadcontainerSticky,
                        Amd.getInstance().ca_listing_sticky_320x50,category_name,"")
                } else {
                    if (Helper.getIntValueFromPrefs(requireActivity(), "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                        Helper.showStickyAds(getActivity(),binding.topadcontainerSticky,
                            "/13276288/josh/aos/ca_eng_listing/**/sticky_320x50",category_name,"")
                    } else {
                        Helper.showStickyAds(getActivity(),binding.topadcontainerSticky,
                            "/13276288/josh/aos/ca_hin_listing/**/sticky_320x50",category_name,"")
                    }
                }
                (getActivity() as MainActivity).bottomadscontainer?.visibility = View.GONE
                binding.topadcontainerSticky.setVisibility(View.VISIBLE)
            }
        }
    }

    /**
     * Reads the fragment's list live. getCount uses !!, so the list must be non-null while the
     * adapter is attached.
     */
    inner class HomeCATabsAdapter(
        fm: FragmentManager,
        behaviour: Int
    ) :
        FragmentStatePagerAdapter(fm, behaviour) {
        /**
         * Each page gets its position, its subcategory and the parent category. The subcategory is
         * null if the list is null.
         */
        override fun getItem(position: Int): Fragment {

           return CaFragment.newInstance(position, subCategoryList?.get(position), mcategory)
        }

        override fun getCount(): Int {
           return subCategoryList!!.size
        }


        /**
         * These titles feed setupWithViewPager's tab text before the custom views replace it.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return if (getActivity() != null && Helper.getIntValueFromPrefs(getActivity()!!, "preferred_language") == Constants.KEY_LANG_ENGLISH) subCategoryList?.get(
                position
            )?.subLabelEn else subCategoryList?.get(position)?.subLabel

        }
    }
}
