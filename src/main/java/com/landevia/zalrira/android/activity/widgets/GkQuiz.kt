package com.landevia.zalrira.android.activity.widgets

import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.content.Context
import android.widget.RemoteViews

import com.landevia.zalrira.android.activity.R

/**
 * Static widget: sets the appwidget_text string once, with no click intents or data fetch.
 */
internal fun updateAppWidgetGK(
    context: Context, appWidgetManager: AppWidgetManager,
    appWidgetId: Int
) {
    val widgetText = context.getString(R.string.appwidget_text)
    // Construct the RemoteViews object
    val views = RemoteViews(context.packageName, R.layout.gk_quiz)
    views.setTextViewText(R.id.appwidget_text, widgetText)

    // Instruct the widget manager to update the widget
    appWidgetManager.updateAppWidget(appWidgetId, views)
}

/**
 * Home-screen widget for the G.K. quiz; each update redraws its static text through
 * updateAppWidgetGK.
 */
class GkQuiz : AppWidgetProvider() {
    override fun onUpdate(
        context: Context, appWidgetManager: AppWidgetManager,
        appWidgetIds: IntArray
    ) {
        for (appWidgetId in appWidgetIds) {
            updateAppWidgetGK(context, appWidgetManager, appWidgetId)
        }
    }
}
