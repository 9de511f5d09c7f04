/*
 * Marker type for auth responses that adds nothing to AuthBase.
 */
package app.auth;

public interface AuthResponse extends AuthBase {
}
