/*
 * Builds a defence-status query frame for one device endpoint. The head, a fixed code, serialId,
 * deviceId and endPoint come first, followed by a YHUtils.byteArrYH checksum byte over those parts
 * and the head again. The frame is converted to bytes and stored as requestBytes.
 */
package com.zalvorix.zhoulib.gateway;

import android.util.Log;

import com.zalvorix.zhoulib.util.HexUtil;
import com.zalvorix.zhoulib.util.YHUtils;

public class GetDefenceStatus extends Base{

//   获取布防状态
    StringBuffer stringBuffer = new StringBuffer();

    public GetDefenceStatus(String serialId,String deviceId,String endPoint) {
        stringBuffer.append(head);
        stringBuffer.append("0014801f");
        stringBuffer.append(serialId);
        stringBuffer.append(deviceId);
        stringBuffer.append(endPoint);
        // checksum over everything appended so far
        String checksum = HexUtil.bytesToHexString(new byte[]{YHUtils.byteArrYH(HexUtil.hexStringToBytes(stringBuffer.toString()))});

        stringBuffer.append(checksum);
        stringBuffer.append(head);
        Log.e("GetDefenceStatus",stringBuffer.toString());
        byte[] bytes = HexUtil.hexStringToBytes(stringBuffer.toString());
        requestBytes = bytes;
        setRequestBytes(bytes);
    }
}
