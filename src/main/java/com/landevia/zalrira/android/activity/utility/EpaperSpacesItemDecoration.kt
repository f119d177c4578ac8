package com.landevia.zalrira.android.activity.utility

import com.landevia.zalrira.android.activity.customview.GridSpacesItemDecoration

/**
 * The e-paper grid spaces its cells like any other grid of the app.
 */
typealias EpaperSpacesItemDecoration = GridSpacesItemDecoration
