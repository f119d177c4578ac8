/*
 * Parses a JSON array of tests, works out each test's status and stores it under the given title,
 * then reports through the callback. The callback gets "NoMore" for an empty array, "OK" once
 * every entry is saved, and "Fail" for a null response or a JSON error. Entries are saved one at a
 * time, so an error partway leaves the earlier entries stored.
 */
package com.zalrira.android.parser;

import android.content.Context;

import com.dto.TestItem;
import com.zalrira.android.util.URLResponse;
import com.landevia.ssc.db.SavedTestDBHandler;
import com.landevia.ssc.db.TestDBHandler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestParser {

	public static void Parser(Context mContext, String mTitle, String responce, URLResponse mCallback) {
		try {
			JSONArray jsonArray;
			if (responce != null) {
				jsonArray = new JSONArray(responce);
				if (jsonArray.length() == 0) {
					mCallback.onReceived("NoMore");

				} else {
					for (int num = 0; num < jsonArray.length(); num++) {
						JSONObject jOB = jsonArray.getJSONObject(num);
						TestItem item = new TestItem();
						item.setTitle(jOB.optString("title"));
						// isNull is true for a missing key as well as a JSON null, so payloads
						// that use "testid" still parse; "image_url" below is handled the same
						// way.
						if (jOB.isNull("testId")) {
							item.setId(jOB.getString("testid"));
						} else {
							item.setId(jOB.getString("testId"));
						}
						item.setDescription(jOB.getString("description").replaceAll("'", "'"));
						if (jOB.isNull("imageUrl")) {
							item.setImageUrl(jOB.getString("image_url"));
						} else {
							item.setImageUrl(jOB.getString("imageUrl"));
						}
						// optString returns an empty string for a missing key, so these fields
						// never throw.
						item.setPrice(jOB.optString("price"));
						item.setSprice(jOB.optString("spacial_price").replaceAll("'", "'"));
						item.setQuesCount(jOB.optString("quesCount").replaceAll("'", "'"));
						item.setCategory(jOB.optString("category").replaceAll("'", "'"));
						item.setSubcategory(jOB.optString("subcategory").replaceAll("'", "'"));

						// With no stored status, a special price of "0" or "00" gives "D", and any
						// other value, including empty, gives "N". A stored "N" becomes "D", and
						// any other stored value, such as "Y", is kept as it is.
						String paid = SavedTestDBHandler.getPaidStatus(mContext, item.getId());
						if (paid.length() == 0) {
							if (item.getSprice().equals("0") || item.getSprice().equals("00")) {
								item.setStatus("D");
							} else {
								item.setStatus("N");
							}
						} else {
							if (paid.equals("N")) {
								item.setStatus("D");
							} else {
								item.setStatus(paid);
							}
						}
						TestDBHandler.saveData(mContext, item, mTitle);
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
