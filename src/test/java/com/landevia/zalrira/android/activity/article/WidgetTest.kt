/*
 * Drives the home-screen news widget under Robolectric, with FeedServerRule answering its feed
 * requests from the article data directory. The first two tests send broadcast actions to
 * CurrentAffairsANjali and read its headline back through the shadow AppWidgetManager. The third
 * test calls the RemoteViewsFactory of MyWidgetRemoteViewsService directly, on a separate thread.
 * The last checks the fixed text of the GkQuiz widget. The widget code keeps its list and position
 * in top-level mutable state (mFeedList, currentPositionOfArticle); the second test resets that
 * state to model a fresh process.
 */
package com.landevia.zalrira.android.activity.article

import android.appwidget.AppWidgetManager
import android.content.Intent
import android.widget.TextView
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.testsupport.FeedServerRule
import com.landevia.zalrira.android.activity.ui.activity.ArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.widgets.CurrentAffairsANjali
import com.landevia.zalrira.android.activity.widgets.GkQuiz
import com.landevia.zalrira.android.activity.widgets.MyWidgetRemoteViewsService
import com.landevia.zalrira.android.activity.widgets.currentPositionOfArticle
import com.landevia.zalrira.android.activity.widgets.mFeedList
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import kotlin.concurrent.thread

/** J22: the news widget shows the first listing section of the cached home JSON, pages with next/previous and opens the article. */
@RunWith(RobolectricTestRunner::class)
class WidgetTest {
    /**
     * The rule serves the article data directory. Its waitFor polls a condition for a bounded time
     * and returns whether the condition became true, which is why its result is wrapped in
     * assertTrue.
     */
    @get:Rule
    val feed = FeedServerRule(ArticleTestSupport.dataDir())

    @Test
    fun newsWidgetShowsPagesAndOpensArticles() {
        val app = RuntimeEnvironment.getApplication()
        // The home data is loaded before the widget is created, because the widget takes its
        // headlines from it; without it, the headline wait below would time out.
        ArticleTestSupport.loadHome(app)
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // createWidget runs the provider for a new id. headline() reads the view the shadow
        // manager keeps for that id, so each call sees the provider's latest update.
        val id = widgets.createWidget(CurrentAffairsANjali::class.java, R.layout.current_affairs_a_njali)
        fun headline() = widgets.getViewFor(id).findViewById<TextView>(R.id.text).text.toString()
        // The first headline arrives asynchronously, so it is polled rather than read once.
        assertTrue(feed.waitFor { headline() == "Longest rivers of Asia" })

        // The buttons' broadcasts, as the system delivers them to the provider.
        fun tap(action: String) = CurrentAffairsANjali().onReceive(app, Intent(app, CurrentAffairsANjali::class.java).setAction(action))
        // Next moves from position 0 to position 1 and Previous moves back to 0. The Article
        // action then opens position 0, which the clickPostion extra of 0 confirms.
        tap("ACTION_NEXT_CLICK")
        assertEquals("Highest peaks of Africa", headline())
        tap("ACTION_PREVIOUS_CLICK")
        assertEquals("Longest rivers of Asia", headline())
        tap("ACTION_ARTICLE_CLICK")
        // nextStartedActivity removes and returns the intent that the provider started from the
        // application context.
        val open = shadowOf(app).nextStartedActivity
        assertEquals(ArticleDetailActivity::class.java.name, open.component!!.className)
        assertTrue(open.getBooleanExtra("iscomeFromWidgets", false))
        assertEquals(0, open.getIntExtra("clickPostion", -1))
    }

    @Test
    fun nextBeforeTheFeedArrivesLeavesTheWidget() {
        val app = RuntimeEnvironment.getApplication()
        ArticleTestSupport.loadHome(app)
        // A new process: no feed yet. The widget is placed and Next is tapped before its feed is in.
        mFeedList = ArrayList()
        currentPositionOfArticle = -1
        shadowOf(AppWidgetManager.getInstance(app)).createWidget(CurrentAffairsANjali::class.java, R.layout.current_affairs_a_njali)
        CurrentAffairsANjali().onReceive(app, Intent(app, CurrentAffairsANjali::class.java).setAction("ACTION_NEXT_CLICK"))
        // The position must stay at -1 rather than advance to 0 while there is no item to show.
        assertEquals(-1, currentPositionOfArticle)
    }

    @Test
    fun listFactoryGetsTheFeedItsServiceFetches() {
        val app = RuntimeEnvironment.getApplication()
        // The home JSON as MainActivity keeps it once loaded.
        MainActivity.mHomeJSON = ArticleTestSupport.loadHome(app)
        val factory = Robolectric.setupService(MyWidgetRemoteViewsService::class.java).onGetViewFactory(Intent())
        factory.onCreate()
        // The widget host asks for the data on a binder thread, as it does after binding.
        val binder = thread { factory.onDataSetChanged() }
        assertTrue(feed.waitFor { !binder.isAlive })
        assertEquals(2, factory.count)
        // getViewAt returns RemoteViews; apply inflates them into a real view so the label can be
        // read.
        val row = factory.getViewAt(0).apply(app, null)
        assertEquals("Longest rivers of Asia", row.findViewById<TextView>(R.id.widgetItemTaskNameLabel).text.toString())
    }

    @Test
    fun gkQuizWidgetShowsItsText() {
        val app = RuntimeEnvironment.getApplication()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(GkQuiz::class.java, R.layout.gk_quiz)
        // The GkQuiz widget needs no feed, so its text is checked at once after creation.
        assertEquals(app.getString(R.string.appwidget_text), widgets.getViewFor(id).findViewById<TextView>(R.id.appwidget_text).text.toString())
    }
}
