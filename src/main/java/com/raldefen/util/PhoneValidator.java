package com.raldefen.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Input rules of the forms: mobile numbers, passwords, names, ID cards, e-mail and decimals.
 * A null input fails every check.
 */
public class PhoneValidator {

    /** A mainland mobile number: 11 digits starting with 13-19. */
    private static final String MOBILE = "1[3-9]\\d{9}";
    /** 6-16 characters without spaces, with at least one letter and one digit. */
    private static final String PASSWORD = "^(?=.*\\d)(?=.*[A-Za-z])\\S{6,16}$";
    private static final int[] ID_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String ID_CHECK_CODES = "10x98765432";

    private static boolean matches(String regex, String input) {
        return input != null && input.matches(regex);
    }

    public static boolean isMobileNumber(String input) {
        return matches(MOBILE, input);
    }

    public static boolean isValidMobile(String input) {
        return isMobileNumber(input);
    }

    public static boolean isPhone(String input) {
        return isMobileNumber(input);
    }

    public static boolean isPhoneNumber(String input) {
        return isMobileNumber(input);
    }

    public static boolean isMobileNo(String input) {
        return isMobileNumber(input);
    }

    public static boolean isValidPhone(String input) {
        return isMobileNumber(input);
    }

    public static boolean isValid(String input) {
        return isMobileNumber(input);
    }

    /**
     * A number picked from the contacts: spaces, dashes and a leading +86/86 are dropped. Null
     * when what is left is not a mobile number.
     */
    public static String normalizePhone(String input) {
        if (input == null) {
            return null;
        }
        String phone = input.replaceAll("[\\s-]", "");
        if (phone.startsWith("+86")) {
            phone = phone.substring(3);
        } else if (phone.startsWith("86") && phone.length() == 13) {
            phone = phone.substring(2);
        }
        return isMobileNumber(phone) ? phone : null;
    }

    public static String formatPhone(String input) {
        return normalizePhone(input);
    }

    /** The first mobile number in a text, or null. */
    public static String findPhoneNumber(String text) {
        if (text == null) {
            return null;
        }
        Matcher m = Pattern.compile("(?<!\\d)" + MOBILE + "(?!\\d)").matcher(text);
        return m.find() ? m.group() : null;
    }

    /** Every run of at least minLength digits (dashes allowed inside) in a text, in order. */
    public static List<String> extractNumbers(String text, int minLength) {
        List<String> numbers = new ArrayList<String>();
        if (text == null) {
            return numbers;
        }
        Matcher m = Pattern.compile("\\d[\\d-]*\\d|\\d").matcher(text);
        while (m.find()) {
            if (m.group().replace("-", "").length() >= minLength) {
                numbers.add(m.group());
            }
        }
        return numbers;
    }

    public static boolean isValidPassword(String input) {
        return matches(PASSWORD, input);
    }

    public static boolean isPassword(String input) {
        return isValidPassword(input);
    }

    public static boolean isValidPasswordFormat(String input) {
        return isValidPassword(input);
    }

    public static boolean isEmail(String input) {
        return matches("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$", input);
    }

    /** Only Chinese characters. */
    public static boolean isChineseName(String input) {
        return matches("^[\\u4e00-\\u9fa5]+$", input);
    }

    /** A real name: 2-20 Chinese characters, a middle dot allowed between parts. */
    public static boolean isValidRealName(String input) {
        return matches("^[\\u4e00-\\u9fa5]+(·[\\u4e00-\\u9fa5]+)*$", input) && input.length() >= 2
                && input.length() <= 20;
    }

    public static boolean isValidName(String input) {
        return isValidRealName(input);
    }

    /** 2-12 letters, digits, Chinese characters or underscores. */
    public static boolean isValidNickName(String input) {
        return matches("^[A-Za-z0-9_\\u4e00-\\u9fa5]{2,12}$", input);
    }

    /** Only digits, letters and Chinese characters. */
    public static boolean isValidText(String input) {
        return matches("^[A-Za-z0-9\\u4e00-\\u9fa5]+$", input);
    }

    /** A non-negative number such as "12" or "12.5". */
    public static boolean isDecimal(String input) {
        return matches("^\\d+(\\.\\d+)?$", input);
    }

    public static boolean isValidDecimal(String input) {
        return isDecimal(input);
    }

    public static boolean isValidNumber(String input) {
        return isDecimal(input);
    }

    /**
     * "" for a valid 15- or 18-digit ID card number (18 digits may end in x), else the message
     * to show.
     */
    public static String checkIdCard(String input) {
        if (input == null || (input.length() != 15 && input.length() != 18)) {
            return "身份证号码长度应该为15位或18位";
        }
        String id = input.toLowerCase();
        if (!id.matches(id.length() == 15 ? "\\d{15}" : "\\d{17}[\\dx]")) {
            return "身份证号码格式不正确";
        }
        String birthday = id.length() == 15 ? "19" + id.substring(6, 12) : id.substring(6, 14);
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        sdf.setLenient(false);
        try {
            Date date = sdf.parse(birthday);
            if (date.after(new Date()) || Integer.parseInt(birthday.substring(0, 4)) < 1900) {
                return "身份证生日无效";
            }
        } catch (ParseException e) {
            return "身份证生日无效";
        }
        if (id.length() == 18) {
            int sum = 0;
            for (int i = 0; i < 17; i++) {
                sum += (id.charAt(i) - '0') * ID_WEIGHTS[i];
            }
            if (ID_CHECK_CODES.charAt(sum % 11) != id.charAt(17)) {
                return "身份证号码校验位不正确";
            }
        }
        return "";
    }

    public static String validateIdCard(String input) {
        return checkIdCard(input);
    }
}
