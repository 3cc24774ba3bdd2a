/* Stand-in for the app's backend server (test-scope stub): the date format the app's Gson reads. */
package stubserver;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Dates travel as "yyyy-MM-dd HH:mm:ss" (the app's JsonUtils date format). Seed values may be written
 * relative to the moment the store is loaded: "@now", "@now-2h", "@now+1d-30m" (units d, h, m, s).
 */
public final class Times {
    public static final String FORMAT = "yyyy-MM-dd HH:mm:ss";
    private static final Pattern RELATIVE_PART = Pattern.compile("([+-])(\\d+)([dhms])");

    private Times() {
    }

    public static String format(long millis) {
        return new SimpleDateFormat(FORMAT).format(new Date(millis));
    }

    /** Parses a date in {@link #FORMAT}; throws a "1002" error naming the parameter when it does not parse. */
    public static long parse(String value, String name) throws ApiError {
        Long millis = tryParse(value);
        if (millis == null) {
            throw ApiError.badInput("参数" + name + "格式错误，应为" + FORMAT);
        }
        return millis;
    }

    public static Long tryParse(String value) {
        if (value == null) {
            return null;
        }
        SimpleDateFormat format = new SimpleDateFormat(FORMAT);
        format.setLenient(false);
        try {
            return format.parse(value.trim()).getTime();
        } catch (ParseException e) {
            return null;
        }
    }

    /** Turns "@now..." into a formatted date relative to {@code now}; other strings come back as they are. */
    public static String resolveRelative(String value, long now) {
        if (value == null || !value.startsWith("@now")) {
            return value;
        }
        String rest = value.substring(4);
        long millis = now;
        Matcher m = RELATIVE_PART.matcher(rest);
        int end = 0;
        while (m.find() && m.start() == end) {
            long amount = Long.parseLong(m.group(2));
            long unit;
            switch (m.group(3)) {
                case "d":
                    unit = 86_400_000L;
                    break;
                case "h":
                    unit = 3_600_000L;
                    break;
                case "m":
                    unit = 60_000L;
                    break;
                default:
                    unit = 1_000L;
                    break;
            }
            millis += ("-".equals(m.group(1)) ? -1 : 1) * amount * unit;
            end = m.end();
        }
        if (end != rest.length()) {
            throw new IllegalArgumentException("bad relative time in seed: " + value);
        }
        return format(millis);
    }
}
