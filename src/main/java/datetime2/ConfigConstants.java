/*
 * On class load, sets value to zero and reads the class object of d_2.
 */
package datetime2;

public final class ConfigConstants {

    public static final int value;

    static {
        value = 0;
        // touches the configuration class
        org.assertj.core.configuration.d_2.class.hashCode();
    }
}
