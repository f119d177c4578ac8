/*
 * Receives Firebase Cloud Messaging tokens and messages and turns data payloads into local
 * notifications that open a chosen screen. onMessageReceived first passes every message to the
 * CleverTap handler and shows any notification block through handleNotification. It then copies
 * the data map into the shared fields type, title, data, img and category, picks a target Intent
 * from type and category, and calls callNotify. callNotify checks SharedPreferences keys suffixed
 * with type to suppress repeats. callNotificationData records the title and time, fills the
 * Intent's extras and calls showNotification, which posts directly or hands an image URL to
 * NotificationImageAsyncTask; because these steps read the fields set earlier, the Intent must be
 * chosen before callNotify runs.
 */
package com.landevia.zalrira.android.activity.fcm

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.media.RingtoneManager
import android.net.Uri
import android.os.AsyncTask
import android.os.Build
import android.provider.Settings
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat

import com.clevertap.android.sdk.pushnotification.fcm.CTFcmMessageHandler
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.landevia.zalrira.android.activity.R
import com.landevia.zalrira.android.activity.data.model.home.Category
import com.landevia.zalrira.android.activity.data.model.home.SubCategory
import com.landevia.zalrira.android.activity.ui.activity.ActivityShowVideo
import com.landevia.zalrira.android.activity.ui.activity.AurPadheyActivity
import com.landevia.zalrira.android.activity.ui.activity.MainActivity
import com.landevia.zalrira.android.activity.ui.activity.NotificationArticleDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.QuizContentDetailActivity
import com.landevia.zalrira.android.activity.ui.activity.WebViewActivity
import com.landevia.zalrira.android.activity.ui.activity.contest_quiz.QuizLoginActivity
import com.landevia.zalrira.android.activity.utility.Constants
import com.landevia.zalrira.android.activity.utility.Helper
import com.landevia.zalrira.android.activity.utility.Helper.Companion.getSharedPref

