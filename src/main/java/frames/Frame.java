package frames;

/**
 * One frame of a socket connection (text, binary, ping, pong or close).
 */
public interface Frame {
}
