/*
 * A holder that cannot be instantiated, because its only constructor always throws
 * UnsupportedOperationException.
 */
package security;

public final class UtilityHolder {

    public UtilityHolder() {
        throw new UnsupportedOperationException("This class is a utility class and not supposed to be instantiated");
    }
}
