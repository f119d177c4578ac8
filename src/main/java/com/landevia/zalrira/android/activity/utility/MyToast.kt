package com.landevia.zalrira.android.activity.utility

/**
 * The app's single short toast, shared with the older screens.
 */
typealias MyToast = com.custom.view.MyToast
