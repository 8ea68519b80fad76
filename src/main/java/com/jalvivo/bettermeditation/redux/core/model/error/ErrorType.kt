/*
 * Generic error kinds, split only into unknown and network failures.
 */
package com.jalvivo.bettermeditation.redux.core.model.error

enum class ErrorType { UNKNOWN, NETWORK }
