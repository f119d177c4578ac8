/*
 * Base activity that wraps its context with locale-adjusted resources before creation and offers
 * fade helpers for views. The lifecycle overrides only delegate to super. showView and hideView
 * animate alpha over the system long animation time and read resources through _context, so they
 * depend on onCreate having run first.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import com.landevia.zalrira.android.activity.utility.LocaleManager

open class ActivityBase : AppCompatActivity() {

    /**
     * Set to this activity in onCreate; before then it is null and the fade helpers fail on the
     * non-null assertion.
     */
    var _context: Context? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _context = this
    }

    /**
     * Returns null when the support fragment manager holds no fragment with this tag.
     */
    fun findFragmentByTag(tag: String): Fragment? {
        return supportFragmentManager.findFragmentByTag(tag)
    }

    /**
     * Resources are swapped for locale-adjusted ones before the activity is created, so every
     * string lookup uses the chosen locale.
     */
    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(LocaleManager.updateResources(base))
    }
    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * Fades the [View] in over the long animation time.
     *
     * @param view
     */
    fun showView(view: View?) {
        ViewCompat.animate(view!!)
            .alpha(1.0f)
            .setDuration(
                _context!!.resources.getInteger(
                    android.R.integer.config_longAnimTime
                ).toLong()
            )
            .start()
    }

    /**
     * Fades the [View] out over the long animation time.
     *
     * @param view
     */
    fun hideView(view: View?) {
        ViewCompat.animate(view!!)
            .alpha(0.0f)
            .setDuration(
                _context!!.resources.getInteger(
                    android.R.integer.config_longAnimTime
                ).toLong()
            )
            .start()
    }

    /**
     * No duration is set, so the animator's default applies; a null view still throws.
     */
    fun hideViewWithNoDelay(view: View?) {
        ViewCompat.animate(view!!)
            .alpha(0.0f)
            .start()
    }
}
