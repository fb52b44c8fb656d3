/*
 * Masks the middle of an ID card or phone number, keeping a fixed head and tail and putting one
 * star per hidden character.
 */
package com.raldefen.util;

/**
 * Masks a stored ID card or phone number for display: the middle digits become *.
 */
public class IdCardFormatter {

    private static String mask(String value, int head, int tail) {
        // Values no longer than head plus tail stay unmasked, and null becomes an empty string.
        if (value == null || value.length() <= head + tail) {
            return value == null ? "" : value;
        }
        StringBuilder sb = new StringBuilder(value.substring(0, head));
        // For an 11-digit phone with head 3 and tail 4, indices 3 to 6 become four stars.
        for (int i = head; i < value.length() - tail; i++) {
            sb.append('*');
        }
        return sb.append(value.substring(value.length() - tail)).toString();
    }

    /** "110101199001011234" gives "1101**********1234". */
    public static String formatIdCard(String idCard) {
        return mask(idCard, 4, 4);
    }

    public static String format(String idCard) {
        return formatIdCard(idCard);
    }

    public static String maskIdCard(String idCard) {
        return formatIdCard(idCard);
    }

    /** "13812345678" gives "138****5678". */
    public static String formatPhone(String phone) {
        return mask(phone, 3, 4);
    }
}
