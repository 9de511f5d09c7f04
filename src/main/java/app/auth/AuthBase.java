package app.auth;

/**
 * Common type of the messages of an authentication exchange.
 */
public interface AuthBase {
}
