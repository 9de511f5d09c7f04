package codes;

/**
 * Reason codes shared by several packet types.
 */
public enum ReasonCode {

    SUCCESS(0x00);

    private final int value;

    ReasonCode(final int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
