package com.landevia.zalrira.android.activity.utility

/**
 * The app's single short toast (a new message replaces the one still showing) is com.custom.view.MyToast; the
 * current code names it here.
 */
typealias MyToast = com.custom.view.MyToast
