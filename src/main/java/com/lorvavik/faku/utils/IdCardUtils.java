package com.lorvavik.faku.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * Checks an 18-digit resident identity card number: area, birth date and the check character.
 * An empty result means the number is valid; otherwise the result says what is wrong.
 */
public class IdCardUtils {

    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static String validate(String idCard) {
        if (idCard == null || !idCard.matches("\\d{17}[0-9X]")) {
            return "身份证号码应为18位，最后一位为数字或大写字母X";
        }
        if (idCard.charAt(0) < '1' || idCard.charAt(0) > '8') {
            return "身份证地区编码错误";
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.CHINA);
        format.setLenient(false);
        try {
            if (format.parse(idCard.substring(6, 14)).getTime() > System.currentTimeMillis()) {
                return "身份证出生日期无效";
            }
        } catch (ParseException e) {
            return "身份证出生日期无效";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        if (CHECK_CODES.charAt(sum % 11) != idCard.charAt(17)) {
            return "身份证校验码错误";
        }
        return "";
    }
}
