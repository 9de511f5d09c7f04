/*
 * Maps any auth packet, null included, to AuthType.AUTH without reading it.
 */
package app.auth;

import common.AuthType;

public final class AuthMapper {

    public static AuthType toAuthMethod(AuthPacket packet) {
        return AuthType.AUTH;
    }

}
