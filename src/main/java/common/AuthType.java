package common;

/**
 * Kind of an authentication exchange; AUTH is the enhanced authentication of an AUTH packet.
 */
public enum AuthType {
    AUTH
}