import java.io.BufferedInputStream
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Random

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private var notificationUtils: NotificationUtils? = null
    /**
     * Replaced with a new builder on every showNotification or showPushnotification call;
     * NotificationImageAsyncTask copies the current value when it is constructed, so the builder
     * must be assigned before the task is created.
     */
    private var notificationBuilder: NotificationCompat.Builder? = null
    /**
     * Set just before the builder is used and copied by NotificationImageAsyncTask at
     * construction, like the builder, so a later message replacing it does not change a task
     * already running.
     */
    private var pendingIntent: PendingIntent? = null
    /**
     * Target screen for the next notification: a branch in onMessageReceived sets it,
     * callNotificationData adds extras to it, and the show methods wrap it in a PendingIntent.
     */
    private var intent: Intent? = null
    private var map: Map<String, String>? = null
    /**
     * These fields hold the current message's data payload; type may be rewritten in the "id"
     * branch and is also used as the suffix of every preference key in callNotify and
     * callNotificationData.
     */
    private var type: String? = Constants.EMPTY
    private var title: String? = Constants.EMPTY
    private var data: String? = Constants.EMPTY
    private var img: String? = Constants.EMPTY
    private var category: String? = Constants.EMPTY

    /**
     * Stores each refreshed token under the "FCMToken" preference; any exception while saving is
     * swallowed, so a failed save is only visible as a missing or stale stored value.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        Log.d(TAG, "Refreshed token received")
        try {
            Helper.setStringPref(applicationContext, "FCMToken", token)

        } catch (e: Exception) {

        }

    }

    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        try {
            Log.d(TAG, "From: " + remoteMessage.from)

            // Every message reaches the CleverTap handler before the app's own handling, whatever
            // its type or payload.
            CTFcmMessageHandler().createNotification(applicationContext, remoteMessage)

            if (remoteMessage.notification != null) {
                val message: String? = remoteMessage.notification?.body
                // This local title shadows the field, so the "Current Affairs" default applies
                // only to this notification-block path and not to the data handling below.
                var title: String? = remoteMessage.notification?.title
                if (title == null) {
                    title = "Current Affairs"
                }
                Log.d("msg", " $message")
                // The main screen is set as target before handleNotification so the PendingIntent
                // built in showNotification opens it; the empty image URL keeps it on the direct,
                // non-download path.
                intent = Intent(this, MainActivity::class.java)
                handleNotification(title, message, "")
            }

            // A message with both a notification block and a non-empty data map goes through both
            // blocks and can produce two notifications.
            if (remoteMessage.data?.size!! > 0) {
                Log.e(TAG, "Data Payload: " + remoteMessage.data.toString())
                map = remoteMessage.data
                type = map?.get("type")
                title = map?.get("title")
                data = map?.get("data")
                img = map?.get("imageURL")
                category = map?.get("category")

                // String?.equals returns false for a null receiver, so a missing "type" key
                // matches no branch and no app notification is posted; any other unmatched type is
                // dropped the same way.
                when {
                    type.equals("launch") -> {
                        intent = Intent(this, MainActivity::class.java)
                        if (category != null) {
                            // The "Quiz_New" check is case-sensitive, unlike the lowercase checks
                            // in the "id" and "listing" branches.
                            if (category?.contains("Quiz_New")!!) {
                                intent?.putExtra("isQuizTab", true)
                            }
                        }
                        this.callNotify()
                    }
                    type.equals("id") -> {
                        // With a null category neither this branch nor "listing" calls callNotify,
                        // so nothing is shown.
                        intent = Intent(this, NotificationArticleDetailActivity::class.java)

                        if (category != null) {
                            when {
                                // Branches are tried in order and the first substring match wins;
                                // for example, "Daily Current Affairs" lowercases to text
                                // containing "current", so type becomes "CurrentAffair", and a
                                // category containing both "gk" and "ssc" becomes "GK". The new
                                // type is sent as the "type" extra and keys the repeat check.
                                category?.lowercase()?.contains("current")!! -> {
                                    type = "CurrentAffair"
                                    this.callNotify()
                                }
                                category?.lowercase()?.contains("gk")!! -> {
                                    type = "GK"
                                    this.callNotify()
                                }
                                category?.lowercase()?.contains("ssc")!! -> {
                                    type = "ssc"
                                    this.callNotify()
                                }
                                category?.lowercase()?.contains("banking")!! -> {
                                    type = "banking"
                                    this.callNotify()
                                }
                                category?.lowercase()?.contains("ias")!! -> {
                                    // Categories containing "ias" share the "CurrentAffair" type,
                                    // and therefore its repeat-check keys, with "current".
                                    type = "CurrentAffair"
                                    this.callNotify()
                                }
                                category?.lowercase()?.contains("TrendingNews".lowercase())!! -> {
                                    type = "TrendingNews"
                                    this.callNotify()
                                }
                                // Only reached when no lowercase check matched; the detail screen
                                // replaces the article screen while type stays "id".
                                category?.contains("Quiz_New")!! -> {
                                    intent = Intent(this, QuizContentDetailActivity::class.java)
                                    this.callNotify()
                                }
                                else -> {
                                    this.callNotify()
                                }
                            }
                        }

                    }
                    type.equals("update") -> {
                        intent = Intent(this, MainActivity::class.java)
                        this.callNotify()
                    }
                    type.equals("url") -> {
                        // For this type callNotificationData puts the payload's data under the
                        // "url" extra instead of "data".
                        intent = Intent(this, WebViewActivity::class.java)
                        this.callNotify()
                    }
                    type.equals("video") -> {
                        intent = Intent(this, ActivityShowVideo::class.java)
                        this.callNotify()
                    }
                    type.equals("listing") -> {
                        // Category is passed as an object extra and SubCategory as Gson JSON; type
                        // stays "listing", so callNotificationData later overwrites any "type"
                        // extra set below with "listing".
                        intent = Intent(this, AurPadheyActivity::class.java)

                        val notificationCategory = Category()
                        notificationCategory.label = "Notification"

                        val subCategory = SubCategory()
                        subCategory.subLabelEn = "Notification"
                        subCategory.subLabel = "नोटिफिकेशन"

                        if (category != null) {
                            when {
                                category?.lowercase()?.contains("current")!! -> {
                                    // Same first-match order as the "id" branch; "current" sets
                                    // "content" rather than a "type" extra.
                                    subCategory.type = "ca"
                                    intent?.putExtra("sub_label", "Current Affairs")
                                    intent?.putExtra("content", Constants.EMPTY)
                                    intent?.putExtra("category", notificationCategory)
                                    intent?.putExtra("subcategory", Gson().toJson(subCategory))
                                    this.callNotify()
                                }
                                category?.lowercase()?.contains("gk")!! -> {
                                    subCategory.type = "gk"
                                    intent?.putExtra("sub_label", "G.K.")
                                    intent?.putExtra("type", "gk")
                                    intent?.putExtra("category", notificationCategory)
                                    intent?.putExtra("subcategory", Gson().toJson(subCategory))
                                    this.callNotify()
                                }
                                category?.lowercase()?.contains("ssc")!! -> {
                                    subCategory.type = "exam"
                                    intent?.putExtra("sub_label", "S.S.C")
                                    intent?.putExtra("type", "exam")
                                    intent?.putExtra("category", notificationCategory)
                                    intent?.putExtra("subcategory", Gson().toJson(subCategory))
                                    this.callNotify()
                                }
                                category?.lowercase()?.contains("banking")!! -> {
                                    subCategory.type = "exam"
                                    intent?.putExtra("sub_label", "Banking")
                                    intent?.putExtra("type", "exam")
                                    intent?.putExtra("category", notificationCategory)
                                    intent?.putExtra("subcategory", Gson().toJson(subCategory))
                                    this.callNotify()
                                }
                                category?.lowercase()?.contains("ias")!! -> {
                                    subCategory.type = "exam"
                                    intent?.putExtra("sub_label", "IAS")
                                    intent?.putExtra("type", "exam")
                                    intent?.putExtra("category", notificationCategory)
                                    intent?.putExtra("subcategory", Gson().toJson(subCategory))
                                    this.callNotify()
                                }
                                category?.contains("Quiz_New")!! -> {
                                    // Swapping the Intent drops the category and subcategory
                                    // extras; only the extras from callNotificationData reach the
                                    // quiz screen.
                                    intent = Intent(this, QuizContentDetailActivity::class.java)
                                    this.callNotify()
                                }
                                else -> {
                                    // Unrecognised categories open the listing screen with
                                    // "cabycategory" content and no category or subcategory
                                    // extras.
                                    intent?.putExtra("sub_label", "Notification")
                                    intent?.putExtra("content", "cabycategory")
                                    this.callNotify()
                                }
                            }
                        }

                    }
                    // This type is matched but produces no notification.
                    type.equals("UpdateJSON") -> {
                    }
                    type.equals("contestquiz") -> {
                        intent = Intent(this@MyFirebaseMessagingService, QuizLoginActivity::class.java)
                        this.callNotify()
                    }
                }
            }

        } catch (e: Exception) {
            // Any exception during routing is logged and the message is dropped without a
            // notification.
            Log.e(TAG, "Exception: " + e.message)
        }

    }

    /**
     * Three cases keyed by type. The first message of a type always notifies and clears the flag,
     * for example "first_time_id_notificationGK" for GK. A later message whose title equals the
     * stored one is skipped when Helper.checkTimeStamp returns false for a 600000 ms window;
     * anything else notifies. A null type gives keys ending in "null".
     */
    private fun callNotify() {
        when {
            getSharedPref(this).getBoolean(
                    "first_time_id_notification" + type,
                    true
            ) -> {
                // commit writes synchronously, so the flag is stored before the next message is
                // checked.
                getSharedPref(this).edit().putBoolean(
                        "first_time_id_notification" + type,
                        false
                )
                        .commit()
                callNotificationData()
            }
            // Skip a repeat of the same article within ten minutes
            getSharedPref(this)
                    .getString("notification_article_id" + type, Constants.EMPTY)
                    .equals(title) && !Helper.checkTimeStamp(
                    this,
                    10 * 60 * 1000,
                    "lastArticle_timestamp$type"
            ) -> println("don't notify")
            else -> callNotificationData()
        }
    }

    /**
     * Saves the title and current time under type-suffixed keys before building the notification,
     * so callNotify compares against them on the next message even if posting fails later.
     */
    private fun callNotificationData() {

        try {
            getSharedPref(this).edit().putString(
                    "notification_article_id" + type,
                    title
            ).commit()
            getSharedPref(this).edit().putLong(
                    "lastArticle_timestamp" + type,
                    System.currentTimeMillis()
            ).commit()
            // The extras are added here, after routing, so they overwrite any same-named extras
            // put by onMessageReceived.
            intent?.putExtra("type", type)
            intent?.putExtra("title", title)
            if (!type.equals("url")) intent?.putExtra("data", data) else intent?.putExtra(
                    "url",
                    data
            )
            intent?.putExtra("coming_4m_notify", true)
            // A unique action makes each Intent distinct under Intent.filterEquals; since the
            // PendingIntent always uses request code 0 with FLAG_UPDATE_CURRENT, identical Intents
            // would otherwise share one PendingIntent and older notifications would open with the
            // newest extras.
            intent?.action = System.currentTimeMillis().toString()
            showNotification(title, data, img)

        } catch (e: Exception) {
            Log.e(TAG, "Exception: " + e.message)
        }

    }

    /**
     * Shows the notification only while the app is in the foreground
     */
    private fun handleNotification(title: String?, notiMsg: String?, msgImageUrl: String?) {

        // Whether to show depends only on NotificationUtils.isAppIsInBackground returning false;
        // any exception here is ignored.
        try {
            if (!NotificationUtils.isAppIsInBackground(applicationContext)) {
                showNotification(title, notiMsg, msgImageUrl)
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Shared by both show methods. Creating a channel that already exists does not duplicate it;
     * Android only updates its name and description.
     */
    private var notification_channel_id = "ca_application_channel_id"

    /**
     * Posts like showNotification but with the silhouette small icon, no content title and no
     * priority, and it creates the channel before building.
     */
    fun showPushnotification(title: String?, data: String?, imgUrl: String?) {

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel =
                    NotificationChannel(
                            notification_channel_id, "Current Affairs Zalrira",
                            NotificationManager.IMPORTANCE_DEFAULT
                    )

            notificationChannel.description = "Current affairs zalrira josh application"
            notificationManager.createNotificationChannel(notificationChannel)

            notificationBuilder = NotificationCompat.Builder(this, notification_channel_id)
        } else {
            notificationBuilder = NotificationCompat.Builder(this)

        }
        // Wraps whatever Intent the field holds at this moment; it relies on the unique action
        // from callNotificationData to stay separate from earlier notifications.
        pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
        val remoteViews = RemoteViews(packageName, R.layout.custom_notification)

        // The title is parsed as HTML, so markup in the payload appears styled in the custom
        // layout; the two-argument form exists from Android N onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            remoteViews.setTextViewText(R.id.notification_title, (Html.fromHtml(title,
                    Html.FROM_HTML_MODE_LEGACY)))
        } else {
            remoteViews.setTextViewText(R.id.notification_title, (Html.fromHtml(title)))
        }

        // Null or empty URLs post at once; otherwise the download task builds and posts the
        // notification later from the builder and PendingIntent set above.
        if (TextUtils.isEmpty(imgUrl)) {

            notificationBuilder?.setSmallIcon(R.mipmap.silhouette_icon)
            // Sound and vibration are enabled only when the SOUND_MODE preference is exactly "on",
            // and the default is "off". From Android O the channel's settings govern sound, so
            // these builder calls take effect only on older versions.
            val isMode = getSharedPref(this).getString(Constants.SOUND_MODE, "off") == "on"


            if (isMode) {
                val notificationSound =
                        RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                notificationBuilder?.setVibrate(longArrayOf(2))
                notificationBuilder?.setSound(notificationSound)

            } else {
                notificationBuilder?.setVibrate(null)
                notificationBuilder?.setSound(null)

            }

            notificationBuilder?.setCustomContentView(remoteViews)

            val bmp = BitmapFactory.decodeResource(
                    resources,
                    R.mipmap.ic_launcher_new
            )
            notificationBuilder?.setAutoCancel(true)
            notificationBuilder?.setContentIntent(pendingIntent)
            // The ID is random in 0..9999, so each notification normally stays separate; two that
            // draw the same ID replace each other.
            val notifyID = Random().nextInt(10000) // This is the ID of the notification

            notificationManager.notify(notifyID, notificationBuilder?.build())
        } else {
            NotificationImageAsyncTask().execute(imgUrl, title)
        }
    }


    /**
     * Shows the notification; with an image URL the image is loaded first
     */
    fun showNotification(title: String?, data: String?, imgUrl: String?) {
        // Failures anywhere in building or posting are logged and the notification is skipped.
        try {

            val notificationManager = applicationContext
                    .getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            pendingIntent = PendingIntent.getActivity(applicationContext, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
            val remoteViews = RemoteViews(applicationContext.packageName, R.layout.custom_notification)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                remoteViews.setTextViewText(R.id.notification_title, (Html.fromHtml(title,
                        Html.FROM_HTML_MODE_LEGACY)))
            } else {
                remoteViews.setTextViewText(R.id.notification_title, (Html.fromHtml(title)))
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel =
                        NotificationChannel(
                                notification_channel_id, "Current Affairs Zalrira",
                                NotificationManager.IMPORTANCE_DEFAULT
                        )
                notificationChannel.description = "Current affairs zalrira josh application"
                notificationManager.createNotificationChannel(notificationChannel)
                // The builder field is replaced here, before the image path below constructs the
                // task that copies it.
                notificationBuilder = NotificationCompat.Builder(this, notification_channel_id)
            } else {
                notificationBuilder = NotificationCompat.Builder(this)

            }

            if (TextUtils.isEmpty(imgUrl)) {
                // The title appears both as the content title and in the custom layout set below.
                notificationBuilder?.setContentTitle(title)
                try {

                    // The small icon comes from notificationIcon, which varies by Android version,
                    // with the launcher icon as the fallback branch.
                    if (notificationIcon > 0) {
                        notificationBuilder?.setSmallIcon(notificationIcon)
                    } else {
                        notificationBuilder?.setSmallIcon(R.mipmap.ic_launcher_new)
                    }


                } catch (e: Exception) {
                    Log.d(TAG, "showNotification: $e")
                }


                notificationBuilder?.setContentIntent(pendingIntent)
                notificationBuilder?.setAutoCancel(true)

                val isMode = getSharedPref(this).getString(Constants.SOUND_MODE, "off") == "on"


                if (isMode) {
                    val notificationSound =
                            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    notificationBuilder?.setVibrate(longArrayOf(2))
                    notificationBuilder?.setSound(notificationSound)

                } else {
                    notificationBuilder?.setVibrate(null)
                    notificationBuilder?.setSound(null)

                }

                notificationBuilder?.setContentIntent(pendingIntent)
                // PRIORITY_MAX only affects versions before Android O; from O the channel's
                // IMPORTANCE_DEFAULT applies.
                notificationBuilder?.priority = Notification.PRIORITY_MAX

                notificationBuilder?.setCustomContentView(remoteViews)
                notificationBuilder?.setChannelId(notification_channel_id)
                val notification = notificationBuilder?.build()
                val notifyID = Random().nextInt(10000) // This is the ID of the notification

                // build() returns null only when the builder field is null, and then nothing is
                // posted.
                if (notification != null) {
                    notificationManager.notify(notifyID, notification)
                }
            } else {
                // The title is passed along because the task reads it as its second parameter.
                NotificationImageAsyncTask().execute(imgUrl, title)
            }

        } catch (e: Exception) {
            Log.e(TAG, "Exception: " + e.message)
        }

    }

    /**
     * Above KitKat (API 19) the silhouette icon is used, otherwise the launcher icon.
     */
    private val notificationIcon: Int
        get() = if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            R.mipmap.silhouette_icon
        } else R.mipmap.ic_launcher_new

    /**
     * Returns Settings.Secure.ANDROID_ID as stored; the lint warning about hardware identifiers is
     * suppressed. From Android O this value differs per app signing key and user.
     */
    @SuppressLint("HardwareIds")
    fun getDeviceUniqueID(): String {
        val android_id = Settings.Secure.getString(
                contentResolver,
                Settings.Secure.ANDROID_ID
        )
        return android_id
    }


    /**
     * An inner class, so it can read the service's builder, PendingIntent, resources and
     * preferences. It copies the builder and PendingIntent when constructed, so it posts the
     * notification prepared by the call that created it.
     */
    inner class NotificationImageAsyncTask : AsyncTask<String, Void, Bitmap>() {
        var title: String? = null
        private val taskBuilder = notificationBuilder
        private val taskPendingIntent = pendingIntent

        /**
         * params[0] is the image URL and params[1] the title. A malformed URL throws before the
         * title is set, is caught by the outer handler, and leaves title null. The method returns
         * null whenever download or decoding fails.
         */
        override fun doInBackground(vararg params: String): Bitmap? {
            var image: URL? = null
            var bitmap: Bitmap? = null
            try {
                image = URL(params[0])
                title = params[1]
                var conn: HttpURLConnection? = null
                try {
                    conn = image.openConnection() as HttpURLConnection
                    conn.doInput = true
                    conn.connect()
                    // The stream is closed by use. decodeStream returns null for data it cannot
                    // decode, which also leads to a notification without a picture.
                    bitmap = BufferedInputStream(conn.inputStream).use { BitmapFactory.decodeStream(it) }
                } catch (e: Exception) {
                    Log.e(TAG, "Error connection/stream ", e)
                } finally {
                    // Runs on both success and failure, so the connection is always released.
                    conn?.disconnect()
                }

            } catch (e: IOException) {
                Log.e(TAG, "Error getting bitmap", e)
            }

            return bitmap
        }

        /**
         * Runs on the main thread with the downloaded bitmap or null; it builds a big-picture
         * notification from the copied builder and PendingIntent.
         */
        override fun onPostExecute(result: Bitmap?) {

            try {

                val notificationBuilder = taskBuilder
                val pendingIntent = taskPendingIntent
                val bigPictureStyle = NotificationCompat.BigPictureStyle()
                bigPictureStyle.bigPicture(result)
                try {
                    if (notificationIcon > 0) {
                        notificationBuilder?.setSmallIcon(notificationIcon)
                    } else {
                        notificationBuilder?.setSmallIcon(R.mipmap.ic_launcher_new)
                    }

                } catch (e: Exception) {
                    Log.d(TAG, "showNotification onpostexecute: $e")
                }

                // The !! makes a null builder throw, which the outer catch logs. The posted
                // notification is the later build below, which adds the sound settings on top of
                // these style settings.
                val notification = notificationBuilder?.setTicker(title)?.setWhen(0)
                        ?.setAutoCancel(true)
                        ?.setContentTitle(title)
                        ?.setContentIntent(pendingIntent)?.setStyle(bigPictureStyle)?.setShowWhen(false)
                        ?.setLargeIcon(result)?.build()!!

                // The preference is read through the outer service's context, because this inside
                // an AsyncTask is the task.
                val isMode = getSharedPref(this@MyFirebaseMessagingService.applicationContext).getString(Constants.SOUND_MODE, "off") == "on"
                if (isMode) {
                    val notificationSound =
                            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
                    notificationBuilder?.setVibrate(longArrayOf(2))
                    notificationBuilder?.setSound(notificationSound)

                } else {
                    notificationBuilder?.setVibrate(null)
                    notificationBuilder?.setSound(null)

                }

                val noti = notificationBuilder?.build()
                val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                // These IDs fall in 0..99, a smaller range than the direct path, so image
                // notifications replace each other more often when IDs collide.
                notificationManager.notify(Random().nextInt(100), noti)

            } catch (e: Exception) {
                Log.e(TAG, "Error setting bitmap", e)
            }

        }

        /**
         * Showing bitmap in big picture notification style
         */
        private fun showBigNotification(
                bitmap: Bitmap?,
                mBuilder: NotificationCompat.Builder,
                title: String?,
                message: String?,
                timeStamp: String?,
                resultPendingIntent: PendingIntent?,
                alarmSound: Uri?
        ) {

            // The big-picture title replaces the content title while the notification is expanded.
            val bigPictureStyle =
                    NotificationCompat.BigPictureStyle()
            bigPictureStyle.setBigContentTitle(title)
            bigPictureStyle.bigPicture(bitmap)

            // setWhen is called twice, and the time parsed from timeStamp overrides the earlier 0;
            // an unparseable stamp gives 0.
            val notification = mBuilder.setSmallIcon(notificationIcon).setTicker(title)
                    .setWhen(0)
                    .setAutoCancel(true)
                    .setContentTitle(title)
                    .setContentIntent(resultPendingIntent)
                    .setSound(alarmSound).setStyle(bigPictureStyle)
                    .setWhen(getTimeMilliSec(timeStamp))
                    .setSmallIcon(notificationIcon)
                    .setLargeIcon(
                            BitmapFactory.decodeResource(
                                    applicationContext.resources,
                                    notificationIcon
                            )
                    )
                    .setContentText(message)
                    .build()

            val notificationManager = applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The fixed ID 101 means each call replaces the notification posted by the previous
            // one.
            notificationManager.notify(101, notification)
        }


        /**
         * Parses with the default time zone and locale, returns epoch milliseconds, and returns 0
         * when the text does not match the pattern.
         */
        fun getTimeMilliSec(timeStamp: String?): Long {
            val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            try {
                val date = format.parse(timeStamp)
                return date.time
            } catch (e: ParseException) {
                e.printStackTrace()
            }

            return 0
        }
    }

    companion object {

        /**
         * The simple class name is used as the tag for every log line in this service.
         */
        private val TAG = MyFirebaseMessagingService::class.java.simpleName
    }
}
