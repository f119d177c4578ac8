/*
 * Shows the e-paper categories from a remote feed whose base URL and path come from the home JSON
 * held by the application instance. onCreate reads the extras, trims the toolbar, picks a
 * one-column list or a two-column grid, and requests the feed only when the e-paper flag is set.
 * getEpaperList checks connectivity and both URL parts. It then fetches on an IO thread and, on
 * the main thread, refills categoryList and attaches a new EpaperListAdapter. The subscription is
 * kept in epaperDisposable and disposed in onDestroy, so a late response is not delivered after
 * the activity is gone.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.caapplication
import com.landevia.zalrira.android.activity.data.model.ItemEpaperCategory
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.data.retrofit.NetworkService
import com.landevia.zalrira.android.activity.data.retrofit.RestHttpApiClient
import com.landevia.zalrira.android.activity.databinding.ActivityEpaperCategoryBinding
import com.landevia.zalrira.android.activity.ui.adapter.listadapter.EpaperListAdapter
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.ProviderUtitlity

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The online e-paper list opened from the side menu's footer. Extras: "Is_Of_Epaper" (the list
 * holds e-papers), "Epaper_Display_Kind" (Constants.VALUE_EPAPER_DISPLAY_LIST for one column,
 * otherwise a two-column grid); "Is_Dashinder" and "TypeEpaper" name the default online regional
 * editions, which is all the e-paper feed holds. Tapping an e-paper opens its editions.
 */
class OnlineListActivity : ActivityBase() {

    private lateinit var binding: ActivityEpaperCategoryBinding
    /**
     * Read once in onCreate. It is null when the application instance or its home file is absent,
     * and then getEpaperList stops at the URL check with try_again.
     */
    private var mHomeJSON: RootJsonCategory? = null
    private var isOfEpaper = false
    private var displayKind: String? = null
    /**
     * Owned here and handed to the adapter. It is cleared and refilled on each non-empty response,
     * so it holds only the latest feed.
     */
    private val categoryList = ArrayList<ItemEpaperCategory.EpaperitemsBean.EpapercategoriesBean>()
    private var epaperDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEpaperCategoryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        mHomeJSON = caapplication.instance?.mHomeJsonFile
        if (intent != null) {
            isOfEpaper = intent.getBooleanExtra("Is_Of_Epaper", false)
            displayKind = intent.getStringExtra("Epaper_Display_Kind")
        }
        changeToolbar()
        binding.toolbar1.tvTitleToolbar.text = resources.getString(R.string.epaper)
        binding.tvSelectEpaper.text = resources.getString(R.string.select_your_e_paper)
        binding.toolbar1.ivBackToolbar.setOnClickListener { onBackPressed() }
        binding.toolbar1.rlNavigation.setOnClickListener { onBackPressed() }
        // Exact string match: any other value, including a missing extra (null), gives the
        // two-column grid.
        binding.rvEpaperCat.layoutManager =
            if (displayKind == Constants.VALUE_EPAPER_DISPLAY_LIST) LinearLayoutManager(this) else GridLayoutManager(this, 2)

        // Without the flag nothing is requested and the RecyclerView keeps no adapter.
        if (isOfEpaper) getEpaperList()
    }

    private fun getEpaperList() {
        // Connectivity is checked before the URLs, so an offline device sees no_internet even when
        // the URLs are missing.
        if (!Helper.isConnected(this)) {
            Toast.makeText(this, R.string.no_internet, Toast.LENGTH_SHORT).show()
            return
        }
        val base = mHomeJSON?.items?.baseUrlCA_other
        val path = mHomeJSON?.items?.epaper_url
        // Both parts are needed: base builds the Retrofit client and path is passed to
        // getEpaperCategoryFeed.
        if (base.isNullOrEmpty() || path.isNullOrEmpty()) {
            Toast.makeText(this, R.string.try_again, Toast.LENGTH_SHORT).show()
            return
        }
        // The progress bar shows when the subscription starts and hides on success or error.
        // Errors then reach the ProviderUtitlity handler.
        epaperDisposable = RestHttpApiClient.getClient(base).create(NetworkService::class.java)
            .getEpaperCategoryFeed(path)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { binding.progressbarEpaperCat.visibility = View.VISIBLE }
            .doOnError { binding.progressbarEpaperCat.visibility = View.GONE }
            .subscribe({ value ->
                binding.progressbarEpaperCat.visibility = View.GONE
                // A null response, missing items or an empty list all show no_data_available and
                // leave any earlier list and adapter as they were.
                val list = value?.epaperitems?.epapercategories
                if (list.isNullOrEmpty()) {
                    Toast.makeText(this, R.string.no_data_available, Toast.LENGTH_SHORT).show()
                } else {
                    categoryList.clear()
                    categoryList.addAll(list)
                    // A fresh adapter is set on each successful load, paired with an empty
                    // Category.
                    binding.rvEpaperCat.adapter = EpaperListAdapter(categoryList, this, Category())
                }
            }, ProviderUtitlity.onErrorLogAndRethrow())
    }

    override fun onDestroy() {
        // Disposing before super stops a pending callback from touching binding after destruction.
        epaperDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Leaves only the back arrow visible among the toolbar actions. The title is set separately in
     * onCreate.
     */
    private fun changeToolbar() {
        binding.toolbar1.rlBookmarkToolbar.visibility = View.GONE
        binding.toolbar1.rlDownloadToolbar.visibility = View.GONE
        binding.toolbar1.rlBrightnessToolbar.visibility = View.GONE
        binding.toolbar1.rlProfileToolbar.visibility = View.GONE
        binding.toolbar1.rlHelpToolbar.visibility = View.GONE
        binding.toolbar1.rlNotifyToolbar.visibility = View.GONE
        binding.toolbar1.rlFontsizeToolbar.visibility = View.GONE
        binding.toolbar1.rlShareToolbar.visibility = View.GONE
        binding.toolbar1.ivBackToolbar.visibility = View.VISIBLE
        binding.toolbar1.ivDrawerToolbar.visibility = View.GONE
        binding.toolbar1.rlSearchToolbar.visibility = View.GONE
        binding.toolbar1.rlReportToolbar.visibility = View.GONE
    }
}
