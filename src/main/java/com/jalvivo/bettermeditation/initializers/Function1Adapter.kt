package com.jalvivo.bettermeditation.initializers

internal class Function1Adapter<T : Any, R>(
    private val function: (T) -> R,
    private val type: Int
) : io.reactivex.functions.Consumer<T>, io.reactivex.functions.Function<T, R> {
    // Both modes call the wrapped function; they differ only in the expected result type.
    override fun apply(t: T): R {
        // A type other than 0 takes the same path, so the value never changes the result.
        return when (type) {
            0 -> function(t)
            else -> function(t)
        }
    }

    /**
     * Calls the function and discards its return value.
     */
    override fun accept(t: T) {
        function(t)
    }
}
