/*
 * Shows an ebook screen by inflating its view binding and reading a category from the launching
 * intent. It passes that category, with the fragment manager, to a tab adapter set on the view
 * pager. The toolbar is cut down to the back arrow, and both the arrow and the navigation area
 * close the screen.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout

import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.databinding.ActivityEbookBinding
import com.landevia.zalrira.android.activity.ui.adapter.pageradapter.EbookTabAdapter

class EbookActivity : ActivityBase() {
    private lateinit var binding: ActivityEbookBinding

    /**
     * Filled from the "category" parcelable extra in onCreate. It stays null when the extra is
     * missing, and is handed to the adapter either way.
     */
    var mCategory: Category? = null

    var bottomadscontainer: LinearLayout? = null
    var is_top_adloaded = false
    var is_middle_adloaded = false
    var is_bottom_adloaded = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityEbookBinding.inflate(layoutInflater)
        setContentView(binding.root)

        bottomadscontainer = binding.bottomadscontainer


        if (intent != null) {
            mCategory = intent?.getParcelableExtra("category")
        }

        binding.toolbar1.ivBackToolbar.setOnClickListener({ finish() })
        binding.toolbar1.rlNavigation.setOnClickListener({ finish() })

        binding.toolbar1.tvTitleToolbar.text = "Ebook"

        // Built only after mCategory is read, so the tabs get the category from the intent rather
        // than null.
        val mAdapter = EbookTabAdapter(supportFragmentManager, this, mCategory)
        binding.vpEbook.adapter = mAdapter
        changeToolbarForEbook()
    }

    /**
     * Hides every toolbar action, including the drawer icon, and forces the back arrow visible, so
     * back is the only navigation control left on this screen.
     */
    private fun changeToolbarForEbook() {
        binding.toolbar1.rlBookmarkToolbar.visibility = View.GONE
        binding.toolbar1.rlBrightnessToolbar.visibility = View.GONE
        binding.toolbar1.rlDownloadToolbar.visibility = View.GONE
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
