/*
 * Lists the bookmarked quiz questions read from SavedQDBHelper when the adapter is built. Each row
 * shows the question, answer and explanation either as HTML in TextViews or, when the text carries
 * MathML tags, in a MathJaxWebView that is filled by JavaScript calls once its page has loaded.
 * Each row's checkbox updates the model, the caller's boolean array, the static numSelect counter
 * and the BookMarkActivity selection, then update writes "Y" or "N" to the database and tells the
 * context whether anything is still selected. The click handler casts the context to
 * BookMarkActivity, so the adapter must be hosted there.
 */
package com.custom.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.BaseAdapter;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.db.SavedQDBHelper;
import com.dto.QuezBMark;
import com.landevia.zalrira.android.activity.BookMarkActivity;
import com.landevia.zalrira.android.activity.R;
import com.landevia.library.MathJaxWebView;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import org.json.JSONObject;

import java.util.ArrayList;

public class SavedQuizAdapter extends BaseAdapter {

    private ArrayList<QuezBMark> models;
    private Context mContext;
    /**
     * Static, so every instance shares the array last passed in; it is indexed by row position and
     * must be at least as long as models.
     */
    private static boolean[] checkedlist;
    private int i = 0;

    private class ViewHolder {
        MathJaxWebView tvQues;
        TextView txtQuestion, txtAnswer, txtExplaination;
        AppCompatCheckBox tvCheckbox;
    }

    public SavedQuizAdapter(Context context, boolean[] checkedList) {
        this.mContext = context;
        checkedlist = checkedList;
        // The list is loaded once; later database writes refresh the rows through
        // notifyDataSetChanged but do not re-read this list.
        models = SavedQDBHelper.getQuze(mContext);
    }

