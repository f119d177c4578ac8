/*
 * Text view whose face is set once, at construction, from a bundled font asset.
 */
package com.landevia.zalrira.android.activity.customview

import android.content.Context
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

/**
 * A heading TextView in the black (heaviest) Merriweather face.
 */
class MerrieWeatherHeadingblackView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    /**
     * applyAssetFont does nothing in the layout editor. When the asset can't be loaded it keeps
     * the default face, and it loads each asset once per process.
     */
    init {
        applyAssetFont(this, "fonts/merriweather_black.ttf")
    }
}
