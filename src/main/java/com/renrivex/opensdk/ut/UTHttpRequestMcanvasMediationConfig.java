/*
 * Posts a fixed JSON body to a URL and turns the JSON reply into per-ad-unit mediation entries in
 * a private SharedPreferences file. execute() picks one of two paths. When SDKSettings reports
 * background threading enabled, it calls makeRequest and then processResponse directly on the
 * calling thread. Otherwise it hands them to an AsyncTask whose doInBackground calls makeRequest
 * and whose onPostExecute calls processResponse. A null or empty reply stops the chain before
 * parsing. Parsing and every preference write take their Context from iav, so the three-argument
 * constructor must be used before a reply is processed.
 */
package com.renrivex.opensdk.ut;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.renrivex.opensdk.InterstitialAdView;
import com.renrivex.opensdk.R;
import com.renrivex.opensdk.ResultCode;
import com.renrivex.opensdk.SDKSettings;
import com.renrivex.opensdk.utils.Clog;
import com.renrivex.opensdk.utils.JsonUtil;
import com.renrivex.opensdk.utils.Settings;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Http request helper class
 * which posts the mediation config request and stores the response in shared preferences.
 */
public class UTHttpRequestMcanvasMediationConfig {
	/**
	 * Set only on the AsyncTask path of execute(); on the direct path it stays null.
	 */
	private AsyncRequest request = null;
	private String baseUrl;
	protected InterstitialAdView iav;
	private String postData;
	private String classTag = "(In UTHttpRequestMcanvasMediationConfig.java) ";

	public UTHttpRequestMcanvasMediationConfig(String baseUrl, String postData) {
		this.baseUrl = baseUrl;
		this.postData = postData;
	}

	public UTHttpRequestMcanvasMediationConfig(
			String baseUrl, String postData,
			InterstitialAdView argIAV) {

		this.baseUrl = baseUrl;
		this.postData = postData;
		this.iav = argIAV;
	}

