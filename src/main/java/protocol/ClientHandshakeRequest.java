package protocol;

import handshake.HandshakeData;

/**
 * A client's opening handshake request, as the server receives it.
 */
public interface ClientHandshakeRequest extends HandshakeData {
}
