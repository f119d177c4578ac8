/*
 * Receives push messages and token refreshes, turns each message into a tapped-notification
 * target, and posts a system notification. onMessageReceived copies the data payload into instance
 * fields (type, title, data, img, category, intent), and then callNotify, callNotificationData and
 * showNotification read those same fields in that order, so each step depends on the one before it
 * having set them. Repeat notices per type are held back using values kept in shared preferences.
 * Messages with an image hand the prepared builder and PendingIntent to
 * NotificationImageAsyncTask. Token refreshes go through sendRegistrationToServer, which registers
 * the device and picks a language subscription.
 */
package com.evvedor;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.dto.Category;
import com.dto.SubCategory;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.landevia.zalrira.android.activity.ActivityShowVideo;
import com.landevia.zalrira.android.activity.Fcm_Selector_Activity;
import com.landevia.zalrira.android.activity.HomeActivity;
import com.landevia.zalrira.android.activity.NewScreen;
import com.landevia.zalrira.android.activity.NotificationArticleDetail;
import com.landevia.zalrira.android.activity.QuizNotifyActivity;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.ReadMoreListinActivity;
import com.landevia.zalrira.android.activity.WebViewActivity;
import com.utils.ApplicationUtil;
import com.utils.Constants;
import com.utils.Helper;
import com.utils.WebService;

import driverapp.damrei.com.notificationsdk.GreCampaignSdk;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * This class does most of the work that follows receiving a notification
 */
