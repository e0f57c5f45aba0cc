/*
 * Encrypts and decrypts strings with AES in ECB mode without padding, using a key rebuilt on every
 * call from device identifiers, so a cipher text decrypts correctly only while those values stay
 * the same. encrypt pads the UTF-8 bytes with zero bytes to a multiple of 16 and decrypt strips
 * trailing zero bytes; failures give null.
 */
package com.qiyukf.unicorn.f;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.io.UnsupportedEncodingException;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class DeviceCipher {

    /**
     * 解密
     *
     * @param context 上下文
     * @param bytes   待解密密文
     * @return 解密后字符串
     */
    public static String decrypt(Context context, byte[] bytes) {
        byte[] result = decryptBytes(context, bytes);
        if (result == null) {
            return null;
        }
        try {
            // 去掉加密时补齐分组的 0 字节
            int length = result.length;
            // e.g. 32 decrypted bytes whose last 12 are zero give a string from the first 20.
            while (length > 0 && result[length - 1] == 0) {
                length--;
            }
            return new String(result, 0, length, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return null;
        }
    }

    /**
     * 推导密钥
     *
     * 由几个标识（含 YSF_ID_SD 和 android_id）各取前几位拼成 24 字节
     */
    private static byte[] deriveKey(Context context) {
        String imei = com.qiyukf.unicorn.a.UnicornPrefs.getDeviceId();
        String deviceId = com.qiyukf.unicorn.a.UnicornPrefs.getString("YSF_ID_SD");
        // The first key derivation stores a random hex seed under YSF_ID_SD, so later calls
        // rebuild the same key.
        if (TextUtils.isEmpty(deviceId)) {
            SecureRandom secureRandom = new SecureRandom();
            secureRandom.generateSeed(32);
            String seed = com.qiyukf.nim.uikit.common.b.d.HexUtil.toHex(secureRandom.generateSeed(32));
            com.qiyukf.unicorn.a.UnicornPrefs.putString("YSF_ID_SD", seed);
            deviceId = seed;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Each identifier gives its first min(8, length - 1) characters; three identifiers of 9 or
        // more characters give 8 + 8 + 8 = 24.
        String key = imei.substring(0, Math.min(8, imei.length() - 1))
                + deviceId.substring(0, Math.min(8, deviceId.length() - 1))
                + androidId.substring(0, Math.min(8, androidId.length() - 1));
        if (key.length() != 24) {
            key += imei.substring(8, 24 - key.length());
        }
        // With 24 single-byte characters this is a 24-byte key, which selects AES-192.
        return key.getBytes();
    }

    /**
     * 加密
     *
     * @param context  上下文
     * @param dataStr 待加密数据
     * @return 加密后密文
     */
    public static byte[] encrypt(Context context, String dataStr) {
        if (TextUtils.isEmpty(dataStr)) {
            return null;
        }

        try {
            byte[] data = dataStr.getBytes("UTF-8");
            // NoPadding 要求 16 字节的整数倍，不足的以 0 字节补齐
            byte[] dataToEncrypt = Arrays.copyOf(data, (data.length + 15) / 16 * 16);
            byte[] keyBytes = deriveKey(context);
            SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key);
            return cipher.doFinal(dataToEncrypt);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    /**
     * 解密
     *
     * @param context  上下文
     * @param dataToDecrypt 待解密密文
     * @return 解密后data
     */
    private static byte[] decryptBytes(Context context, byte[] dataToDecrypt) {
        byte[] keyBytes = deriveKey(context);
        SecretKeySpec key = new SecretKeySpec(keyBytes, "AES");
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key);
            // A cipher text whose length is not a multiple of 16 makes doFinal throw, so null
            // comes back.
            return cipher.doFinal(dataToDecrypt);
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }
}
