package handshake;

/**
 * An opening handshake this side has sent.
 */
public interface Handshake extends HandshakeData {
}
