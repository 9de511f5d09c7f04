package com.webengage.sdk.android.integrations.gtm;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Typed user attributes from GTM tag parameters. GTM hands parameters over as strings, numbers or
 * booleans; a key that ends in one of the suffixes below asks for its value as that type, and the
 * attribute is stored under the key without the suffix ("plan_expiry_date" becomes a Date named
 * "plan_expiry").
 */
public final class GTMUtils {

    public static final String SUFFIX_NUMBER = "_number";
    public static final String SUFFIX_BOOLEAN = "_bool";
    public static final String SUFFIX_DATE = "_date";
    public static final String SUFFIX_STRING = "_string";

    private static final String[] SUFFIXES = {SUFFIX_NUMBER, SUFFIX_BOOLEAN, SUFFIX_DATE, SUFFIX_STRING};

    /**
     * Date texts that are read, longest first; all in the device's time zone unless the text names
     * an offset.
     */
    private static final String[] DATE_PATTERNS = {
            "yyyy-MM-dd'T'HH:mm:ss.SSSZ",
            "yyyy-MM-dd'T'HH:mm:ssZ",
            "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'",
            "yyyy-MM-dd'T'HH:mm:ss'Z'",
            "yyyy-MM-dd'T'HH:mm:ss",
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
    };

    private GTMUtils() {
    }

    /**
     * The type suffix the key ends in, or null when it ends in none; a key that is only a suffix
     * has no name left and counts as having none.
     */
    public static String detectSuffix(String key) {
        if (key == null) {
            return null;
        }
        for (String suffix : SUFFIXES) {
            if (key.length() > suffix.length() && key.endsWith(suffix)) {
                return suffix;
            }
        }
        return null;
    }

    public static String removeSuffix(String key, String suffix) {
        return key.substring(0, key.length() - suffix.length());
    }

    /**
     * The value as the type the suffix names. Throws when the value cannot be read as that type.
     */
    public static Object convert(String suffix, Object value) throws Exception {
        if (SUFFIX_NUMBER.equals(suffix)) {
            if (value instanceof Number) {
                return value;
            }
            return Double.parseDouble(value.toString().trim());
        }
        if (SUFFIX_BOOLEAN.equals(suffix)) {
            if (value instanceof Boolean) {
                return value;
            }
            String text = value.toString().trim();
            if ("true".equalsIgnoreCase(text) || "false".equalsIgnoreCase(text)) {
                return Boolean.valueOf(text);
            }
            throw new IllegalArgumentException("Not a boolean: " + text);
        }
        if (SUFFIX_DATE.equals(suffix)) {
            if (value instanceof Date) {
                return value;
            }
            // A number is taken as milliseconds since the epoch.
            if (value instanceof Number) {
                return new Date(((Number) value).longValue());
            }
            return parseDate(value.toString().trim());
        }
        if (SUFFIX_STRING.equals(suffix)) {
            return value.toString();
        }
        throw new IllegalArgumentException("Unknown suffix: " + suffix);
    }

    private static Date parseDate(String text) throws ParseException {
        for (String pattern : DATE_PATTERNS) {
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.US);
            format.setLenient(false);
            if (pattern.endsWith("'Z'")) {
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
            }
            try {
                return format.parse(text);
            } catch (ParseException ignored) {
                // try the next, shorter pattern
            }
        }
        throw new ParseException("Unparseable date: " + text, 0);
    }
}