public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = MyFirebaseMessagingService.class.getSimpleName();
    /**
     * Assigned by showNotificationMessage and showNotificationMessageWithBigImage each time either
     * is called; each call replaces the previous instance.
     */
    private NotificationUtils notificationUtils;
    private Map<String, String> map;
    /**
     * Per-message state. Each data message overwrites these fields. type is forced to empty when
     * the key is missing, so the equalsIgnoreCase chain never dereferences null. The other four
     * fields stay null when their keys are absent.
     */
    private String type = Constants.EMPTY, title = Constants.EMPTY, data = Constants.EMPTY, img = Constants.EMPTY, category = Constants.EMPTY;
    /**
     * Activity to open when the notification is tapped. It must be set before callNotify or
     * handleNotification runs, because showNotification wraps whatever this field holds at that
     * moment.
     */
    private Intent intent;
    //  global notification builder object
    private NotificationCompat.Builder notificationBuilder;
    /**
     * Built in showNotification and captured by NotificationImageAsyncTask when the task is
     * created.
     */
    private PendingIntent pendingIntent;

    @Override
    public void onNewToken(String s) {
        super.onNewToken(s);
        sendRegistrationToServer(s);
    }

    @Override
    public void onMessageReceived(final RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());

        if (remoteMessage == null)
            return;

        // Check From GreCampaign SDK UserNotification
        if (GreCampaignSdk.handleNotification(this, remoteMessage.getData()))
            return;

        // Check if message contains a notification payload.
        if (remoteMessage.getNotification() != null) {
            // Notification-payload path: a missing title falls back to "Current Affairs". The
            // target is the package's own launch intent, and the image is empty, so
            // handleNotification can only take the text-only branch.
            String message = remoteMessage.getNotification().getBody();
            String title = remoteMessage.getNotification().getTitle();
            if (title == null)
                title = "Current Affairs";
            Log.d("msg", " " + message);

            intent = getPackageManager().getLaunchIntentForPackage(getPackageName());
            handleNotification(title, message, "");
        }

        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.e(TAG, "Data Payload: " + remoteMessage.getData().toString());

            // Every key read here may be absent, which leaves the field null. Only type gets a
            // non-null default.
            map = remoteMessage.getData();
            type = map.get("type");
            if (type == null)
                type = Constants.EMPTY;
            title = map.get("title");
            data = map.get("data");
            img = map.get("imageURL");
            category = map.get("category");
            // The Quiz_New test here is case-sensitive, unlike the lower-cased tests used for the
            // other categories.
            if (type.equalsIgnoreCase("launch")) {
                intent = new Intent(this, HomeActivity.class);
                if (category != null && category.contains("Quiz_New")) {
                    intent.putExtra("isQuizTab", true);
                }
                callNotify();

            } else if (type.equalsIgnoreCase("id")) {

                // Category tests run in order and the first match wins. type is rewritten before
                // callNotify, so the dedupe keys and the "type" extra use the new value. Example:
                // "SSC GK" lower-cases to "ssc gk", which matches "gk" before "ssc" is tested, so
                // type becomes "GK". A null category posts nothing.
                intent = new Intent(this, NotificationArticleDetail.class);
                if (category != null) {

                    if (category.toLowerCase().contains(("current"))) {

                        type = "CurrentAffair";
                        callNotify();

                    } else if (category.toLowerCase().contains(("gk"))) {
                        type = "GK";
                        callNotify();
                    } else if (category.toLowerCase().contains(("ssc"))) {

                        type = "ssc";
                        callNotify();
                    } else if (category.toLowerCase().contains(("banking"))) {

                        type = "banking";
                        callNotify();
                    } else if (category.toLowerCase().contains(("ias"))) {

                        // "ias" is mapped to the same type as "current", so both share one dedupe
                        // key.
                        type = "CurrentAffair";
                        callNotify();
                    }else if (category.toLowerCase().contains(("TrendingNews".toLowerCase()))) {

                        type = "TrendingNews";
                        callNotify();
                    } else if (category.contains("Quiz_New")) {

                        // Quiz_New is tested last and case-sensitively, so "quiz_new" matches no
                        // branch and falls to the else. In this branch type stays "id".
                        intent = new Intent(this, QuizNotifyActivity.class);
                        callNotify();

                    } else {
                        // Unmatched categories keep type "id" and open the article detail screen.
                        callNotify();
                    }
                }

            } else if (type.equalsIgnoreCase("update")) {

                intent = new Intent(this, NewScreen.class);
                callNotify();

            } else if (type.equalsIgnoreCase("url")) {
                // For this type, callNotificationData stores the payload under the "url" extra
                // instead of "data".
                intent = new Intent(this, WebViewActivity.class);
                callNotify();

            } else if (type.equalsIgnoreCase("video")) {
                intent = new Intent(this, ActivityShowVideo.class);
                callNotify();

            } else if (type.equalsIgnoreCase("listing")) {

                // Listing messages open a list screen. Every branch passes the same Category and
                // SubCategory labels and changes only subCategory.type and the title and content
                // extras.
                intent = new Intent(this, ReadMoreListinActivity.class);
                Category cat = new Category();
                cat.label = "Notification";

                SubCategory subCategory = new SubCategory();
                subCategory.categoryNameEn = "Notification";
                subCategory.categoryName = "नोटिफिकेशन";
                // A null category posts nothing, the same as in the "id" branch.
                if (category != null) {
                    if (category.toLowerCase().contains(("current"))) {

                        subCategory.type = "ca";
                        intent.putExtra("title", "Current Affairs");
                        intent.putExtra("content", Constants.EMPTY);
                        intent.putExtra("category", cat);
                        intent.putExtra("subcategory", subCategory);
                        callNotify();

                    } else if (category.toLowerCase().contains(("gk"))) {

                        subCategory.type = "gk";
                        intent.putExtra("title", "G.K.");
                        intent.putExtra("content", "gkbycategory");
                        intent.putExtra("category", cat);
                        intent.putExtra("subcategory", subCategory);
                        callNotify();

                    } else if (category.toLowerCase().contains(("ssc"))) {

                        subCategory.type = "exam";
                        intent.putExtra("title", "S.S.C");
                        intent.putExtra("content", "cabycategory");
                        intent.putExtra("category", cat);
                        intent.putExtra("subcategory", subCategory);
                        callNotify();

                    } else if (category.toLowerCase().contains(("banking"))) {

                        subCategory.type = "exam";
                        intent.putExtra("title", "Banking");
                        intent.putExtra("content", "cabycategory");
                        intent.putExtra("category", cat);
                        intent.putExtra("subcategory", subCategory);
                        callNotify();
                    } else if (category.toLowerCase().contains(("ias"))) {

                        subCategory.type = "exam";
                        intent.putExtra("title", "IAS");
                        intent.putExtra("content", "cabycategory");
                        intent.putExtra("category", cat);
                        intent.putExtra("subcategory", subCategory);
                        callNotify();
                    } else if (category.contains("Quiz_New")) {

                        intent = new Intent(this, QuizNotifyActivity.class);
                        callNotify();

                    } else {
                        // The fallback branch passes no category or subcategory extras, only title
                        // and content.
                        intent.putExtra("title", "Notification");
                        intent.putExtra("content", "cabycategory");
                        callNotify();
                    }
                }


            } else if (type.equalsIgnoreCase("UpdateJSON")) {
                // This type only sets a preference flag and posts no notification.
                Helper.setBooleanValueinPrefs(this, Constants.UpdateJSON, true);
            }

        }

    }


    /**
     * Gates posting per type. The first message of a type is always posted, and the "first_time"
     * flag for that type is then stored as false. After that, a message is skipped only when its
     * title equals the last stored title for that type and Helper.checkTimeStamp returns false for
     * a window of 600000 ms, which is 10 minutes. A null title never equals the stored string, so
     * it is always posted.
     */
    private void callNotify() {

        if (Helper.getSharedPref(this).getBoolean("first_time_id_notification" + type, true)) {
            Helper.getSharedPref(this).edit().putBoolean("first_time_id_notification" + type, false).commit();
            callNotificationData();

        } else {

            // Skip the same article if it was already notified within the last 10 minutes
            if (Helper.getSharedPref(this).getString("notification_article_id" + type, Constants.EMPTY).equals(title)
                    && !Helper.checkTimeStamp(this, 600000L, "lastArticle_timestamp" + type)) {
                System.out.println("don't notify");
            } else
                callNotificationData();
        }


    }

    /**
     * Records the title and time before posting, so the next callNotify compares against this
     * message.
     */
    private void callNotificationData() {
        try {
            Helper.getSharedPref(this).edit().putString("notification_article_id" + type, title).commit();
            Helper.getSharedPref(this).edit().putLong("lastArticle_timestamp" + type, System.currentTimeMillis()).commit();
            // The target activity receives type, title, payload and the coming_4m_notify flag as
            // extras.
            intent.putExtra("type", type);
            intent.putExtra("title", title);

            if (!type.equalsIgnoreCase("url"))
                intent.putExtra("data", data);
            else
                intent.putExtra("url", data);

            intent.putExtra("coming_4m_notify", true);
            // The current time becomes a unique action. Intents that differ only in extras count
            // as equal for PendingIntent matching, so with request code 0 and FLAG_UPDATE_CURRENT,
            // each new notification would otherwise overwrite the extras of earlier ones.
            intent.setAction(Long.toString(System.currentTimeMillis()));
            showNotification(title, data, img);
        } catch (Exception e) {

        }

    }

    /**
     * Handles the notification when the app is in foreground
     **/
    private void handleNotification(String title, String body, String img) {
        // Posts only when NotificationUtils reports the app is not in the background.
        try {
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // app is in foreground, show the notification
                showNotification(title, body, img);
            }
        } catch (Exception e) {

        }
    }

    /**
     * img decides the path: null or empty gives an immediate text notification, and anything else
     * starts an image download.
     */
    public void showNotification(String title, String body, String img) {
        // Uses whatever intent is in the field at this moment. The async image path keeps the
        // PendingIntent built here.
        pendingIntent = PendingIntent.getActivity(this.getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        RemoteViews contentView = new RemoteViews(getPackageName(), R.layout.custom_notification);
        contentView.setTextViewText(R.id.notification_title, title);

        // From API 26 a channel is required. Creating the "default" channel again on later calls
        // keeps the existing channel and only refreshes its name and description.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            String CHANNEL_ID = "default";// The id of the channel.
            CharSequence name = "Channel name";// The user-visible name of the channel.
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(CHANNEL_ID, name, importance);
            mChannel.setDescription("Channel description");// Configure the notification channel.
            mNotificationManager.createNotificationChannel(mChannel);
            notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID);
        } else {
            notificationBuilder = new NotificationCompat.Builder(this);
        }

        // TextUtils.isEmpty treats null as empty, so a payload without "imageURL" takes this
        // branch.
        if (TextUtils.isEmpty(img)) {

            notificationBuilder.setContentTitle(title);

            try {
                // Falls back to the launcher icon if the chosen resource id is not positive.
                if (getNotificationIcon() > 0)
                    notificationBuilder.setSmallIcon(getNotificationIcon());
                else
                    notificationBuilder.setSmallIcon(R.mipmap.ic_launcher_new);

            } catch (Exception e) {

                Log.d(TAG, "showNotification: " + e);
            }

            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setAutoCancel(true);

            notificationBuilder.build();
            // Sound and vibration are on only when the stored sound mode is exactly "on". The
            // default "off" and any other value silence the notification.
            if (Helper.getSharedPref(this).getString(Constants.SOUND_MODE, "off").equals("on")) {
                Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                notificationBuilder.setVibrate(new long[]{2});
                notificationBuilder.setSound(soundUri);
            } else {
                notificationBuilder.setVibrate(null);
                notificationBuilder.setSound(null);
            }
            notificationBuilder.setContentIntent(pendingIntent);
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);

            Notification notification = notificationBuilder.build();
            // Assigned after build, so the custom layout, which shows only the title, replaces the
            // collapsed view the builder produced.
            notification.contentView = contentView;


            NotificationManager notificationManager = (NotificationManager) this.getSystemService(Context.NOTIFICATION_SERVICE);
            // The id is a random value from 0 to 99, so most notifications stack. When two ids
            // collide, the later one replaces the earlier.
            notificationManager.notify(new Random().nextInt(100), notification);

        } else {

            // If Optional image is present
            new NotificationImageAsyncTask().execute(img, title);
        }


    }

    /**
     * Above API 19 it returns the silhouette icon, otherwise the launcher icon.
     */
    private int getNotificationIcon() {
        int sdk_version_num = android.os.Build.VERSION.SDK_INT;

        int color;

        try {
            if (sdk_version_num > 19) {
                color = R.mipmap.silhouette_icon;
            } else {
                color = R.mipmap.ic_launcher_new;
            }

            return color;
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return R.mipmap.silhouette_icon;
        }

    }

    /**
     * Handles a JSON data message
     **/
    private void handleDataMessage(JSONObject json) {
        // Expects a "data" object holding "title". Either key missing throws JSONException, which
        // is logged.
        Log.e(TAG, "push json: " + json.toString());

        try {
            JSONObject data = json.getJSONObject("data");
            String title = data.getString("title");

            Log.e(TAG, "title: " + title);

            // In the foreground it sends a local "pushNotification" broadcast so an open screen
            // can react, then plays the notification sound.
            if (!NotificationUtils.isAppIsInBackground(getApplicationContext())) {
                // app is in foreground, broadcast the push message
                Intent pushNotification = new Intent("pushNotification");
                LocalBroadcastManager.getInstance(this).sendBroadcast(pushNotification);
                // play notification sound
                NotificationUtils notificationUtils = new NotificationUtils(getApplicationContext());
                notificationUtils.playNotificationSound();
            } else {
                Intent resultIntent = new Intent(getApplicationContext(), Fcm_Selector_Activity.class);
            }
        } catch (JSONException e) {
            Log.e(TAG, "Json Exception: " + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
        }
    }

    /**
     * Showing notification with text only
     */
    private void showNotificationMessage(Context context, String title, String message, String timeStamp, Intent intent) {
        // NEW_TASK with CLEAR_TASK starts the target in a fresh task, which is needed when an
        // activity is launched from a service context.
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent);
    }

    /**
     * Showing notification with text and image
     */
    private void showNotificationMessageWithBigImage(Context context, String title, String message, String timeStamp, Intent intent, String imageUrl) {
        // Same as the text-only helper, but passes imageUrl through to NotificationUtils.
        notificationUtils = new NotificationUtils(context);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        notificationUtils.showNotificationMessage(title, message, timeStamp, intent, imageUrl);
    }

    /**
     * Sending the registration id to our server
     */
    private void sendRegistrationToServer(String token) {
        // Registers only when connected. The device id and token go in the query string. Only a
        // case-insensitive "SUCCESS" response stores the status flag and push base URL and then
        // subscribes by language. Any other response changes nothing.
        if (Helper.isConnected(MyFirebaseMessagingService.this)) {
            String res = WebService.POST(Constants.PUSH_URL_REGISTER + "saveCAAndroidFCMDevice?id=" + getDeviceUniqueID() + "&devicekey=" + token);
            if (res.equalsIgnoreCase("SUCCESS")) {
                Helper.setBooleanValueinPrefs(MyFirebaseMessagingService.this, Constants.GCM_STATUS, true);
                Helper.saveStringValueInPrefs(MyFirebaseMessagingService.this, Constants.GCM_URL_VALUE, Constants.BASE_URL_PUSH);
                // A stored preferred language of 1 subscribes with 1. Any other value, including
                // unset, subscribes with 0.
                if (Helper.getIntValueFromPrefs(MyFirebaseMessagingService.this, Constants.PREFERRED_LANGUAGE) == 1) {
                    ApplicationUtil.subscribeByLang(1);
                } else {
                    ApplicationUtil.subscribeByLang(0);
                }
            }
        }
    }

    public String getDeviceUniqueID() {
        // Returns the platform ANDROID_ID, which the registration call uses as the device key.
        return Settings.Secure.getString(getContentResolver(),
                Settings.Secure.ANDROID_ID);
    }

    /**
     * Downloads the notification image off the main thread, then posts a big-picture notification
     * from onPostExecute on the main thread.
     */
    public class NotificationImageAsyncTask extends AsyncTask<String, Void, Bitmap> {

        /**
         * Set in doInBackground and read in onPostExecute. AsyncTask makes the background write
         * visible to the main-thread callback.
         */
        String title;
        // Taken when the task is created, so later messages cannot change them.
        private final NotificationCompat.Builder builder = notificationBuilder;
        private final PendingIntent contentIntent = pendingIntent;

        @Override
        public Bitmap doInBackground(String... params) {
            Bitmap bmp = null;
            try {
                URL url = new URL(params[0]);
                title = params[1];
                HttpURLConnection conn = null;
                try {
                    conn = (HttpURLConnection) url.openConnection();
                    conn.setDoInput(true);
                    conn.connect();
                    InputStream is = conn.getInputStream();
                    BufferedInputStream bis = new BufferedInputStream(is);
                    try {
                        // decodeStream returns null when the bytes are not a decodable image.
                        bmp = BitmapFactory.decodeStream(bis);
                    } finally {
                        bis.close();
                        is.close();
                    }

                } catch (Exception e) {
                    Log.e(TAG, "Error connection/stream ", e);
                } finally {
                    // Runs whether or not the download succeeded.
                    if (conn != null)
                        conn.disconnect();
                }
            } catch (IOException e) {
                Log.e(TAG, "Error getting bitmap", e);
            }
            return bmp;
        }

        @Override
        public void onPostExecute(Bitmap res) {
            try {
                NotificationCompat.BigPictureStyle notiStyle = new NotificationCompat.BigPictureStyle();
                notiStyle.bigPicture(res);

                try {
                    if (getNotificationIcon() > 0)
                        builder.setSmallIcon(getNotificationIcon());
                    else
                        builder.setSmallIcon(R.mipmap.ic_launcher_new);
                } catch (Exception e) {
                    Log.d(TAG, "showNotification onpostexecute: " + e);
                }

                // setWhen(0) together with setShowWhen(false) hides the timestamp. Only the title
                // is set, with no body text.
                builder.setTicker(title).setWhen(0)
                        .setAutoCancel(true).setContentTitle(title).setContentIntent(contentIntent)
                        .setStyle(notiStyle)
                        .setShowWhen(false).setLargeIcon(res);

                // Uses the same sound-mode rule as the text-only path.
                if (Helper.getSharedPref(getApplicationContext()).getString(Constants.SOUND_MODE, "off").equals("on")) {
                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                    builder.setVibrate(new long[]{2});
                    builder.setSound(soundUri);
                } else {
                    builder.setVibrate(null);
                    builder.setSound(null);
                }
                final Notification notification = builder.build();

                final NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
                // Uses a random id from 0 to 99, the same as the text-only path.
                notificationManager.notify(new Random().nextInt(100), notification);
            } catch (Exception e) {
                Log.e(TAG, "Error setting bitmap", e);
            }

        }

        /**
         * Showing notification with text and image*
         */
        private void showBigNotification(Bitmap bitmap, NotificationCompat.Builder mBuilder, String title, String message, String timeStamp, PendingIntent resultPendingIntent, Uri alarmSound) {

            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();

            bigPictureStyle.setBigContentTitle(title);
            bigPictureStyle.bigPicture(bitmap);

            // Later setters win, so setWhen(getTimeMilliSec(timeStamp)) replaces the earlier
            // setWhen(0). The large icon is decoded from the small-icon resource, not from the
            // downloaded bitmap.
            Notification notification = mBuilder.setSmallIcon(getNotificationIcon())
                    .setTicker(title).setWhen(0)
                    .setAutoCancel(true).setContentTitle(title).setContentIntent(resultPendingIntent)
                    .setSound(alarmSound).setStyle(bigPictureStyle).setWhen(getTimeMilliSec(timeStamp))
                    .setSmallIcon(getNotificationIcon()).setLargeIcon(BitmapFactory.decodeResource(getApplicationContext().getResources(), getNotificationIcon()))
                    .setContentText(message)
                    .build();


            NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
            // The fixed id 101 makes each call replace the previous notification that used this
            // id.
            notificationManager.notify(101, notification);

        }

        /**
         * Parses "yyyy-MM-dd HH:mm:ss" in the device's default time zone. Text that does not match
         * the pattern logs a ParseException and returns 0.
         */
        public long getTimeMilliSec(String timeStamp) {
            long timeInMiliSec = 0;
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date date = format.parse(timeStamp);
                timeInMiliSec = date.getTime();
            } catch (ParseException e) {
                e.printStackTrace();
            }
            return timeInMiliSec;
        }

    }
}
