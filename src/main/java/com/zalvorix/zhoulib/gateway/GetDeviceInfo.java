package com.zalvorix.zhoulib.gateway;

import android.util.Log;

import com.zalvorix.zhoulib.util.HexUtil;
import com.zalvorix.zhoulib.util.YHUtils;

public class GetDeviceInfo extends Base{

    //获取设备详情
    StringBuffer stringBuffer = new StringBuffer();

    /**
     * Field order is head, fixed code, serailid, activeid, iEEEaddress, checksum, closing head.
     * Arguments are appended unpadded, so their lengths set the frame layout.
     */
    public GetDeviceInfo(String serailid,String activeid,String iEEEaddress) {
        stringBuffer.append(head);
        stringBuffer.append("0014800b");
        stringBuffer.append(serailid);
        stringBuffer.append(activeid);
        stringBuffer.append(iEEEaddress);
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
