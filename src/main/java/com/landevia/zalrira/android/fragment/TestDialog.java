package com.landevia.zalrira.android.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;

import com.landevia.zalrira.android.activity.R;

/**
 * DialogFragment that shows a test page in a WebView. The OK button dismisses
 * the DialogFragment, the Cancel button exits the app.
 * 
 */
public class TestDialog extends DialogFragment {

	private static Context context;
	private static boolean isCancel = true;
	private static TestDialog connectionDialog;

	WebView webView;

	/**
	 * Stores the context, the new instance and isCancel in static fields, so each call replaces
	 * the stored instance.
	 */
	public static TestDialog newInstance(Context c, boolean isCancel) {

		context = c;
		connectionDialog = new TestDialog();
		TestDialog.isCancel = isCancel;

		return connectionDialog;
	}

	@Override
	public View onCreateView(LayoutInflater paramLayoutInflater,
			ViewGroup paramViewGroup, Bundle paramBundle) {
		// The title is removed here because requestFeature only works before the dialog window
		// gets its content, which happens after onCreateView returns.
		getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);
		View root = paramLayoutInflater.inflate(R.layout.fragment_test,
				paramViewGroup, false);

		Button btnOk;
		Button btnCancel;

		btnOk = (Button) root.findViewById(R.id.okBtn);
		btnCancel = (Button) root.findViewById(R.id.cancelBtn);


		webView = (WebView) root.findViewById(R.id.webView);
		webView.getSettings().setJavaScriptEnabled(true);

		String html = "<Html>\n" +
				"<Header>This is a test header\n" +
				"</Header>\n" +
				"<body>\n" +
				"<P>\n" +
				"this is a test body\n" +
				"</P>\n" +
				" <a href=\"https://www.newsportal.example/\">\n" +
				"       <input type=\"button\" value=\"click\" />\n" +
				"    </a>\n" +
				"</script>\n" +
				"</body>\n" +
				"</html>";

		startWebView(html);


		btnOk.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Dismisses the dialog that shows this button.
				TestDialog.this.dismiss();

			}
		});

		btnCancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Ends the whole process at once, without finishing activities or running their
				// lifecycle callbacks.
				System.exit(0);

			}
		});

		return root;
	}

	@Override
	public void onDismiss(DialogInterface dialog) {
		super.onDismiss(dialog);

	}

	/**
	 * The argument is HTML markup, not an address. It is rendered directly as text/html in UTF-8.
	 */
	private void startWebView(String url) {

		webView.setWebViewClient(new WebViewClient() {
			ProgressDialog progressDialog;

			//If you will not use this method url links are opeen in new brower not in webview
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				view.loadUrl(url);
				return true;
			}

		});

		// Javascript inabled on webview
		webView.getSettings().setJavaScriptEnabled(true);

		webView.loadDataWithBaseURL("",url, "text/html", "UTF-8", "");


	}



}
