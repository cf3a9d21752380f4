/*
 * Application subclass that sets up the Google Analytics singleton once at process start and hands
 * out lazily created trackers. onCreate calls initGoogleAnalytics before any activity exists, so
 * fragments that call getTracker find analytics already configured. Trackers are cached in
 * mTrackers and shared by every caller.
 */
package com.talralin.free.adballzpaper;

import android.app.Application;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class AppController extends Application {

    private static final String PROPERTY_ID = "UA-00000000-0";

    public static int    GENERAL_TRACKER   = 0;

    public enum TrackerName {
        APP_TRACKER,
        GLOBAL_TRACKER,
        ECOMMERCE_TRACKER,
    }

    public HashMap<TrackerName, Tracker> mTrackers = new HashMap<TrackerName, Tracker>();
    public static final String TAG = AppController.class.getSimpleName();

    private void initGoogleAnalytics() {
        GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
        // With dry run off, hits are really sent, and a local dispatch period of 1 flushes queued
        // hits every second.
        analytics.setDryRun(false);
        analytics.setLocalDispatchPeriod(1);
        analytics.getLogger().setLogLevel(0);
        analytics.enableAutoActivityReports(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        initGoogleAnalytics();
    }

    /**
     * Builds each tracker on first request and returns the cached one after that; synchronized so
     * two threads cannot both create one. APP_TRACKER uses PROPERTY_ID, GLOBAL_TRACKER its XML
     * config, and every other name the ecommerce config.
     */
    synchronized public Tracker getTracker(TrackerName trackerId) {
        if (!mTrackers.containsKey(trackerId)) {
            GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
            Tracker tracker;
            if (trackerId == TrackerName.APP_TRACKER) {
                tracker = analytics.newTracker(PROPERTY_ID);
            } else if (trackerId == TrackerName.GLOBAL_TRACKER) {
                tracker = analytics.newTracker(R.xml.global_tracker);
            } else {
                tracker = analytics.newTracker(R.xml.ecommerce_tracker);
            }
            mTrackers.put(trackerId, tracker);

        }
        return mTrackers.get(trackerId);
    }

}
