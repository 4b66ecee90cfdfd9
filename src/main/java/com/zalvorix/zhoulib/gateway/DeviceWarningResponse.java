/*
 * Parses a hex warning reply into a DeviceWarning1 by slicing fixed-width fields; null or short
 * input leaves it null.
 */
package com.zalvorix.zhoulib.gateway;

import android.util.Log;

public class DeviceWarningResponse {
    private DeviceWarning1 deviceWarning1;
    public DeviceWarningResponse(String responsestr){
        if(responsestr!=null&&responsestr.length()>=44){
            // With 10 leading and 4 trailing characters removed, a 44-character reply leaves 30,
            // exactly enough for result at 28 to 30.
            String substring = responsestr.substring(10, responsestr.length() - 4);

            Log.e("deviceWarningResponse",substring);

            deviceWarning1 = new DeviceWarning1();
            deviceWarning1.setSerialId(substring.substring(0, 8));
            deviceWarning1.setDeviceId(substring.substring(8, 24));
            deviceWarning1.setEndPoint(substring.substring(24, 26));
            // commandID is the single byte just before result.
            deviceWarning1.setCommandID(substring.substring(26, 28));
            deviceWarning1.setResult(substring.substring(28, 30));
            setDeviceWarning1(deviceWarning1);
        }

    }


    public DeviceWarning1 getDeviceWarning1() {
        return deviceWarning1;
    }

    public void setDeviceWarning1(DeviceWarning1 deviceWarning1) {
        this.deviceWarning1 = deviceWarning1;
    }
}
