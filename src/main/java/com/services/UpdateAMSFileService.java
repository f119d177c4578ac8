/*
 * Downloads a JSON configuration from Constants.AMS_URL and copies the string values under its
 * "AMD" object into the shared Amd singleton. It then saves the raw response to the private app
 * file named by Constants.JsonAmsFileName. The job entry point runs the work on an AsyncTask and
 * blocks on get(), so onHandleWork returns only after updateAmsJsonFile has finished. Parsing
 * comes before the write, so a response that is not JSON or has no "AMD" object updates nothing
 * and leaves the previous file as it was.
 */
package com.services;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.core.app.JobIntentService;

import com.dto.Amd;
import com.utils.Constants;
import com.utils.Helper;
import com.utils.WebService;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;

import org.json.JSONObject;

public class UpdateAMSFileService extends JobIntentService {

   public static void enqueueWork(Context context, Intent intent) {
        // Job id 1005 groups every enqueued intent under one job; JobIntentService expects a given
        // id to be used with only this service class.
        enqueueWork(context, UpdateAMSFileService.class, 1005, intent);
   }
    @Override
    protected void onHandleWork(Intent intent) {
        // The fetch runs on an AsyncTask, and onHandleWork waits for it so the job does not finish
        // before the download and file write complete.
        try {
        new AsyncTask<Void, Void, Void>(){
            @Override
            protected Void doInBackground(Void... voids) {
                updateAmsJsonFile();
                return null;
            }
        }.execute().get();
        } catch (Exception e) {
            // If the wait is interrupted or the task throws, the exception is only printed and the
            // job ends without rethrowing.
            e.printStackTrace();
        }
    }

    private void updateAmsJsonFile(){


        try {
            String amsUrl = Constants.AMS_URL;
            // The raw body is kept in result so that the exact received text, not a re-serialised
            // object, is what gets written to the file later.
            String result =  WebService.GET(amsUrl);

            try {
                JSONObject jsonObject = new JSONObject(result);
                // getJSONObject throws when "AMD" is missing or is not an object, which jumps to
                // the catch below and skips both the setters and the file write.
                JSONObject amd =  jsonObject.getJSONObject("AMD");
                // optString returns an empty string for an absent key, so a key missing from the
                // response sets its field to "" rather than keeping an earlier value; keys such as
                // "0_Position_Interstitial_new" are matched verbatim.
                Amd.getInstance().
                        setDetailTopTaboola(amd.optString("detail_top_taboola"));
                Amd.getInstance().
                        setZeroPositionInterstitial(amd.optString("0_Position_Interstitial_new"));
                Amd.getInstance().
                        setZeroPositionInterstitialCache(amd.optString("0_Position_Interstitial_Cache"));
                Amd.getInstance().
                        setFourthPositionInterstitial(amd.optString("4_Position_Interstitial"));
                Amd.getInstance().
                        setFourthArticleListing(amd.optString("4_article_listing"));
                Amd.getInstance().
                        setArticleMiddle(amd.optString("article_middle"));
                Amd.getInstance().
                        setArticleDetailEnd(amd.optString("article_detail_end"));
                Amd.getInstance().
                        setQuizResultBanner(amd.optString("quizresult_banner_new"));
                Amd.getInstance().
                        setArticleMiddleNative(amd.optString("article_middle_native_320x180"));
                Amd.getInstance().
                        setSixthPositionInterstial(amd.optString("6_Position_Interstitial"));
                Amd.getInstance().
                        setBottomBanner(amd.optString("bottom_banner"));
                Amd.getInstance().
                        setHomeBottomBanner(amd.optString("home_bottom_banner"));
                Amd.getInstance().
                        setThirdArticleListing(amd.optString("3_article_listing"));
                Amd.getInstance().
                        setArticleMiddleFB(amd.optString("article_middle_FB"));
                Amd.getInstance().
                        setSecondArticleListFB(amd.optString("2_article_listing_FB"));
                Amd.getInstance().
                        setEighthArticleListFB(amd.optString("8_article_listing_FB"));
                Amd.getInstance().
                        setArticle_detail_top_Ad_Vendor(amd.optString("Article_detail_top_Ad_Vendor"));
                Amd.getInstance()
                        .setListing_Tenth_Ad_Vendor(amd.optString("Listing_tenth_Ad_Vendor"));

                Amd.getInstance()
                        .setListing_second_Ad_Vendor(amd.optString("Listing_second_Ad_Vendor"));
                //Listing_sixth_Ad_Vendor
                Amd.getInstance()
                        .setListing_sixth_Ad_Vendor(amd.optString("Listing_sixth_Ad_Vendor"));
                //Video_Ad
                Amd.getInstance()
                        .setVideoAd(amd.optString("Video_Ad"));
                //quiz_banner_multi
                Amd.getInstance()
                        .setQuizBannerMulti(amd.optString("quiz_banner_multi"));
                Amd.getInstance()
                        .setQuizReultMediumBanner(amd.optString("quiz_reult_medium_banner"));
                Amd.getInstance()
                        .setArticle_detail_below_Ad_Vendor(amd.optString("Article_detail_below_Ad_Vendor"));
                Amd.getInstance().setArticle_detail_masthead_Ad_Vendor(amd.optString("Article_detail_masthead_Ad_Vendor"));
                Amd.getInstance().setDetailBottomMediation(amd.optString("Detail_bottom_mediation"));
                Amd.getInstance().setArticleDetailSlideshowAdVendor(amd.optString("Article_detail_slideshow_Ad_Vendor"));
                Amd.getInstance().setTimeBasedInterstial(amd.optString("time_based_Interstitial"));
                Helper.log("....adid = "+Amd.getInstance().getArticleDetailSlideshowAdVendor());
            }catch (Exception e){
                e.printStackTrace();
                // Returning here means a response that failed to parse never replaces the stored
                // file.
                return;
            }


            System.out.println("******* ams ResponseService "+ result);
           // The response is saved exactly as received, once it has parsed.
           WriteJson(result,Constants.JsonAmsFileName);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * openFileOutput with MODE_PRIVATE and no append flag truncates the file, so each call
     * replaces the whole previous content with ResponseService.
     */
    private void WriteJson(String ResponseService,String FileName) {

        FileOutputStream fos = null;
        try {
            fos = openFileOutput(FileName,
                    Context.MODE_PRIVATE);

            OutputStreamWriter out = new OutputStreamWriter(fos);
            out.write(ResponseService);
            // Closing the writer flushes its buffered characters into fos; without it part of the
            // text could be lost.
            out.close();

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
}
