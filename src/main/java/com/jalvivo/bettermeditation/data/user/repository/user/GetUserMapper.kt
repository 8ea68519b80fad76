/*
 * Switches a user account entity to the Single of the user built for it by
 * repository.userByAccount, for use in a flatMap.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.user.model.User
import data.entity.UserAccountEntity
import io.reactivex.SingleSource

private class GetUserMapper(
    private val repository: UserRepositoryImpl
) : Function1<UserAccountEntity, SingleSource<out User>> {
    override fun invoke(it: UserAccountEntity) = repository.userByAccount(it)
}
