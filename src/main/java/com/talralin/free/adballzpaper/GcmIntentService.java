/*
 * Turns incoming GCM push messages into a notification the user can tap. onHandleIntent runs on
 * the IntentService worker thread and reads the store link, icon name, title and message from the
 * extras. It passes them to showNotification, which resolves the icon through getImageFromRes and
 * posts a notification whose tap opens the link with ACTION_VIEW.
 */
package com.talralin.free.adballzpaper;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;

import java.util.logging.Level;
import java.util.logging.Logger;

public class GcmIntentService extends IntentService {
	public GcmIntentService() {
		// The string given to IntentService only names its worker thread.
		super("YOUR_GCM_SENDER_ID");
	}

	@Override
	protected void onHandleIntent(Intent intent) {
		Bundle extras = intent.getExtras();
		GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
		String messageType = gcm.getMessageType(intent);

		// Empty extras and any message type other than a normal GCM message, such as deletion or
		// send-error notices, are dropped without a notification.
		if (extras != null && !extras.isEmpty()) {
			if (GoogleCloudMessaging.MESSAGE_TYPE_GCM.equals(messageType)) {
				Logger.getLogger("GCM_RECEIVED").log(Level.INFO,
						extras.toString());
				String URL = extras.getString("store");
				String icon = extras.getString("icon");
				String title = extras.getString("title");
				showNotification(extras.getString("message"), URL, icon, title);
			}
		}
	}

	protected void showNotification(String msg, String URL, String icon,
			String title) {
		Intent notificationIntent = new Intent(Intent.ACTION_VIEW,
				Uri.parse(URL));
		PendingIntent contentIntent = PendingIntent.getActivity(
				getApplicationContext(), 0, notificationIntent, 0);
		NotificationManager nm = (NotificationManager) getApplicationContext()
				.getSystemService(Context.NOTIFICATION_SERVICE);
		Resources res = getApplicationContext().getResources();
		NotificationCompat.Builder builder = new NotificationCompat.Builder(
				getApplicationContext());
		int img = getImageFromRes(icon);
		builder.setContentIntent(contentIntent)
				.setSmallIcon(img)
				.setLargeIcon(BitmapFactory.decodeResource(res, img))
				.setWhen(System.currentTimeMillis()).setAutoCancel(true)
				.setContentTitle(title).setContentText(msg);
		// Because the notification id is fixed, each new push replaces the previous notification
		// instead of stacking. setAutoCancel removes it once it is tapped.
		nm.notify(970970, builder.build());
	}

	/**
	 * Maps a drawable name from the payload to its resource id. It falls back to R.drawable.moon
	 * when the lookup throws or finds nothing, so the builder always gets an icon.
	 */
	public int getImageFromRes(String res) {
		int icon;
		try {
			icon = getResources().getIdentifier(res, "drawable",
					getPackageName());
		} catch (Exception e) {
			e.printStackTrace();
			icon = R.drawable.moon;
		}
		// getIdentifier returns 0 for an unknown name instead of throwing
		if (icon == 0) {
			icon = R.drawable.moon;
		}
		return icon;
	}

}
