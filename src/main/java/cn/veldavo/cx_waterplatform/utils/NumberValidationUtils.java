package cn.veldavo.cx_waterplatform.utils;

import java.util.regex.Pattern;

/**
 * Checks of typed amounts and phone numbers.
 */
public class NumberValidationUtils {

    private static final Pattern NEGATIVE_INTEGER = Pattern.compile("^-[1-9]\\d*$");
    private static final Pattern POSITIVE_DECIMAL = Pattern.compile("^\\+?\\d+\\.\\d+$");
    private static final Pattern PHONE = Pattern.compile("^(1[3-9]\\d{9}|0\\d{2,3}-?\\d{7,8})$");

    public static boolean isNegativeInteger(String text) {
        return NEGATIVE_INTEGER.matcher(text).matches();
    }

    public static boolean isPositiveDecimal(String text) {
        return POSITIVE_DECIMAL.matcher(text).matches();
    }

    /** A mainland mobile number (11 digits) or a landline with area code. */
    public static boolean isPhoneNumber(String text) {
        return PHONE.matcher(text).matches();
    }
}
