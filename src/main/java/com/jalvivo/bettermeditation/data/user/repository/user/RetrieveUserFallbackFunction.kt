/*
 * As an error fallback it ignores the error, waits for the repository's user source to emit a
 * device, then reloads the user and maps it without an account.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.user.model.User
import io.reactivex.SingleSource

internal class RetrieveUserFallbackFunction(private val impl: UserRepositoryImpl) : (Throwable) -> SingleSource<out User> {
    override fun invoke(error: Throwable): SingleSource<out User> {
        return impl.userSource
            .flatMap(RetrieveUserReloadFunction(impl))
            .map(RetrieveUserMapResultFunction(impl))
    }
}
