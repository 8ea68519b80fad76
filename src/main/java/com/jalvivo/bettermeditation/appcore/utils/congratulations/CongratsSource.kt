/*
 * Lists four named source kinds, with no data attached to any of them.
 */
package com.jalvivo.bettermeditation.appcore.utils.congratulations

enum class CongratsSource {
    BREATHING,
    JOURNEYS,
    MOMENTS,
    DEMO_BREATH
}
