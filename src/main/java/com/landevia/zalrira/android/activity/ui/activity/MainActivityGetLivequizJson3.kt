/*
 * An error callback that ignores the Throwable and binds the homeJson supplied at construction
 * into the activity, doing nothing when homeJson is null.
 */
package com.landevia.zalrira.android.activity.ui.activity

import android.view.View
import com.landevia.zalrira.android.activity.data.model.home.RootJsonCategory

class MainActivityGetLivequizJson3(
    private val homeJson: RootJsonCategory?,
    private val activity: MainActivity
) : Function1<Throwable, Unit> {
        override fun invoke(it: Throwable) {
            try
            {
                if(homeJson!=null)
                {
                    activity.bindHomedata(homeJson)
                }
            }
            catch (e: Exception)
            {
                // Reached only when bindHomedata throws; in that case the home progress indicator
                // is hidden.
                activity.binding.progresslayout.progressHome.visibility = View.GONE
            }
        }
    }
