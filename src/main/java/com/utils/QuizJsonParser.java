/*
 * Converts a quiz response into a list of QuizItemModel, one per object in response.docs. Each
 * item gets the question, id, explanation, language id, five option texts, four Choice entries and
 * an answer taken from the ans flags. A null response is logged and a JSON error is printed, and
 * either way the list built so far is returned.
 */
package com.utils;

import android.util.Log;

import com.dto.Choice;
import com.dto.QuizItemModel;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QuizJsonParser {

    /**
     * Returns a list, never null. It is empty for a null response or when the text, "response" or
     * "docs" cannot be parsed.
     */
    public static ArrayList<QuizItemModel> parseQuizData(String response) throws IOException {

        final String LOG_TAG = "ServiceHandler";
        // These values are declared once and overwritten for each doc. op is reset for each doc
        // because it is only set when a flag is true.
        String question = Constants.EMPTY, explanation = Constants.EMPTY,
                opt1 = Constants.EMPTY, opt2 = Constants.EMPTY, option3 = Constants.EMPTY,
                opt4 = Constants.EMPTY, opt5 = Constants.EMPTY, ans1 = Constants.EMPTY,
                ans2 = Constants.EMPTY, ans3 = Constants.EMPTY, ans4 = Constants.EMPTY,
                ans5 = Constants.EMPTY, id = Constants.EMPTY,
                op = Constants.EMPTY, str_langId;
        JSONObject obj;

        ArrayList<QuizItemModel> quizData = new ArrayList<QuizItemModel>();


        if (response != null) {
            try {
                obj = new JSONObject(response);
                JSONObject uniObj = (JSONObject) obj.get("response");
                JSONArray docs = uniObj.getJSONArray("docs");

                if (docs != null) {
                    for (int i = 0; i < docs.length(); i++) {
                        QuizItemModel quizItem = new QuizItemModel();

                        // optJSONObject returns null for an entry that is not an object, so that
                        // entry adds no item.
                        JSONObject jsonObj = docs.optJSONObject(i);

                        if (jsonObj != null) {
                            question = getStringFromJSON(jsonObj, "question_text");
                            id = getStringFromJSON(jsonObj, "id");
                            explanation = getStringFromJSON(jsonObj, "explanation");

                            opt1 = getStringFromJSON(jsonObj, "option1");
                            quizItem.setOption1(opt1);

                            opt2 = getStringFromJSON(jsonObj, "option2");
                            quizItem.setOption2(opt2);

                            option3 = getStringFromJSON(jsonObj, "option3");
                            quizItem.setOption3(option3);

                            opt4 = getStringFromJSON(jsonObj, "option4");
                            quizItem.setOption4(opt4);

                            opt5 = getStringFromJSON(jsonObj, "option5");
                            quizItem.setOption5(opt5);

                            ans1 = getStringFromJSON(jsonObj, "ans1");
                            ans2 = getStringFromJSON(jsonObj, "ans2");
                            ans3 = getStringFromJSON(jsonObj, "ans3");
                            ans4 = getStringFromJSON(jsonObj, "ans4");
                            ans5 = getStringFromJSON(jsonObj, "ans5");

                            // op stays empty when no option is marked true
                            op = Constants.EMPTY;
                            // Each true flag overwrites op, so the last one wins: ans2 and ans4
                            // both "true" give opt4. Question.parse takes the first instead.
                            if (ans1.equalsIgnoreCase("true"))
                                op = opt1;
                            if (ans2.equalsIgnoreCase("true"))
                                op = opt2;
                            if (ans3.equalsIgnoreCase("true"))
                                op = option3;
                            if (ans4.equalsIgnoreCase("true"))
                                op = opt4;
                            if (ans5.equalsIgnoreCase("true"))
                                op = opt5;

                            quizItem.setId(id);
                            quizItem.setExplaination(explanation);
                            // Each item starts with no user selection.
                            quizItem.setYour_option(Constants.EMPTY);
                            quizItem.setQuestion(question);


                            // Only options 1 to 4 go into the choices; option5 is kept through
                            // setOption5 and can become the answer.
                            ArrayList<Choice> arrChoices = new ArrayList<Choice>();
                            str_langId = getStringFromJSON(jsonObj, "language_id");
                            quizItem.setLangId(str_langId);

                            Choice objChoice1 = new Choice();
                            objChoice1.setAnswer(getStringFromJSON(jsonObj, "ans1"));
                            objChoice1.setOption(getStringFromJSON(jsonObj, "option1"));
                            arrChoices.add(objChoice1);

                            Choice objChoice2 = new Choice();
                            objChoice2.setAnswer(getStringFromJSON(jsonObj, "ans2"));
                            objChoice2.setOption(getStringFromJSON(jsonObj, "option2"));
                            arrChoices.add(objChoice2);

                            Choice objChoice3 = new Choice();
                            objChoice3.setAnswer(getStringFromJSON(jsonObj, "ans3"));
                            objChoice3.setOption(getStringFromJSON(jsonObj, "option3"));
                            arrChoices.add(objChoice3);

                            Choice objChoice4 = new Choice();
                            objChoice4.setAnswer(getStringFromJSON(jsonObj, "ans4"));
                            objChoice4.setOption(getStringFromJSON(jsonObj, "option4"));
                            arrChoices.add(objChoice4);

                            quizItem.setmChoices(arrChoices);

                            quizItem.setAnswer(op);
                            quizData.add(quizItem);
                        }
                    }
                }
            } catch (JSONException e) {
                // Items added before the failing doc stay in the returned list.
                e.printStackTrace();
            }

        } else {
            Log.e(LOG_TAG, "Couldn't get any data from the url");
        }
        return quizData;

    }

    public static String getStringFromJSON(JSONObject object, String name) {
        // optString gives an empty string for a missing key, so the ans checks above never see
        // null.
        return object.optString(name).replaceAll("'", "'");
    }
}
