/*
 * Downloads quiz data from Constants.QUIZ_DATA_URL, saves it to the private file
 * Constants.JsonQuizFileName, and then reloads the quiz items passed to QuizUtils. The reload
 * parses Constants.QUIZJsonFileName from internal storage with Gson when that file exists and is
 * non-empty. Otherwise it falls back to the stream from ApplicationUtil.returnInputStream.
 * onHandleWork blocks on an AsyncTask until all of this has finished.
 */
package com.services;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.dto.QuizItems;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.utils.QuizUtils;
import com.landevia.zalrira.android.activity.utility.WebService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class UpdateQuizFileService extends JobIntentService {

    public static void enqueueWork(Context context, Intent intent) {
        // Job id 1003 is reserved for this service's work.
        enqueueWork(context, UpdateQuizFileService.class, 1003, intent);
    }
    @Override
    protected void onHandleWork(Intent intent) {
        // The work runs on an AsyncTask, and onHandleWork waits until the quiz file is fetched
        // and written.
        try {
        new AsyncTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
                updateHomeTabsJsonFile();
                return null;
            }
        }.execute().get();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateHomeTabsJsonFile(){


         try {
            String tabsUrl = Constants.QUIZ_DATA_URL;
             System.out.println("..... quiz url = "+Constants.QUIZ_DATA_URL);
             String ResponseService = WebService.GET(tabsUrl);
             Log.d("ResponseService", ResponseService);
               WriteJson(ResponseService,Constants.JsonQuizFileName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void WriteJson(String ResponseService,String FileName) {

        FileOutputStream fos = null;
        try {
            // The file is opened through the application context in MODE_PRIVATE, so each write
            // replaces the previous content.
            fos = getApplication().openFileOutput(FileName,
                    Context.MODE_PRIVATE);

            OutputStreamWriter out = new OutputStreamWriter(fos);
            out.write(ResponseService);
            out.close();

            // Any exception from the internal-storage read or its Gson parse sends control to the
            // fallback; an exception thrown there reaches the outer catch.
            try{
                readQuizFileFromMemory();
            }catch (Exception e){
                ReadQuizJSonFileFromAssests();
            }

            Log.e("TAG","quiz file overwrite");
            System.out.println("****************** file overwrite");
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }

    private void readQuizFileFromMemory() {

        if(ApplicationUtil.fileExists(this,Constants.QUIZJsonFileName)) {


            final String quizJSon = ApplicationUtil.readFile(this, Constants.QUIZJsonFileName);

            // An empty file is handled the same way as a missing one and takes the fallback.
            if (quizJSon.length() > 0){

                Gson gson = new GsonBuilder().create();
                QuizItems quizItems = gson.fromJson(quizJSon, QuizItems.class);
                // The parsed QuizItems are handed to QuizUtils, which is how the rest of the app
                // receives the refreshed data.
                QuizUtils.setQuizItems(quizItems);

            }else {
                ReadQuizJSonFileFromAssests();
            }
        }else {
            ReadQuizJSonFileFromAssests();
        }


    }

    private void ReadQuizJSonFileFromAssests() {
        String quizJSon = Helper.getStringFromInputStream(
                ApplicationUtil.returnInputStream(this, Constants.QUIZJsonFileName));

        // A plain Gson instance has the same default settings as the unconfigured
        // GsonBuilder().create() used above.
        Gson gson = new Gson();
        QuizItems quizItems = gson.fromJson(quizJSon, QuizItems.class);
        QuizUtils.setQuizItems(quizItems);
    }
}
