package com.zalvorix.zhoulib.util;

/**
 * YH: 异或 (XOR).
 */
public class YHUtils {

    // The frame's check byte: the XOR of all the bytes given.
    public static byte byteArrYH(byte[] data) {
        byte yh = 0;
        for (byte b : data) {
            yh ^= b;
        }
        return yh;
    }
}
