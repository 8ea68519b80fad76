/*
 * Names three sources a dialog flow can start from.
 */
package com.jalvivo.bettermeditation.presentation.screens.dialogs

enum class DialogFlowSource {
    SETTINGS,
    JOURNEYS,
    BREATH
}
