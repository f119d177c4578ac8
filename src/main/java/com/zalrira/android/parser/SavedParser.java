/*
 * Reads a JSON array of tests and saves each one with SavedTestDBHandler, keeping any paid status
 * already stored. Each test that SavedTestDBHandler reports with a positive ID and that
 * TestDBHandler has marked "N" is changed to "D" there. A reply that is not an array is read as an
 * object holding NoOfQuestion, and the result reaches the caller as a string through the callback.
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

public class SavedParser {


	public static void Parser(Context mContext, String responce,
			URLResponse mCallback) {

		if (responce != null) {
			try {
				JSONArray JO_myTestArr = new JSONArray(responce);
				if (JO_myTestArr.length() == 0) {
					mCallback.onReceived("No tests are available");
				} else {
					for (int num = 0; num < JO_myTestArr.length(); num++) {
						JSONObject jOB = JO_myTestArr.getJSONObject(num);
						
						TestItem article = new TestItem();
						// The ID may come under testId or testid. If both are missing, getString
						// throws, and the fallback below then also fails on the array text, so the
						// callback gets "Fail".
						if (jOB.isNull("testId")) {
							article.setId(jOB.getString("testid"));
						} else {
							article.setId(jOB.getString("testId"));
						}

						if (jOB.isNull("title")) {
							article.setTitle("");
						} else {
							article.setTitle(jOB.optString("title"));
						}
						article.setDescription("");
						article.setPrice(jOB.optString("amount"));
						article.setSprice(jOB.optString("amount").replaceAll("'", "'"));
						article.setQuesCount(jOB.optString("totalquestion").replaceAll("'", "'"));
						article.setCategory(jOB.optString("category").replaceAll("'", "'"));
						article.setSubcategory(jOB.optString("subcategory").replaceAll("'", "'"));

						// An empty stored status defaults to "N".
						String paid = SavedTestDBHandler.getPaidStatus(mContext, article.getId());

						if (paid.length() == 0) {
							article.setStatus("N");
						} else {
							article.setStatus(paid);
						}

						long id = SavedTestDBHandler.saveData(mContext, article,
								article.getStatus());

						// TestDBHandler is updated only when the save returns a positive row ID.
						if (id > 0) {
							String status = TestDBHandler.getPaidStatus(mContext,
									article.getId());

							if (status != null && status.length() != 0) {
								// Only the status "N" becomes "D"; any other status is left as it
								// is.
								if (status.equals("N")) {
									TestDBHandler
											.updateArticalInfo(mContext, "D", article.getId());
								}
							}
						}
					}

					mCallback.onReceived("OK");
				}
			} catch (JSONException e) {
					// Not an array: the server may send an object reporting zero questions
					try {
						// For example, {"NoOfQuestion":0} reports "No tests are available", and
						// any other count reports "Fail".
						JSONObject js = new JSONObject(responce);
						int no = js.getInt("NoOfQuestion");
						if (no == 0) {
							mCallback.onReceived("No tests are available");
						} else {
							mCallback.onReceived("Fail");
						}
					} catch (JSONException e1) {
						e.printStackTrace();
						mCallback.onReceived("Fail");

					}
				}
		} else {
			mCallback.onReceived("Fail");

		}

	}

}
