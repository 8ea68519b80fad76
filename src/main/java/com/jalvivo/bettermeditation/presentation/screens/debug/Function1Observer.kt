/*
 * Routes both accept and onSuccess to the same lambda, so one handler serves both callbacks.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

class Function1Observer<T>(val function: (T) -> Unit) : xq.g<T>, el.f<T> {
    override fun accept(data: T) = function.invoke(data)
    override fun onSuccess(data: T) = function.invoke(data)
}
