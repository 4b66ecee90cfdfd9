package com.zalvorix.zhoulib.gateway;

import android.util.Log;

import com.zalvorix.zhoulib.util.HexUtil;
import com.zalvorix.zhoulib.util.YHUtils;

public class GetDeviceInfo extends Base{

    //获取设备详情
    StringBuffer stringBuffer = new StringBuffer();

    /**
     * Field order is head, fixed code, serialId, deviceId, endPoint, checksum, closing head.
     * Arguments are appended unpadded, so their lengths set the frame layout.
     */
    public GetDeviceInfo(String serialId,String deviceId,String endPoint) {
        stringBuffer.append(head);
        stringBuffer.append("0014800b");
        stringBuffer.append(serialId);
        stringBuffer.append(deviceId);
        stringBuffer.append(endPoint);
        // checksum over everything appended so far
        String checksum = HexUtil.bytesToHexString(new byte[]{YHUtils.byteArrYH(HexUtil.hexStringToBytes(stringBuffer.toString()))});

        stringBuffer.append(checksum);
        stringBuffer.append(head);
        Log.e("GetDeviceInfo",stringBuffer.toString());
        byte[] bytes = HexUtil.hexStringToBytes(stringBuffer.toString());
        requestBytes = bytes;
        setRequestBytes(bytes);
    }
}
