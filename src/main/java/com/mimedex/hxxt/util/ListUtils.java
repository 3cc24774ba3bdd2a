package com.mimedex.hxxt.util;

import android.util.Patterns;

import java.text.DecimalFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * Checks on lists and text, and the small text formats the screens share. Several names stand for
 * one behaviour; the extra names are one-line delegates.
 */
public class ListUtils {

    /** A mainland mobile number: 11 digits starting with 1 and a second digit from 3 to 9. */
    private static final Pattern MOBILE_PATTERN = Pattern.compile("^1[3-9]\\d{9}$");

    /** A resident identity card number: 15 digits, or 17 digits and a check digit or X. */
    private static final Pattern ID_CARD_PATTERN = Pattern.compile("^(\\d{15}|\\d{17}[\\dXx])$");

    /** Weights and check characters of the 18-digit identity card number (GB 11643). */
    private static final int[] ID_CARD_WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final char[] ID_CARD_CHECKS = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Region names the region table uses for a level that has no name of its own (the districts of
     * a municipality, the counties directly under a province). Screens show the level above
     * instead.
     */
    private static final Set<String> PLACEHOLDER_REGIONS = new HashSet<>(Arrays.asList(
            "市辖区", "县", "省直辖县级行政区划", "自治区直辖县级行政区划"));

    /** Job service types: 1 is served on line, 2 on site. */
    private static final int SERVICE_TYPE_ONLINE = 1;
    private static final int SERVICE_TYPE_OFFLINE = 2;

    // ---------------------------------------------------------------- collections

    /** True when collection is not null and holds at least one item. */
    public static boolean isNotEmpty(Collection<?> collection) {
        return collection != null && !collection.isEmpty();
    }

    public static boolean hasItems(Collection<?> collection) {
        return isNotEmpty(collection);
    }

    // ---------------------------------------------------------------- text

    /** True when text is null or has no characters. */
    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isStringEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    /** True when text is null or holds only white space. */
    public static boolean isBlank(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }

    /** text, or "" for null. */
    public static String safeString(String text) {
        return text == null ? "" : text;
    }

    public static String formatCityName(String name) {
        return safeString(name);
    }

    public static String formatName(String name) {
        return safeString(name);
    }

    /** A region id as the region table keys it: trimmed, "" for null. */
    public static String parseId(String id) {
        return safeString(id).trim();
    }

    public static String toInt(String id) {
        return parseId(id);
    }

    /** text as a CharSequence for a TextView, keeping its spans; "" for null. */
    public static CharSequence toCharSequence(CharSequence text) {
        return text == null ? "" : text;
    }

    public static CharSequence formatSpannable(CharSequence text) {
        return toCharSequence(text);
    }

    public static CharSequence toDisplayText(CharSequence text) {
        return toCharSequence(text);
    }

    public static CharSequence buildText(CharSequence text) {
        return toCharSequence(text);
    }

    // ---------------------------------------------------------------- checks on input

    /** True for a mainland mobile number (11 digits starting 13 to 19). */
    public static boolean isPhoneNumber(String phone) {
        return phone != null && MOBILE_PATTERN.matcher(phone.trim()).matches();
    }

    public static boolean isPhoneValid(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isMobileNumber(String phone) {
        return isPhoneNumber(phone);
    }

    public static boolean isValidPhone(String phone) {
        return isPhoneNumber(phone);
    }

    /**
     * True for a resident identity card number: 15 digits, or 18 characters whose last one is the
     * check character computed from the first 17.
     */
    public static boolean isIdCard(String id) {
        if (id == null) {
            return false;
        }
        id = id.trim();
        if (!ID_CARD_PATTERN.matcher(id).matches()) {
            return false;
        }
        if (id.length() == 15) {
            return true;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * ID_CARD_WEIGHTS[i];
        }
        return Character.toUpperCase(id.charAt(17)) == ID_CARD_CHECKS[sum % 11];
    }

    public static boolean isValidIdCard(String id) {
        return isIdCard(id);
    }

    /** True for an e-mail address. */
    public static boolean isEmail(String email) {
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email.trim()).matches();
    }

    /**
     * True when name is one of the region table's placeholder names (see
     * {@link #PLACEHOLDER_REGIONS}) rather than a real place.
     */
    public static boolean isPlaceholderRegion(String name) {
        return name != null && PLACEHOLDER_REGIONS.contains(name.trim());
    }

    public static boolean isProvinceLevelCity(String name) {
        return isPlaceholderRegion(name);
    }

    // ---------------------------------------------------------------- numbers

    /** An amount of money in yuan with two decimals, e.g. 1234.5 gives "1234.50". */
    public static String formatAmount(double amount) {
        return new DecimalFormat("0.00").format(amount);
    }

    /**
     * An amount of money given as text, in the form of {@link #formatAmount(double)}; "0.00" for
     * empty text, and text that is not a number comes back unchanged.
     */
    public static String formatMoney(String amount) {
        if (isBlank(amount)) {
            return formatAmount(0);
        }
        try {
            return formatAmount(Double.parseDouble(amount.trim()));
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /**
     * The top of a weekly chart whose bars are each day's share of the week: the week's total,
     * never below 0.
     */
    public static int calcEnergyMax(int weekTotal) {
        return Math.max(weekTotal, 0);
    }

    public static int toDisplayValue(int weekTotal) {
        return calcEnergyMax(weekTotal);
    }

    /** The label of a job's service type: on line, on site, or "" for another value. */
    public static String getServiceTypeText(int serviceType) {
        switch (serviceType) {
            case SERVICE_TYPE_ONLINE:
                return "线上服务";
            case SERVICE_TYPE_OFFLINE:
                return "线下服务";
            default:
                return "";
        }
    }
}
