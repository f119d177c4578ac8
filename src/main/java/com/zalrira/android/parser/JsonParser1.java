package com.zalrira.android.parser;

import android.content.Context;

import com.dto.NewItemModel;
import com.landevia.ssc.db.DBAdapterMenu;
import com.landevia.ssc.db.DBOffilneQuiz;
import com.landevia.ssc.db.DBSubCategory;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.landevia.zalrira.android.activity.utility.ServerConnection;
import com.utils.JsonParser;
import com.zalrira.android.model.ItemModel_gk;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The older screens' JSON feeds: article lists and one article ({"response":{"docs":[...]}} with
 * ID, TITLE, PUBLISH_DATE, BODY, SUMMARY, LANGUAGE_ID), quiz questions (docs with id,
 * question_text, option1-5, ans1-5, language_id, as Question and QuizJsonParser read them), the
 * subcategory and ad-slot tables, and the GK quiz's result post. Network and parse failures are
 * thrown to the caller, which counts them as a failed load.
 */
public class JsonParser1 {

	/** Where the GK quiz posts a result: the user-data address Result.postData posts to. */
	private static final String QUIZ_DATA_URL = "https://quizzes.example/quizapps/feed/quiz/userdata/UDATA";

	/** The body of a GET on url, or null when the answer is not 200. */
	private static String get(String url) throws Exception {
		return ServerConnection.openHttpConnection(url.replaceAll(" ", "%20"), "GET");
	}

	/** The docs array of a {"response":{"docs":[...]}} body. */
	private static JSONArray docs(String response) throws Exception {
		return new JSONObject(response).getJSONObject("response").getJSONArray("docs");
	}

	/**
	 * The articles of one list page, in feed order, or null when the feed did not answer 200. The
	 * link is built as in JsonParser.parseJSONArticle.
	 */
	public static List<NewItemModel> parseJSON(String url, Context context) throws Exception {
		String response = get(url);
		if (response == null) {
			return null;
		}
		JSONArray docs = docs(response);
		List<NewItemModel> items = new ArrayList<NewItemModel>();
		for (int i = 0; i < docs.length(); i++) {
			JSONObject obj = docs.optJSONObject(i);
			if (obj == null) {
				continue;
			}
			NewItemModel item = new NewItemModel();
			String title = obj.optString("TITLE");
			String id = obj.optString("ID");
			String lang = obj.optString("LANGUAGE_ID");
			item.setId(id);
			item.setTitle(title);
			item.setPublishDate(obj.optString("PUBLISH_DATE"));
			item.setDesc(obj.optString("BODY"));
			item.setSummary(obj.optString("SUMMARY"));
			item.setLang(lang);
			item.setLink("http://www.newsportal.example/current-affairs/" + title.trim().replaceAll(" ", "-") + "-" + id + "-" + lang);
			items.add(item);
		}
		return items;
	}

	/** One current-affairs article by its id: JsonParser.parseJSONArticle with the CA address. */
	public static NewItemModel parseJSONArticle(String code, Context context) throws Exception {
		return JsonParser.parseJSONArticle(null, code, context);
	}

	/**
	 * Replaces the subcategory table with the rows of the feed: a JSON array of objects named like
	 * the table's columns (maincategory, url, subcategorynameenglish, subcategorynamehindi,
	 * subcategorynametelugu). A name the feed leaves out is stored as "NA", which the table's
	 * queries skip. The table is left as it was when the feed does not answer 200.
	 */
	public static void parse4Subcategory(Context context, String url, DBSubCategory dbSubCat) throws Exception {
		String response = get(url);
		if (response == null) {
			return;
		}
		JSONArray rows = new JSONArray(response);
		dbSubCat.deleteRow();
		for (int i = 0; i < rows.length(); i++) {
			JSONObject row = rows.getJSONObject(i);
			dbSubCat.insertRow(row.getString(DBSubCategory.MAIN_CAT), row.getString(DBSubCategory.SUB_CAT_URL),
					row.optString(DBSubCategory.SUB_CAT_NAME_ENG, "NA"),
					row.optString(DBSubCategory.SUB_CAT_NAME_HND, "NA"),
					row.optString(DBSubCategory.SUB_CAT_NAME_TEL, "NA"));
		}
	}

