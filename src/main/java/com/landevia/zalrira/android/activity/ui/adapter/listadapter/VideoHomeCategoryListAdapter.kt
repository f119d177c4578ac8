/*
 * Binds a mixed list in which only VideoDoc entries become visible rows, each with a headline and
 * a YouTube thumbnail loaded through Picasso; any other entry is bound as an empty row. Tapping a
 * thumbnail starts YoutubePlayerActivity with every VideoDoc of the list and the index of the
 * tapped one among them. It also passes the title, category and section and category names given
 * to the constructor.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView
import com.zalrira.jagrantv.model.home_json.videodetails.VideoDoc
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.ui.activity.YoutubePlayerActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.squareup.picasso.Picasso

class VideoHomeCategoryListAdapter(
    var mContext: Context,
    var videoSeriesSubs: List<Any>, var title: String?, var category: Category, val sectionname:String, val categoryname:String
) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return ViewHolderVideo(
            LayoutInflater.from(
                parent.context
            ).inflate(R.layout.row_video_home_category, parent, false)
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val url: String
        val video: VideoDoc?
        if (videoSeriesSubs[position] is VideoDoc) {
             video = videoSeriesSubs[position] as VideoDoc
            // With the Hindi language preference the headline comes from getHeadline. Otherwise
            // the English headline is used when it is non-empty, falling back to getHeadline.
            if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_Hindi) {
                (holder as ViewHolderVideo).titleTV.text = video.getHeadline()
            } else {
                if (!TextUtils.isEmpty(video.mEnglishHeadline)) {
                    (holder as ViewHolderVideo).titleTV.text = "" + video.mEnglishHeadline
                } else {
                    (holder as ViewHolderVideo).titleTV.text = "" + video.getHeadline()
                }
            }
            // The thumbnail address is built from the video's YouTube id. The logo drawable serves
            // as both placeholder and error image, and no load starts if that drawable can't be
            // resolved.
            url = "https://img.youtube.com/vi/" + video.youtube_video_id + "/0.jpg"
            val drawable = ResourcesCompat.getDrawable(
                mContext.resources,
                R.drawable.jagranjosh_logo, null
            );
            if (drawable != null) {
                Picasso.get().load(url).placeholder(drawable)
                    .error(drawable).into((holder as ViewHolderVideo).videoImageView)
            }
        } else {
            (holder as ViewHolderVideo).titleTV.text = ""
            // A recycled holder may still have a pending thumbnail load, an image or a click
            // handler from a VideoDoc row. All are cleared before returning, so this row stays
            // blank and inert.
            Picasso.get().cancelRequest(holder.videoImageView)
            holder.videoImageView.setImageDrawable(null)
            holder.videoImageView.setOnClickListener(null)
            return
        }

                (holder as ViewHolderVideo).videoImageView.setOnClickListener {
                    val intent = Intent(mContext, YoutubePlayerActivity::class.java)
                    intent.putExtra("title", title)
                    // The player receives only the VideoDoc entries, so position is mapped to the
                    // index among them.
                    val videos = ArrayList<VideoDoc>()
                    for (doc in videoSeriesSubs) {
                        if (doc is VideoDoc) {
                            videos.add(doc)
                        }
                    }
                    intent.putParcelableArrayListExtra("doc", videos)
                    // Example: for [VideoDoc, other, VideoDoc] and position 2, the sublist before
                    // it holds one VideoDoc, so the player gets index 1.
                    intent.putExtra("position", videoSeriesSubs.subList(0, position).count { it is VideoDoc })
                    intent.putExtra("category", category)
                    intent.putExtra("sectionname",sectionname)
                    intent.putExtra("categoryname",categoryname)
                    mContext.startActivity(intent)
                }


        }


    /**
     * The count includes non-VideoDoc entries, which render as blank rows.
     */
    override fun getItemCount(): Int {
        return videoSeriesSubs.size
    }

    inner class ViewHolderVideo(view: View) : RecyclerView.ViewHolder(view) {
        var titleTV: TextView = view.findViewById(R.id.tv_title)
        var videoImageView: ImageView = view.findViewById(R.id.iv_video)
    }

}
