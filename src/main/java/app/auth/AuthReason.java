/*
 * Enumerates authentication reason codes, each holding an int: SUCCESS copies the value of
 * ReasonCode.SUCCESS, the others use 24 and 25.
 */
package app.auth;

import common.ReasonCodeLike;
import common.ReasonHelper;

import codes.ReasonCode;

public enum AuthReason implements ReasonCodeLike {

    SUCCESS(ReasonCode.SUCCESS),
    CONTINUE_AUTHENTICATION(24),
    REAUTHENTICATE(25);

    private final int code;

    private AuthReason(final ReasonCode reasonCode) {
        this(reasonCode.getValue());
    }

    private AuthReason(final int code) {
        this.code = code;
    }

    /**
     * Checks the constants in declaration order and returns the first whose code matches, e.g. 25
     * gives REAUTHENTICATE; any other code returns null, so callers must handle null.
     */
    public static AuthReason fromCode(final int code) {
        if(code == AuthReason.SUCCESS.code) {
            return AuthReason.SUCCESS;
        }
        if(code == AuthReason.CONTINUE_AUTHENTICATION.code) {
            return AuthReason.CONTINUE_AUTHENTICATION;
        }
        if(code == AuthReason.REAUTHENTICATE.code) {
            return AuthReason.REAUTHENTICATE;
        }
        return null;
    }

    @Override
    public int getCode() {
        return this.code;
    }

    @Override
    public boolean isValid() {
        return ReasonHelper.isValidCode(this);
    }
}
