/*
 * Builds one swipeable page per list entry. For a VideoDoc entry, it shows a headline chosen by
 * the stored language preference and uses Picasso to load a video thumbnail into the image.
 * Tapping the image or its container opens YoutubePlayerActivity and passes every VideoDoc in the
 * list, the tapped position and the section and category names. Each page view is inflated on
 * demand, added to the container and returned as its own key, which isViewFromObject compares and
 * destroyItem removes.
 */
package com.landevia.zalrira.android.activity.ui.adapter.pageradapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.viewpager.widget.PagerAdapter
import com.zalrira.jagrantv.model.home_json.videodetails.VideoDoc
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.ui.activity.YoutubePlayerActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.squareup.picasso.Picasso

class VideoHomePagerAdapter(var mContext : Context, var docsArrayList: List<Any>, val sectionname: String, val categoryname: String) : PagerAdapter() {
    override fun getCount(): Int {
        return docsArrayList.size
    }

    override fun isViewFromObject(view: View, `object`: Any): Boolean {
        // This identity check works because instantiateItem returns the inflated page view itself
        // as the key object.
        return view === `object`
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(mContext)

        // The layout is inflated unattached, with attachToRoot false, because it is added to the
        // container explicitly just before being returned.
        val layout: View = inflater.inflate(R.layout.video_home_pager, container, false)
        val tvTitle = layout.findViewById(R.id.tv_title) as TextView
        val iv_video = layout.findViewById(R.id.iv_video) as ImageView
        val bigImage_container = layout.findViewById(R.id.bigImage_container) as LinearLayout

        // An entry that is not a VideoDoc still gets a page and click listeners, but its title and
        // image keep their layout defaults.
        if(docsArrayList!![position] is VideoDoc) {
            val videoDoc : VideoDoc = docsArrayList!![position] as VideoDoc
            val lang_position = Helper.getIntValueFromPrefs(mContext,"preferred_language")
            // If the preference is Hindi, the page uses headline. Otherwise it uses
            // mEnglishHeadline when that is non-empty and falls back to headline.
            if(lang_position == Constants.KEY_LANG_Hindi){
                tvTitle.text = videoDoc.headline
            }
            else{
                if(!TextUtils.isEmpty(videoDoc.mEnglishHeadline))
                    tvTitle.text = "" + videoDoc.mEnglishHeadline
                else
                    tvTitle.text = "" + videoDoc.headline
            }

            // The thumbnail address is built from the document's YouTube video id.
            val image = "https://img.youtube.com/vi/" + videoDoc.youtube_video_id + "/0.jpg"

            val defaultImage = ResourcesCompat.getDrawable(
                mContext.resources,
                R.drawable.jagranjosh_logo,
                null
            )
            // If the fallback drawable cannot be resolved, the image load is skipped and the image
            // view keeps its layout default.
            if (defaultImage != null) {
                Picasso.get()
                        .load(image)
                        .placeholder(defaultImage)
                        .error(defaultImage)
                        .into(iv_video)
            }
        }

        iv_video.setOnClickListener {
            val intent = Intent(mContext, YoutubePlayerActivity::class.java)
            intent.putExtra("title", "Featured")

            // The player receives only the VideoDoc entries, kept in list order, as a parcelable
            // list.
            val docList : ArrayList<VideoDoc> = ArrayList<VideoDoc>()
            for (report in docsArrayList) {
                if(report is VideoDoc){
                    docList.add(report)
                }
            }
            intent.putParcelableArrayListExtra("doc", docList)
            intent.putExtra("position", position)
            intent.putExtra("sectionname", sectionname)
            intent.putExtra("categoryname", categoryname)

            // CLEAR_TOP closes any activities that sit above an existing player in the task
            // instead of stacking a new one on top.
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            mContext.startActivity(intent)
        }

        // This listener does the same as the image listener, so a tap anywhere on the container
        // opens the player with identical extras.
        bigImage_container.setOnClickListener {
            val intent = Intent(mContext, YoutubePlayerActivity::class.java)
            intent.putExtra("title", "Featured")

            val docList : ArrayList<VideoDoc> = ArrayList<VideoDoc>()
            for (report in docsArrayList) {
                if(report is VideoDoc){
                    docList.add(report)
                }
            }
            intent.putParcelableArrayListExtra("doc", docList)
            intent.putExtra("position", position)
            intent.putExtra("sectionname", sectionname)
            intent.putExtra("categoryname", categoryname)

            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP

            mContext.startActivity(intent)
        }
        container.addView(layout)
        return layout
    }

    override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
        // The page is removed by the same view object that instantiateItem returned.
        container.removeView(`object` as LinearLayout)
    }
}
