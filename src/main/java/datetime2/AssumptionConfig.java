package datetime2;

import org.assertj.core.configuration.PreferredAssumptionException;

public final class AssumptionConfig {

    /**
     * Assigned in the static block rather than as a constant expression, so reading it initializes
     * this class.
     */
    public static final int value;

    static {
        value = 0;
        // reads the preferred assumption exception, initializing the configuration class
        PreferredAssumptionException preferred = org.assertj.core.configuration.c_2.j;
    }
}
