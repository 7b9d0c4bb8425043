/*
 * Checks the validation helpers the forms call: ID-number validation returns an empty string for a
 * number that passes and a message otherwise, blank text counts as empty, and only well-formed
 * mobile numbers pass.
 */
package com.lorvavik.faku;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lorvavik.faku.utils.AppUtils;
import com.lorvavik.faku.utils.IdCardUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The checks the forms rest on.
 */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void idCardNumbersAreCheckedDownToTheCheckCharacter() {
        // Both valid samples pass, one ending in uppercase X, so a letter is accepted as the last
        // character.
        assertEquals("", IdCardUtils.validate("11010519491231002X"));
        assertEquals("", IdCardUtils.validate("440304199003070018"));
        // Rejected in turn: the valid number with only its last digit changed, X in lowercase, a
        // digit changed inside the number, 16 characters, and empty text.
        assertNotEquals("", IdCardUtils.validate("440304199003070017"));
        assertNotEquals("", IdCardUtils.validate("11010519491231002x"));
        assertNotEquals("", IdCardUtils.validate("11010519491331002X"));
        assertNotEquals("", IdCardUtils.validate("4403041990030700"));
        assertNotEquals("", IdCardUtils.validate(""));
    }

    @Test
    public void blankTextCountsAsEmpty() {
        // Null and whitespace-only text both count as empty; anyEmpty is true as soon as one
        // argument is empty.
        assertTrue(AppUtils.isEmpty(null));
        assertTrue(AppUtils.isEmpty(" "));
        assertFalse(AppUtils.isEmpty("a"));
        assertTrue(AppUtils.anyEmpty("a", "", "b"));
        assertFalse(AppUtils.anyEmpty("a", "b"));
    }

    @Test
    public void phoneNumbersAreElevenDigitMobileNumbers() {
        assertTrue(AppUtils.isPhoneNumber("13800138000"));
        // Rejected: a changed second digit, ten digits, and a letter in place of the last digit.
        assertFalse(AppUtils.isPhoneNumber("12800138000"));
        assertFalse(AppUtils.isPhoneNumber("1380013800"));
        assertFalse(AppUtils.isPhoneNumber("1380013800a"));
    }
}
