/*
 * Fetches the home feed from the homefeed_url string resource and writes the response text,
 * unparsed, to the private file named by Constants.JsonTabsFileName. onHandleWork calls the fetch
 * directly, because JobIntentService already runs it on a background thread. Exceptions from the
 * download or the write are caught and logged rather than rethrown.
 */
package com.services;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.core.app.JobIntentService;

import com.landevia.zalrira.android.activity.R;
import com.utils.Constants;
import com.landevia.zalrira.android.activity.utility.Helper;
import com.landevia.zalrira.android.activity.utility.WebService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

public class UpdateJsonFileService extends JobIntentService {

    public static void enqueueWork(Context context, Intent intent) {
        enqueueWork(context, UpdateJsonFileService.class, 1004, intent);
    }

    @Override
    protected void onHandleWork(Intent intent) {
                updateHomeTabsJsonFile();
    }
    private void updateHomeTabsJsonFile(){
        Helper.log("...... jobtest 3");
        try {
            String tabsUrl = getResources().getString(R.string.homefeed_url);
            // The GET call blocks the job's worker thread until the body arrives or an exception
            // is thrown.
            String ResponseService = WebService.GET(tabsUrl);
            Log.d("ResponseService", ResponseService);

            WriteJson(ResponseService,Constants.JsonTabsFileName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * MODE_PRIVATE without append replaces any earlier content of the file with ResponseService.
     */
    private void WriteJson(String ResponseService,String FileName) {

        FileOutputStream fos = null;
        try {
            fos = openFileOutput(FileName,
                    Context.MODE_PRIVATE);

            OutputStreamWriter out = new OutputStreamWriter(fos);
            out.write(ResponseService);
            out.close();

        } catch (Exception e) {
            Helper.log("...... test 7 "+e.getMessage());
            e.printStackTrace();
        } finally {
            try {
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }


    }
}
