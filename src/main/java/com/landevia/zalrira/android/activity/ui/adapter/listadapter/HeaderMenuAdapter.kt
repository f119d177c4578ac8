/*
 * Shows the side-menu categories as rows, each with a language-dependent label and an icon, and
 * turns a tap on a row into navigation. onCreateViewHolder inflates the row layout into a
 * ViewHolderRow, and onBindViewHolder fills it from menuList and attaches the click handler. A tap
 * first sends an analytics event. If the device is online, it then opens the epaper screen, the
 * quiz screen or a web page chosen by the category id, and finally asks AdmobInterstitial to show
 * an ad. The stored preferred_language decides which label and URL are used, and it is read again
 * on every bind and every tap.
 */
package com.landevia.zalrira.android.activity.ui.adapter.listadapter

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.recyclerview.widget.RecyclerView

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.contest_quiz.QuizLoginActivity
import com.landevia.zalrira.android.activity.ui.activity.epaper.ActivityEpaperCategory
import com.landevia.zalrira.android.activity.utility.AdmobInterstitial
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.squareup.picasso.Picasso

import java.util.ArrayList
import java.util.HashMap
import java.util.Locale

class HeaderMenuAdapter(
    private val menuList: ArrayList<Category>,
    var mContext: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The only view type this adapter uses; getItemViewType returns it for every position.
     */
    private val VIEW_SLIDER = 1

    override fun getItemViewType(position: Int): Int {
        return VIEW_SLIDER
    }


    /**
     * Because getItemViewType only ever returns VIEW_SLIDER, the when branch always runs and
     * viewHolder is set before the non-null assertion.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        var viewHolder: RecyclerView.ViewHolder? = null
        lateinit var v1: View
        when (viewType) {
            VIEW_SLIDER -> {
                v1 = LayoutInflater.from(parent.context).inflate(R.layout.item_header_menu, parent, false)
                viewHolder = ViewHolderRow(v1)
            }
        }
        return viewHolder!!
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {

            is ViewHolderRow -> {
                try {
                    var category: Category? = null

                    category = menuList[position]
                    // A preferred_language of 2 shows label, and any other value shows labelEn. An
                    // empty text clears the row's text.
                    var prefLanguage = Helper.getIntValueFromPrefs(mContext, "preferred_language")
                    if (prefLanguage == Constants.KEY_LANG_Hindi) {
                        if (!TextUtils.isEmpty(category?.label)) {
                            holder.tv_header_slide_menu.setText(category?.label);
                        } else {
                            holder.tv_header_slide_menu.setText("")
                        }
                    } else {
                        if (!TextUtils.isEmpty(category?.labelEn)) {
                            holder.tv_header_slide_menu.setText(category?.labelEn);
                        } else {
                            holder.tv_header_slide_menu.setText("")
                        }
                    }

                    // Rows are recycled, so a row with no icon cancels any pending Picasso load
                    // from an earlier category before clearing the image; otherwise that load
                    // could finish later and show the wrong icon.
                    if (!TextUtils.isEmpty(category?.iconUrl)) {
                        var str = category?.iconUrl
                        Picasso.get().load(str).into(holder.iv_header_slide_menu)
                    } else {
                        Picasso.get().cancelRequest(holder.iv_header_slide_menu)
                        holder.iv_header_slide_menu.setImageDrawable(null)
                    }
                    val finalCategory: Category = category
                    // The listener is replaced on every bind, so it always acts on the category at
                    // this position.
                    holder.ll_header_slide_menu.setOnClickListener {
                        // Analytics has its own try block, so a failure while sending the event
                        // does not stop the navigation below; Category and Sub Category both get
                        // the English label.
                        try {
                            val eventProperty = HashMap<String, Any?>()
                            eventProperty["Category"] = finalCategory?.labelEn
                            eventProperty["Sub Category"] = finalCategory?.labelEn
                            eventProperty["Screen Type"] = "Hamburger"
                            eventProperty["Screen Name"] = "Hamburger Menu"
                            Helper.sendEventOnCleverTap(mContext, "Hamburger Menu", eventProperty)
                        } catch (e: java.lang.Exception) {
                        }
                        try {
                            if (Helper.isConnected(mContext)) {
                                // The id is matched by substring and epaper is tested first, so an
                                // id such as "epaper_quiz" opens the epaper screen.
                                if (!TextUtils.isEmpty(finalCategory?.id) && finalCategory?.id?.contains("epaper") == true) {
                                    sendGA4Event("Read Newspaper")
                                    // Only the epaper path sets this shared flag, and only this
                                    // path adds FLAG_ACTIVITY_NEW_TASK.
                                    Constants.isFromSideMenu = true
                                    var intent = Intent(mContext, ActivityEpaperCategory::class.java);
                                    intent.putExtra("category", finalCategory as Parcelable);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                                    mContext.startActivity(intent)
                                } else if (!TextUtils.isEmpty(finalCategory?.id) && finalCategory?.id?.contains("quiz") == true) {
                                    sendGA4Event("Quiz")
                                    var intent = Intent(mContext, QuizLoginActivity::class.java);
                                    intent.putExtra("screentype", "quiz")
                                    intent.putExtra("category", finalCategory as Parcelable);
                                    mContext.startActivity(intent)

                                } else {
                                    // Here the test is against the English constant, so any other
                                    // stored preference opens url_hn with the Hindi label; the
                                    // tracking name is the label plus "_sidemenu", for example
                                    // "Sports_sidemenu".
                                    if (Helper.getIntValueFromPrefs(mContext, "preferred_language") == Constants.KEY_LANG_ENGLISH) {
                                        (mContext as MainActivity).openWebPage(
                                            finalCategory?.url,
                                            finalCategory?.labelEn + "_sidemenu",
                                            finalCategory?.labelEn
                                        )

                                    } else {
                                        (mContext as MainActivity).openWebPage(
                                            finalCategory?.url_hn,
                                            finalCategory?.label + "_sidemenu",
                                            finalCategory?.label
                                        )

                                    }

                                }
                                // The interstitial request runs after every online tap, whatever
                                // screen was opened, and it passes the category's ad_bucket_value
                                // through unchanged.
                                var bucket_value = finalCategory?.ad_bucket_value
                                AdmobInterstitial.displayInterstitial(
                                    mContext,
                                    bucket_value
                                )
                            } else {
                                // When offline, the tap only shows the no-internet toast: there is
                                // no navigation and no ad.
                                Toast.makeText(
                                    mContext,
                                    mContext.resources.getString(R.string.no_internet),
                                    Toast.LENGTH_SHORT
                                ).show()
                            }


                        } catch (e: java.lang.Exception) {
                        }
                    }
                } catch (e: Exception) {
                }
            }

        }
    }

    /**
     * One row per category; an empty menuList shows no rows.
     */
    override fun getItemCount(): Int {
        return menuList.size
    }

    /**
     * Looks up the label, the icon and the clickable container once per inflated row, so binding
     * can reuse them.
     */
    inner class ViewHolderRow(v: View) :
        androidx.recyclerview.widget.RecyclerView.ViewHolder(v) {
        var tv_header_slide_menu: TextView
        var iv_header_slide_menu: ImageView
        var ll_header_slide_menu: LinearLayout

        init {
            tv_header_slide_menu = v.findViewById(R.id.tv_header_slide_menu)
            iv_header_slide_menu = v.findViewById(R.id.iv_header_slide_menu)
            ll_header_slide_menu = v.findViewById(R.id.ll_header_slide_menu)

        }
    }



    /**
     * Sends a navigation_interaction GA4 event with fixed screen and select values; cta_text is
     * lowercased with the default locale, so "Read Newspaper" is sent as "read newspaper".
     */
    private fun sendGA4Event(cta_text: String) {

        val bundle = Bundle()
        bundle.putString("cta_text", cta_text.lowercase(Locale.getDefault()))
        bundle.putString("screen_Type", "home")
        bundle.putString("select_type", "hamburger")
        bundle.putString("section_name", "na")
        Helper.sendGA4ScreenEvent(mContext, bundle, "navigation_interaction")
    }
}
