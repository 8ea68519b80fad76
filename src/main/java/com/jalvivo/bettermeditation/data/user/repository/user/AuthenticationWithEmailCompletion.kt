/*
 * Persists an email sign-in result inside one Completable: first the auth, then the device entity
 * built with the captured authorization data, then the user, then an email account row. All writes
 * run only when the Completable is subscribed, in that order, and an exception at any step stops
 * the remaining writes and errors the Completable.
 */
package com.jalvivo.bettermeditation.data.user.repository.user

import app.user.AuthorizationData
import remote.DeviceDto
import app.user.EmailAuthModel
import app.user.EmailUserModel
import data.mapper.DeviceMapper
import data.mapper.UserMapper
import com.jalvivo.bettermeditation.data.user.entity.user.AccountType
import data.entity.UserAccountEntity
import io.reactivex.Completable
import java.time.OffsetDateTime

internal class AuthenticationWithEmailCompletion(
    private val repository: UserRepositoryImpl,
    private val authorizationData: AuthorizationData
) :
    Function1<EmailAuthModel, Completable> {
    override fun invoke(emailAuth: EmailAuthModel): Completable {
        return Completable.fromCallable {
            repository.saveAuth(emailAuth.auth)
            saveDevice(emailAuth.device, authorizationData)
            saveUser(emailAuth.user)
            saveAccount(emailAuth.user)

        }
    }

    private fun saveDevice(device: DeviceDto, authData: AuthorizationData) {
        val deviceEntity = DeviceMapper.toDeviceEntity(device, authData)
        repository.affirmationState.userDao.replaceDevice(deviceEntity)
    }

    private fun saveUser(user: EmailUserModel) {
        // synced is passed as null here, unlike FetchUserMapper, which marks users fetched from
        // the server as synced.
        val userEntity = UserMapper.fromUserProperties(
            userProperties = user.userProperties,
            synced = null
        )
        repository.affirmationState.userDao.replaceUser(userEntity)
    }

    private fun saveAccount(user: EmailUserModel) {
        // The account type is always EMAIL, and updatedAt is stamped with the current time at the
        // moment of the save.
        val accountEntity = UserAccountEntity(
            0,
            accountType = AccountType.EMAIL,
            email = user.emailAccount.email,
            isConfirmed = user.emailAccount.isConfirmed,
            updatedAt = OffsetDateTime.now()
        )
        repository.affirmationState.userDao.replaceUserAccount(accountEntity)
    }
}
