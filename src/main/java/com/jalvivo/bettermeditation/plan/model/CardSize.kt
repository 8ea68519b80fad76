/*
 * Defines two card sizes, LARGE then SMALL, as a plain enum.
 */
package com.jalvivo.bettermeditation.plan.model

enum class CardSize {
    LARGE, SMALL
}
