/*
 * Hashes a string's UTF-8 bytes with MD5 and renders the digest as 32 lowercase hex characters.
 */
package com.albetor.sdk.text;

import java.security.MessageDigest;

/**
 * 字符串工具
 */
public final class StringUtil {

    /**
     * MD5 摘要的十六进制小写形式，空值得到 ""
     */
    public static String encode(String s) {
        if (s == null) {
            return "";
        }
        try {
            StringBuilder sb = new StringBuilder();
            for (byte b : MessageDigest.getInstance("MD5").digest(s.getBytes("utf-8"))) {
                // Masking with 0xff turns a negative byte such as -1 into 255, printed as "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
