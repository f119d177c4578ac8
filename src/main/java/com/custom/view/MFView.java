package com.custom.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * WebView for an ad block of the old article page; NewsDetailFragment keeps one as a field.
 * Keeps the three standard constructors so it can be inflated from layout XML, like NewsWebView.
 */
public class MFView extends WebView {

    public MFView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public MFView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MFView(Context context) {
        super(context);
    }
}
