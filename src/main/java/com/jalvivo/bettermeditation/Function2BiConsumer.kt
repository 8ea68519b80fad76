/*
 * Lets a two-argument Kotlin lambda be passed where a BiConsumer is required.
 */
package com.jalvivo.bettermeditation

import java.util.function.BiConsumer

class Function2BiConsumer<T, U>(val function: (T, U) -> Unit) : BiConsumer<T, U> {
    override fun accept(t: T, u: U) = function.invoke(t, u)
}
