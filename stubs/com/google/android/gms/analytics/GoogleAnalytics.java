// Stand-in for Google Analytics (not served anywhere this project can reach): only the members the app calls.
package com.google.android.gms.analytics;

import android.app.Application;
import android.content.Context;
import android.content.res.XmlResourceParser;

public class GoogleAnalytics {

	private final Context context;

	private GoogleAnalytics(Context context) {
		this.context = context;
	}

	/**
	 * This stub returns a new instance on every call, unlike the real getInstance, which returns
	 * one shared instance.
	 */
	public static GoogleAnalytics getInstance(Context context) {
		return new GoogleAnalytics(context.getApplicationContext());
	}

	public void setDryRun(boolean dryRun) {
	}

	public void setLocalDispatchPeriod(int seconds) {
	}

	public Logger getLogger() {
		return new Logger();
	}

	public void enableAutoActivityReports(Application application) {
	}

	public Tracker newTracker(String trackingId) {
		return new Tracker(trackingId);
	}

	// the tracking id is the xml resource's <string name="ga_trackingId">
	public Tracker newTracker(int configResId) {
		try (XmlResourceParser parser = context.getResources().getXml(configResId)) {
			for (int type; (type = parser.next()) != XmlResourceParser.END_DOCUMENT;) {
				if (type == XmlResourceParser.START_TAG
						&& "ga_trackingId".equals(parser.getAttributeValue(null, "name"))) {
					return new Tracker(parser.nextText());
				}
			}
		} catch (Exception e) {
			throw new IllegalArgumentException(e);
		}
		throw new IllegalArgumentException("no ga_trackingId");
	}
}
