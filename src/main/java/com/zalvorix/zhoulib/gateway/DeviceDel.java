package com.zalvorix.zhoulib.gateway;

import android.util.Log;

import com.zalvorix.zhoulib.util.HexUtil;
import com.zalvorix.zhoulib.util.YHUtils;

public class DeviceDel extends Base {

    StringBuffer stringBuffer = new StringBuffer();

    /**
     * Frame order is head, fixed code, serialId, deviceId, checksum byte, closing head, with no
     * endpoint field. The checksum covers only the parts before it.
     */
    public DeviceDel(String serialId,String deviceId) {
        stringBuffer.append(head);
        stringBuffer.append("0013800a");
        stringBuffer.append(serialId);
        stringBuffer.append(deviceId);
        // checksum over everything appended so far
        String checksum = HexUtil.bytesToHexString(new byte[]{YHUtils.byteArrYH(HexUtil.hexStringToBytes(stringBuffer.toString()))});

        stringBuffer.append(checksum);
        stringBuffer.append(head);
        Log.e("DeviceDel",stringBuffer.toString());
        byte[] bytes = HexUtil.hexStringToBytes(stringBuffer.toString());
        requestBytes = bytes;
        setRequestBytes(bytes);
    }
}
