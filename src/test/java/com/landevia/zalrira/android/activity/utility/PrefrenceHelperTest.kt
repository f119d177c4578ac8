/*
 * Checks under Robolectric three things about PrefrenceHelper: an unsaved key reads as an empty
 * string, a saved string reads back, and deletePreferencesString empties it again.
 */
package com.landevia.zalrira.android.activity.utility

import org.robolectric.RuntimeEnvironment
import android.content.Context
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PrefrenceHelperTest {

    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun storedValuesReadBackAndDeleteClearsThem() {
        val helper = PrefrenceHelper(context)
        assertEquals("", helper.getPreferencesString("preferred_language"))
        helper.savePreferencesString("preferred_language", "2")
        // A second helper on the same context reads the value, so it is kept outside the helper
        // instance.
        assertEquals("2", PrefrenceHelper(context).getPreferencesString("preferred_language"))
        helper.deletePreferencesString()
        assertEquals("", helper.getPreferencesString("preferred_language"))
    }
}
