/*
 * Lists quiz questions, binding each row through a ViewHolder and choosing between two displays: a
 * MathJaxWebView for text containing MathML tags and a plain TextView otherwise. For the web view,
 * it waits for the page to finish loading, then injects the question text, configures MathJax and
 * queues a typeset, in that order. Tapping a row's bookmark area calls saveQuestion, which makes
 * the list bind its rows again.
 */
package com.zalrira.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zalrira.android.model.QuizItem;
import com.landevia.zalrira.android.activity.R;
import com.landevia.library.MathJaxWebView;

import org.json.JSONObject;

import java.util.List;

public class ListQuizAdapter extends BaseAdapter {

	/**
	 * May be null, in which case getCount reports zero rows.
	 */
	private List<QuizItem> models = null;
	private Context mContext;
	/**
	 * A single holder field shared by all rows; each getView call overwrites it with the holder of
	 * the row being bound.
	 */
	private ViewHolder mHolder;

	public ListQuizAdapter(Context context, List<QuizItem> mQuizItems) {
		mContext = context;
		models = mQuizItems;

	}

	@Override
	public int getCount() {
		return models != null ? models.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself rather than the QuizItem at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			mHolder = new ViewHolder();
			/**
			 * Bind view to holder
			 * */
			LayoutInflater li = (LayoutInflater) mContext
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			// With a null root, the layout_ attributes on the row layout's root are not applied at
			// inflation.
			convertView = li.inflate(R.layout.inflate_lques, null);
			mHolder.tvQuestion = (MathJaxWebView) convertView
					.findViewById(R.id.tvQuestion);
			mHolder.txtQuestion = (TextView) convertView
					.findViewById(R.id.txtQuestion);
			mHolder.imgBokmark = (ImageView) convertView
					.findViewById(R.id.imgBokmark);
			mHolder.llbookmark = (LinearLayout) convertView
					.findViewById(R.id.llbookmark);
			convertView.setTag(mHolder);
		} else {
			mHolder = (ViewHolder) convertView.getTag();
		}

		checkBookmark(position, mHolder.imgBokmark);

		// Questions with MathML markup are rendered through MathJax
		if (models.get(position).getQuestionText().contains("<mrow>")
				|| models.get(position).getQuestionText().contains("</math>")
				|| models.get(position).getQuestionText().contains("</apply>")
				|| models.get(position).getQuestionText()
						.contains("<semantics>")) {

			// If contain math. elements
			mHolder.tvQuestion.setVisibility(View.VISIBLE);
			// Text such as "<math><mrow><mi>x</mi></mrow></math>" matches the tests above and
			// takes this branch, which hides the plain view. Text such as "2 + 2 = ?" matches none
			// of them and goes to the else branch.
			mHolder.txtQuestion.setVisibility(View.GONE);

			mHolder.tvQuestion.setText(2);
			// A new client is set on every bind and captures this row's position, so the script
			// run after loading injects the question of the row just bound.
			mHolder.tvQuestion.setWebViewClient(new WebViewClient() {
				@Override
				public void onPageStarted(WebView view, String url,
						Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
				}

				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					// JSONObject.quote wraps the text in double quotes and escapes quotes,
					// backslashes and control characters, so it reaches setQuestion as a single
					// valid JavaScript string literal.
					view.loadUrl("javascript:setQuestion("
							+ JSONObject.quote(models.get(position).getQuestionText()) + ")");
					// Runs before the typeset queued below, so its line-breaking and input
					// settings apply to that typeset. Besides MathML, it enables TeX delimited by
					// $ or \( \) as inline math and by $$ or \[ \] as display math.
					view.loadUrl("javascript:MathJax.Hub.Config({\n"
							+ "					CommonHTML: { linebreaks: { automatic: true },"
							+ "EqnChunk:"
							+ "(MathJax.Hub.Browser.isMobile?10:50) },"
							+ "displayAlign: \"left\",\n"
							+ "					\"HTML-CSS\": { linebreaks: { automatic: true } , preferredFont: \"STIX\"},\n"
							+ "					extensions: [\"tex2jax.js\"],messageStyle:\"none\",\n"
							+ "					jax: [\"input/TeX\", \"input/MathML\",\"output/HTML-CSS\"],\n"
							+ "					tex2jax: {\n"
							+ "					inlineMath: [ ['$','$'], [\"\\\\(\",\"\\\\)\"] ],\n"
							+ "					displayMath: [ ['$$','$$'], [\"\\\\[\",\"\\\\]\"] ]}});");

					// Queued last so MathJax typesets the content already placed by setQuestion.
					view.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");
				}
			});

		} else {

			// If not contain math. elements
			mHolder.txtQuestion.setVisibility(View.VISIBLE);
			mHolder.tvQuestion.setVisibility(View.GONE);
			// Plain questions are shown as raw text, without HTML parsing.
			mHolder.txtQuestion.setText(models.get(position).getQuestionText());
		}

		// A new listener is attached on every bind, replacing the one set for the row's previous
		// position.
		mHolder.llbookmark.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				saveQuestion(models.get(position), mHolder.imgBokmark);
			}
		});

		return convertView;
	}

	private void checkBookmark(int position, ImageView imgBokmark) {
		// Called while binding a row; the adapter is not refreshed from here.
	}

	/**
	 * Forces every visible row to be bound again through getView.
	 */
	private void saveQuestion(QuizItem question, ImageView imgBokmark) {
		// Again update the adapter
		notifyDataSetChanged();
	}

	// Holder pattern implementation
	private class ViewHolder {
		/**
		 * Visible only when the question contains one of the MathML markers.
		 */
		MathJaxWebView tvQuestion;
		/**
		 * Visible for all other questions.
		 */
		TextView txtQuestion;
		ImageView imgBokmark;
		LinearLayout llbookmark;
	}
}
