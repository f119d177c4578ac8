package com.landevia.zalrira.android.activity.ui.activity

import android.view.View
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.utility.Helper

/**
 * Drawer toggle for MainActivity that records an analytics event whenever the side menu settles
 * fully open; the two string resources are the open and close descriptions.
 */
class MainActivityDrawerToggle(
    private val activity: MainActivity,
    toggle: DrawerLayout,
    toolbar: Toolbar?
) : ActionBarDrawerToggle(
    activity,
    toggle,
    toolbar,
    R.string.navigation_drawer_open,  /* "open drawer" description */
    R.string.navigation_drawer_close /* "close drawer" description */
) {
    /** Called when a drawer has settled in a completely closed state.  */
    override fun onDrawerClosed(view: View) {
        super.onDrawerClosed(view)
    }

    /** Called when a drawer has settled in a completely open state.  */
    override fun onDrawerOpened(drawerView: View) {
        // Sent on every full open, before the superclass updates the toggle state, with "Side
        // Menu" as both names and empty extra fields.
        Helper.Companion.sendEventNameToGA(
            activity,
            "Side Menu",
            "Side Menu",
            "",
            ""
        )
        super.onDrawerOpened(drawerView)

    }
}
