package com.jalvivo.bettermeditation.network

/**
 * A data state with exactly two values, FRESH and NOT_MODIFIED, and no data.
 */
enum class DataState {
  FRESH,
  NOT_MODIFIED
}
