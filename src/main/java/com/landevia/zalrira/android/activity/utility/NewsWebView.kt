/*
 * A plain WebView subclass with the three standard view constructors. Each forces the context to
 * be non-null and adds no setup of its own, so all settings come from the code that creates or
 * inflates it.
 */
package com.landevia.zalrira.android.activity.utility

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.webkit.WebView

class NewsWebView : WebView {

    constructor(context: Context?) : super(context!!)

    @SuppressLint("SetJavaScriptEnabled")
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs)

    @SuppressLint("SetJavaScriptEnabled")
    constructor(context: Context?, attrs: AttributeSet?, defStyle: Int) : super(
        context!!,
        attrs,
        defStyle
    )

}
