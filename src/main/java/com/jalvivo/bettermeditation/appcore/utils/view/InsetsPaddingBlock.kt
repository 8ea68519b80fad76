package com.jalvivo.bettermeditation.appcore.utils.view

import com.google.gson.internal.k_2
import rq.f_2

/**
 * Padding twin of InsetsMarginBlock: it works the same way but drives config.b instead of
 * config.c.
 */
class InsetsPaddingBlock(
    private val ime: Boolean,
    private val navigationBars: Boolean,
    private val statusBars: Boolean,
    private val systemGestures: Boolean,
    private val mandatorySystemGestures: Boolean,
    private val displayCutout: Boolean,
    private val captionBar: Boolean,
    private val tappableElement: Boolean,
    private val animated: Boolean
) : (f_2) -> Unit {
    override fun invoke(params: f_2) {
        params.a(
            ime,
            navigationBars,
            statusBars,
            systemGestures,
            mandatorySystemGestures,
            displayCutout,
            captionBar,
            tappableElement,
        ) {
            val config = it.b
            val paddingHandler = config.b
            val typeMask = it.a
            paddingHandler.b(
                typeMask,
                k_2.w(false, false, false, false, true, true)
            )

            // When animated, the type mask is ORed into config.d, so bits that are already set are
            // kept.
            if (animated) config.d = config.d or typeMask

            it.b = config
        }
    }
}