	/**
	 * Stores the ad slots of the ads feed in the menu table as label/url rows, which
	 * ReadUrls.fillData reads back by label (e.g. "article_middle", "bottom_banner"). The feed is a
	 * JSON object of slot name to ad unit, either flat or grouped one level down (as the AMS feed's
	 * "AMD" object).
	 */
	public static void ads_Status(Context context, String url, DBAdapterMenu dbMenu) throws Exception {
		String response = get(url);
		if (response == null) {
			return;
		}
		JSONObject slots = new JSONObject(response);
		for (Iterator<String> keys = slots.keys(); keys.hasNext();) {
			String key = keys.next();
			JSONObject group = slots.optJSONObject(key);
			if (group == null) {
				dbMenu.insertRow(key, slots.getString(key));
			} else {
				for (Iterator<String> inner = group.keys(); inner.hasNext();) {
					String slot = inner.next();
					dbMenu.insertRow(slot, group.getString(slot));
				}
			}
		}
	}

	/** One question of a quiz feed; its answer is the text of the option marked true. */
	private static ItemModel_gk question(JSONObject obj) {
		ItemModel_gk item = new ItemModel_gk();
		item.setQ_id(obj.optString("id"));
		item.setQuestion(obj.optString("question_text"));
		item.setOption1(obj.optString("option1"));
		item.setOption2(obj.optString("option2"));
		item.setOption3(obj.optString("option3"));
		item.setOption4(obj.optString("option4"));
		item.setOption5(obj.optString("option5"));
		String answer = "";
		for (int n = 1; n <= 5; n++) {
			if (obj.optString("ans" + n).equalsIgnoreCase("true")) {
				answer = obj.optString("option" + n);
				break;
			}
		}
		item.setAnswer(answer);
		item.setYour_option("");
		return item;
	}

	/** The questions of the quiz at url (a POST, as the name says), empty when it did not answer 200. */
	public static List<ItemModel_gk> parseQuiz_with_post_data(String url) throws Exception {
		List<ItemModel_gk> items = new ArrayList<ItemModel_gk>();
		String response = ServerConnection.openHttpConnection(url.replaceAll(" ", "%20"), "POST");
		if (response == null) {
			return items;
		}
		JSONArray docs = docs(response);
		for (int i = 0; i < docs.length(); i++) {
			if (docs.optJSONObject(i) != null) {
				items.add(question(docs.getJSONObject(i)));
			}
		}
		return items;
	}

	/**
	 * Saves the questions of the quiz at url for offline play under the given category, dated
	 * uuid (the offline table's batch mark). The language column follows each question's
	 * language_id: 2 hindi, 3 telugu, else english.
	 */
	public static void parseQuizSaveLocal(String url, String category, DBOffilneQuiz dbOfflineData, String uuid) throws Exception {
		String response = get(url);
		if (response == null) {
			return;
		}
		JSONArray docs = docs(response);
		for (int i = 0; i < docs.length(); i++) {
			JSONObject obj = docs.optJSONObject(i);
			if (obj == null) {
				continue;
			}
			ItemModel_gk item = question(obj);
			String langId = obj.optString("language_id");
			String language = langId.equals("2") ? "hindi" : langId.equals("3") ? "telugu" : "english";
			dbOfflineData.insertRow(item.getQuestion(), item.getQ_id(), item.getOption1(), item.getOption2(),
					item.getOption3(), item.getOption4(), item.getOption5(), item.getAnswer(), language, category, uuid);
		}
	}

	private static String text(String value) {
		return value == null ? "" : value;
	}

	/**
	 * Posts one GK quiz result as a form: the user, the question marks (id-R/W/NA-option list),
	 * the counts, the start and stop times (Unix seconds), the time allowed and the quiz type.
	 * Returns the server's answer, or null when it did not answer 200.
	 */
	public static String postNewData(String userId, String name, String email, String qids, int total, int right,
			int wrong, int unanswered, long startTime, long stopTime, long totalTime, String quizType) throws Exception {
		Map<String, String> params = new HashMap<String, String>();
		params.put("user_id", text(userId));
		params.put("user_name", text(name));
		params.put("email_id", text(email));
		params.put("qids", text(qids));
		params.put("total_questions", String.valueOf(total));
		params.put("right_answers", String.valueOf(right));
		params.put("wrong_answers", String.valueOf(wrong));
		params.put("unanswered", String.valueOf(unanswered));
		params.put("start_time", String.valueOf(startTime));
		params.put("stop_time", String.valueOf(stopTime));
		params.put("total_time", String.valueOf(totalTime));
		params.put("quiz_type", text(quizType));
		try {
			ServerConnection.sendPostRequest(QUIZ_DATA_URL, params);
			InputStream in = ServerConnection.readSingleLineRespone();
			if (in == null) {
				return null;
			}
			return Helper.getStringFromInputStream(in);
		} finally {
			ServerConnection.disconnect();
		}
	}
}
