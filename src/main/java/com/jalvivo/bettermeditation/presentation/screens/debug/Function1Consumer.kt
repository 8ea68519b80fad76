/*
 * Adapts a Kotlin lambda to xq.g by forwarding each accept call to it.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

class Function1Consumer<T>(val function: (T) -> Unit) : xq.g<T> {
    override fun accept(data: T) = function.invoke(data)
}
