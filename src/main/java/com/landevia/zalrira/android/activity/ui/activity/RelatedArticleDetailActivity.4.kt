package com.landevia.zalrira.android.activity.ui.activity

import android.content.Intent
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.FragmentStatePagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.appinterface.MobileSubmitListener
import com.landevia.zalrira.android.activity.data.model.DetailPageList
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.databinding.ActivityArticleDetailsBinding
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.RelatedNewsDetailPagerAdapter
import com.landevia.zalrira.android.activity.utility.ApplicationUtil
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper

class RelatedArticleDetailActivity : ActivityBase(), MobileSubmitListener {

    private lateinit var binding: ActivityArticleDetailsBinding

    private var newsdetailpageradapter: RelatedNewsDetailPagerAdapter? = null

    private var title: String = ""
    private var subUrl: String = ""
    private var isfont_change: Boolean = false
    private var iscomeFromWidgets: Boolean = false
    private var mCategory: Category? = null
    private var mSubCategory: SubCategory? = null
    private var mHomeJSON: RootJsonCategory? = null
    private var type: String? = null
    private var current_index = 0
    private var mFeedList: ArrayList<Doc> = ArrayList()
    /**
     * When true, onDestroy leaves the shared DetailPageList selection in place.
     */
    private var nightModeUsed = false

    private fun changeToolbarForArticleDetail() {
        binding.tbArticleDetails.ivBackToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.ivDrawerToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlBookmarkToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.rlDownloadToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.rlFontsizeToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.rlBrightnessToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.rlShareToolbar?.visibility = View.VISIBLE
        binding.tbArticleDetails.rlHelpToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlNotifyToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlProfileToolbar?.visibility = View.GONE
        binding.tbArticleDetails.rlSearchToolbar.visibility = View.GONE
        binding.tbArticleDetails.rlReportToolbar.visibility = View.VISIBLE

        // Every branch gives the same result. The banking, IAS and SSC buttons and viewBg are
        // always hidden, and the mock test views show only when is_show_mocktest_detail is exactly
        // "yes".
        if (mSubCategory?.id != null) {
            if (mSubCategory?.id?.contains("banking") == true || mSubCategory?.id?.contains("ssc") == true || mSubCategory?.id?.contains(
                    "ias"
                ) == true
            ) {
                binding.gotoBankingmockFab?.visibility = View.GONE
                binding.gotoBankingmockActionText?.visibility = View.GONE
                binding.gotoIasmockFab?.visibility = View.GONE
                binding.gotoIasmockActionText?.visibility = View.GONE
                binding.gotoSscFab?.visibility = View.GONE
                binding.gotoSscmockActionText?.visibility = View.GONE
                if (mHomeJSON?.items?.is_show_mocktest_detail?.isNullOrEmpty() == false && mHomeJSON?.items?.is_show_mocktest_detail == "yes") {
                    binding.gotoMocktest?.visibility = View.VISIBLE
                    binding.clMocktest?.visibility = View.VISIBLE
                } else {
                    binding.gotoMocktest?.visibility = View.GONE
                    binding.clMocktest?.visibility = View.GONE
                }
                binding.viewBg?.visibility = View.GONE
            } else {
                binding.gotoBankingmockFab?.visibility = View.GONE
                binding.gotoBankingmockActionText?.visibility = View.GONE
                binding.gotoIasmockFab?.visibility = View.GONE
                binding.gotoIasmockActionText?.visibility = View.GONE
                binding.gotoSscFab?.visibility = View.GONE
                binding.gotoSscmockActionText?.visibility = View.GONE
                if (mHomeJSON?.items?.is_show_mocktest_detail?.isNullOrEmpty() == false && mHomeJSON?.items?.is_show_mocktest_detail == "yes") {
                    binding.gotoMocktest?.visibility = View.VISIBLE
                    binding.clMocktest?.visibility = View.VISIBLE
                } else {
                    binding.gotoMocktest?.visibility = View.GONE
                    binding.clMocktest?.visibility = View.GONE
                }
                binding.viewBg?.visibility = View.GONE
            }
        } else {
            binding.gotoBankingmockFab?.visibility = View.GONE
            binding.gotoBankingmockActionText?.visibility = View.GONE
            binding.gotoIasmockFab?.visibility = View.GONE
            binding.gotoIasmockActionText?.visibility = View.GONE
            binding.gotoSscFab?.visibility = View.GONE
            binding.gotoSscmockActionText?.visibility = View.GONE
            if (mHomeJSON?.items?.is_show_mocktest_detail?.isNullOrEmpty() == false && mHomeJSON?.items?.is_show_mocktest_detail == "yes") {
                binding.gotoMocktest?.visibility = View.VISIBLE
                binding.clMocktest?.visibility = View.VISIBLE
            } else {
                binding.gotoMocktest?.visibility = View.GONE
                binding.clMocktest?.visibility = View.GONE
            }
            binding.viewBg?.visibility = View.GONE
        }
    }

