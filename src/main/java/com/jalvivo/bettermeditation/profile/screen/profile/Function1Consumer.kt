/*
 * Adapts a Kotlin function to an RxJava Consumer so it can be passed to subscribe; accept hands
 * each item to the function for every kind.
 */
package com.jalvivo.bettermeditation.profile.screen.profile

import io.reactivex.functions.Consumer

class Function1Consumer<T>(
    private val function: (T) -> Unit,
    private val kind: Int,
) : Consumer<T> {

    override fun accept(t: T) {
        when (kind) {
            0 -> function(t)
            else -> function(t)
        }
    }
}
