/*
 * Pins MoneyFormatter's outputs by example: grouped amounts with two decimals, half-up rounding on
 * the decimal value rather than on the binary double, rate and short-number forms, ten-thousand
 * scaling with its unit, and typed-input helpers that cut rather than round.
 */
package com.raldefen.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MoneyFormatterTest {

    @Test
    public void moneyHasSeparatorsAndTwoDecimals() {
        assertEquals("0.00", MoneyFormatter.format(0));
        assertEquals("1,234.50", MoneyFormatter.format(1234.5));
        assertEquals("-1,234.50", MoneyFormatter.format(-1234.5));
        // 1234567890123.455 rounds up to .46 and keeps its grouping, -0.001 rounds to 0.00 without
        // a minus sign, non-numeric text gives 0.00, and grouping commas in text are accepted.
        assertEquals("1,234,567,890,123.46", MoneyFormatter.format(1234567890123.455));
        assertEquals("0.00", MoneyFormatter.format(-0.001));
        assertEquals("0.00", MoneyFormatter.format("abc"));
        assertEquals("1,000.00", MoneyFormatter.format("1,000"));
    }

    @Test
    public void roundsHalfUpOnTheDecimalValue() {
        // As binary doubles 1.005 and 2.675 sit just below the half, so plain double rounding
        // would give 1.00 and 2.67; the expected 1.01 and 2.68 need rounding on the decimal value.
        assertEquals("1.01", MoneyFormatter.format(1.005));
        assertEquals("2.68", MoneyFormatter.format(2.675));
        assertEquals("-1.01", MoneyFormatter.format(-1.005));
        // The false argument drops the grouping; toPlainNumber gives text that parses back to the
        // rounded value.
        assertEquals("1234.57", MoneyFormatter.format(1234.567, false));
        assertEquals("1234.57", MoneyFormatter.roundMoney(1234.567));
        assertEquals(1234.57, Double.valueOf(MoneyFormatter.toPlainNumber(1234.567)), 0);
    }

    @Test
    public void ratesAndShortNumbers() {
        assertEquals("9.60", MoneyFormatter.formatRate(9.6));
        assertEquals("12.5", MoneyFormatter.formatDecimal(12.50));
        assertEquals("12", MoneyFormatter.formatDecimal("12.00"));
        assertEquals("0", MoneyFormatter.formatNumber(0));
    }

    @Test
    public void tenThousandsAndUnits() {
        // 25000 / 10000 = 2.50. At 9999 the amount stays in 元 with grouping, from 10000 it is
        // shown divided by 10000 in 万元, and toTenThousands drops the decimals, so 50000 gives 5.
        assertEquals("2.50", MoneyFormatter.formatTenThousand(25000));
        assertEquals("9,999.00", MoneyFormatter.formatScaledAmount(9999));
        assertEquals("元", MoneyFormatter.getAmountUnit(9999));
        assertEquals("1.00", MoneyFormatter.formatScaledAmount(10000));
        assertEquals("万元", MoneyFormatter.getAmountUnit(10000));
        assertEquals("5", MoneyFormatter.toTenThousands(50000));
    }

    @Test
    public void typedInputIsCutNotRounded() {
        // 12.349 gives 12.34, not 12.35, and 5.69 gives 5.6; a whole number stays as it is.
        assertEquals("12.34", MoneyFormatter.keepTwoDecimals("12.349"));
        assertEquals("5.6", MoneyFormatter.keepOneDecimal("5.69"));
        assertEquals("12", MoneyFormatter.trimDecimals("12"));
    }
}
