/*
 * Turns each incoming GCM data message into a system notification that opens a screen when tapped.
 * onMessageReceived passes the bundle to sendNotification, which reads the "type", "title" and
 * "data" keys, picks a target activity by type and builds an Intent carrying the payload.
 * ShowNotification then wraps that Intent in a PendingIntent, applies a custom title layout and
 * the sound preference, and posts it under a random id. A missing type shows a toast instead, and
 * a type matching none of the four branches produces nothing.
 */
package com.landevia.gcm;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.core.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import com.google.android.gms.gcm.GcmListenerService;
import com.zalrira.android.util.CommonUtils;
import com.landevia.constants.ReadUrls;
import com.custom.view.MyToast;
import com.landevia.zalrira.android.activity.NewScreen;
import com.landevia.zalrira.android.activity.NotificationOpen;
import com.landevia.zalrira.android.activity.R;
import com.landevia.zalrira.android.activity.WelcomeActivity;
import com.weldazo.zalrira.josh.gkquiz.WebviewActivity;

import java.util.Random;

public class MyGcmListenerService extends GcmListenerService {
	public static int count = 0;

	static String vibrate = "";
	SharedPreferences customSharedPreference;
	String notification_lang;
	/**
	 * Title substrings that suppress a notification: index 1 ("(Promo)") is checked for "update"
	 * messages and index 0 ("article_id") for "launch" messages.
	 */
	private String[] oldPanelTags = { "article_id", "(Promo)" };
	String ENG = "English";

	/**
	 * Called when message is received.
	 * 
	 * @param from
	 *            SenderID of the sender.
	 * @param data
	 *            Data bundle containing message data as key/value pairs. For
	 *            Set of keys use data.keySet().
	 */
	@Override
	public void onMessageReceived(String from, Bundle data) {
		// The sender id in from is ignored; every message goes through the same type dispatch.
		sendNotification(data);

	}

	@Override
	public void unregisterReceiver(BroadcastReceiver receiver) {
		super.unregisterReceiver(receiver);
	}

	@SuppressWarnings("deprecation")
	@Override
	public Intent registerReceiver(BroadcastReceiver receiver,
			IntentFilter filter) {
		return super.registerReceiver(receiver, filter);
	}

	// Builds the target intent from the message "type", "title" and "data" keys
	private void sendNotification(Bundle data) {
		// This preference is read on every message but only used by the "id" branch, for the
		// article language.
		customSharedPreference = CommonUtils.getSharedPref(this);
		// A missing "type" stays null so the first branch below catches it, while title and data
		// fall back to ReadUrls.EMPTY and are trimmed.
		String type = data.getString("type") == null ? null : data.getString(
				"type").trim();
		String gcmTitle = data.getString("title", ReadUrls.EMPTY).trim();
		String gcmData = data.getString("data", ReadUrls.EMPTY).trim();

		System.out.println(" \ntype : " + type + " title : " + gcmTitle
				+ " data : " + gcmData);

		if (type == null) {
			MyToast.getToast(getApplicationContext(), "no data!");
		} else if (type.equalsIgnoreCase("id")) {
			// article lang
			notification_lang = customSharedPreference.getInt("language", 1)
					+ ReadUrls.EMPTY;
			Intent intent = new Intent(this, NotificationOpen.class);
			intent.putExtra("msg", gcmData);
			intent.putExtra("article_lang", notification_lang);
			// Each PendingIntent uses request code 0 with FLAG_UPDATE_CURRENT, so Intents
			// differing only in extras would share one PendingIntent and overwrite each other's
			// payload; a timestamp action makes each Intent distinct.
			intent.setAction(Long.toString(System.currentTimeMillis()));
			ShowNotification(intent, gcmTitle);
		} else if (type.equalsIgnoreCase("update")) {
			gcmTitle = gcmTitle.trim();
			// For example, a title "Daily Quiz (Promo)" posts nothing for an "update" message.
			if (!gcmTitle.contains(oldPanelTags[1])) {
				Intent intent = new Intent(this, NewScreen.class);
				intent.putExtra("msg", gcmData);
				intent.setAction(Long.toString(System.currentTimeMillis()));
				ShowNotification(intent, gcmTitle);
			}
		} else if (type.equalsIgnoreCase("url")) {
			Intent intent = new Intent(this, WebviewActivity.class);
			intent.putExtra("url", gcmData);
			intent.setAction(Long.toString(System.currentTimeMillis()));
			Log.d("gcmData--", gcmData);
			ShowNotification(intent, gcmTitle);
		} else if (type.equalsIgnoreCase("launch")) {
			gcmTitle = gcmTitle.trim();
			// A "launch" title containing "article_id" posts nothing; otherwise the Intent opens
			// WelcomeActivity with no payload.
			if (!gcmTitle.contains(oldPanelTags[0])) {
				Intent intent = new Intent(MyGcmListenerService.this,
						WelcomeActivity.class);
				intent.setAction(Long.toString(System.currentTimeMillis()));
				ShowNotification(intent, gcmTitle);
			}
		}

	}

