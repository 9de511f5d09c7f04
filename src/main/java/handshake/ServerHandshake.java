package handshake;

/**
 * The opening handshake a server answers a client's request with.
 */
public interface ServerHandshake extends HandshakeData {
}
