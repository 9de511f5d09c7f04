package common;

/**
 * A reason code carried by a packet: its numeric code and whether it reports success.
 */
public interface ReasonCodeLike {

    int getCode();

    boolean isValid();
}
