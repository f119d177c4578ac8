package com.landevia.zalrira.android.activity.customview

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.TextView

import androidx.appcompat.widget.AppCompatTextView

/**
 * A TextView in the app's regular Montserrat face.
 */
class MontTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = android.R.attr.textViewStyle
) : AppCompatTextView(context, attrs, defStyleAttr) {
    init {
        applyAssetFont(this, "fonts/montserrat_regular.ttf")
    }
}

private val fontCache = HashMap<String, Typeface?>()

/**
 * Sets the typeface read from the asset at path. A font missing from the assets leaves the
 * view's default typeface; the outcome is kept, so each asset is looked up once per process.
 */
internal fun applyAssetFont(view: TextView, path: String) {
    if (view.isInEditMode) return
    val typeface = synchronized(fontCache) {
        fontCache.getOrPut(path) {
            try {
                Typeface.createFromAsset(view.context.applicationContext.assets, path)
            } catch (e: Exception) {
                null
            }
        }
    }
    if (typeface != null) view.typeface = typeface
}
