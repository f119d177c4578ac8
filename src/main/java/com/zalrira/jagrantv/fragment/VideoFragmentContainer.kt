/*
 * Shows video categories as tabs over a view pager. The category list arrives as a JSON string in
 * the fragment arguments and is decoded in onViewCreated. Each category becomes one tab, whose
 * page is a VideoHomeFragment built from the whole list plus that tab's position. Create the
 * fragment through newInstance, because onViewCreated reads back the argument keys that
 * newInstance writes. Selecting a tab swaps its custom view to the selected layout and sends an
 * analytics event, and the tab left behind gets the unselected layout.
 */
package com.zalrira.jagrantv.fragment

import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.hindi.zalrira.android.activity.data.model.videohome.AppCategory
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.ui.fragment.VideoHomeFragment
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class VideoFragmentContainer: Fragment() {
    /**
     * Decoded categories; an index in this list is also a tab position and a pager page position.
     */
    private var videoCategoryList = ArrayList<AppCategory>()

    private var pager: ViewPager? = null
    private var tabAdapter: TabAdapter? = null
    var sectionname = "Video";
    private var tabLayout: TabLayout? = null
    private val mTabList = ArrayList<String>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.video_fragment_container, container, false)
    }

    /**
     * Number of tabs and pages, which equals the list size, or stays zero when the list is empty.
     */
    var noOfTabs: Int = 0

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        if (arguments != null) {
            // This is set before the adapter exists, so every page that getItem builds receives
            // it.
            mCategory = arguments?.getParcelable(ARG_CATEGORY_DATA)
            val gson = Gson()
            val listType = object : TypeToken<ArrayList<AppCategory>>() {

            }.type
            val myvideolist = arguments!!.getString("videolist")
            // A missing key does not throw here; concatenating with an empty string turns null
            // into the text "null".
            try {
                sectionname = "" + arguments!!.getString("sectionname")
            } catch (e: java.lang.Exception) {
                sectionname = "Video"
            }

            // The TypeToken makes Gson rebuild the array as AppCategory objects rather than
            // generic maps.
            videoCategoryList = gson.fromJson(myvideolist, listType)
            Log.e(VideoHomeFragment::class.java.simpleName, "Video List" + videoCategoryList)
        }


        tabLayout = view.findViewById(R.id.tabLayout)
        pager = view.findViewById(R.id.pager)


        if (tabLayout != null) {
            // On selection, the tab's view is rebuilt from the selected layout and the landing
            // event is sent. On unselection, the tab gets the unselected layout again.
            tabLayout!!.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener{
                override fun onTabSelected(tab: TabLayout.Tab) {
                    var size = videoCategoryList?.size?: 0
                    if(videoCategoryList != null) {
                        val label = videoCategoryList.get(tab.position).label
                        sendLandingGA()
                    }
                    createTabItemViewSelected(tab.position)
                }

                override fun onTabUnselected(tab: TabLayout.Tab) {
                    createTabItemViewUnSelected(tab.position)
                }

                override fun onTabReselected(tab: TabLayout.Tab) {

                }
            })


        }


        // For example, three categories give noOfTabs 3 and titles for positions 0, 1 and 2.
        if (videoCategoryList != null && videoCategoryList!!.size > 0) {
            noOfTabs = videoCategoryList!!.size;
            for (i in 0 until noOfTabs) {
                mTabList.add(videoCategoryList!![i].label)
            }
        }
        Log.e(VideoFragmentContainer::class.java.simpleName, "No. of Tabs - " + noOfTabs)
        // With this behaviour only the visible page reaches the resumed state, and the other pages
        // stop at started.
        tabAdapter = TabAdapter(childFragmentManager, noOfTabs, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, sectionname)
        pager?.setAdapter(tabAdapter)
        tabLayout?.setupWithViewPager(pager)
        // A limit of noOfTabs - 1 keeps every page alive; with 4 tabs the limit is 3, so no page
        // is ever destroyed while swiping.
        pager?.setOffscreenPageLimit(noOfTabs - 1);
        // Every tab except the first starts with the unselected layout
        for (i in 1 until videoCategoryList!!.size) {

            val tab = tabLayout?.getTabAt(i)

            tab?.customView = getUnSelectedTabView(i);

        }
    }


    /**
     * As an inner class it can read the container's videoCategoryList and mCategory, so each page
     * gets the full list plus its own position.
     */
    inner class TabAdapter(fm: FragmentManager, var noOfTabs: Int,
                           var behaviour:Int, var sectionname: String)
        : FragmentStatePagerAdapter(fm, behaviour) {

        override fun getItem(position: Int): Fragment {
            return VideoHomeFragment.newInstance(videoCategoryList, position, mCategory, sectionname)
        }

        /**
         * The count is fixed when the adapter is built, so later changes to the list do not change
         * the number of pages.
         */
        override fun getCount() = noOfTabs


    }

    /**
     * The tab's old custom view is cleared before the freshly inflated selected view is attached;
     * if no tab exists at i, nothing happens.
     */
    private fun createTabItemViewSelected(i: Int) {
        val tab = tabLayout?.getTabAt(i)
        tab?.customView = null;
        tab?.customView = getSelectedTabView(i);
    }

    private fun createTabItemViewUnSelected(i: Int) {
        val tab = tabLayout?.getTabAt(i)
        tab?.customView = null;
        tab?.customView = getUnSelectedTabView(i);

    }

    /**
     * If the context is present and the preferred_language preference equals the Hindi key, label
     * is shown, falling back to label_en when label is null or empty. Otherwise label_en is shown.
     */
    fun getSelectedTabView(position: Int): View {

        val mInflater = LayoutInflater.from(getContext())
        val mCustomView = mInflater.inflate(R.layout.custom_tab_selected, null)
        val mTabTextView = mCustomView.findViewById(R.id.tv_tab_video_selected) as TextView
        if (getContext() != null && Helper.getIntValueFromPrefs(getContext()!!, "preferred_language") == Constants.KEY_LANG_Hindi) {
            if (!videoCategoryList!!.get(position).label.isNullOrEmpty()) {
                mTabTextView.text = videoCategoryList!!.get(position).label
            } else {
                mTabTextView.text = videoCategoryList!!.get(position).label_en
            }
        } else {
            mTabTextView.text = videoCategoryList!!.get(position).label_en
        }

        return mCustomView
    }

    /**
     * Uses the same title rule as getSelectedTabView, but inflates the unselected layout and
     * writes to its text view.
     */
    fun getUnSelectedTabView(position: Int): View {
        val mInflater = LayoutInflater.from(getContext())

        val mCustomView = mInflater.inflate(R.layout.custom_tab_unselected, null)
        val mTabTextView = mCustomView.findViewById(R.id.tv_tab_video_unselected) as TextView


        if (getContext() != null && Helper.getIntValueFromPrefs(getContext()!!, "preferred_language") == Constants.KEY_LANG_Hindi) {
            if (!videoCategoryList!!.get(position).label.isNullOrEmpty()) {
                mTabTextView.text = videoCategoryList!!.get(position).label
            } else {
                mTabTextView.text = videoCategoryList!!.get(position).label_en
            }
        } else {
            mTabTextView.text = videoCategoryList!!.get(position).label_en
        }


        return mCustomView
    }

    companion object {

        /**
         * Bundle key for the parceled Category that is passed on to every page.
         */
        const val ARG_CATEGORY_DATA = "CA_CATEGORY_Data"


        /**
         * Serialises the list to JSON so that it fits in the arguments bundle as a single string.
         */
        fun newInstance(videoCategoryList: List<AppCategory>, sectionname: String, mCategory: Category): VideoFragmentContainer {

            val fragment = VideoFragmentContainer()


            val gson = Gson()
            val videolist = gson.toJson(videoCategoryList)
            val args = Bundle()
            args.putString("videolist", videolist)
            args.putString("sectionname", sectionname)
            args.putParcelable(VideoFragmentContainer.ARG_CATEGORY_DATA, mCategory)

            fragment.setArguments(args)
            return fragment

        }
    }

    var mCategory: Category? = null

    /**
     * Sends a "Video" listing event only when the fragment is attached to an activity. It then
     * clears Constants.isFromSideMenu, so the flag counts for a single landing.
     */
    fun sendLandingGA() {

       val mContext = getActivity();
        if(mContext != null){
            if( Constants.isFromSideMenu){

                Helper.sendCustomDimensiontoGA(mContext, "Video",
                    "Video", "Video","","",  "Listing" );
            }else{
                Helper.sendCustomDimensiontoGA(mContext, "Video",
                    "Video", "Video", "","", "Listing");
            }
            Constants.isFromSideMenu = false;
        }
    }


}
