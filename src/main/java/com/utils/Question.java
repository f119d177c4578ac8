package com.utils;

import com.landevia.zalrira.android.activity.utility.Helper;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.db.OfflineQuesDBHandler;
import com.db.QuesDBHandler;
import com.dto.Choice;
import com.dto.QuizItemModel;
import com.dto.URLResponse;
import com.landevia.zalrira.android.activity.ui.activity.MainActivity;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.utility.ServerConnection;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * Parses a quiz query response, caches its images and stores the questions. All state is static;
 * a download task copies the title, callback and response when it is created, so a new call does
 * not change what an earlier download hands to parse.
 */
public class Question {
    private static URLResponse mCallback;
    /**
     * Latest raw response after the &amp; replacement; this is the text that parse reads and
     * rewrites.
     */
    private static String responce = "";
    private static HashMap<String, String> mapURL = new HashMap<>();
    /**
     * mPath and mUrl hold the image being handled now; the loop body and its catch blocks share
     * them.
     */
    private static String mPath;
    private static Context mContext;
    private static String mUrl;
    private static String title = "";
    private static boolean isSave;
    /**
     * Set from the argument, then replaced in parse by the number of docs.
     */
    private static int qNum;

    /**
     * Calls the listener with "Zero" or "Fail" here, or hands off to parse, which reports later. A
     * null str reports "Fail" and leaves stored rows alone.
     */
    public static void Parser(Context context, String str, int qNum, String title, boolean save, URLResponse listener) {
        Question.responce = str;
        Question.title = title;
        Question.isSave = save;
        Question.mCallback = listener;
        Question.qNum = qNum;
        if (Question.responce != null)
            try {
                Question.mContext = context;
                Question.responce = responce.replaceAll("&amp;", "&");
                Question.responce = Question.responce.replaceAll("&#x$1;", "\\\\u(....)");

                // An empty title becomes the localized "random" string, and that value is the key
                // for deleting and saving rows.
                if (Question.title.isEmpty())
                    Question.title = mContext.getResources().getString(R.string.random);


                JSONObject mainObject = new JSONObject(Question.responce);
                JSONObject uniObject = mainObject.getJSONObject("response");
                // getString turns a numeric numFound into text, so a count of 0 matches "0". A
                // missing key throws JSONException and reports "Fail".
                String len = uniObject.getString("numFound");
                if (len.equals("0")) {
                    // Returns before the delete, so a query with no hits keeps the rows already
                    // saved under this title.
                    mCallback.onReceived("Zero");
                    return;
                }

                // The "offline1" preference picks the table to clear. parse checks the same
                // preference when saving, except when the static context is MainActivity.
                if(!Helper.getBooleanValueFromPrefs(context, "offline1"))
                QuesDBHandler.deleteRows(context, Question.title);
                else OfflineQuesDBHandler.deleteRows(context, Question.title);
                // Jsoup reads the JSON text as HTML, so it finds img tags written inside the
                // question strings.
                Elements elemImg = Jsoup.parse(responce).select("img");
                // With no images there is nothing to rewrite, so parse runs now on this thread.
                if (elemImg.size() == 0)
                    parse(Question.responce, mContext, Question.title, Question.isSave, Question.mCallback);
                else
                    download(elemImg);
            } catch (JSONException e) {
                e.printStackTrace();
                mCallback.onReceived("Fail");
            }
        else
            mCallback.onReceived("Fail");
    }

    /**
     * Same steps as Parser, but stored rows are not deleted first. Failures go to the listener
     * argument, which is also mCallback at this point.
     */
    public static void parserNew(Context context, String str, int qNum, String title, boolean save, URLResponse listener) {
        Question.responce = str;
        Question.title = title;
        Question.isSave = save;
        Question.mCallback = listener;
        Question.qNum = qNum;
        if (Question.responce != null)
            try {
                mContext = context;
                Question.responce = responce.replaceAll("&amp;", "&");
                Question.responce = Question.responce.replaceAll("&#x$1;", "\\\\u(....)");

                if (Question.title.isEmpty())
                    Question.title = mContext.getResources().getString(R.string.random);


                JSONObject mainObject = new JSONObject(Question.responce);
                JSONObject uniObject = mainObject.getJSONObject("response");

                String len = uniObject.getString("numFound");
                if (len.equals("0")) {
                    listener.onReceived("Zero");
                    return;
                }

                Elements elemImg = Jsoup.parse(responce).select("img");
                if (elemImg.size() == 0)
                    parse(Question.responce, mContext, Question.title, Question.isSave, Question.mCallback);
                else
                    download(elemImg);
            } catch (JSONException e) {
                e.printStackTrace();
                listener.onReceived("Fail");
            }
        else
            listener.onReceived("Fail");
    }

