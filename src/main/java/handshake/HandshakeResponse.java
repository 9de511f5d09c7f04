package handshake;

/**
 * The server's answer to a client's opening handshake, as the client receives it.
 */
public interface HandshakeResponse extends HandshakeData {
}
