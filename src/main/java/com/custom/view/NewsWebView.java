/*
 * A WebView subclass with no added behaviour; its three constructors forward to WebView's, so
 * layouts can inflate it.
 */
package com.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class NewsWebView extends WebView {

    public NewsWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public NewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsWebView(Context context) {
        super(context);
    }
}
