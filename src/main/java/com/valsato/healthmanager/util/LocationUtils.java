package com.valsato.healthmanager.util;

import android.location.Address;
import android.location.Geocoder;

import com.blankj.utilcode.util.LogUtils;
import com.valsato.healthmanager.JGApplication;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

public class LocationUtils {

    /**
     * Returns the city at the given place in Chinese (such as "上海市"), or null when the geocoder
     * knows none.
     */
    public static String getLocality(double lat, double lng) {
        Geocoder geocoder = new Geocoder(JGApplication.getContext(), Locale.CHINA);
        try {
            List<Address> addresses = geocoder.getFromLocation(lat, lng, 1);
            if (addresses != null && addresses.size() > 0) {
                return addresses.get(0).getLocality();
            }
        } catch (IOException e) {
            LogUtils.e(e);
        }
        return null;
    }
}
