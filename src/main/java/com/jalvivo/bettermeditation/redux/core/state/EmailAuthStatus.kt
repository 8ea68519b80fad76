/*
 * Email authentication progress: initial, loading, login, or anonymous.
 */
package com.jalvivo.bettermeditation.redux.core.state

enum class EmailAuthStatus { INITIAL, LOADING, LOGIN, ANONYMOUS }
