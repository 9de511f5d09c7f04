package socket;

/**
 * One socket connection, the subject of every {@link SocketListener} call.
 */
public interface SocketConnection {
}
