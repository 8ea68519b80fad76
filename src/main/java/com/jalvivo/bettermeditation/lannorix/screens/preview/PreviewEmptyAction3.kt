/*
 * No-op callback object; invoking it does nothing and returns Unit.
 */
package com.jalvivo.bettermeditation.lannorix.screens.preview

internal object PreviewEmptyAction3 : Function0<Unit> {
    override operator fun invoke() {}
}
