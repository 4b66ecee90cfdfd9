/*
 * Base for gateway request frames: subclasses build their bytes into requestBytes, opening and
 * closing with head.
 */
package com.zalvorix.zhoulib.gateway;

public class Base {
    public String head="CE";
    byte[] requestBytes = new byte[1];

    public byte[] getRequestBytes() {
        return requestBytes;
    }

    public void setRequestBytes(byte[] requestBytes) {
        this.requestBytes = requestBytes;
    }
}
