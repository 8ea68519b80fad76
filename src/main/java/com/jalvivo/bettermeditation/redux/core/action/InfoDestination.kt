/*
 * Lists the three info topics that a core action can target.
 */
package com.jalvivo.bettermeditation.redux.core.action

enum class InfoDestination {
    HOW_TO_PLACE,
    RECOMMENDATIONS,
    WHAT_IS_SLEEP_SCORE
}
