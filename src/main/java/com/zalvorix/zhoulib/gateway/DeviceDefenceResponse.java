/*
 * Parses a hex defence reply into a DeviceDefence1 by cutting fixed-width fields; null or shorter
 * input leaves the object null.
 */
package com.zalvorix.zhoulib.gateway;

import android.util.Log;

public class DeviceDefenceResponse {
    private DeviceDefence1 deviceDefence1;
    public DeviceDefenceResponse(String responsestr){
        if(responsestr!=null&&responsestr.length()>=52){
            // Drops the first 10 and last 4 characters before slicing; a 52-character reply leaves
            // 38, which is exactly enough for result at 36 to 38.
            String substring = responsestr.substring(10, responsestr.length() - 4);

            Log.e("deviceDefenceResponse",substring);

            deviceDefence1 = new DeviceDefence1();
            // Offsets count hex characters, two per byte: serialId takes 8, deviceId 16, and each
            // later field one byte.
            deviceDefence1.setSerialId(substring.substring(0, 8));
            deviceDefence1.setDeviceId(substring.substring(8, 24));
            deviceDefence1.setEndPoint(substring.substring(24, 26));
            deviceDefence1.setArmModel(substring.substring(26, 28));
            deviceDefence1.setArmStartTimehour(substring.substring(28, 30));
            deviceDefence1.setArmStartTimemin(substring.substring(30, 32));
            deviceDefence1.setArmEndTimehour(substring.substring(32, 34));
            deviceDefence1.setArmEndTimemin(substring.substring(34, 36));
            deviceDefence1.setResult(substring.substring(36, 38));
            setDeviceDefence1(deviceDefence1);
        }

    }


    public DeviceDefence1 getDeviceDefence1() {
        return deviceDefence1;
    }

    public void setDeviceDefence1(DeviceDefence1 deviceDefence1) {
        this.deviceDefence1 = deviceDefence1;
    }
}