	private void ShowNotification(Intent showIntent, String showGcmTitle) {

		try {
			// The widget layout with the title filled in is later assigned as the notification's
			// contentView, replacing the builder's standard layout.
			RemoteViews views = new RemoteViews(getPackageName(),
					R.layout.widget);

			views.setTextViewText(com.landevia.zalrira.android.activity.R.id.title,
					showGcmTitle);
			// Every target screen receives this flag, and CLEAR_TOP removes activities above an
			// existing instance of the target.
			showIntent.putExtra("coming_4m_notify", true);
			showIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			PendingIntent pendingIntent = PendingIntent.getActivity(this, 0,
					showIntent, PendingIntent.FLAG_UPDATE_CURRENT);

			// Builds the notification
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(
					this);
			notificationBuilder.setContentText(showGcmTitle);
			notificationBuilder.setSmallIcon(getNotificationIcon());
			notificationBuilder.setAutoCancel(true);
			SharedPreferences sharedpreferences = getSharedPreferences(
					"myCustomSharedPrefs", Context.MODE_PRIVATE);
			String sound = sharedpreferences.getString("notification_sound",
					"off");

			// The sound setting lives in the "myCustomSharedPrefs" file, not in CommonUtils'
			// preferences, and anything other than "on" (default "off") means silent.
			if (sound.equals("on")) {
				Uri uri = RingtoneManager
						.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

				long[] pattern = { 2 };

				notificationBuilder.setVibrate(pattern);

				notificationBuilder.setSound(uri);
			} else {
				notificationBuilder.setVibrate(null);
				notificationBuilder.setSound(null);
			}
			Uri defaultSoundUri = RingtoneManager
					.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			notificationBuilder.setSound(sound.equals("on") ? defaultSoundUri
					: null);
			notificationBuilder.setContentIntent(pendingIntent);
			notificationBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
			Notification mNotification = notificationBuilder.build();

			// Assigned after build() so the builder's generated view does not replace the custom
			// layout.
			mNotification.contentView = views;

			// Provides the notification to the device

			NotificationManager mNotifyMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

			Random ran = new Random();
			// The id is 0 to 99, so notifications usually stack separately, but a new one that
			// draws an id already shown replaces it.
			int NOTIFICATION_ID = ran.nextInt(100);
			mNotifyMgr.notify(NOTIFICATION_ID, mNotification);

		} catch (Exception e) {
		}

	}

	private int getNotificationIcon() {
		// Above API 19 (KITKAT), that is from Lollipop on, the silhouette drawable is used; older
		// versions get the launcher icon.
		boolean useSilhouette = Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT;
		return useSilhouette ? R.drawable.silhouette_icon
				: com.landevia.zalrira.android.activity.R.mipmap.ic_launcher;

	}

}
