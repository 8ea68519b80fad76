/*
 * Singleton no-op function object; invoking it does nothing at all.
 */
package com.jalvivo.bettermeditation.utils.view

object HandleBackPressedAction : () -> Unit {
    override fun invoke() {}
}
