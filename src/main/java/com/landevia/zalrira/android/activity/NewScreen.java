/*
 * Shows HTML passed in the "data" extra inside a WebView and sends each tapped link to an outside
 * app through an ACTION_VIEW intent. Without connectivity it shows a toast and returns to
 * MainActivity; when opened from a notification ("coming_4m_notify" true) it reports a screen view
 * and an update event to analytics. Back always leads to MainActivity with
 * FLAG_ACTIVITY_CLEAR_TOP.
 */
package com.landevia.zalrira.android.activity;

import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.custom.view.MyToast;
import com.dto.CustomDimension;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.util.ArrayList;

public class NewScreen extends BaseActivity {


    ImageButton close;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_newscreen);
        WebView myWebView = (WebView) findViewById(R.id.webView1);
        try {
            // Offline: a toast, then MainActivity with CLEAR_TOP, so an existing MainActivity is
            // brought forward with the activities above it cleared, and this screen finishes.
            if (ApplicationUtil.isConnected(this)) {
                if (getIntent().getExtras() != null) {
                    // The notification flag defaults to false when the extra is absent.
                    boolean coming_4m_notify = getIntent().getBooleanExtra("coming_4m_notify", false);
                    if (coming_4m_notify) {
                        ArrayList<CustomDimension> mCustomDimension = new ArrayList<>();
                        mCustomDimension.add(new CustomDimension(1, "Notification"));
                        mCustomDimension.add(new CustomDimension(2, "Update"));
                        mCustomDimension.add(new CustomDimension(3, Constants.LANG_VALUE));
                        mCustomDimension.add(new CustomDimension(4, "Update"));
                        Helper.sendScreenNameToGAWithContentType(NewScreen.this, "Notification_-", "notification");
                        Helper.sendEventNameToGA(NewScreen.this, "Notification_", "Notify", "update", "notification");
                    }
                }
            } else {
                MyToast.getToast(NewScreen.this, getResources().getString(R.string.no_internet));
                startActivity(new Intent(NewScreen.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                finish();
            }
        } catch (Exception e) {
            // Failures in this block are only printed; the WebView is still set up below.
            System.out.println("Exception-- " + e.getMessage());
        }

        myWebView.getSettings().setDomStorageEnabled(true);
        // JavaScript and DOM storage are enabled so scripts in the supplied HTML can run and use
        // web storage.
        myWebView.getSettings().setJavaScriptEnabled(true);
        // With no base URL, relative links in the HTML have no site to resolve against; the
        // content is wrapped in a body element and declared as UTF-8.
        myWebView.loadDataWithBaseURL(null, "<body>" + getIntent().getStringExtra("data") + "</body>", "text/html; charset=UTF-8", "UTF-8", null);

        // Links open outside the app
        myWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                try {
                    Intent intent1 = new Intent(Intent.ACTION_VIEW);
                    intent1.setData(Uri.parse(url));
                    startActivity(intent1);
                    // Returning true stops the WebView from loading the URL itself.
                    return true;
                } catch (Exception e) {
                    // If no app can open the link, an error toast appears and the screen closes,
                    // first returning to MainActivity when it was opened from a notification.
                    MyToast.getToast(NewScreen.this, getResources().getString(R.string.some_error));
                    if (getIntent().getExtras() != null) {
                        boolean coming_4m_notify = getIntent().getBooleanExtra("coming_4m_notify", false);
                        if (coming_4m_notify) {
                            startActivity(new Intent(NewScreen.this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                        }
                    }
                    finish();
                    e.printStackTrace();
                    return false;
                }
            }
        });

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // After the default back handling, MainActivity is started with CLEAR_TOP so back always
        // lands on the home screen.
        startActivity(new Intent(this, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();

    }
}
