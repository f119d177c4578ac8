/*
 * Runs one HTTP request off the UI thread, reads the whole body as text, hands it to
 * Question.Parser with a tag built from the category and preferred language, and reports the
 * outcome to a URLStringResponse. onPreExecute can show a blocking progress dialog. doInBackground
 * waits one second, sends a GET or POST through ServerConnection, joins the reply lines and parses
 * them. onPostExecute then filters error markers on the UI thread before calling back. Failures in
 * the background step become fixed marker strings rather than exceptions, and onPostExecute maps
 * any marker, an empty body or "[]" to "Fail".
 */
package com.network;

import com.landevia.zalrira.android.activity.utility.ServerConnection;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.widget.Button;

import com.dto.URLResponse;
import com.dto.URLStringResponse;
import com.landevia.zalrira.android.activity.R;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.Question;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

public class GetAsyncOffline extends AsyncTask<Void, Void, String> {

    /**
     * Static, so every instance reads the flag passed to the most recently constructed task.
     */
    private static boolean isShow = false;
    private Map<String, String> mParams = new HashMap<>();
    private BufferedReader bufferedReader;
    private ProgressDialog mProgress;
    public URLStringResponse mCallback;
    private Context mContext;
    private String mRestUrl;
    public Button start_quiz_btn;
    private String method = Constants.EMPTY;
    private String progressmsg = Constants.EMPTY;
    /**
     * Static stream slot shared by all instances; it is set from the connection reply and closed
     * in the finally block of doInBackground.
     */
    private static InputStream in = null;
    private boolean isConnected = false;
    /**
     * Holds the raw body first and is then overwritten by the parser's callback; the second parse
     * in onPostExecute uses whatever this field holds at that point.
     */
    private String response = Constants.EMPTY;
    /**
     * Parser tag, set in doInBackground and reused by the second parse in onPostExecute.
     */
    private String Tag = Constants.EMPTY;


    public GetAsyncOffline(Context mContext,
                           boolean isShow,
                           String progressmsg,
                           String mRestUrl,
                           String method,
                           Map<String, String> mParams,
                           Button start_quiz_btn,
                           URLStringResponse mCallback) {

        this.mContext = mContext;
        this.mRestUrl = mRestUrl;
        this.mCallback = mCallback;
        this.mParams = mParams;
        this.method = method;
        GetAsyncOffline.isShow = isShow;
        this.progressmsg = progressmsg;
        this.start_quiz_btn = start_quiz_btn;
        // Connectivity is sampled once here and not rechecked, so a task built while offline
        // returns the unreachable marker even if the network comes back before it runs.
        isConnected = ApplicationUtil.isConnected(mContext);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        try {
            // The dialog is created only when requested; otherwise mProgress stays null, which
            // onPostExecute checks before dismissing.
            if (isShow) {
                mProgress = new ProgressDialog(mContext);
                mProgress.setMessage(progressmsg);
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
    protected String doInBackground(Void... params) {
        try {
            // Fixed one-second pause before any network work; an interrupt only prints the trace
            // and the request still goes ahead.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        // If Network is available
        if (isConnected) {

            StringBuilder builder = new StringBuilder();

            try {

                // Exact, case-sensitive match, so any other method string, including "post", is
                // sent as a GET.
                if (method.equals("POST")) {

                    // Spaces are the only characters escaped: "a b" becomes "a%20b", and other
                    // reserved characters pass through unchanged.
                    ServerConnection.sendPostRequest(mRestUrl.replaceAll(" ", "%20"), mParams);
                } else {

                    ServerConnection.sendGetRequest(mRestUrl.replaceAll(" ", "%20"));
                }


                // A failed read leaves in null, so the body stays empty instead of reaching the
                // catch blocks below.
                try {
                    in = ServerConnection.readSingleLineRespone();

                } catch (IOException e) {
                    in = null;
                }
                if (in != null) {
                    bufferedReader = new BufferedReader(new InputStreamReader(
                            in, "UTF-8"));
                    String line;
                    // Line breaks are dropped, so a reply of "[1,\n2]" is collected as "[1,2]".
                    while ((line = bufferedReader.readLine()) != null) {
                        builder.append(line);
                    }

                }

            } catch (InterruptedIOException e) {
                e.printStackTrace();
                // Every failure path returns this same marker, which onPostExecute turns into
                // "Fail"; the finally block still closes the streams and disconnects first.
                return "socket is closed";
            } catch (NullPointerException npe) {
                npe.printStackTrace();
                return "socket is closed";
            } catch (Exception e) {

                e.printStackTrace();
                return "socket is closed";
            } finally {
                try {
                    if (bufferedReader != null) {
                        bufferedReader.close();
                    }
                    if (in != null) {
                        in.close();
                    }
                } catch (NullPointerException npe) {
                    npe.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // Runs on every path, including the early returns from the catch blocks.
                ServerConnection.disconnect();

            }
            // Tag is the ca or gk resource string with the preferred-language int appended, for
            // example the ca string followed by 2 when the preference holds 2.
            if (ApplicationUtil.getCat_Type().contains(mContext.getResources().getString(R.string.ca))) {
                Tag = mContext.getResources().getString(R.string.ca)+Helper.getIntValueFromPrefs(mContext, Constants.PREFERRED_LANGUAGE);
            } else {
                Tag = mContext.getResources().getString(R.string.gk)+Helper.getIntValueFromPrefs(mContext, Constants.PREFERRED_LANGUAGE);
            }
            response = builder.toString();

            // The callback replaces response with the parser's result string, and the value
            // returned below is whatever response holds once Parser returns.
            Question.Parser(mContext, response, 0, Tag, true, new URLResponse() {
                @Override
                public void onReceived(String result) {
                    if (!result.equals("Fail")) {
                        if (!result.equals("Zero")) {

                        }
                    }
                    response = result;
                }
            });

            return response;

        } else {
            return "Network is unreachable";
        }

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        String data = "Fail";
        // A null or empty result, exactly "[]", or any result containing one of these markers is
        // reported as "Fail"; any other result is passed on as it is.
        if (result != null && result.length() != 0 && !result.contains("socket is closed")
                && !result.contains("socket is closed") && !result.contains("Network is unreachable")
                && !result.contains("errorcode") && !result.contains("No address associated with hostname")
                && !result.contains("Connection timed out") && !result.equals("[]")) {
            data = result;
            // parse the response again when the offline preference is set
            if (Helper.getBooleanValueFromPrefs(mContext, "offline1")) {

                // Parses the response field rather than result, and the callback stores nothing,
                // so data is unaffected by this second parse.
                Question.Parser(mContext, response, 0, Tag, true, new URLResponse() {
                    @Override
                    public void onReceived(String result) {
                        if (!result.equals("Fail")) {
                            if (!result.equals("Zero")) {

                            }
                        }
                    }
                });
            }
        }
        try {
            // The dialog is dismissed after filtering and before the callback, so it is gone by
            // the time the listener runs.
            if (mProgress != null) {
                if (mProgress != null && mProgress.isShowing()) {
                    mProgress.dismiss();
                }
            }
        } catch (NullPointerException npe) {
            npe.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();

        }

        // Called once per completed task with either the filtered result or "Fail"; a cancelled
        // AsyncTask skips onPostExecute, and onCancelled here only delegates.
        mCallback.onReceived(data);
        super.onPostExecute(data);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
