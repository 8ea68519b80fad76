/*
 * Immutable value pairing a Context with its flag-override supplier; equality, hashing and its
 * text form are all built from both fields.
 */
package app.appindex;

import android.content.Context;

public final class FlagsContext extends FlagsContextBase {
    public final Context context;
    public final DiscoveryState flagOverrides;

    public FlagsContext(Context context, MemoizingSupplier supplier) {
        this.context = context;
        this.flagOverrides = supplier;
    }

    @Override
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final DiscoveryState getFlagOverrides() {
        return this.flagOverrides;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Any FlagsContextBase may match, compared through its getters; both the context and the
        // overrides must be equal.
        if (o instanceof FlagsContextBase) {
            FlagsContextBase other = (FlagsContextBase) o;
            Context otherContext = other.getContext();
            if (this.context.equals(otherContext)) {
                return this.flagOverrides.equals(other.getFlagOverrides());
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Both hashes feed in. If each were 0, the result would be 1000003 * 1000003 =
        // 1000006000009, which wraps in int arithmetic to -721379959.
        return (((this.context.hashCode() ^ 1000003) * 1000003) ^ this.flagOverrides.hashCode());
    }

    @Override
    public final String toString() {
        return androidx.constraintlayout.motion.widget.r_2.b("FlagsContext{context=", this.context.toString(),
                ", hermeticFileOverrides=", this.flagOverrides.toString(), "}");
    }
}
