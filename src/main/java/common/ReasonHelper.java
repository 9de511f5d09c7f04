package common;

/**
 * Shared checks on reason codes.
 */
public final class ReasonHelper {

    /** Codes from 0x80 up report errors. */
    private static final int FIRST_ERROR_CODE = 0x80;

    private ReasonHelper() {
    }

    /**
     * True for a code that does not report an error (below 0x80).
     */
    public static boolean isValidCode(final ReasonCodeLike reasonCode) {
        return reasonCode.getCode() < FIRST_ERROR_CODE;
    }
}
