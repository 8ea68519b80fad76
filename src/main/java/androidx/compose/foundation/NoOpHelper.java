/*
 * Offers one static method whose body is empty, so calling it does nothing.
 */
package androidx.compose.foundation;

public final class NoOpHelper {
    public static final void ensureLoaded() {
    // no-op
}
}
