package com.jalvivo.bettermeditation.network

/**
 * A cache state with exactly two values, FRESH and DIRTY, and no other data.
 */
enum class CacheState {
  FRESH,
  DIRTY
}
