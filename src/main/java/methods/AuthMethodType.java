package methods;

/**
 * Name of an authentication method, as a packet carries it (for example "SCRAM-SHA-1").
 */
public final class AuthMethodType {

    private final String name;

    public AuthMethodType(final String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean equals(final Object other) {
        return other instanceof AuthMethodType && name.equals(((AuthMethodType) other).name);
    }

    @Override
    public int hashCode() {
        return name.hashCode();
    }

    @Override
    public String toString() {
        return name;
    }
}
