/*
 * Three-way screen status: loading, failed or idle.
 */
package com.jalvivo.bettermeditation.redux.core.state

sealed class ScreenState {

    object Loading : ScreenState()

    object Failed : ScreenState()

    object Idle : ScreenState()
}
