/*
 * Builds a device on/off command frame as hex text. The head, a fixed code, serialId, deviceId,
 * endPoint and status come first, followed by a YHUtils.byteArrYH checksum byte over those parts
 * and the head again. The frame is converted to bytes and stored as requestBytes for sending.
 */
package com.zalvorix.zhoulib.gateway;

import android.util.Log;

import com.zalvorix.zhoulib.util.HexUtil;
import com.zalvorix.zhoulib.util.YHUtils;

public class DeviceOnOff extends Base {
//   设备开关
    StringBuffer stringBuffer = new StringBuffer();

    public DeviceOnOff(String serialId,String deviceId,String endPoint,String status) {

        stringBuffer.append(head);
        stringBuffer.append("00158010");
        stringBuffer.append(serialId);
        stringBuffer.append(deviceId);
        stringBuffer.append(endPoint);
        stringBuffer.append(status);
        // checksum over everything appended so far
        String checksum = HexUtil.bytesToHexString(new byte[]{YHUtils.byteArrYH(HexUtil.hexStringToBytes(stringBuffer.toString()))});

        stringBuffer.append(checksum);
        stringBuffer.append(head);
        Log.e("DeviceOnOff",stringBuffer.toString());
        byte[] bytes = HexUtil.hexStringToBytes(stringBuffer.toString());
        requestBytes = bytes;
        setRequestBytes(bytes);
    }


}
