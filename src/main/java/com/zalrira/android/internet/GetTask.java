/*
 * Runs one GET or POST through ServerConnection on a worker thread, optionally behind a progress
 * dialog, and passes the joined reply or "Fail" to mCallback on the UI thread. onPreExecute shows
 * the dialog when the constructor's show flag is set, and onPostExecute dismisses it before
 * mapping error markers and calling the callback. doInBackground itself closes the reader and
 * stream it opened.
 */
package com.zalrira.android.internet;

import android.app.ProgressDialog;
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

public class GetTask extends AsyncTask<Void, Void, String> {

	private ProgressDialog mProgress;
	private Context mContext;
	private URLResponse mCallback;
	private String mRestUrl;

	private String TAG="GetTask";
	private String  method="";
	private String result="";

	private BufferedReader bufferedReader;
	private Map<String, String> mParams = new HashMap<String, String>();

	private boolean isShow;
	/**
	 * This field is static, so all GetTask instances write and close the same stream field.
	 */
	private static InputStream in ;

	public GetTask(Context context, boolean show, String serviceUrl, String method, Map<String, String> mParamsIn, URLResponse callback) {
		super();
		this.mContext = context;
		this.mRestUrl = serviceUrl;
		this.mCallback = callback;
		this.mParams = mParamsIn;
		this.method=method;
		// isShow belongs to this task, so onPreExecute and onPostExecute read the flag passed to
		// this constructor.
		isShow = show;
	}

	// can use UI thread here
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Log.e(" mRestUrl ", "" + mRestUrl);
		// Any exception while building or showing the dialog is swallowed, so the request still
		// runs without one.
		try {
				if (isShow) {
					mProgress = new ProgressDialog(mContext);
					mProgress.setMessage("Please wait...");
					// A touch outside the dialog does not close it, so it stays until
					// onPostExecute dismisses it.
					mProgress.setCanceledOnTouchOutside(false);
					if (mProgress != null && !mProgress.isShowing()) {
						mProgress.show();
					}
				}
		}catch (NullPointerException ex){
		}catch (Exception | UnknownError ex){
		}
	}

	// automatically done on worker thread (separate from UI thread)
	@Override
	protected String doInBackground(Void... params) {
		// Reply lines are joined with no separator.
		StringBuilder sb = new StringBuilder();
		try {
			// The test is case-sensitive, and only "POST" sends mParams. A null method throws, is
			// caught, and ends as "Fail".
			if(method.equals("POST"))
				ServerConnection.sendPostRequest(mRestUrl,mParams);
			else
				ServerConnection.sendGetRequest(mRestUrl);
			in = ServerConnection.readSingleLineRespone();
			if(in != null){
				bufferedReader = new BufferedReader(new InputStreamReader(in,"UTF-8"));
				String line;
				while( (line = bufferedReader.readLine()) != null) {
					sb.append(line);
				}
			}
		} catch (InterruptedIOException ex){
			ex.printStackTrace();
			// Every failure returns this marker, which onPostExecute turns into "Fail".
			return "socket is closed";
		} catch (NullPointerException ex) {
			ex.printStackTrace();
			return "socket is closed";
		} catch (Exception e) {
			e.printStackTrace();
			return "socket is closed";
		}catch (UnknownError e){
			// UnknownError is an Error, so it needs its own catch.
			return "socket is closed";
		}
		finally {
			// Runs after every return above, so the connection is released on each path.
			ServerConnection.disconnect();
			// When the stream was null the reader is null too. The exception is absorbed, so the
			// task still returns its result.
			try {
				bufferedReader.close();
				in.close();
			} catch (Exception e) {

			}
		}
		result=sb.toString();
		return result;
	}

	// can use UI thread here
	protected void onPostExecute(final String response) {

		super.onPostExecute(response);

		String jsonResponse = response;
		try {
			// Only a dialog this task created and is still showing gets dismissed. Errors here are
			// logged and the callback is still reached.
			if (isShow)
				if (mProgress != null)
					if (mProgress.isShowing())
						mProgress.dismiss();
		} catch (NullPointerException ex) {
			ex.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		} finally {
			Log.d("dismiss","dismissedAgain");
		}
		// A reply containing any of these texts is replaced with "Fail", so callers test for that
		// one value.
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
		// After cancel, AsyncTask runs this instead of onPostExecute, so mCallback is not called.
		System.out.print("onCancelled");
		super.onCancelled();
	}
}
