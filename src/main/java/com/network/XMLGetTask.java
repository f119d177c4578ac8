/*
 * Downloads an e-book catalogue as XML in the background, lets Ebook_XMLParser write its entries
 * to the database, and reports them as one concatenated string to a URLResponse. Connectivity is
 * sampled in the constructor. doInBackground waits a second and then runs loadXmlFromNetwork,
 * which replaces the stored records and restores the previous set if the parser reports a failure.
 * onPostExecute maps error markers, empty output and "[]" to "Fail" and the offline marker to "No
 * Network". It then dismisses the optional dialog and calls back.
 */
package com.network;

import com.landevia.zalrira.android.activity.utility.ServerConnection;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.db.EBookDBHelper;
import com.landevia.zalrira.android.activity.data.model.Ebook;
import com.dto.URLResponse;
import com.landevia.zalrira.android.activity.R;
import com.utils.ApplicationUtil;
import com.utils.Ebook_XMLParser;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.xmlpull.v1.XmlPullParserException;

public class XMLGetTask extends AsyncTask<String, Void, String> {

    private Context mContext;
    public URLResponse mCallback;
    private boolean isConnected = false;
    private ProgressDialog mProgress;
    private boolean isShow = false;
    private String mRestUrl;

    public XMLGetTask(
            Context mContext,
            boolean isShow,
            String mRestUrl,
            URLResponse mCallback
    ) {


        this.mContext = mContext;
        // Connectivity is sampled once, at construction.
        this.isConnected = ApplicationUtil.isConnected(mContext);
        this.mCallback = mCallback;
        this.mRestUrl = mRestUrl;
        this.isShow = isShow;


    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        try {
            if (isShow) {
                mProgress = new ProgressDialog(mContext);
                // Fixed message; this task takes no custom progress text.
                mProgress.setMessage("Please wait...");
                mProgress.setCanceledOnTouchOutside(false);
                if (mProgress != null && !mProgress.isShowing()) {
                    mProgress.show();
                }
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {

        }

    }

    @Override
    protected String doInBackground(String... urls) {
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // if network connected ok.
        if (isConnected) {
            try {

                // Errors during download and parsing are caught inside loadXmlFromNetwork, so they
                // usually arrive here as an empty or partial string, and an empty one is reported
                // as "Fail".
                String data = loadXmlFromNetwork(mRestUrl, mContext);
                return data;

            } catch (IOException e) {
                e.printStackTrace();
                return "socket is closed";
            } catch (XmlPullParserException e) {
                return "Error parsing XML.";
            }
            // else No Network
        } else {
            return "Network is unreachable";
        }

    }

    @Override
    protected void onPostExecute(String result) {


        String data = "Fail";
        // Unlike the other tasks, this filter does not include the offline marker; that marker
        // passes and is remapped just below.
        if (result != null && result.length() != 0 && !result.contains("socket is closed")
                && !result.contains("socket is closed")
                && !result.contains("errorcode") && !result.contains("No address associated with hostname")
                && !result.contains("Connection timed out") && !result.equals("[]")) {
            data = result;
            // Example: with no connection, doInBackground returns "Network is unreachable", which
            // passes the filter and is reported as "No Network" rather than "Fail".
            if (result.contains("Network is unreachable")) {
                data = "No Network";
            }
        }


        try {


            if (isShow) {
                if (mProgress != null && mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }

        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }


        // The callback runs after the dialog is dismissed and receives the concatenated entries,
        // "Fail" or "No Network".
        mCallback.onReceived(data);
        Log.d("Result:", "" + data);
        super.onPostExecute(data);


    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }


    /**
     * Downloads and parses the e-book XML and returns the entries concatenated.
     *
     * @throws XmlPullParserException
     * @throws IOException
     */
    private String loadXmlFromNetwork(String urlString, Context context) throws XmlPullParserException, IOException {

        Ebook_XMLParser ebookxmlParser = new Ebook_XMLParser();
        StringBuilder htmlString = new StringBuilder();
        // A one-element array lets the anonymous callback write to it; it stays "" unless the
        // parser reports "OK".
        final String[] result = {""};
        InputStream stream = null;
        ArrayList<Ebook> entries = null;
        try {


            stream = ServerConnection.openHttpConnection(urlString);
            // Stored records are deleted before parsing starts, as the parser saves each entry it
            // reads; they are kept aside and written back if the parse reports a failure.
            final ArrayList<Ebook> stored = EBookDBHelper.getAllData(context);
            // Set by any non-OK report, even if other reports were OK.
            final boolean[] failed = {false};
            if (EBookDBHelper.Isexists(context)) {
                EBookDBHelper.deleteRecords(context);
            }
            entries = ebookxmlParser.parse(stream, context, new URLResponse() {
                @Override
                public void onReceived(String result_str) {
                    if (result_str.equals("OK")) {
                        result[0] = result_str;
                    } else {
                        failed[0] = true;
                    }
                }
            });
            // The restore first clears whatever the parser saved, then re-inserts the snapshot one
            // record at a time.
            if (failed[0]) {
                EBookDBHelper.deleteRecords(context);
                for (Ebook ebook : stored) {
                    EBookDBHelper.saveData(context, ebook);
                }
            }

            // The success preference is set only when at least one "OK" report arrived and the
            // parser returned entries, and nothing here clears it otherwise.
            if (Arrays.asList(result).contains("OK")) {
                if (entries.size() > 0) {
                    Helper.setStringPref(context, context.getResources().getString(R.string.ebook_parse),
                            context.getResources().getString(R.string.success));
                }
            }
            // Fields are appended with no separators, so an entry with id 3 and name "A" starts
            // the string as "3A".
            for (int d = 0; d < entries.size(); d++) {
                Ebook ebook = entries.get(d);
                htmlString.append(ebook.getId()).append(ebook.getName())
                        .append(ebook.getDescription()).append(ebook.getPrice()).append(ebook.getSpl_price())
                        .append(ebook.getLink()).append(ebook.getImage());
            }


        } catch (Exception ex) {
            // Any failure here, including one thrown by the parser, is only logged; the method
            // returns what was appended so far, which is empty if the failure came before the
            // loop.
            Log.d("Exception:", "" + ex.getMessage());
        } finally {
            // The stream is closed on every path; an IOException from close propagates to
            // doInBackground and becomes "socket is closed".
            if (stream != null) {
                stream.close();
            }
        }
        return htmlString.toString();
    }
}
