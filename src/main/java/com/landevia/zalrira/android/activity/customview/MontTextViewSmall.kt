package com.landevia.zalrira.android.activity.customview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView in the regular Montserrat face, for small text (its size comes from the layout).
 */
class MontTextViewSmall @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        applyAssetFont(this, "fonts/montserrat_regular.ttf")
    }
}
