/*
 * Performs one GET or POST request in the background, collects the reply as a single string and
 * delivers a classified result to a URLResponse on the UI thread. Progress shows either on a
 * supplied ProgressBar or, when none is given and the flag is set, in a modal ProgressDialog, and
 * onPostExecute hides whichever was used. Error markers, empty text and failed parses lead to
 * "Fail". An empty JSON array or a "result" of "records not found" leads to "NoMore", and any
 * other body is passed through unchanged. ServerConnection is called statically, in the order
 * send, read, disconnect, within one doInBackground call.
 */
package com.network;

import com.landevia.zalrira.android.activity.utility.ServerConnection;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ProgressBar;

import com.dto.URLResponse;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetTask extends AsyncTask<Void, Void, String> {

    /**
     * Static: the boolean constructor writes it for all instances, and the ProgressBar constructor
     * leaves the previous value in place.
     */
    private static boolean isShow = false;
    private Map<String, String> mParams = new HashMap<>();
    private BufferedReader bufferedReader;
    private ProgressDialog mProgress;
    public URLResponse mCallback;
    private Context mContext;
    private String mRestUrl;
    private String method = Constants.EMPTY;
    private String progressmsg = Constants.EMPTY;
    /**
     * Static stream slot shared by all instances; it is closed in the finally block of
     * doInBackground.
     */
    private static InputStream in = null;
    private boolean isConnected = false;
    /**
     * Set only by the first constructor; when non-null it takes priority over the dialog in both
     * onPreExecute and onPostExecute.
     */
    ProgressBar pBar;


    public GetTask(Context mContext,
                   ProgressBar pBar,
                   String progressmsg,
                   String mRestUrl,
                   String method,
                   Map<String, String> mParams,
                   URLResponse mCallback) {

        this.mContext = mContext;
        this.mRestUrl = mRestUrl;
        this.mCallback = mCallback;
        this.mParams = mParams;
        this.method = method;
        this.pBar = pBar;
        this.progressmsg = progressmsg;
        // Connectivity is checked once, at construction, and not again before the request.
        this.isConnected = ApplicationUtil.isConnected(mContext);
        Helper.log("url = " + mRestUrl);

    }


    /**
     * Dialog variant: pBar stays null, so the isShow flag decides whether a ProgressDialog
     * appears.
     */
    public GetTask(Context mContext,
                   boolean isShow,
                   String progressmsg,
                   String mRestUrl,
                   String method,
                   Map<String, String> mParams,
                   URLResponse mCallback) {

        this.mContext = mContext;
        this.mRestUrl = mRestUrl;
        this.mCallback = mCallback;
        this.mParams = mParams;
        this.method = method;
        GetTask.isShow = isShow;
        this.progressmsg = progressmsg;
        this.isConnected = ApplicationUtil.isConnected(mContext);
        Helper.log("url = " + mRestUrl);

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        try {
            // The bar takes precedence, so when one is supplied no dialog is created even if the
            // static flag is true.
            if (pBar != null) {
                pBar.setVisibility(View.VISIBLE);
            } else if (isShow) {
                Helper.log("mcontext =" + mContext);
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
            // Fixed one-second delay; an interrupt is only printed and the request still proceeds.
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }

        // If Network is available
        if (isConnected) {

            StringBuilder builder = new StringBuilder();

            try {

                // Case-sensitive, so any value other than exactly "POST" results in a GET.
                if (method.equals("POST")) {

                    // Only spaces are escaped: "a b" becomes "a%20b".
                    ServerConnection.sendPostRequest(mRestUrl.replaceAll(" ", "%20"), mParams);

                } else {

                    ServerConnection.sendGetRequest(mRestUrl.replaceAll(" ", "%20"));

                }


                try {
                    in = ServerConnection.readSingleLineRespone();

                } catch (IOException e) {
                    in = null;
                }
                // A null stream leaves the builder empty, and onPostExecute reports an empty
                // result as "Fail".
                if (in != null) {
                    bufferedReader = new BufferedReader(new InputStreamReader(
                            in, "UTF-8"));
                    String line;
                    // Lines are concatenated without their line breaks.
                    while ((line = bufferedReader.readLine()) != null) {
                        builder.append(line);
                    }

                }

            } catch (InterruptedIOException e) {
                e.printStackTrace();
                // All three catch branches return the same marker after the finally block has
                // closed the streams and disconnected.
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
                // Disconnect runs on every path, including the early returns above.
                ServerConnection.disconnect();

            }
            // Returned as read without parsing; classification happens on the UI thread in
            // onPostExecute.
            return builder.toString();

        } else {
            return "Network is unreachable";
        }

    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        // The progress indicator is hidden before the result is examined.
        if (pBar != null) {
            pBar.setVisibility(View.GONE);
        } else if (mProgress != null && mProgress.isShowing()) {
            mProgress.dismiss();
        }
        // A body that passes this marker filter still goes through the two JSON checks below
        // before it is handed over.
        if (result != null && result.length() != 0 && !result.contains("socket is closed")
                && !result.contains("socket is closed") && !result.contains("Network is unreachable")
                && !result.contains("errorcode") && !result.contains("No address associated with hostname")
                && !result.contains("Connection timed out") && !result.equals("[]")) {
            // an empty list or a "records not found" result means there is nothing more to load
            try {
                // Example: "[ ]" does not equal "[]", so it passes the filter, then parses here as
                // an empty array and yields "NoMore".
                JSONArray jarray = new JSONArray(result);
                if (jarray.length() == 0) {

                    mCallback.onReceived("NoMore");
                    return;
                }
            } catch (JSONException e1) {
                e1.printStackTrace();
                try {
                    // Reached only when the body is not a JSON array; {"result":"records not
                    // found"} yields "NoMore", while an object without "result" throws and falls
                    // through so the raw body is passed on.
                    JSONObject json_data = new JSONObject(result);
                    String status = json_data.getString("result");
                    if (status != null && "records not found".equals(status)) {
                        mCallback.onReceived("NoMore");
                        return;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // The literal "Fail" is not valid JSON, so both parse attempts throw and control ends
            // at the single "Fail" callback below.
            result = "Fail";
            try {
                JSONArray jarray = new JSONArray("Fail");
                if (jarray.length() == 0) {
                    mCallback.onReceived("NoMore");
                    return;
                }
                if (pBar != null) {
                    pBar.setVisibility(View.GONE);
                } else if (isShow) {
                    if (mProgress != null && mProgress.isShowing()) {
                        mProgress.dismiss();
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                try {
                    JSONObject json = new JSONObject("Fail");
                    String res = json.getString("result");
                    if (res != null && "records not found".equals(res)) {
                        mCallback.onReceived("NoMore");
                        return;
                    }
                } catch (JSONException e1) {
                    e1.printStackTrace();
                }
            } catch (NullPointerException npe) {
                npe.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
            mCallback.onReceived("Fail");
            return;
        }
        // Reached for a non-empty array, any other JSON object, or text that is neither; the
        // callback receives the raw body.
        mCallback.onReceived(result);
    }

    @Override
    protected void onCancelled() {
        super.onCancelled();
    }
}
