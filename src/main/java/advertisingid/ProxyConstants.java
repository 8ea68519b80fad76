/*
 * Holds one int constant set to zero in a static initializer.
 */
package advertisingid;

public final class ProxyConstants {
    public static final int DEFAULT_VALUE;
    static {
        DEFAULT_VALUE = 0;
        ProxyConstants.class.getClassLoader();
    }
}
