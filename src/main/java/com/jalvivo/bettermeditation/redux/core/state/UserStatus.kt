/*
 * Tracks the user load; only Loaded and Error also count as a LoadResult.
 */
package com.jalvivo.bettermeditation.redux.core.state

import action.LoadResult
import app.user.model.User

sealed class UserStatus {
    object Initial : UserStatus()
    object Empty : UserStatus()
    data class Loaded(
        val user: User,
        val authSession: Boolean,
    ) : UserStatus(), LoadResult
    data class Error(val throwable: Throwable) : UserStatus(), LoadResult
}
