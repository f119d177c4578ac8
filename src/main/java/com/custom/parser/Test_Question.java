/*
 * Loads a test's questions from a JSON response with response.numFound and response.docs, saves
 * them through QuesDBHandler under the test id, and publishes them to QuizUtils. Parser clears the
 * stored questions for the id first. If the response text contains img tags, download fetches each
 * image into the cache directory on a background thread and records original-to-local URL pairs in
 * mapURL. parse then rewrites those URLs in the response before reading it. With no img tags,
 * parse runs at once on the calling thread.
 */
package com.custom.parser;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.db.QuesDBHandler;
import com.dto.Choice;
import com.dto.QuizItemModel;
import com.dto.URLResponse;
import com.landevia.zalrira.android.activity.utility.ServerConnection;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.QuizUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Parser puts its arguments in static fields; the download task copies them when it is created
 * and its onPostExecute hands the copies to parse. Each call replaces the static fields.
 */
public class Test_Question {

	private static HashMap<String, String> mapURL = new HashMap<String, String>();
	private static String responce = "";
	private static URLResponse mCallback;
	private static String mPath, mUrl, title = "";
	private static boolean isSave;
	private static Context mContext;
	private static int qNum;
	

	public static void Parser(Activity context, String res, int num, String testId, boolean paid,  URLResponse callback) {
		
		responce = res;
		title = testId;
		isSave = paid;
		mCallback = callback;
		qNum = num;

		if (responce != null) {
			
			try {
				mContext = context;
				
				Helper.log("response = "+responce);
				
				JSONObject mainObject = new JSONObject(responce);
				JSONObject responseObject = mainObject.getJSONObject("response");

				// A numFound of "0" reports "Zero" before anything is deleted, so the stored
				// questions for the id remain.
				if (responseObject.getString("numFound").equals("0")) {
					mCallback.onReceived("Zero");
					return;
				}
				
				// From this point the stored questions for this id are gone, even if parsing fails
				// later.
				QuesDBHandler.deleteRows(context, title);
				
				try {
					// Jsoup reads the raw JSON text as HTML only to find img tags inside the
					// question and option strings. Their absolute src values are what download
					// fetches.
					Document doc = Jsoup.parse(responce);
					Elements imgSet = doc.select("img");
					
					if (imgSet.size() == 0) {
						parse(responce, context, title, isSave, mCallback);
					} else {
						download(imgSet);
					}
					
				} catch (Exception e) {
					Helper.log("....jsoup error");
					e.printStackTrace();
					mCallback.onReceived("Fail");
				}

			} catch (JSONException e) {
				Helper.log("....json error");
				e.printStackTrace();
				mCallback.onReceived("Fail");
			}

		} else {
			mCallback.onReceived("Fail");
		}
	}
	
	
	private static void download(final Elements imgSet) {
		
		new AsyncTask<Void, Void, Void>(){
			private final String res = responce;
			private final Context ctx = mContext;
			private final String testId = title;
			private final boolean save = isSave;
			private final URLResponse cb = mCallback;

			@Override
			protected Void doInBackground(Void... params) {
				
				for (Element element : imgSet) {
					
					// The cache file name is the text after the last slash. For example, images at
					// /a/x.png and /b/x.png share the same x.png cache file.
					mUrl = element.attr("abs:src");
					
					String fileName = mUrl.substring(mUrl.lastIndexOf('/') + 1);
					mPath = mContext.getApplicationContext().getCacheDir().getAbsolutePath()
							.toString() + "/" + fileName;
					
					mapURL.put(mUrl, "file://" + mPath.replaceAll(" ", "%20"));
					
					try {
						BitmapFactory.Options bmOptions;
						bmOptions = new BitmapFactory.Options();
						bmOptions.inSampleSize = 1;
						Bitmap imageBitmap = null;

						// The request is sent with spaces encoded as %20, and the stream returned
						// by the next call is decoded as the image. An IOException while reading
						// drops this URL's mapping.
						ServerConnection.sendGetRequest(mUrl.replaceAll(" ", "%20"));
						
						InputStream is = null;
						try{
							is = ServerConnection.readSingleLineRespone();
						}catch (IOException e) {
							mapURL.remove(mUrl);
						}
						
						// A null stream ends the whole task, so later images are not fetched.
						// onPostExecute still runs parse.
						if(is == null){
							return null;
						}
						
						imageBitmap = BitmapFactory.decodeStream(is, null, bmOptions);
						is.close();
						
						File jpgFile = new File(mPath);
						jpgFile.createNewFile();
						
						FileOutputStream fOut = new FileOutputStream(jpgFile);
						try {
							// A stream that does not decode leaves an empty file behind, and the
							// mapping still points to it.
							if (imageBitmap != null) {
								imageBitmap.compress(Bitmap.CompressFormat.JPEG, 80, fOut);
							}
						} finally {
							fOut.close();
						}
						
					} catch (MalformedURLException e) {
						// A malformed URL stops the loop but lets the task finish normally,
						// whereas file and I/O errors return at once. In every case the failed URL
						// loses its mapping, so parse keeps its original address.
						e.printStackTrace();
						mapURL.remove(mUrl);
						break;
					}  catch (FileNotFoundException e) {
						e.printStackTrace();
						mapURL.remove(mUrl);
						return null;
					} catch (IOException e) {
						e.printStackTrace();
						mapURL.remove(mUrl);
						return null;
					}
					
				}
				
				return null;
			}
			
			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				
				// parse runs on the main thread with the values copied when the task was created,
				// so a newer Parser call does not change them. mapURL is still shared between
				// calls.
				parse(res, ctx, testId, save, cb);
			}
			
		}.execute();

	}
	 

	/**
	 * Sets the question count from numFound on QuizUtils. Only when isSave is true does it build a
	 * QuizItemModel with four choices from each doc, save it under title, and give the full list
	 * to QuizUtils.
	 */
	private static void parse(String rs, Context context, String title, boolean isSave, URLResponse callback) {

		ArrayList<QuizItemModel> list = new ArrayList<QuizItemModel>();
		String responce = rs;

		try {
			
			// Point downloaded image URLs to their cached local files
			try {
				for (String key : mapURL.keySet()) {
					responce = responce.replace(key, mapURL.get(key));
				}
			} catch (ConcurrentModificationException e) {
			}

			JSONObject mainObject = new JSONObject(responce);
			
			JSONObject responseObject = mainObject.getJSONObject("response");
			
			QuizUtils.getInstance().setQuestionCount(responseObject.getInt("numFound"));
			
			JSONArray docs = responseObject.getJSONArray("docs");

			if (docs.length() == 0) {
				// An empty docs array reports "fail" in lower case.
				callback.onReceived("fail");
				return;
			}
			
			// When isSave is false, only the question count is set and no questions are stored or
			// published, even though Parser has already cleared the stored rows.
			if (!isSave) {
				callback.onReceived("OK");
				return;
			}
			
			for (int i = 0; i < docs.length(); i++) {

				JSONObject obj = docs.getJSONObject(i);
				ArrayList<Choice> itemList = new ArrayList<Choice>();
				QuizItemModel item = new QuizItemModel();

				// Every key read here is required. A missing key throws, and the whole call
				// reports "Fail", with questions from earlier docs already saved.
				item.setExplaination(obj.getString("explanation"));
				item.setQuestion(obj.getString("question_text"));
				item.setLangId(obj.getString("language_id"));
				item.setId(obj.getString("id"));
				
				// Option 1
				Choice o1 = new Choice();
				// Choices keep the server's order from 1 to 4, and each one pairs ansN with
				// optionN.
				o1.setAnswer(obj.getString("ans1"));
				o1.setOption(obj.getString("option1"));

				itemList.add(o1);

				// Option 2
				Choice o2 = new Choice();
				o2.setAnswer(obj.getString("ans2"));
				o2.setOption(obj.getString("option2"));

				itemList.add(o2);

				// Option 3
				Choice o3 = new Choice();
				o3.setAnswer(obj.getString("ans3"));
				o3.setOption(obj.getString("option3"));

				itemList.add(o3);

				// Option 4
				Choice o4 = new Choice();
				o4.setAnswer(obj.getString("ans4"));
				o4.setOption(obj.getString("option4"));

				itemList.add(o4);

				item.setmChoices(itemList);
				list.add(item);

				
				QuesDBHandler.saveData(context, item, title);
				 
			}

			// QuizUtils gets the new list only after every doc has parsed and been saved.
			QuizUtils.getInstance().setmQuizItems(list);
			callback.onReceived("OK");
			

		} catch (JSONException e) {
			e.printStackTrace();
			callback.onReceived("Fail");
		}

	}
}
