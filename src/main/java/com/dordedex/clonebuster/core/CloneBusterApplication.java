/*
 * Application subclass that lazily builds analytics trackers and caches them by AppTrackerKey, so
 * later calls with the same key return the same Tracker instance.
 */
package com.dordedex.clonebuster.core;

import android.app.Application;
import android.util.Log;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

public class CloneBusterApplication extends Application {
    HashMap trackers = new HashMap();
    /**
     * Synchronized so concurrent callers cannot both miss the cache and create duplicate trackers;
     * returns null if creation or lookup throws.
     */
    final synchronized Tracker getTracker(AppTrackerKey trackerId) {
        Tracker result = null;
        try {
            // Create each tracker once and reuse it afterwards
            if(!trackers.containsKey(trackerId)) {
                GoogleAnalytics analytics = GoogleAnalytics.getInstance(this);
                // Every key gets a tracker built from the same ConfigRes.app_tracker setting; the
                // key only separates cache entries.
                Tracker t = analytics.newTracker(ConfigRes.app_tracker);
                trackers.put(trackerId,t);
            }
            result = (Tracker)trackers.get(trackerId);
        } catch(Exception e) {
            e.printStackTrace();
            Log.e("CloneBusterError","CloneBusterApplication:getTracker");
        }
        return result;
    }
}
