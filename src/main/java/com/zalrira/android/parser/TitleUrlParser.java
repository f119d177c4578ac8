/*
 * Checks that a JSON response holds a non-empty "docs" array whose entries each carry "cat" and
 * "url_eng" strings, reporting "OK" or "Fail" through the callback. A null response, a missing key
 * or an empty array each give "Fail".
 */
package com.zalrira.android.parser;

import android.content.Context;

import com.zalrira.android.model.TitleUrl;
import com.zalrira.android.util.URLResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TitleUrlParser {

	public static void Parser(Context mContext, String responce, URLResponse mCallback) {
		try {
			JSONObject jsonObj;
			JSONArray jDocArray;
			if (responce != null) {
				jsonObj = new JSONObject(responce);
				jDocArray = jsonObj.getJSONArray("docs");
				if (jDocArray.length() == 0) {
					mCallback.onReceived("Fail");

				} else {

					for (int num = 0; num < jDocArray.length(); num++) {
				
						JSONObject object = jDocArray.getJSONObject(num);

						TitleUrl listItem = new TitleUrl();
						// getString throws on a missing key, so one incomplete entry fails the
						// whole response.
						listItem.setName(object.getString("cat"));
						listItem.setUrl(object.getString("url_eng"));
						
					}
					mCallback.onReceived("OK");
				}
			} else {
				mCallback.onReceived("Fail");
			}
		} catch (JSONException e) {
			e.printStackTrace();
			mCallback.onReceived("Fail");
		}
	}
}
