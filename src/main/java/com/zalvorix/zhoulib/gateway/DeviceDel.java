package com.zalvorix.zhoulib.gateway;

import android.util.Log;

import com.zalvorix.zhoulib.util.HexUtil;
import com.zalvorix.zhoulib.util.YHUtils;

public class DeviceDel extends Base {

    StringBuffer stringBuffer = new StringBuffer();

    /**
     * Frame order is head, fixed code, serailid, activeid, checksum byte, closing head, with no
     * IEEE address field. The checksum covers only the parts before it.
     */
    public DeviceDel(String serailid,String activeid) {
        stringBuffer.append(head);
        stringBuffer.append("0013800a");
        stringBuffer.append(serailid);
        stringBuffer.append(activeid);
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
