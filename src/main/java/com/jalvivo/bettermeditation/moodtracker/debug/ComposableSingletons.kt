package com.jalvivo.bettermeditation.moodtracker.debug

import androidx.compose.foundation.layout.SizeKt
import androidx.compose.material.IconKt
import androidx.compose.runtime.g_2
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.graphics.b1_2
import com.jalvivo.bettermeditation.R
import n0.d_2

object ComposableSingletons {

    object MoodTrackerDebugScreenKt {
        /**
         * As a val in an object, this lambda is created once and the same instance is reused
         * wherever it is set as content.
         */
        val backArrowIcon: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            -1136039418,
            { composer: g_2, changed: Int ->
                // Skip recomposition when nothing changed and the composer allows skipping
                if ((changed and 0xb) == 2 && composer.s()) {
                    composer.x()
                } else {
                    IconKt.a(
                        d_2.a(R.drawable.ic_arrow_back_mood_tracker, composer),
                        null,
                        SizeKt.n(androidx.compose.ui.d_2.a_2.a, 24f),
                        b1_2.e,
                        composer,
                        3512,
                        0
                    )
                }
            },
            false
        )
    }

    object MoodTrackerDebugPanelFragmentKt {
        /**
         * Like backArrowIcon, this is built once and shared by every panel view that uses it.
         */
        val panelContent: ComposableLambdaImpl = androidx.compose.runtime.internal.a_2.c(
            1122359751,
            { composer: g_2, changed: Int ->
                // Skip recomposition when nothing changed and the composer allows skipping
                if ((changed and 0xb) == 2 && composer.s()) {
                    composer.x()
                } else {
                    MoodTrackerDebugScreen(null, composer, 0, 1)
                }
            },
            false
        )
    }
}
