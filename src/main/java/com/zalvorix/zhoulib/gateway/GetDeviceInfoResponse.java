/*
 * Decodes a hex device-info reply into a DeviceInfo. Fixed-width fields come first, then three
 * length-prefixed fields (manufacturer name, model identifier, date code) and a one-byte power
 * source. Each declared length is checked against the characters left before slicing, and any
 * overrun nulls deviceInfo and returns early. Null input, or input under 58 characters, also
 * leaves it null.
 */
package com.zalvorix.zhoulib.gateway;

import android.util.Log;

public class GetDeviceInfoResponse {
    private DeviceInfo deviceInfo;
    public GetDeviceInfoResponse(String responsestr){
        // 58 minus the 10 leading and 4 trailing characters leaves 44, enough for the fixed fields
        // and the manufacturer length byte at 42 to 44.
        if(responsestr!=null&&responsestr.length()>=58){
            String substring = responsestr.substring(10, responsestr.length() - 4);

            Log.e("deviceInfoStr",substring);

            deviceInfo = new DeviceInfo();
            deviceInfo.setSerialId(substring.substring(0, 8));
            deviceInfo.setDeviceId(substring.substring(8, 24));
            deviceInfo.setEndPoint(substring.substring(24, 26));
            deviceInfo.setShoraddr(substring.substring(26, 30));
            deviceInfo.setProfileId(substring.substring(30, 34));
            deviceInfo.setZclVersion(substring.substring(34, 36));
            deviceInfo.setApplicationVersion(substring.substring(36, 38));
            deviceInfo.setStackVersion(substring.substring(38, 40));
            deviceInfo.setHwVersion(substring.substring(40, 42));
            // variable-length fields: each length byte counts bytes, two hex chars per byte
            int manufacturerNameLen = Integer.parseInt(substring.substring(42, 44), 16);
            // Skips the name and the one-byte model length; for example, a name length of 3 gives
            // 44+6+2 = 52.
            int modelIdentifierStart = 44+manufacturerNameLen*2+2;
            if(manufacturerNameLen<0||modelIdentifierStart>substring.length()){
                deviceInfo = null;
                return;
            }
            deviceInfo.setManufacturernamelen(manufacturerNameLen);
            if(manufacturerNameLen>0){
                deviceInfo.setManufacturername(substring.substring(44,44+manufacturerNameLen*2));
            }
            // Reads the model length from the byte directly after the name.
            int modelIdentifierLen = Integer.parseInt(substring.substring(44+manufacturerNameLen*2, modelIdentifierStart), 16);
            int dateCodeStart = modelIdentifierStart+modelIdentifierLen*2+2;
            if(modelIdentifierLen<0||dateCodeStart>substring.length()){
                deviceInfo = null;
                return;
            }
            deviceInfo.setModelidentifierlen(modelIdentifierLen);
            if(modelIdentifierLen>0){
                deviceInfo.setModelidentifier(substring.substring(modelIdentifierStart,modelIdentifierStart+modelIdentifierLen*2));
            }
            int dateCodeLen = Integer.parseInt(substring.substring(modelIdentifierStart+modelIdentifierLen*2, dateCodeStart), 16);
            int powerSourceStart = dateCodeStart+dateCodeLen*2;
            if(dateCodeLen<0||powerSourceStart+2>substring.length()){
                deviceInfo = null;
                return;
            }
            deviceInfo.setDatecodelen(dateCodeLen);
            // The date code is set even when its length is 0, as an empty string, whereas a
            // zero-length name or model identifier stays unset.
            deviceInfo.setDatecode(substring.substring(dateCodeStart, powerSourceStart));
            // Power source is the byte right after the date code; any characters beyond it are
            // ignored.
            deviceInfo.setPowersource(substring.substring(powerSourceStart, powerSourceStart+2));
            setDeviceInfo(deviceInfo);
        }

    }


    public DeviceInfo getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(DeviceInfo deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
