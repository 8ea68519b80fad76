/*
 * The two states a piece of data can carry: FRESH or NOT_MODIFIED.
 */
package com.jalvivo.bettermeditation.model

enum class DataState {
    FRESH, NOT_MODIFIED,
}
