/*
 * One instance of a no-argument function whose body is empty.
 */
package com.jalvivo.bettermeditation.sleep.screen

internal object AudioPropsProviderValues6 : () -> Unit {
    override fun invoke() {}
}
