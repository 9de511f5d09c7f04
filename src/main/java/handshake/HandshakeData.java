package handshake;

/**
 * The data of an opening handshake, sent or received.
 */
public interface HandshakeData {
}
