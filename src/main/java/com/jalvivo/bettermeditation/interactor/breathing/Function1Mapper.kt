package com.jalvivo.bettermeditation.interactor.breathing

internal class Function1Mapper<T, R>(
    private val function: (T) -> R,
    private val type: Int
) : io.reactivex.functions.Function<T, R> {
    // Both modes call the wrapped function; they differ only in the expected result type.
    override fun apply(t: T & Any): R {
        // The value 0 and every other value call the same function, so type has no effect.
        return when (type) {
            0 -> function(t)
            else -> function(t)
        }
    }
}
