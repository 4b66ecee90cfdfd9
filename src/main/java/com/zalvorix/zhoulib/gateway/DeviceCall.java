package com.zalvorix.zhoulib.gateway;

import android.util.Log;

import com.zalvorix.zhoulib.util.HexUtil;
import com.zalvorix.zhoulib.util.YHUtils;

public class DeviceCall extends Base {
   StringBuffer stringBuffer = new StringBuffer();

    /**
     * Frame order is head, fixed code, serialId, deviceId, endPoint, checksum byte, closing
     * head. The checksum is computed before it and the closing head are appended, so neither is
     * covered.
     */
    public DeviceCall(String serialId,String deviceId,String endPoint) {
        stringBuffer.append(head);
        stringBuffer.append("0014800c");
        stringBuffer.append(serialId);
        stringBuffer.append(deviceId);
        stringBuffer.append(endPoint);
        // checksum over everything appended so far
        String checksum = HexUtil.bytesToHexString(new byte[]{YHUtils.byteArrYH(HexUtil.hexStringToBytes(stringBuffer.toString()))});

        stringBuffer.append(checksum);
        stringBuffer.append(head);
        Log.e("DeviceCall",stringBuffer.toString());
        byte[] bytes = HexUtil.hexStringToBytes(stringBuffer.toString());
        requestBytes = bytes;
        setRequestBytes(bytes);
    }
}
