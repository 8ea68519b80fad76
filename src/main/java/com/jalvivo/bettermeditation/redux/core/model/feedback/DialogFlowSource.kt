/*
 * Lists the three origins a dialog flow can be attributed to.
 */
package com.jalvivo.bettermeditation.redux.core.model.feedback

enum class DialogFlowSource { SETTINGS, JOURNEYS, BREATH }
