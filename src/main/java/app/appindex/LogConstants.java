package app.appindex;

import java.util.logging.Logger;

public final class LogConstants {
    // Not a compile-time constant, so reading it initializes this class.
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Initialization also looks up a logger named after this class.
        Logger.getLogger(LogConstants.class.getName());
    }
}
