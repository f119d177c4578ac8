/*
 * Loads quiz questions from a JSON search response, first caching any images it references and
 * rewriting their URLs to local files, then either saving the questions to QuesDBHandler or
 * handing them to CommonUtils. Parser stores its arguments in static fields. When images are
 * present, download snapshots those fields into an AsyncTask and parse runs from onPostExecute;
 * otherwise parse runs at once. The outcome reaches the caller as a string through URLResponse.
 */
package com.zalrira.android.parser;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.landevia.zalrira.android.activity.utility.ServerConnection;
import com.dto.Choice;
import com.zalrira.android.model.QuizItem;
import com.zalrira.android.util.CommonUtils;
import com.zalrira.android.util.URLResponse;
import com.landevia.ssc.db.QuesDBHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class Question {
	
	private static HashMap<String, String> mapURL = new HashMap<String, String>();
	private static String mUrl;
	private static String mPath;
	private static String responce = "";
	private static String title = "";
	private static boolean isSave = false;
	private static URLResponse mCallback;
	private static Context mContext;
	private static ProgressDialog mProgress;
	/**
	 * A value of 10 makes parse keep the questions in memory instead of writing them to the
	 * database.
	 */
	private static int qNum;

	/**
	 * A numFound of "0" reports "Zero" and leaves the database as it is. Otherwise the rows saved
	 * for title are deleted before parsing, so they are gone even if parsing later fails.
	 */
	public static void Parser(Activity context, String mResponce, int num , String mTitle, boolean mIsSave,URLResponse callback) {

		responce = mResponce;
		title = mTitle;
		isSave = mIsSave;
		mCallback = callback;
		qNum = num;
		
		if (responce != null) {
			try {

				mContext = context;
				responce = responce.replaceAll("&amp;", "&");
				responce = responce.replaceAll("&#x$1;", "\\\\u(....)");

				JSONObject jo = new JSONObject(responce);
				JSONObject aResponse = jo.getJSONObject("response");
				String numFound = aResponse.getString("numFound");
				if (numFound.equals("0")) {
					mCallback.onReceived("Zero");
				} else {

					QuesDBHandler.deleteRows(context, title);

					// Jsoup treats the JSON text as HTML, which exposes any <img> markup embedded
					// in the question strings.
					Document doc = Jsoup.parse(responce);
					Elements castsImageUrl = doc.select("img");
					if (castsImageUrl.size() == 0) {
						parse(responce, context, title, isSave, mCallback);
					} else {

						download(castsImageUrl);
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
				mCallback.onReceived("Fail");
			}

		} else {
			mCallback.onReceived("Fail");
		}

	}

	private static void download(final Elements elements) {

		new AsyncTask<Void, Void, Void>() {
			// Copies the statics when the task is created, so a later Parser call does not change
			// what this task parses; qNum and mapURL are still read from the statics.
			private final String res = responce;
			private final Context ctx = mContext;
			private final String testId = title;
			private final boolean save = isSave;
			private final URLResponse cb = mCallback;

			@Override
			protected Void doInBackground(Void... params) {

				// Caches each image locally; stops at the first one that fails
				out: for (Element element : elements) {

					mUrl = element.attr("abs:src");

					// The cache file name is the text after the last '/', so ".../img/a b.png" is
					// saved as "a b.png", and two images with the same name share one file.
					String imgName = mUrl.substring(mUrl.lastIndexOf('/') + 1);

					mPath = mContext.getApplicationContext().getCacheDir()
							.getAbsolutePath().toString()
							+ "/" + imgName;

					// The mapping is added before the download and removed on failure, so a failed
					// image keeps its remote URL in the parsed text.
					mapURL.put(mUrl, "file://" + mPath.replaceAll(" ", "%20"));
					try {

						BitmapFactory.Options bmOptions = new BitmapFactory.Options();
						bmOptions.inSampleSize = 1;
						final String encodeURL = mUrl.replaceAll(" ", "%20");
						
						ServerConnection.sendGetRequest(encodeURL);

						InputStream ism = null;
						try {
							ism = ServerConnection.readSingleLineRespone();
						} catch (IOException e) {
							mapURL.remove(mUrl);
							// Leaving the loop skips the remaining images, but onPostExecute still
							// runs parse with whatever mappings are left.
							break out;
						}

						if (ism != null) {

							Bitmap bitmap = BitmapFactory.decodeStream(ism, null, bmOptions);
							ism.close();
							if (bitmap == null) {
								mapURL.remove(mUrl);
								break out;
							}

							File file = new File(mPath);
							file.createNewFile();

							FileOutputStream ostream = new FileOutputStream(file);
							try {
								// Every image is re-encoded as JPEG at quality 80, while the file
								// keeps its original name and extension.
								bitmap.compress(Bitmap.CompressFormat.JPEG, 80, ostream);
							} finally {
								ostream.close();
							}
						}else{
							break out;
						}

					} catch (MalformedURLException ex) {
						ex.printStackTrace();
						mapURL.remove(mUrl);
						break out;
					} catch (FileNotFoundException ex) {
						ex.printStackTrace();
						mapURL.remove(mUrl);
						break out;
					} catch (IOException ex) {
						ex.printStackTrace();
						mapURL.remove(mUrl);
						break out;
					}
				}

				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				parse(res, ctx, testId, save, cb);
			}
		}.execute();

	}
	
	
	
	

	/**
	 * These parameters shadow the statics of the same names; qNum is still read from the static
	 * field.
	 */
	private static void parse(String responce, Context context, String title, boolean isSave, URLResponse mCallback) {

		String mResponce = responce;
		ArrayList<QuizItem> quizItems = new ArrayList<QuizItem>();
		try {

			JSONObject jsonObj;
			// Point image URLs at their cached local copies
			for (String key : mapURL.keySet()) {
				String value = mapURL.get(key);
				mResponce = mResponce.replace(key, value);

			}

			jsonObj = new JSONObject(mResponce);
			JSONObject item = jsonObj.getJSONObject("response");
			// The count is taken from numFound even when isSave is false and nothing is stored.
			CommonUtils.getInstance().setQuestionCount(item.getInt("numFound"));
			
			JSONArray jDocArray = item.getJSONArray("docs");

			// An empty docs array reports lowercase "fail", which differs from the "Fail" sent on
			// a JSON error.
			if (jDocArray.length() == 0) {
				mCallback.onReceived("fail");
			} else {
				if (!isSave) {
					mCallback.onReceived("OK");
				}else{
					// Each doc gives four Choice entries built from ans1–ans4 and option1–option4.
					// A missing key throws and reports "Fail", and in database mode the docs saved
					// before it stay saved.
					for (int num = 0; num < jDocArray.length(); num++) {
						 JSONObject object = jDocArray.getJSONObject(num);
						 ArrayList<Choice> mChoices = new ArrayList<Choice>();
						 QuizItem quizItem = new QuizItem();
						 quizItem.setmExplanation(object.getString("explanation"));
						 quizItem.setQuestionText(object.getString("question_text"));
						 quizItem.setLangId(object.getString("language_id"));
						 quizItem.setId(object.getString("id"));
		
						 Choice mChoice = new Choice();
						 mChoice.setAnswer(object.getString("ans1"));
				         mChoice.setOption(object.getString("option1"));
						 mChoices.add(mChoice);
				         
						 Choice mChoice1 = new Choice();
						 mChoice1.setAnswer(object.getString("ans2"));
						 mChoice1.setOption(object.getString("option2"));
						 mChoices.add(mChoice1);
				    
						 Choice mChoice2 = new Choice();
						 mChoice2.setAnswer(object.getString("ans3"));
						 mChoice2.setOption(object.getString("option3"));
						 mChoices.add(mChoice2);
				    
						 Choice mChoice3 = new Choice();
						 mChoice3.setAnswer(object.getString("ans4"));
						 mChoice3.setOption(object.getString("option4"));
						 mChoices.add(mChoice3);
						 
						 quizItem.setmChoices(mChoices);
						 // With 10 questions the items are gathered and handed to CommonUtils
						 // after the loop; for any other count each one is saved under title as
						 // soon as it is built.
						 if(qNum == 10){
							 quizItems.add(quizItem);
						 }else{
							 QuesDBHandler.saveData(context, quizItem, title); 
						 }
					}
					if(qNum == 10){
						CommonUtils.getInstance().setmQuizItems(quizItems);
					}
					
					mCallback.onReceived("OK");
				}
            }

		} catch (JSONException e) {
			e.printStackTrace();
			mCallback.onReceived("Fail");
		}
	}
}
