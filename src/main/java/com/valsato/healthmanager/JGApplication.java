package com.valsato.healthmanager;

import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.Utils;

/**
 * The application: gives the app's context to code without one and sets up the libraries.
 */
public class JGApplication extends Application {
    private static JGApplication instance;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // blankj utilcode (ActivityUtils, LogUtils, SizeUtils) needs the application.
        Utils.init(this);
    }

    public static Context getContext() {
        return instance;
    }

    /**
     * The newest last known location over the enabled providers. While none is known (or the
     * location permission is missing) a location at 0,0 is returned, never null.
     */
    public static Location getLocation() {
        LocationManager manager = (LocationManager) instance.getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : manager.getProviders(true)) {
            try {
                Location location = manager.getLastKnownLocation(provider);
                if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                    newest = location;
                }
            } catch (SecurityException e) {
                LogUtils.e(e);
            }
        }
        return newest != null ? newest : new Location("");
    }
}
