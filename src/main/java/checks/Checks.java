package checks;

import dagger.hilt.internal.Preconditions;

/** The argument and state checks of the Hilt-style bases, handed on to Hilt's Preconditions. */
public final class Checks {
    private Checks() {
    }

    public static void checkArgument(boolean expression, String message) {
        Preconditions.checkArgument(expression, message);
    }

    public static void checkState(boolean expression, String message) {
        Preconditions.checkState(expression, message);
    }
}
