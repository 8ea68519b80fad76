package com.jalvivo.bettermeditation.uicomponents.dialog

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambdaImpl

/**
 * A single top-level instance, so every caller shares the same lambda rather than building one per
 * composition.
 */
internal val FeaturedDialogLambda: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
    -1132535839,
    { composer: Composer, changed: Int ->
        // Draws nothing; only skips the group when the composer allows it
        if ((changed and 0xb) == 2 && composer.s()) composer.x()
    },
    false
)
