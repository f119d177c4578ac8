/*
 * Checks under Robolectric what Helper.showAds300x250 does with the slot layout it is given.
 * Without a subscription it adds one child at once; an ad that is not filled then hides the slot
 * and removes the child once the main looper runs. A user whose adfree preference holds the
 * existing status gets no child at all.
 */
package com.landevia.zalrira.android.activity.ads

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AdSlotTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun unfilledAdHidesAndEmptiesItsSlot() {
        val slot = LinearLayout(context)
        Helper.showAds300x250(context, slot, "ca_listing_top_300x250", null, "home")
        assertEquals(1, slot.childCount)
        // Runs the queued main-thread work, which is when the unfilled ad hides the slot. Before
        // this step the placeholder child is still in the slot.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.GONE, slot.visibility)
        assertEquals(0, slot.childCount)
    }

    @Test
    fun subscribedUserGetsNoAdRequest() {
        Helper.saveStringValueInPrefs(context, "adfree", Constants.AD_FREE_STATUS_EXISTING)
        val slot = LinearLayout(context)
        Helper.showAds300x250(context, slot, "ca_listing_top_300x250", null, "home")
        assertEquals(0, slot.childCount)
    }
}
