/*
 * Decodes a drawable resource and stretches it to the display's full pixel size, with filtering.
 */
package com.talralin.free.adballzpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.DisplayMetrics;

public class BitmapUtils {

	private Context context;

	public BitmapUtils(Context context) {
		this.context = context;
	}

	public Bitmap createBitmapForScreen(int resId) {
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resId);
		// Width and height are scaled independently, so a 1000x1000 image on a 480x800 screen
		// becomes 480x800 and is distorted.
		return Bitmap.createScaledBitmap(bitmap, metrics.widthPixels,
				metrics.heightPixels, true);
	}
}
