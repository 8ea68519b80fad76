/*
 * Throws ClassCastException for any non-null argument and returns normally for null.
 */
package androidx.compose.material.ripple;

public final class NullCastGuard {
    public static final void throwIfNotNull(Object obj) {
    if (obj != null) {
        throw new ClassCastException();
    }
}
}
