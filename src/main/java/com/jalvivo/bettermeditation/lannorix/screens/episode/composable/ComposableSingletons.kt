package com.jalvivo.bettermeditation.lannorix.screens.episode.composable

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance

// Empty swipe-to-dismiss background: it draws nothing and only lets the composer skip the group.
internal val swipeableStoryLambda = composableLambdaInstance(
    key = 690304833,
    tracked = false,
    block = { _: RowScope,
              composer: Composer,
              changed: Int ->
        if ((changed and 0x51) == 16 && composer.skipping) {
            // When the changed flags show no input changed and the composer can skip, the whole
            // group is skipped.
            composer.skipToGroupEnd()
        }
    }
)
