/*
 * Forwards each accept call to the lambda, whatever the value of type.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

class Function1IndexedConsumer<T>(
    val function: (T) -> Unit,
    val type: Int
) : xq.g<T> {
    override fun accept(data: T) {
        when (type) {
            0 -> function.invoke(data)
            else -> function.invoke(data)
        }
    }
}
