package com.landevia.zalrira.android.activity.ui.activity

import android.app.AlertDialog
import android.content.Context
import android.widget.FrameLayout
import com.landevia.zalrira.android.activity.data.appinterface.clickonitem
import com.landevia.zalrira.android.activity.data.model.feed.Doc
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory
import com.landevia.zalrira.android.activity.database.AppDatabase
import com.landevia.zalrira.android.activity.databinding.NotificationArticleDetailBinding
import com.landevia.zalrira.android.activity.utility.NewsWebView
import com.outbrain.OBSDK.Viewability.OBTextView

class DeepLinkArticleDetailActivity : ActivityBase(),
    clickonitem {
    var mWebViewNewsDetail: NewsWebView? = null
    var obtextview: OBTextView? = null

    var shouldExecuteOnResume = false
    var data = ""
    /**
     * Starts as an empty string, not null, so both mean no article ID.
     */
    var newsArticleID: String? = ""
    var appDatabase: AppDatabase? = null
    /**
     * Each label keeps its surrounding spaces, and the list's order is Small, Medium, Large.
     */
    private val items: Array<CharSequence?> = arrayOf(" Small ", " Medium ", " Large ")
    var adloaded = false
    private val DEEP_LINK_URL = "https://articlelinks.example"
    var suffix = ""
    var type = ""
    private var bean: Doc? = null
    private var mLastClickTime: Long = 0
    private var frame_container_taboola: FrameLayout? = null

    private var mContext: Context? = null
    private var binding: NotificationArticleDetailBinding? = null
    var fontdialog: AlertDialog? = null
    var subUrl = ""
    private var iscustomschema = false
    private var mHomeJSON: RootJsonCategory? = null


    /**
     * Forwards unchanged to the single inherited implementation. The override adds no behaviour of
     * its own.
     */
    override fun clickItemposition(position: Int, o: Any?, type: String?) {
        super.clickItemposition(position, o, type)
    }

    /**
     * Same as the three-argument overload, with the extra pos passed through untouched.
     */
    override fun clickItemposition(position: Int, o: Any?, type: String?, pos: Int) {
        super.clickItemposition(position, o, type, pos)
    }

    override fun reporterror() {
        super.reporterror()
    }
}
