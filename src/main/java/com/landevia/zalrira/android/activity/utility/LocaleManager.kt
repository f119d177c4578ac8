/*
 * Builds a context whose resources use English when the stored language preference equals
 * KEY_LANG_ENGLISH and Hindi otherwise, and also sets the JVM default locale to match.
 */
package com.landevia.zalrira.android.activity.utility

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build
import java.util.Locale

object LocaleManager {
    fun updateResources(context: Context): Context {
        val language =
            if (Helper.getIntValueFromPrefs(context, "preferred_language") == Constants.KEY_LANG_ENGLISH) "en" else "hi"
        val locale: Locale = Locale(language)
        Locale.setDefault(locale)
        val res: Resources = context.getResources()
        val config = Configuration(res.getConfiguration())
        // From API 17 a new configuration context is returned and the original stays unchanged, so
        // callers must use the returned context; below API 17 the resources are changed in place.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            config.setLocale(locale)
            return context.createConfigurationContext(config)
        } else {
            config.locale = locale
            res.updateConfiguration(config, res.getDisplayMetrics())
        }
        return context
    }
}
