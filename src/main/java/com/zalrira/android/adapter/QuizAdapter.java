/*
 * Shows a list of saved quiz questions loaded from the database, each row being a MathJax web view
 * with the question, answer and explanation, plus a checkbox. Ticking or unticking a box flips the
 * row's model flag, writes "Y" or "N" for that question through SavedQDBHelper, adjusts a shared
 * selection count, and tells the hosting context whether any question is still selected. Each bind
 * installs a fresh WebViewClient whose page-finished callback injects the row's texts by
 * JavaScript and then runs MathJax typesetting.
 */
package com.zalrira.android.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import androidx.appcompat.widget.AppCompatCheckBox;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import com.dto.QuezBMark;
import com.landevia.zalrira.android.activity.R;
import com.landevia.library.MathJaxWebView;
import com.landevia.ssc.db.QuesAnsDBHelper;
import com.landevia.ssc.db.SavedQDBHelper;

import org.json.JSONObject;

import java.util.ArrayList;

public class QuizAdapter extends BaseAdapter {

    /**
     * Static, so the count is shared by every QuizAdapter instance and outlives any one of them.
     * The checkbox listener raises it on a tick and lowers it on an untick, and update reports
     * whether it is above zero.
     */
    private static int numSelect = 0;
    private Context mContext;
    private ArrayList<QuezBMark> models;


    public QuizAdapter(Context context) {
        mContext = context;
        // The list comes straight from the database at construction. Later ticks change these
        // models in place, but nothing here reloads the list.
        models = QuesAnsDBHelper.getQuze(context);

    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself rather than the model, so callers of getItem get an Integer.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mHolder;
        if (convertView == null) {
            mHolder = new ViewHolder();
            LayoutInflater mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mLayoutInflater.inflate(R.layout.inflate_quesans, null);

            mHolder.tvQues = (MathJaxWebView) convertView.findViewById(R.id.tvQues);
            mHolder.tvCheckbox = (AppCompatCheckBox) convertView.findViewById(R.id.tvCheckbox);
            // Added once per inflated row and kept through recycling, so it finds its row through
            // the checkbox tag rather than a captured position.
            mHolder.tvCheckbox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // getView's setChecked on a recycled row only restores the row's own state
                    if (models.get((Integer) buttonView.getTag()).isSelected() == isChecked) return;
                    // Saves the new state on the model, so a later bind of this position restores
                    // it through setChecked.
                    models.get((Integer) buttonView.getTag()).setSelected(buttonView.isChecked());

                    String status;
                    if (isChecked) {
                        status = "Y";
                        numSelect++;
                    } else {
                        status = "N";
                        numSelect--;
                    }
                    // The question text is the key under which the status is stored.
                    update(models.get((Integer) buttonView.getTag()).getQuestion(), status);

                }
            });
            convertView.setTag(mHolder);
            // The children are also stored under their view ids, so each can be fetched from the
            // row with getTag(id).
            convertView.setTag(R.id.tvQues, mHolder.tvQues);
            convertView.setTag(R.id.tvCheckbox, mHolder.tvCheckbox);
        } else {
            mHolder = (ViewHolder) convertView.getTag();
        }

        // The tag must be set before setChecked below, because setChecked can fire the listener,
        // which reads the tag to find the model.
        mHolder.tvCheckbox.setTag(position);
        mHolder.tvCheckbox.setChecked(models.get(position).isSelected());

        // Locals, so each row's page-load callback keeps its own answer and explanation.
        final String ans = "<font color=#83bc31>Answer:       </font> <font color=#3e3e3e>" + models.get(position).getAnswer() + "</font>";
        final String expl = "<font color=#006064><b>Explanation: </b> </font> <font color=#4C4C4C>" + models.get(position).getExplantion() + "</font>";
        mHolder.tvQues.setText(3);
        // Replaced on every bind, so a recycled row's web view injects only the texts of its
        // current position once its page finishes loading.
        mHolder.tvQues.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // JSONObject.quote makes each text a JavaScript string literal, so a quote,
                // backslash or newline in it cannot end the call early.
                webView.loadUrl("javascript:setQuestion(" + JSONObject.quote(models.get(position).getQuestion()) + ")");
                webView.loadUrl("javascript:setOpt1(" + JSONObject.quote(ans) + ")");
                webView.loadUrl("javascript:setExp(" + JSONObject.quote(expl) + ")");

                // The configuration call is queued before the Typeset call, so MathJax typesets
                // the injected texts with these delimiters and line-breaking settings.
                webView.loadUrl("javascript:MathJax.Hub.Config({\n" +
                        "\t\t\t\t\tCommonHTML: { linebreaks: { automatic: true },EqnChunk:(MathJax.Hub.Browser.isMobile?10:50) },displayAlign: \"left\",\n" +
                        "\t\t\t\t\t\"HTML-CSS\": { linebreaks: { automatic: true } , preferredFont: \"STIX\"},\n" +
                        "\t\t\t\t\textensions: [\"tex2jax.js\"],messageStyle:\"none\",\n" +
                        "\t\t\t\t\tjax: [\"input/TeX\", \"input/MathML\",\"output/HTML-CSS\"],\n" +
                        "\t\t\t\t\ttex2jax: {\n" +
                        "\t\t\t\t\tinlineMath: [ ['$','$'], [\"\\\\(\",\"\\\\)\"] ],\n" +
                        "\t\t\t\t\tdisplayMath: [ ['$$','$$'], [\"\\\\[\",\"\\\\]\"] ]}});");
                webView.loadUrl("javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);");

            }

        });

        return convertView;
    }

    void update(String title, String status) {
        SavedQDBHelper.updateQuezBMarkInfo(mContext, status, title);
        // Redraws all rows, which also rebinds each checkbox from its model.
        notifyDataSetChanged();
        // A context that does not implement OnEnableListener gets no callback, because the cast
        // failure is caught and ignored. For example, numSelect 1 gives onSelect(true) and 0 gives
        // onSelect(false).
        try {
            ((OnEnableListener) mContext).onSelect(numSelect > 0 ? true : false);
        } catch (ClassCastException e) {
        }

    }

    private class ViewHolder {
        MathJaxWebView tvQues;
        AppCompatCheckBox tvCheckbox;
    }

    public interface OnEnableListener {
        void onSelect(boolean YesNo);
    }
}
