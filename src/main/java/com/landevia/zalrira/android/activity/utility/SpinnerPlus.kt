/*
 * Spinner subclass whose setSelection also reports a reselection of the current item to the
 * registered OnItemSelectedListener, which the base class notifies only when the position changes.
 */
package com.landevia.zalrira.android.activity.utility

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatSpinner

/**
 * A Spinner that tells its listener also when the item already selected is selected again.
 */
class SpinnerPlus @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = androidx.appcompat.R.attr.spinnerStyle
) : AppCompatSpinner(context, attrs, defStyleAttr) {

    override fun setSelection(position: Int) {
        // Compared before calling super, because afterwards the two positions always match; e.g.
        // with item 2 selected, setSelection(2) calls the listener once here, while
        // setSelection(3) leaves the call to the base class.
        val sameSelected = position == selectedItemPosition
        super.setSelection(position)
        if (sameSelected) onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
    }

    override fun setSelection(position: Int, animate: Boolean) {
        val sameSelected = position == selectedItemPosition
        super.setSelection(position, animate)
        if (sameSelected) onItemSelectedListener?.onItemSelected(this, selectedView, position, selectedItemId)
    }
}
