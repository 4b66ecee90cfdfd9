package com.zalvorix.zhoulib.util;

/**
 * Conversions between frame text and frame bytes: two hex digits a byte, no separators.
 */
public class HexUtil {

    private static final char[] DIGITS = "0123456789ABCDEF".toCharArray();

    // Either case is read, since the frame codes mix "CE" and "800c".
    public static byte[] hexStringToBytes(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        return bytes;
    }

    // Exactly two digits a byte (0x05 gives "05", 0xC3 gives "C3"), because the text is appended
    // to a frame and parsed again.
    public static String bytesToHexString(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            sb.append(DIGITS[(b >> 4) & 0x0F]);
            sb.append(DIGITS[b & 0x0F]);
        }
        return sb.toString();
    }
}
