package common;

/**
 * Marks a message that carries authentication data.
 */
public interface Authenticable {
}
