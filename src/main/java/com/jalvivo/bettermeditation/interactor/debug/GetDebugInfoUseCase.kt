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
        // A failed user or session lookup falls back to a placeholder, so zip always emits instead
        // of erroring.
        val user = userRepository.getUser().onErrorReturnItem(emptyUser)
        val device = userRepository.getSession().onErrorReturnItem(emptyDevice)
        // Preference flags are read when both sources have emitted, not when the Single is built.
        return Single.zip(user, device) { user, device ->
            DebugInfo(
                userId = user.id,
                deviceId = device.id,
                deviceToken = device.pushToken,
                isStatusIconsEnabled = preferences.isStatusIconsEnabled(),
                isChallengesScreenEnabled = preferences.isChallengesScreenEnabled()
            )
        }
    }

    companion object {

        /**
         * Placeholder user: id -1 marks that no user could be loaded.
         */
        val emptyUser = User(
            id = -1,
            sharedFlowIsIdle = false,
            listOfIdForceToNewOfferScreen = emptyList(),
            getNumberOfAds = emptyList(),
            getError = emptyList(),
            getAccount = Account.GuestAccount
        )

        /**
         * Placeholder session: id -1, blank language and timezone, no tokens.
         */
        val emptyDevice = Device(
            id = -1,
            language = "",
            timezone = "",
            pushToken = null,
            token = null
        )
    }
}
