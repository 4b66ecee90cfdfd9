/*
 * Builds a gateway login frame: head, a fixed code and the gateway id as hex, then a checksum byte
 * over those parts and the closing head, stored as requestBytes.
 */
package com.zalvorix.zhoulib.gateway;

import android.util.Log;

import com.zalvorix.zhoulib.util.HexUtil;
import com.zalvorix.zhoulib.util.YHUtils;

public class GWLogin extends Base {
    //gw登陆
    StringBuffer stringBuffer = new StringBuffer();

    public GWLogin(String gwid) {
        stringBuffer.append(head);
        stringBuffer.append("000D800E");
        // Appended as given, so gwid must already be hex text for the byte conversion below.
        stringBuffer.append(gwid);
        // checksum over everything appended so far
        String checksum = HexUtil.bytesToHexString(new byte[]{YHUtils.byteArrYH(HexUtil.hexStringToBytes(stringBuffer.toString()))});

        stringBuffer.append(checksum);
        stringBuffer.append(head);
        Log.e("GWLOGIN",stringBuffer.toString());
        byte[] bytes = HexUtil.hexStringToBytes(stringBuffer.toString());
        requestBytes = bytes;
        setRequestBytes(bytes);

    }
}
