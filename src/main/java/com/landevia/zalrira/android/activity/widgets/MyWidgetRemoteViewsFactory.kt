/*
 * Adapter that builds the widget list's rows from a list of Doc items, one title per row; the list
 * is replaced by whatever awaitFeed() returns each time the host asks for a data refresh.
 */
package com.landevia.zalrira.android.activity.widgets

import android.content.Context
import android.content.Intent
import android.widget.RemoteViews
import android.widget.RemoteViewsService

import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.feed.Doc

/**
 * Rows of the widget's article list: one headline per article of the feed that
 * MyWidgetRemoteViewsService fetched for the home JSON's first "listing" section.
 */
class MyWidgetRemoteViewsFactory(
    private val mContext: Context,
    val intent: Intent,
    private var mFeedList: ArrayList<Doc>,
    private val awaitFeed: () -> ArrayList<Doc>
) : RemoteViewsService.RemoteViewsFactory {

    override fun onCreate() {
    }

    override fun onDataSetChanged() {
        // Replaces the whole list, so getCount and getViewAt read the new feed from then on.
        mFeedList = awaitFeed()
    }

    override fun onDestroy() {
    }

    override fun getCount(): Int = mFeedList.size

    override fun getViewAt(position: Int): RemoteViews {
        val views = RemoteViews(mContext.packageName, R.layout.collection_widget_list_item)
        // A position outside the current list yields the row layout with its label left unset
        // instead of throwing.
        if (position in mFeedList.indices) {
            views.setTextViewText(R.id.widgetItemTaskNameLabel, mFeedList[position].TITLE)
        }
        return views
    }

    override fun getLoadingView(): RemoteViews? = null

    override fun getViewTypeCount(): Int = 1

    override fun getItemId(position: Int): Long = position.toLong()

    override fun hasStableIds(): Boolean = true
}
