package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.view.View
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.NewsDetailPagerAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class ArticleDetailActivity : ActivityBase(), MobileSubmitListener
{

    private var mCategory: Category? = null
    private var mSubCategory: SubCategory? = null
    private var mHomeJSON: RootJsonCategory? = null
    private var subUrl = ""
    private var related_sub_label: String = ""
    private var title: String = ""

    private var isfont_change = false
    private var iscomeFromWidgets = false
    private var type: String? = null
    private var current_index = 0
    private var mFeedList = ArrayList<Doc>()
    private var newsdetailpageradapter: NewsDetailPagerAdapter? = null
    private var nightModeUsed:Boolean = false
    private lateinit var items: Array<CharSequence>
    private lateinit var binding: ActivityArticleDetailsBinding


    private fun changeToolbarForArticleDetail()
    {
        binding.tbArticleDetails.rlBookmarkToolbar.visibility = View.VISIBLE

        // Indexing mFeedList throws when the list is empty or current_index is out of range; the
        // catch leaves the download button with whatever visibility it already had.
        try
        {
            // Quiz articles can't be downloaded
            if (mFeedList[current_index].QUIZ_ID.isNullOrEmpty())
                binding.tbArticleDetails.rlDownloadToolbar.visibility = View.VISIBLE
            else
                binding.tbArticleDetails.rlDownloadToolbar.visibility = View.GONE

        } catch (e: Exception) {
        }

        binding.tbArticleDetails.rlBrightnessToolbar.visibility = View.VISIBLE
        binding.tbArticleDetails.rlProfileToolbar.visibility = View.GONE
        binding.tbArticleDetails.rlHelpToolbar.visibility = View.GONE

        binding.tbArticleDetails.rlNotifyToolbar.visibility = View.GONE
        binding.tbArticleDetails.rlFontsizeToolbar.visibility = View.VISIBLE
        binding.tbArticleDetails.rlShareToolbar.visibility = View.VISIBLE
        binding.tbArticleDetails.ivBackToolbar.visibility = View.VISIBLE
        binding.tbArticleDetails.ivDrawerToolbar.visibility = View.GONE
        binding.tbArticleDetails.rlSearchToolbar.visibility = View.GONE
        binding.tbArticleDetails.rlReportToolbar.visibility = View.VISIBLE

        // Both branches hide all three exam-specific buttons and show the generic mock-test entry
        // only when is_show_mocktest_detail equals "yes".
        if (mSubCategory?.id != null && (mSubCategory?.id?.contains("banking")!!
             || mSubCategory?.id?.contains("ssc")!! || mSubCategory?.id?.contains("ias")!!)) {
            binding.gotoBankingmockFab.visibility = View.GONE
            binding.gotoBankingmockActionText.visibility = View.GONE
            binding.gotoIasmockFab.visibility = View.GONE
            binding.gotoIasmockActionText.visibility = View.GONE
            binding.gotoSscFab.visibility = View.GONE
            binding.gotoSscmockActionText.visibility = View.GONE
            // The !! cannot throw here, because a non-empty is_show_mocktest_detail means the
            // whole safe-call chain is non-null.
            if (!mHomeJSON?.items?.is_show_mocktest_detail.isNullOrEmpty() && mHomeJSON?.items?.is_show_mocktest_detail?.equals("yes")!!) {
                binding.gotoMocktest.visibility = View.VISIBLE
                binding.clMocktest.visibility = View.VISIBLE
            } else {
                binding.gotoMocktest.visibility = View.GONE
                binding.clMocktest.visibility = View.GONE
            }
            binding.viewBg.visibility = View.GONE
        } else {
            binding.gotoBankingmockFab.visibility = View.GONE
            binding.gotoBankingmockActionText.visibility = View.GONE
            binding.gotoIasmockFab.visibility = View.GONE
            binding.gotoIasmockActionText.visibility = View.GONE
            binding.gotoSscFab.visibility = View.GONE
            binding.gotoSscmockActionText.visibility = View.GONE
            if (!mHomeJSON?.items?.is_show_mocktest_detail.isNullOrEmpty() && mHomeJSON?.items?.is_show_mocktest_detail?.equals("yes")!!) {
                binding.gotoMocktest.visibility = View.VISIBLE
                binding.clMocktest.visibility = View.VISIBLE
            } else {
                binding.gotoMocktest.visibility = View.GONE
                binding.clMocktest.visibility = View.GONE
            }
            binding.viewBg.visibility = View.GONE
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // NEW_TASK with CLEAR_TASK wipes the current task, so MainActivity starts as its only
        // activity instead of resuming an older instance.
        if (isfont_change || iscomeFromWidgets) {
            val i = Intent(this, MainActivity::class.java)
            i.flags =
                Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
        }
        finish()
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // The shared DetailPageList category and subcategory are cleared on every destroy except
        // when nightModeUsed is set, so a following instance can still read them.
        if(!nightModeUsed)
        {
            DetailPageList.getInstance().setmCategory(null)
            DetailPageList.getInstance().setmSubcategory("")
        }
    }



    // Does nothing unless the feed list is non-empty, mSubCategory has a contenttype and mCategory
    // is set. The title comes from current_index, while the pager jumps to pos.
    fun bindPagerAdapter(pos: Int) {
        if (mFeedList.isNotEmpty() && mSubCategory != null && mSubCategory!!.contenttype != null) {
            // When the current article has no title, the previous title is kept.
            if (!mFeedList[current_index].TITLE.isNullOrEmpty()) {
                title = if (Helper.getIntValueFromPrefs(this, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                    mFeedList[current_index].TITLE!!
                } else {
                    // Throws when the preferred language is not English and subLabel is null.
                    mSubCategory?.subLabel!!
                }
            }

            if (mSubCategory != null && mCategory != null) {
                newsdetailpageradapter = NewsDetailPagerAdapter(
                    supportFragmentManager,
                    1,
                    this,
                    subUrl,
                    mSubCategory?.type!!,
                    title,
                    mSubCategory!!,
                    mCategory!!,
                    related_sub_label
                )

                binding.vpArticleDetail.adapter = newsdetailpageradapter
                try {
                    newsdetailpageradapter?.notifyDataSetChanged()
                    // Keeps one page on each side of the visible page alive.
                    binding.vpArticleDetail.offscreenPageLimit = 1
                } catch (e: Exception) {
                }
                binding.vpArticleDetail.setCurrentItem(pos)
                // Bookmark and download status are checked only for an article that has an ID.
                if (mFeedList[current_index] != null && !mFeedList[current_index].ID.isNullOrEmpty()) {
                    checkArticleBookmarkStatusNew()
                    checkArticleDownloadStatus()
                }

            }
        }
    }
}
