/*
 * Fixes PhoneValidator's rules by example: mobile numbers, passwords, identity card numbers,
 * names, nicknames, free text, decimals and email. Most cases sit just inside or just outside a
 * rule, so a failing line shows which edge moved.
 */
package com.raldefen.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class PhoneValidatorTest {

    @Test
    public void mobileNumbers() {
        // Eleven digits starting 13 or 19 pass, while a start of 12, or 10 or 12 digits, fail.
        // Null gives false rather than throwing.
        assertTrue(PhoneValidator.isMobileNumber("13812345678"));
        assertTrue(PhoneValidator.isValidMobile("19912345678"));
        assertFalse(PhoneValidator.isMobileNumber("12812345678"));
        assertFalse(PhoneValidator.isMobileNumber("1381234567"));
        assertFalse(PhoneValidator.isMobileNumber("138123456789"));
        assertFalse(PhoneValidator.isMobileNumber(null));
        // normalizePhone drops the +86 prefix, spaces and dashes, and gives null for a fixed-line
        // number.
        assertEquals("13812345678", PhoneValidator.normalizePhone("+86 138-1234-5678"));
        assertNull(PhoneValidator.normalizePhone("010-12345678"));
        assertEquals("13912345678", PhoneValidator.findPhoneNumber("请致电13912345678联系"));
        assertNull(PhoneValidator.findPhoneNumber("单号 12345"));
        // From SF12345678 only the digit run 12345678 is kept, the dashed 400-820-1234 stays
        // whole, and the lone 3 is left out.
        assertEquals(Arrays.asList("SF12345678".substring(2), "400-820-1234"),
                PhoneValidator.extractNumbers("SF12345678 或 400-820-1234, 第3件", 5));
    }

    @Test
    public void passwordsNeedSixToSixteenLettersAndDigits() {
        // Six and sixteen characters pass, five and seventeen fail. A password needs both a letter
        // and a digit, and a space makes it fail.
        assertTrue(PhoneValidator.isValidPassword("abc123"));
        assertTrue(PhoneValidator.isValidPassword("abcdefgh12345678"));
        assertFalse(PhoneValidator.isValidPassword("ab123"));
        assertFalse(PhoneValidator.isValidPassword("abcdefgh123456789"));
        assertFalse(PhoneValidator.isValidPassword("123456"));
        assertFalse(PhoneValidator.isValidPassword("abcdef"));
        assertFalse(PhoneValidator.isValidPassword("abc 123"));
    }

    @Test
    public void idCardsGiveEmptyTextOrTheMessage() {
        // An empty string means valid, for 18 digits and for 15. Otherwise the message names the
        // failed check: 16 digits fail on length, a letter at the end fails on format, 19900230
        // fails as a birth date, and changing the last digit from 1 to 2 fails the check digit.
        assertEquals("", PhoneValidator.checkIdCard("110101199003070011"));
        assertEquals("", PhoneValidator.validateIdCard("110101900307001"));
        assertEquals("身份证号码长度应该为15位或18位", PhoneValidator.checkIdCard("1101011990030700"));
        assertEquals("身份证号码格式不正确", PhoneValidator.checkIdCard("11010119900307001a"));
        assertEquals("身份证生日无效", PhoneValidator.checkIdCard("110101199002300011"));
        assertEquals("身份证号码校验位不正确", PhoneValidator.checkIdCard("110101199003070012"));
    }

    @Test
    public void namesTextAndNumbers() {
        // A real name needs at least two Chinese characters and may contain a middle dot, while
        // Latin letters fail; isChineseName also rejects a digit.
        assertTrue(PhoneValidator.isValidRealName("张三"));
        assertTrue(PhoneValidator.isValidRealName("阿依·买买提"));
        assertFalse(PhoneValidator.isValidRealName("张"));
        assertFalse(PhoneValidator.isValidRealName("Tom"));
        assertTrue(PhoneValidator.isChineseName("李四"));
        assertFalse(PhoneValidator.isChineseName("李4"));
        // A nickname may use letters, digits and an underscore, but one character is too short and
        // ! is refused. Free text takes Chinese and digits but not !, a decimal needs digits after
        // its dot and no minus sign, and an email needs a dotted domain.
        assertTrue(PhoneValidator.isValidNickName("lucky_88"));
        assertFalse(PhoneValidator.isValidNickName("a"));
        assertFalse(PhoneValidator.isValidNickName("bad!name"));
        assertTrue(PhoneValidator.isValidText("借款100万"));
        assertFalse(PhoneValidator.isValidText("借款!"));
        assertTrue(PhoneValidator.isDecimal("12.5"));
        assertFalse(PhoneValidator.isDecimal("12."));
        assertFalse(PhoneValidator.isDecimal("-1"));
        assertTrue(PhoneValidator.isEmail("user.name@mail.example.org"));
        assertFalse(PhoneValidator.isEmail("user@host"));
    }
}
