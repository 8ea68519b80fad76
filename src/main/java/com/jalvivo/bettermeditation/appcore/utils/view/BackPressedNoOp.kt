package com.jalvivo.bettermeditation.appcore.utils.view

/**
 * Back-press callback that does nothing.
 */
object BackPressedNoOp : () -> Unit {
    /**
     * Stateless, so one shared instance serves every caller.
     */
    override fun invoke() = Unit
}
