/*
 * Builds a debug snapshot by fetching the current user and session from the auth repository in
 * parallel and pairing them with two preference flags. Each fetch falls back to a placeholder, so
 * one failed source never fails the result.
 */
package com.jalvivo.bettermeditation.interactor.debug

import app.auth.AuthRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import app.debug.DebugInfo
import device.Device
import io.reactivex.Single
import preferences.Preferences
import app.user.model.Account
import app.user.model.User

class GetDebugInfoUseCase(
    private val userRepository: AuthRepository,
    private val preferences: Preferences,
) : UseCaseSingle<DebugInfo>() {

    override fun buildUseCaseSingle(): Single<DebugInfo> {
        // A failed user fetch yields emptyUser, so userId then reads -1.
        val user = userRepository.getUser().onErrorReturnItem(emptyUser)
        // A failed session fetch yields emptyDevice, giving deviceId -1 and a null pushToken.
        val device = userRepository.getSession().onErrorReturnItem(emptyDevice)
        // Preferences are read inside the zipper, so the flags reflect their values once both
        // sources have emitted, on each subscription.
        return Single.zip(user, device) { user, device ->
            DebugInfo(
                userId = user.id,
                deviceId = device.deviceId,
                pushToken = device.pushToken,
                huaweiForced = preferences.isHuaweiForced,
                isSleepApiReceiverEnabled = preferences.isSleepApiReceiver()
            )
        }
    }

    companion object {

        /**
         * Placeholder user: id -1, no goals, guest account.
         */
        val emptyUser = User(
            id = -1,
            isOnboardingPassed = false,
            chosenGoals = emptyList(),
            mainGoals = emptyList(),
            additionalGoal = emptyList(),
            account = Account.GuestAccount
        )

        /**
         * Placeholder session: id -1, blank uuid, no hardware id or tokens.
         */
        val emptyDevice = Device(
            deviceId = -1,
            uuid = "",
            hardwareId = null,
            pushToken = null,
            advertisingId = null
        )
    }
}