    /**
     * Fetches the images on an AsyncTask worker thread. parse runs from onPostExecute on the main
     * thread even when the loop stopped early. Images without a mapping keep their remote src.
     */
    private static void download(final Elements elemImg) {
        new AsyncTask<Void, Void, Void>() {
            private final String res = responce;
            private final Context ctx = mContext;
            private final String testId = Question.title;
            private final boolean save = Question.isSave;
            private final URLResponse cb = mCallback;

            @Override
            protected Void doInBackground(Void... params) {
                for (Element el : elemImg) {
                    // Jsoup.parse got no base URI, so only an absolute src gives a URL; a relative
                    // src gives an empty string.
                    mUrl = el.attr("abs:src");
                    // The name is the text after the last '/': a URL ending in /img/a b.png gives
                    // "a b.png". URLs that end in the same name share one cache file.
                    String fileName = mUrl.substring(mUrl.lastIndexOf('/') + 1);
                    mPath = mContext.getApplicationContext().getCacheDir().getAbsolutePath().toString() + "/" + fileName;
                    // The mapping goes in before the fetch, and each failure path below removes
                    // it; otherwise parse would point the question at a file never written. Spaces
                    // become %20, as in ".../a%20b.png".
                    mapURL.put(mUrl, "file://" + mPath.replaceAll(" ", "%20"));
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = 1;

                        // The request must be sent before the stream is read from
                        // ServerConnection.
                        ServerConnection.sendGetRequest(mUrl.replaceAll(" ", "%20"));
                        InputStream is = null;


                        try {
                            is = ServerConnection.readSingleLineRespone();
                        } catch (IOException e) {
                            mapURL.remove(mUrl);
                        }
                        // A missing stream ends the whole loop, so later images are not fetched
                        // and keep their remote src.
                        if (is == null)
                            return null;

                        Bitmap bitmap = BitmapFactory.decodeStream(is, null, options);
                        is.close();
                        // A body that is not an image keeps its original src.
                        if (bitmap == null) {
                            mapURL.remove(mUrl);
                            continue;
                        }
                        File file = new File(mPath);
                        file.createNewFile();
                        FileOutputStream fileOutputStream = new FileOutputStream(file);
                        // Written as JPEG at quality 80, whatever the file name's extension.
                        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, fileOutputStream);
                        fileOutputStream.close();
                        continue;

                    } catch (MalformedURLException e) {
                        e.printStackTrace();
                        mapURL.remove(mUrl);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                        mapURL.remove(mUrl);
                        // A write or read failure drops this image's mapping and ends the loop.
                        return null;
                    } catch (IOException e) {
                        e.printStackTrace();
                        mapURL.remove(mUrl);
                        return null;
                    }
                    // Reached only after a MalformedURLException, since each success path
                    // continues; this too stops the loop.
                    break;
                }
                return null;
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                parse(res, ctx, testId, save, cb);
            }
        }.execute();
    }

    /**
     * Reports through the given callback. No docs gives lower-case "fail". isSave false gives "OK"
     * without storing anything. Otherwise "OK" comes after every doc is saved, and a JSONException
     * gives "Fail". A JSONException partway through leaves earlier docs already saved.
     */
    private static void parse(String str, Context context, String title, boolean isSave, URLResponse mCallback) {
        JSONObject mainObject;
        ArrayList<QuizItemModel> mQuizItems = new ArrayList<>();
        try {
            Iterator iterator = mapURL.keySet().iterator();
            String responseText = str;
            while (iterator.hasNext()) {
                String key = String.valueOf(iterator.next());
                // Literal replacement, so '.', '?' or '$' in the URLs match only themselves.
                responseText = responseText.replace(key, mapURL.get(key));
            }


            mainObject = new JSONObject(responseText);
            JSONObject uniObject = mainObject.getJSONObject("response");
            // The hit count is published before the docs are checked, so it is set even when
            // nothing is saved.
            ApplicationUtil.setQuestionCount(uniObject.getInt("numFound"));
            JSONArray jsonArray = uniObject.getJSONArray("docs");
            if (jsonArray.length() == 0) {
                mCallback.onReceived("fail");
                return;
            }

            if (!isSave) {
                mCallback.onReceived("OK");
                return;
            }

            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject obj = jsonArray.getJSONObject(i);
                ArrayList<Choice> arrChoices = new ArrayList<>();

                QuizItemModel model = new QuizItemModel();
                String s = getStringFromJSON(obj, "explanation");
                model.setExplaination(s);
                model.setQuestion(getStringFromJSON(obj, "question_text"));
                model.setLangId(getStringFromJSON(obj, "language_id"));
                model.setId(getStringFromJSON(obj, "id"));

                // Only options 1 to 4 become choices; option5 is used only as the answer text
                // below.
                Choice objChoice1 = new Choice();
                objChoice1.setAnswer(getStringFromJSON(obj, "ans1"));
                objChoice1.setOption(getStringFromJSON(obj, "option1"));
                arrChoices.add(objChoice1);

                Choice objChoice2 = new Choice();
                objChoice2.setAnswer(getStringFromJSON(obj, "ans2"));
                objChoice2.setOption(getStringFromJSON(obj, "option2"));
                arrChoices.add(objChoice2);

                Choice objChoice3 = new Choice();
                objChoice3.setAnswer(getStringFromJSON(obj, "ans3"));
                objChoice3.setOption(getStringFromJSON(obj, "option3"));
                arrChoices.add(objChoice3);

                Choice objChoice4 = new Choice();
                objChoice4.setAnswer(getStringFromJSON(obj, "ans4"));
                objChoice4.setOption(getStringFromJSON(obj, "option4"));
                arrChoices.add(objChoice4);
                model.setmChoices(arrChoices);

                // The first ans flag equal to "true", ignoring case, picks the answer. For
                // example, ans2 "TRUE" with ans3 "true" gives option2. If none is true, setAnswer
                // is not called.
                if (getStringFromJSON(obj, "ans1").equalsIgnoreCase("true"))
                    model.setAnswer(arrChoices.get(0).getOption());
                else if (getStringFromJSON(obj, "ans2").equalsIgnoreCase("true"))
                    model.setAnswer(arrChoices.get(1).getOption());
                else if (getStringFromJSON(obj, "ans3").equalsIgnoreCase("true"))
                    model.setAnswer(arrChoices.get(2).getOption());
                else if (getStringFromJSON(obj, "ans4").equalsIgnoreCase("true"))
                    model.setAnswer(arrChoices.get(3).getOption());
                else if (getStringFromJSON(obj, "ans5").equalsIgnoreCase("true"))
                    model.setAnswer(getStringFromJSON(obj, "option5"));

                mQuizItems.add(model);
                // The static mContext from the last Parser call decides this, not the context
                // argument. Calls from MainActivity always save to the offline table.
                if(mContext instanceof MainActivity){
                    OfflineQuesDBHandler.saveData(context, model, title);
                }else{
                    if(!Helper.getBooleanValueFromPrefs(context, "offline1")) {
                        QuesDBHandler.saveData(context, model, title);
                    }else{
                        OfflineQuesDBHandler.saveData(context, model, title);
                    }
                }



            }
            qNum = jsonArray.length();
            // The shared quiz list is replaced only for 10 or fewer docs: 10 docs are set, 11
            // leave the old list.
            if (qNum <= 10)
                ApplicationUtil.setQuizList(mQuizItems);
            mCallback.onReceived("OK");
        } catch (JSONException e) {
            e.printStackTrace();
            mCallback.onReceived("Fail");
        }
    }

    /**
     * optString returns an empty string for a missing key, so callers can use equalsIgnoreCase
     * without a null check.
     */
    public static String getStringFromJSON(JSONObject object, String name) {
        return object.optString(name).replaceAll("'", "'");
    }
}
