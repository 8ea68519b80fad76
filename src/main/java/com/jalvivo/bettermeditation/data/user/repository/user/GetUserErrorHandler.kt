/*
 * On any error, falls back to building the user from repository.userByAccount with no account
 * entity.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.user.model.User
import io.reactivex.SingleSource

private class GetUserErrorHandler(
    private val repository: UserRepositoryImpl
) : Function1<Throwable, SingleSource<out User>> {
    override fun invoke(it: Throwable) = repository.userByAccount(null)
}
