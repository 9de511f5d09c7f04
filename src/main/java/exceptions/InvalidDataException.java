package exceptions;

/**
 * Thrown when received data cannot be read; carries the close code the connection is to be closed
 * with (1007 for text that is not valid UTF-8).
 */
public class InvalidDataException extends Exception {

    private final int closeCode;

    public InvalidDataException(final int closeCode, final Throwable cause) {
        super(cause);
        this.closeCode = closeCode;
    }

    public int getCloseCode() {
        return closeCode;
    }
}
