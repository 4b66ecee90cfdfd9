/*
 * Parses a hex on/off reply into a DeviceOnOff1 by slicing fixed-width fields; null or short input
 * leaves it null.
 */
package com.zalvorix.zhoulib.gateway;

import android.util.Log;

public class DeviceOnOffResponse {
    private DeviceOnOff1 deviceOnOff1;
    public DeviceOnOffResponse(String responsestr){
        if(responsestr!=null&&responsestr.length()>=44){
            // A 44-character reply leaves 30 characters after removing 10 leading and 4 trailing,
            // just reaching result at 28 to 30.
            String substring = responsestr.substring(10, responsestr.length() - 4);

            Log.e("deviceOnOffResponse",substring);

            deviceOnOff1 = new DeviceOnOff1();
            // Each offset counts hex characters, two per byte.
            deviceOnOff1.setSerialId(substring.substring(0, 8));
            deviceOnOff1.setDeviceId(substring.substring(8, 24));
            deviceOnOff1.setEndPoint(substring.substring(24, 26));
            deviceOnOff1.setStatus(substring.substring(26, 28));
            deviceOnOff1.setResult(substring.substring(28, 30));
            setDeviceOnOff1(deviceOnOff1);
        }

    }


    public DeviceOnOff1 getDeviceOnOff1() {
        return deviceOnOff1;
    }

    public void setDeviceOnOff1(DeviceOnOff1 deviceOnOff1) {
        this.deviceOnOff1 = deviceOnOff1;
    }
}
