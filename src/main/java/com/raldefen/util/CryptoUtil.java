package com.raldefen.util;

import android.util.Base64;

import com.raldefen.base.MyApplication;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * 3DES (DESede/ECB/PKCS5Padding) with a 24-character key from JNIUtil, as Base64 text without
 * line breaks, so it can be pasted between quotes in a JSON envelope.
 */
public class CryptoUtil {

    private static final String TRANSFORMATION = "DESede/ECB/PKCS5Padding";

    public static String encrypt(String plain, String key) {
        return Base64.encodeToString(run(Cipher.ENCRYPT_MODE, key, plain.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    public static String encryptWith3Des(String plain, String key) {
        return encrypt(plain, key);
    }

    public static String decrypt(String key, String cipherText) {
        return new String(run(Cipher.DECRYPT_MODE, key, Base64.decode(cipherText, Base64.NO_WRAP)), StandardCharsets.UTF_8);
    }

    /**
     * A password or other secret field: the same cipher with the app's own key, so equal input
     * gives equal output.
     */
    public static String encrypt(String plain) {
        return encrypt(plain, JNIUtil.get3Deskey(MyApplication.getInstance(), "CryptoUtil"));
    }

    public static String encodePassword(String password) {
        return encrypt(password);
    }

    private static byte[] run(int mode, String key, byte[] input) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "DESede"));
            return cipher.doFinal(input);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