    /**
     * After a font change or a widget launch, back starts MainActivity as the only activity of a
     * fresh task, because of CLEAR_TASK with NEW_TASK. In every case this activity finishes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (isfont_change) {
            val i = Intent(this, MainActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
        } else if (iscomeFromWidgets) {
            val i = Intent(this, MainActivity::class.java)
            i.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            startActivity(i)
        }
        finish()
    }

    /**
     * The shared DetailPageList category and subcategory are cleared here unless nightModeUsed is
     * true, so that state outlives this activity only when that flag is set.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (!nightModeUsed) {
            DetailPageList.getInstance().setmCategory(null)
            DetailPageList.getInstance().setmSubcategory("")
        }

    }

    /**
     * Builds the pager for the related articles. pos is the page to open, while current_index
     * picks the doc used for the title and the bookmark icon, so current_index must be a valid
     * index into mFeedList. Nothing happens if the list is empty or the subcategory has no
     * contenttype.
     */
    fun bindPagerAdapter(pos: Int) {
        if (!mFeedList!!.isEmpty() && mSubCategory?.contenttype != null) {
            // With English as the preferred language the title is the current article's TITLE,
            // otherwise the subcategory's subLabel. If TITLE is empty, title keeps its previous
            // value, starting as "".
            if (!mFeedList!![current_index]!!.TITLE.isNullOrEmpty()) {
                if (Helper.getIntValueFromPrefs(
                        this@RelatedArticleDetailActivity,
                        "preferred_language"
                    ) == Constants.KEY_LANG_ENGLISH
                ) {
                    title = mFeedList.get(current_index)!!.TITLE!!
                } else {
                    title = mSubCategory?.subLabel!!
                }
            }
            if (mSubCategory != null &&
                mCategory != null
            ) {
                // The !! on mSubCategory.type throws if the subcategory has no type, even though
                // mSubCategory itself was checked.
                newsdetailpageradapter = RelatedNewsDetailPagerAdapter(
                    supportFragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT,
                    this@RelatedArticleDetailActivity,
                    subUrl,
                    mSubCategory?.type!!,
                    title,
                    mSubCategory!!,
                    mCategory!!
                )

                try {
                    // The adapter is attached only when DetailPageList holds at least one related
                    // doc. Otherwise the pager keeps whatever adapter it had. Exceptions from this
                    // block are caught, so binding continues to the page limit and bookmark check.
                    if (DetailPageList.getInstance().relatedDocs != null && DetailPageList.getInstance().relatedDocs!!.size > 0) {
                        try {
                            newsdetailpageradapter?.notifyDataSetChanged()
                        } catch (e: Exception) {

                        }
                        binding.vpArticleDetail?.adapter = newsdetailpageradapter!!
                        binding.vpArticleDetail?.setCurrentItem(pos)
                    }
                } catch (e: Exception) {
                }
                // This keeps one page on each side of the current one loaded.
                binding.vpArticleDetail?.offscreenPageLimit = 1

                // Mark the toolbar bookmark when the current article is already saved
                if (mFeedList!![current_index] != null) {
                    if (!mFeedList!![current_index]!!.ID.isNullOrEmpty() && ApplicationUtil.fileExists(
                            this@RelatedArticleDetailActivity,
                            "cabookmarks.txt"
                        )
                    ) {
                        val filedata =
                            ApplicationUtil.readFile(this@RelatedArticleDetailActivity, "cabookmarks.txt")
                        if (!mFeedList!![current_index]!!.ID.isNullOrEmpty() && !filedata.isNullOrEmpty()) {
                            // This is a substring test on the whole bookmarks file text. A match
                            // only turns the icon red; nothing here resets it.
                            if (filedata.contains(mFeedList!![current_index]!!.ID!!)) {
                                binding.tbArticleDetails.ivBookmarkToolbar?.setImageDrawable(
                                    ResourcesCompat.getDrawable(
                                        resources,
                                        R.drawable.ic_bookmark_red, null
                                    )
                                )
                            }

                        }
                    }
                }
            }

        }
    }

}
