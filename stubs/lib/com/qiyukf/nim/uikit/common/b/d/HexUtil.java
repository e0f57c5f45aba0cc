package com.qiyukf.nim.uikit.common.b.d;

/**
 * Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served here): bytes as lower-case hex.
 */
public final class HexUtil {

    private HexUtil() {
    }

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