	public void execute() {
		if (SDKSettings.isBackgroundThreadingEnabled()) {
			String response = makeRequest();
			if ((response == null) || (response.isEmpty())) {
				return;
			}

			processResponse(response);
		} else {
			request = new AsyncRequest();
			// executeOnExecutor is only available from Honeycomb, so older releases fall back to
			// the default execute().
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				request.executeOnExecutor(SDKSettings.getExternalExecutor());
			} else {
				request.execute();
			}
		}
	}

	/**
	 * Cancel the http request
	 * with a boolean parameter indicating if cancellation is forced
	 * @param force whether to force the cancellation.
	 */
	public void cancel(boolean force) {
		// Only a request started on the AsyncTask path can be cancelled; after a direct-path
		// execute() this does nothing.
		if (request != null)
			request.cancel(force);
	}

	/**
	 * Only logs the result code; it changes no state.
	 */
	private void fail(ResultCode code) {
		Clog.iDebug(Clog.baseLogTag,classTag +" in fail code: " + code);

	}



	void processResponse(String httpResponseString) {
		Clog.iDebug(Clog.baseLogTag, classTag +" in processResponse " + httpResponseString);

		// The file name is the application package plus a suffix, e.g. "com.example.app" gives
		// "com.example.app.mCanvasMediation".
		String prefsFilename = (iav._getInterstitialAdViewContext().getApplicationContext()).getPackageName() + ".mCanvasMediation";
		String valueKey, valueData;


		JSONObject jsonResponseBody;
		try {
			jsonResponseBody = new JSONObject(httpResponseString);

			/*
			 * Parse the JSON mediation response and set into shared-pref
			 *
			 */
				String tid = JsonUtil.getJSONString(jsonResponseBody, "adunit");
				String adunitUpdateTTL = JsonUtil.getJSONString(jsonResponseBody, "adunitUpdateTTL");
				// An empty TTL or one below 1000 is replaced by the Settings default, e.g. "500"
				// becomes the default while "60000" is kept.
				if (adunitUpdateTTL.isEmpty() || Long.parseLong(adunitUpdateTTL)<1000L) adunitUpdateTTL = String.valueOf(Settings.getSettings().getAdunitUpdateTTL());

				// The TTL is written before mediationinfo is checked, so it is stored even when
				// that array is absent.
				writeToSharedPref(prefsFilename, "mCanvasMediation-"+tid+"-adunitUpdateTTL", adunitUpdateTTL.toString());

				JSONArray tagsArray = JsonUtil.getJSONArray(jsonResponseBody, "mediationinfo");

				// Without the array, only this log happens and earlier mediation, partner and time
				// entries stay as they were.
				if (tagsArray == null) {
					Clog.iDebug(Clog.baseLogTag, classTag + " tagsArray is null");

				} else {
					valueKey = "mCanvasMediation-" + tid;
					valueData = "yes";

					String key, data;
					String medpartnersKey = "mCanvasMediationPartners-"+tid;
					String updateTimeKey = "updateTime-"+tid;


					// Every entry writes the same three keys for this ad unit, so with several
					// entries the last one's values remain.
					for (int i=0; i < tagsArray.length(); i++) {
						JSONObject jsonTagObject = tagsArray.getJSONObject(i);


						Clog.iDebug(Clog.baseLogTag, classTag + " tagsArray is " + jsonTagObject);

						// A missing or non-boolean "mediation" field throws JSONException, which
						// ends the whole parse in the catch below and keeps the writes already
						// made.
						if ((!jsonTagObject.getBoolean("mediation")) || (tid.isEmpty())) {
							writeToSharedPref(prefsFilename, valueKey, "no");
							writeToSharedPref(prefsFilename,medpartnersKey , "");
							writeToSharedPref(prefsFilename, updateTimeKey, ""+System.currentTimeMillis());

							Clog.iDebug(Clog.baseLogTag, classTag +  " " + valueKey + " set as 'no' ");
						} else {
							Clog.iDebug(Clog.baseLogTag, classTag + " " + valueKey + " set as Yes");

							// setting mediation-partners string
							JSONArray medNamesJsonArray = jsonTagObject.optJSONArray("med_partners");
							// A missing med_partners array gives zero partners, so the stored
							// partner list is empty while mediation is still marked "yes".
							int arrayLen = (medNamesJsonArray == null) ? 0 : medNamesJsonArray.length();
							String medPartnersString = "";

							// set mediation-partners string
							for (int j = 0; j < arrayLen; j++) {
								// Builds a comma list and one key per partner, e.g. tid "42" with
								// ["a","b"] stores list "a,b" and keys "mCanvasMediation-42-a" and
								// "mCanvasMediation-42-b", each holding the entry's field of that
								// name.
								if (medPartnersString.isEmpty())
								{	medPartnersString = medNamesJsonArray.optString(j);
									key = valueKey + "-" + medPartnersString;
									data = jsonTagObject.optString(medPartnersString);

								}
								else{
									String partner = medNamesJsonArray.optString(j);
									medPartnersString += ("," + partner);
									key = valueKey + "-" + partner;
									data = jsonTagObject.optString(partner);

								}


								// A partner whose field is absent yields "" from optString and is
								// not stored, though its name stays in the comma list.
								if ((key.isEmpty()) || (data.isEmpty())) {
									Clog.iDebug(Clog.baseLogTag, classTag + key + " :: not set");
									continue;
								}

								writeToSharedPref(prefsFilename, key, data);

								Clog.iDebug(Clog.baseLogTag, classTag + key + " :: " + data);
							}

							Clog.iDebug(Clog.baseLogTag, classTag + " med_partners are :: " + medPartnersString);

							// The flag, list and timestamp are written only after all partner
							// keys, with the time taken as epoch milliseconds.
							writeToSharedPref(prefsFilename, valueKey, valueData);
							writeToSharedPref(prefsFilename, medpartnersKey, medPartnersString);
							writeToSharedPref(prefsFilename, updateTimeKey, ""+System.currentTimeMillis());

							// The split is used only for logging.
							String arr[] = medPartnersString.split(",");

							for(int l =0 ; l<arr.length; l++){
								Clog.iDebug(Clog.baseLogTag, classTag + " splits " + arr[l]);
							}
						}
					}

				}

		} catch (JSONException je) {
			je.printStackTrace();
		}
	}



	/**
	 * The value "remove" deletes the key instead of storing it; apply() writes asynchronously, so
	 * the call does not wait for disk.
	 */
	private void writeToSharedPref(String preference_file_key, String keyName, String data) {

		Context context = iav._getInterstitialAdViewContext();

		SharedPreferences mcanvasClientInfo = context.getSharedPreferences(preference_file_key, Context.MODE_PRIVATE);
		SharedPreferences.Editor pmcanvasClientInfo = mcanvasClientInfo.edit();

		if (data.equals("remove")){
			pmcanvasClientInfo.remove(keyName);
		} else {
			pmcanvasClientInfo.putString(keyName, data);
		}

		pmcanvasClientInfo.apply();
	}


	private String readFromSharedPref(String pref_file_key, String keyname) {
		Context context = iav._getInterstitialAdViewContext();

		SharedPreferences mcanvasClientInfo = context.getSharedPreferences(pref_file_key, Context.MODE_PRIVATE);
		// Returns "NaN" when the key is absent.
		return mcanvasClientInfo.getString(keyname, "NaN");
	}




	/**
	 * doInBackground runs makeRequest off the main thread; onPostExecute runs processResponse on
	 * the main thread.
	 */
	private class AsyncRequest extends AsyncTask<Void, Integer, String> {
		@Override
		protected String doInBackground(Void... params) {
			return makeRequest();
		}

		@Override
		protected void onPostExecute(String response) {
			if ((response == null) || (response.isEmpty())) {
				return;
			}

			processResponse(response);
		}

	}

	/**
	 * Returns the body on HTTP 200, an empty string on any other status and null on any caught
	 * exception; execute treats both of the last two as "nothing to process".
	 */
	String makeRequest() {
		HttpURLConnection conn = null;
		try {
			String urlString = baseUrl;
			Clog.iDebug(Clog.baseLogTag,classTag + " in doInBackground method" + " set baseUrl: " + urlString);

			URL url = new URL(urlString);
			conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setRequestProperty("Content-Type", "application/json");
			conn.setRequestProperty("Accept", "application/json");

			// adding user-agent to the request header.
			conn.setRequestProperty("User-Agent", Settings.getSettings().ua);


			// In test mode the request carries an X-Is-Test header.
			if (Settings.getSettings().test_mode) {
				conn.setRequestProperty("X-Is-Test", "1");
			}

			conn.setRequestMethod("POST");
			// Connecting may take up to 15 seconds and reading up to 20 seconds before
			// SocketTimeoutException is thrown.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(20000);
			String data = postData;
			Clog.setLastRequest(data);

			OutputStreamWriter wr = new OutputStreamWriter(conn.getOutputStream());
			wr.write(data);
			wr.flush();

			Clog.iDebug(Clog.baseLogTag, classTag + " postData: " + data);

			conn.connect();

			// read response
			String respData = "";
			int respCode = conn.getResponseCode();
			Clog.iDebug(Clog.baseLogTag, classTag + " RESPONSE-CODE - " + respCode);

			Map<String, List<String>> headers = new HashMap<String, List<String>>();

			if (respCode == HttpURLConnection.HTTP_OK) {
				StringBuilder sb = new StringBuilder();
				InputStream input_stream = conn.getInputStream();
				BufferedReader br = new BufferedReader(new InputStreamReader(input_stream,
						"utf-8"));
				String line = null;
				// Lines are joined without separators, so line breaks in the reply are dropped
				// before JSON parsing.
				while ((line = br.readLine()) != null) {
					sb.append(line);
				}
				br.close();
				input_stream.close();
				Clog.iDebug(Clog.baseLogTag,classTag +  " URL connection closed after getting RESPONSE.");

				respData = sb.toString();
				Clog.iDebug(Clog.baseLogTag, classTag + " RESPONSE - " + respData);

				headers = conn.getHeaderFields();

				return respData;

			} else {
				Clog.d(Clog.httpRespLogTag, Clog.getString(R.string.http_bad_status, respCode));
				return respData;
			}

		} catch (SocketTimeoutException e) {
			Clog.e(Clog.httpReqLogTag, Clog.getString(R.string.http_timeout));
			Clog.iDebug(Clog.baseLogTag,Clog.getString(R.string.http_timeout));

		} catch (final IOException e) {
			Clog.e(Clog.httpReqLogTag, Clog.getString(R.string.http_io));
			Clog.iDebug(Clog.baseLogTag,classTag +  " Error Message:: " + e.getMessage());

		} catch (final SecurityException e) {
			Clog.e(Clog.httpReqLogTag, Clog.getString(R.string.permissions_internet));

		} catch (final IllegalArgumentException e) {
			Clog.e(Clog.httpReqLogTag, Clog.getString(R.string.http_unknown));

		} catch (final OutOfMemoryError e) {
			e.printStackTrace();
			Clog.e(Clog.httpReqLogTag, Clog.getString(R.string.http_ooo));

		} catch (final Exception e) {
			e.printStackTrace();
			Clog.e(Clog.httpReqLogTag, Clog.getString(R.string.unknown_exception));
		} finally {
			// The connection is released on every path, including after an early return.
			if (conn != null) {
				conn.disconnect();
			}
		}
		return null;
	}

}
