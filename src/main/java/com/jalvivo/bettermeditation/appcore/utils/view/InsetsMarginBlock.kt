package com.jalvivo.bettermeditation.appcore.utils.view

import dev.chrisbanes.insetter.InsetterDsl

/**
 * Margin twin of InsetsPaddingBlock: it applies the chosen inset types as margin on both axes.
 */
class InsetsMarginBlock(
    private val ime: Boolean,
    private val navigationBars: Boolean,
    private val statusBars: Boolean,
    private val systemGestures: Boolean,
    private val mandatorySystemGestures: Boolean,
    private val displayCutout: Boolean,
    private val captionBar: Boolean,
    private val tappableElement: Boolean,
    private val animated: Boolean
) : (InsetterDsl) -> Unit {
    override fun invoke(params: InsetterDsl) {
        params.type(
            ime,
            navigationBars,
            statusBars,
            systemGestures,
            mandatorySystemGestures,
            displayCutout,
            captionBar,
            tappableElement,
        ) {
            // When animated, the insets follow the window inset animation.
            margin(horizontal = true, vertical = true, animated = animated)
        }
    }
}
