/*
 * Sends one request through the static ServerConnection helpers, then joins the reply stream into
 * a single string on the worker thread. doInBackground opens the stream and reader in the in and
 * bufferedReader fields, and onPostExecute closes them on the UI thread. Every exception in the
 * worker turns into the marker "socket is closed", and onPostExecute maps that marker and several
 * network error texts to "Fail".
 */
package com.zalrira.android.internet;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.landevia.zalrira.android.activity.utility.ServerConnection;
import com.zalrira.android.util.URLResponse;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.InterruptedIOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Runs one GET or POST through ServerConnection on a worker thread and hands the body, or "Fail",
 * to the callback on the UI thread.
 */
public class GetJsonString extends AsyncTask<String, String, String> {

    private Context mContext;
    private URLResponse mCallback;
    private String mRestUrl;
    private String TAG = "GetJsonString";
    private String method = "";
    private String result = "";
    private BufferedReader bufferedReader;
    /**
     * The constructor replaces this map with its argument. It is read only for a POST.
     */
    private Map<String, String> mParams = new HashMap<String, String>();
    private static boolean isShow;
    private InputStream in ;

    public GetJsonString(Context context, String ServiceUrl, String method, Map<String, String> mParamsIn, URLResponse callback) {
        super();
        this.mContext = context;
        this.mRestUrl = ServiceUrl;
        this.mCallback = callback;
        this.mParams = mParamsIn;
        this.method = method;
    }

    // can use UI thread here

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        Log.e(" mRestUrl ", "" + mRestUrl);
    }

    // automatically done on worker thread (separate from UI thread)
    @Override
    protected String doInBackground(String... args) {
        // Lines are appended without separators, so a reply of "a\nb" arrives as "ab".
        StringBuilder sb = new StringBuilder();

        try {
            // The test is case-sensitive, so "post" sends a GET. A null method throws here, is
            // caught below, and ends as "Fail".
            if (method.equals("POST"))
                ServerConnection.sendPostRequest(mRestUrl, mParams);
            else
                ServerConnection.sendGetRequest(mRestUrl);
            in = ServerConnection.readSingleLineRespone();
            if (in != null) {
                bufferedReader = new BufferedReader(new InputStreamReader(in,"UTF-8"));
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    sb.append(line);
                }
            }
        } catch (InterruptedIOException ex) {
            // Every failure returns the same marker, including a timeout reported as
            // InterruptedIOException.
            ex.printStackTrace();
            return "socket is closed";
        } catch (NullPointerException ex) {
            ex.printStackTrace();
            return "socket is closed";
        }catch (Exception ex) {
            ex.printStackTrace();
            return "socket is closed";
        } catch (UnknownError ex) {
            // UnknownError is an Error, not an Exception, so the catch above does not reach it.
            return "socket is closed";
        } finally {
            // Runs on the normal path and after each early return.
            ServerConnection.disconnect();
        }
       result=sb.toString();
        return result;
    }

    // can use UI thread here
    protected void onPostExecute(final String response) {

        super.onPostExecute(response);

        String jsonResponse = response;
        try {
            // When the reply stream was null the reader was never created, so this throws. The
            // empty catches let the callback still run.
            bufferedReader.close();
            in.close();
        } catch (NullPointerException ex) {
        } catch (Exception ex) {
        }
        // Any reply containing one of these texts becomes "Fail", including a real body such as
        // "Connection timed out at step 2".
        if (jsonResponse == null)
            jsonResponse = "Fail";
        else if (jsonResponse.contains("socket is closed"))
            jsonResponse = "Fail";
        else if (jsonResponse.contains("socket is closed"))
            jsonResponse = "Fail";
        else if (jsonResponse.contains("Network is unreachable"))
            jsonResponse = "Fail";
        else if (jsonResponse.contains("No address associated with hostname"))
            jsonResponse = "Fail";
        else if(jsonResponse.contains("Connection timed out"))
            jsonResponse="Fail";
        mCallback.onReceived(jsonResponse);
        super.onPostExecute(jsonResponse);
    }

    protected void onCancelled() {
        // AsyncTask calls this instead of onPostExecute after cancel, so mCallback is not called
        // on this path.
        System.out.print("onCancelled");
        super.onCancelled();
    }
}
