/*
 * Forwards every broadcast it receives to GcmIntentService by retargeting the same intent, so the
 * extras travel with it.
 */
package com.talralin.free.adballzpaper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class GcmBroadcastReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		context.startService(intent.setClass(context, GcmIntentService.class));
	}
}