    @Override
    public int getCount() {
        return models.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position itself rather than the QuezBMark at that position.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Static and shared across instances: raised or lowered by one on each checkbox click and
     * never reset by the constructor, so it carries over between adapters.
     */
    public static int numSelect;

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        final ViewHolder holder;

        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = inflater.inflate(R.layout.inflate_quesans, viewGroup, false);

            holder.tvQues = (MathJaxWebView) view.findViewById(R.id.tvQues);
            holder.txtQuestion = (TextView) view.findViewById(R.id.txtQuestion);
            holder.txtAnswer = (TextView) view.findViewById(R.id.txtAnswer);
            holder.txtExplaination = (TextView) view.findViewById(R.id.txtExplaination);
            holder.tvCheckbox = (AppCompatCheckBox) view.findViewById(R.id.tvCheckbox);
            // The listener is attached only when a view is first inflated; it reads the checkbox
            // tag at click time, so it always acts on whichever row the recycled view is bound to
            // now.
            final AppCompatCheckBox appCompatCheckBox = holder.tvCheckbox;
            holder.tvCheckbox.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The model is updated before update() calls notifyDataSetChanged, so the
                    // rebind at setChecked shows the new state.
                    models.get((Integer) appCompatCheckBox.getTag()).setSelected(appCompatCheckBox.isChecked());
                    String status;
                    // the tag holds the row currently bound to this recycled view
                    int row = (Integer) appCompatCheckBox.getTag();
                    if (appCompatCheckBox.isChecked()) {
                        Helper.log("..... selected change listener call " + appCompatCheckBox.isChecked());
                        System.out.println("Checked");
                        ((BookMarkActivity) mContext).addInSelectionQ();
                        numSelect = numSelect + 1;
                        checkedlist[row] = true;
                        status = "Y";
                    } else {
                        Helper.log("..... selected change listener call " + appCompatCheckBox.isChecked());
                        ((BookMarkActivity) mContext).removeFromSelectionQ();
                        numSelect = numSelect - 1;
                        checkedlist[row] = false;
                        status = "N";
                    }
                    // Persists the new status for the row's id; for example, ticking a row stores
                    // "Y" and lifts numSelect from 0 to 1, so onSelect receives true.
                    update(models.get((Integer) appCompatCheckBox.getTag()).getId(), status);
                }
            });
            view.setTag(holder);
            // The WebView and checkbox are also stored under their own ids, alongside the holder
            // kept as the plain tag.
            view.setTag(R.id.tvQues, holder.tvQues);
            view.setTag(R.id.tvCheckbox, holder.tvCheckbox);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // The tag must be set on every bind because the click handler relies on it; setChecked
        // does not fire the OnClickListener, so restoring the state does not touch counts or the
        // database.
        holder.tvCheckbox.setTag(position);
        holder.tvCheckbox.setChecked(models.get(position).isSelected());
        String que = models.get(position).getQuestion();
        String explantion = models.get(position).getExplantion();
        String answer = models.get(position).getAnswer();

        // Locals, so each row's page-load callback keeps its own answer and explanation.
        final String ans = "<font color=#83bc31>Answer:       </font> <font color=#3e3e3e>" +models.get(position).getAnswer()+ "</font>";
        final String expl = "<font color=#006064><b>Explanation: </b> </font> <font color=#4C4C4C>" + models.get(position).getExplantion() + "</font>";
        // A row uses the WebView when the question has <math>, <mrow> or </apply>; the explanation
        // or answer has <mrow> or </apply>; the answer has <semantics>; or a <semantics> in one
        // text is paired with <math> in the next. A plain "<b>x</b>" question with plain answers
        // takes the TextView branch.
        if (que.contains("<math>") || que.contains("<mrow>") || que.contains("</apply>") || (que.contains("<semantics>") && explantion.contains("<math>"))
                || explantion.contains("<mrow>") || explantion.contains("</apply>") || (explantion.contains("<semantics>") && answer.contains("<math>"))
                || answer.contains("<mrow>") || answer.contains("</apply>") || answer.contains("<semantics>")) {
            holder.txtQuestion.setVisibility(View.GONE);
            holder.txtAnswer.setVisibility(View.GONE);
            holder.txtExplaination.setVisibility(View.GONE);
            holder.tvQues.setVisibility(View.VISIBLE);
            holder.tvQues.setText(3);
            // A new client is installed on each bind, so onPageFinished uses this bind's position
            // and its ans and expl strings.
            holder.tvQues.setWebViewClient(new WebViewClient() {
                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onPageFinished(WebView webView, String url) {
                    super.onPageFinished(webView, url);
                    // JSONObject.quote makes each text a JavaScript string literal, so a quote,
                    // backslash or newline in it cannot end the call early.
                    String code = "javascript:setQuestion(" + JSONObject.quote(models.get(position).getQuestion()) + ")";
                    // The question, answer and explanation are set first, MathJax is configured
                    // next, and typesetting is queued last, so rendering runs over content that is
                    // already in place.
                    webView.loadUrl(code);

                    code="javascript:setOpt1(" + JSONObject.quote(ans) + ")";
                    webView.loadUrl(code);

                    code="javascript:setExp(" + JSONObject.quote(expl) + ")";
                    webView.loadUrl(code);

                    code="javascript:MathJax.Hub.Config({\n" +
                            "\t\t\t\t\t" +
                            "CommonHTML: { linebreaks: { automatic: true },EqnChunk:(MathJax.Hub.Browser.isMobile?10:50) },displayAlign: \"left\",\n" +
                            "\t\t\t\t\t\"HTML-CSS\": { linebreaks: { automatic: true } , preferredFont: \"STIX\"},\n" +
                            "\t\t\t\t\t" +
                            "extensions: [\"tex2jax.js\"],messageStyle:\"none\",\n" +
                            "\t\t\t\t\t" +
                            "jax: [\"input/TeX\", \"input/MathML\",\"output/HTML-CSS\"],\n" +
                            "\t\t\t\t\ttex2jax: {\n" +
                            "\t\t\t\t\tinlineMath: [ ['$','$'], [\"\\\\(\",\"\\\\)\"] ],\n" +
                            "\t\t\t\t\tdisplayMath: [ ['$$','$$'], [\"\\\\[\",\"\\\\]\"] ]" +
                            "}});";
                    webView.loadUrl(code);

                    // Queued after the configuration call so the Typeset pass uses those linebreak
                    // and delimiter settings.
                    code= "javascript:MathJax.Hub.Queue(['Typeset',MathJax.Hub]);";
                    webView.loadUrl(code);


                }
            });
        } else {
            holder.txtQuestion.setVisibility(View.VISIBLE);
            holder.txtAnswer.setVisibility(View.VISIBLE);
            holder.txtExplaination.setVisibility(View.VISIBLE);
            holder.tvQues.setVisibility(View.GONE);
            // Html.fromHtml turns the font tags built above into coloured spans.
            holder.txtQuestion.setText(Html.fromHtml(que));
            holder.txtAnswer.setText(Html.fromHtml(ans));
            // An explanation equal to Constants.EMPTY, ignoring case, hides its view; otherwise it
            // is shown with the coloured "Explanation:" prefix.
            if (!explantion.equalsIgnoreCase(Constants.EMPTY)) {
                holder.txtExplaination.setVisibility(View.VISIBLE);
                holder.txtExplaination.setText(Html.fromHtml(expl));
            } else {
                holder.txtExplaination.setVisibility(View.GONE);
            }
        }

        return view;
    }

    /**
     * Writes the status, rebinds all rows, then reports whether numSelect is above zero; a context
     * that does not implement OnEnableListener raises ClassCastException, which is caught, so that
     * context simply gets no callback.
     */
    void update(String id, String status) {
        SavedQDBHelper.updateQuezBMarkInfo(mContext, status, id);
        notifyDataSetChanged();
        boolean m = false;
        try {
            m = numSelect > 0;
            ((OnEnableListener) mContext).onSelect(m);
        } catch (ClassCastException e) {
        }
    }

    /**
     * onSelect receives true while numSelect counts at least one selected row.
     */
    public interface OnEnableListener {
        void onSelect(boolean mantatoryAnsumtedd);
    }

}
