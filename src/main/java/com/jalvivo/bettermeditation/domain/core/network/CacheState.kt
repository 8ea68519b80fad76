/*
 * Two-value enum, FRESH or DIRTY, with no fields or behavior of its own.
 */
package com.jalvivo.bettermeditation.domain.core.network

enum class CacheState {
    FRESH,

    DIRTY
}
