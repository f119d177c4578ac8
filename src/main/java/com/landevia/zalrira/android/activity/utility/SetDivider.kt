/*
 * Adds a vertical-list divider drawn with the given drawable. When the drawable resolves to null
 * nothing is added, and each call adds one more decoration.
 */
package com.landevia.zalrira.android.activity.utility

import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView

fun RecyclerView.setDivider(@DrawableRes drawableRes: Int) {
    val divider = DividerItemDecoration(this.context, DividerItemDecoration.VERTICAL)
    ContextCompat.getDrawable(this.context,drawableRes)?.let {
        divider.setDrawable(it)
        addItemDecoration(divider)
    }
}
