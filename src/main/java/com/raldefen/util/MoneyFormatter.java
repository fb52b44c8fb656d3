package com.raldefen.util;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amounts, rates and numbers as the screens show them. Rounding is half-up on the decimal value
 * (1.005 gives 1.01); text that is not a number counts as 0.
 * <ul>
 * <li>money: thousands separators and two decimals, "1,234.50";</li>
 * <li>plain: two decimals, no separators, "1234.50" (safe for Double.valueOf);</li>
 * <li>short: at most two decimals, trailing zeros dropped, "1234.5";</li>
 * <li>ten thousands (万): amounts from 10000 up are divided by 10000 and carry the unit 万元.</li>
 * </ul>
 * Typed input is cut (not rounded) to its allowed decimals by the keep/trim/limit methods.
 */
public class MoneyFormatter {

    private static final String MONEY = "#,##0.00";
    private static final String PLAIN = "0.00";
    private static final String SHORT = "0.##";
    private static final double TEN_THOUSAND = 10000;

    private static String pattern(String pattern, double value) {
        if (Double.isNaN(value) || Double.isInfinite(value)) {
            value = 0;
        }
        DecimalFormat df = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        df.setRoundingMode(RoundingMode.HALF_UP);
        String s = df.format(BigDecimal.valueOf(value));
        // A negative value that rounds to zero would read "-0.00".
        return s.startsWith("-") && parse(s.replace(",", "")) == 0 ? s.substring(1) : s;
    }

    private static double parse(String value) {
        if (value == null) {
            return 0;
        }
        try {
            return Double.parseDouble(value.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    private static String cut(String text, int decimals) {
        int point = text.indexOf('.');
        if (point < 0 || text.length() - point - 1 <= decimals) {
            return text;
        }
        return text.substring(0, decimals == 0 ? point : point + decimals + 1);
    }

    /** Money with separators: 1234.5 gives "1,234.50". */
    public static String format(double value) {
        return pattern(MONEY, value);
    }

    public static String format(String value) {
        return format(parse(value));
    }

    /** With separators ("1,234.50") or plain ("1234.50"). */
    public static String format(double value, boolean grouping) {
        return pattern(grouping ? MONEY : PLAIN, value);
    }

    public static String formatAmount(double value) {
        return format(value);
    }

    public static String formatAmount(String value) {
        return format(value);
    }

    public static String formatMoney(double value) {
        return format(value);
    }

    public static String formatMoney(String value) {
        return format(value);
    }

    public static String formatAmountText(String value) {
        return format(value);
    }

    public static String formatAmountString(String value) {
        return format(value);
    }

    public static String formatTotalAmount(double value) {
        return format(value);
    }

    public static String formatEarnings(double value) {
        return format(value);
    }

    /** Two decimals without separators: 9.6 gives "9.60". */
    public static String formatRate(double value) {
        return pattern(PLAIN, value);
    }

    public static String formatRate(String value) {
        return formatRate(parse(value));
    }

    public static String formatRateString(String value) {
        return formatRate(value);
    }

    public static String formatPlainRate(double value) {
        return formatRate(value);
    }

    public static String formatRewardRate(double value) {
        return formatRate(value);
    }

    public static String formatPlain(double value) {
        return formatRate(value);
    }

    /** Plain two decimals, for values that are parsed again: 1234.567 gives "1234.57". */
    public static String roundMoney(double value) {
        return pattern(PLAIN, value);
    }

    public static String toPlainNumber(double value) {
        return roundMoney(value);
    }

    public static String formatText(double value) {
        return roundMoney(value);
    }

    /** At most two decimals, trailing zeros dropped: 12.50 gives "12.5", 12.00 gives "12". */
    public static String formatDecimal(double value) {
        return pattern(SHORT, value);
    }

    public static String formatDecimal(String value) {
        return formatDecimal(parse(value));
    }

    public static String formatNumber(double value) {
        return formatDecimal(value);
    }

    public static String formatNumber(String value) {
        return formatDecimal(value);
    }

    public static String formatPercent(String value) {
        return formatDecimal(value);
    }

    public static String formatPlainAmount(double value) {
        return formatDecimal(value);
    }

    public static String formatPlainAmount(String value) {
        return formatDecimal(value);
    }

    public static String formatInput(double value) {
        return formatDecimal(value);
    }

    public static String formatRawAmount(double value) {
        return formatDecimal(value);
    }

    public static String normalizeAmount(String value) {
        return formatDecimal(value);
    }

    /** The amount in 万 with separators: 25000 gives "2.50". */
    public static String formatTenThousand(double value) {
        return format(value / TEN_THOUSAND);
    }

    public static String formatTenThousands(double value) {
        return formatTenThousand(value);
    }

    /** A scale label in 万: 50000 gives "5". */
    public static String toTenThousands(int value) {
        return formatDecimal(value / TEN_THOUSAND);
    }

    /** From 10000 up the amount in 万 ("2.50"), below it in 元 ("9,999.00"); see the unit methods. */
    public static String formatScaledAmount(double value) {
        return Math.abs(value) >= TEN_THOUSAND ? formatTenThousand(value) : format(value);
    }

    public static String formatWanAmount(double value) {
        return formatScaledAmount(value);
    }

    public static String formatWanAmount(String value) {
        return formatScaledAmount(parse(value));
    }

    public static String formatAmountNumber(String value) {
        return formatScaledAmount(parse(value));
    }

    public static String formatAmountValue(double value) {
        return formatScaledAmount(value);
    }

    /** The unit that goes with formatScaledAmount: "万元" from 10000 up, else "元". */
    public static String getAmountUnit(double value) {
        return Math.abs(value) >= TEN_THOUSAND ? "万元" : "元";
    }

    /** The unit that goes with formatAmount, which is not scaled: "元". */
    public static String getUnit(double value) {
        return "元";
    }

    public static String formatAmountUnit(double value) {
        return getAmountUnit(value);
    }

    public static String formatAmountUnit(String value) {
        return getAmountUnit(parse(value));
    }

    public static String wanUnit(String value) {
        return getAmountUnit(parse(value));
    }

    /** A rule's number in a list title: 1 gives "1". */
    public static String formatIndex(int index) {
        return String.valueOf(index);
    }

    /** Cuts typed text to two decimals: "12.345" gives "12.34". */
    public static String keepTwoDecimals(String text) {
        return cut(text, 2);
    }

    public static String limitDecimals(String text) {
        return cut(text, 2);
    }

    public static String trimDecimals(String text) {
        return cut(text, 2);
    }

    /** Cuts typed text to one decimal: "5.67" gives "5.6". */
    public static String keepOneDecimal(String text) {
        return cut(text, 1);
    }

    public static String trimDecimal(String text) {
        return cut(text, 1);
    }
}
