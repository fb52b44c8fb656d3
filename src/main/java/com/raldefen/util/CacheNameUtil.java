package com.raldefen.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * One-way digest (MD5, lower-case hex) for names that must not show their source: cache file
 * names, the stored gesture password, the server switch's presets.
 */
public class CacheNameUtil {
    private static CacheNameUtil instance;

    public static CacheNameUtil getInstance() {
        if (instance == null)
            instance = new CacheNameUtil();
        return instance;
    }

    public String encode(String text) {
        return encode(text, "");
    }

    /**
     * The digest of text followed by salt.
     */
    public String encode(String text, String salt) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((text + salt).getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest)
                sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getCacheName(String url, String salt) {
        return encode(url, salt);
    }
}
