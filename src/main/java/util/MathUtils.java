package util;

/**
 * Integer helpers for sizing power-of-two tables.
 */
public final class MathUtils {

    private MathUtils() {
    }

    /**
     * Smallest exponent e with {@code 2^e >= value}: 20 gives 5 (32), 16 gives 4, and 0 or 1 give 0.
     */
    public static int ceilLog2(final int value) {
        if (value <= 1) {
            return 0;
        }
        return 32 - Integer.numberOfLeadingZeros(value - 1);
    }
}
