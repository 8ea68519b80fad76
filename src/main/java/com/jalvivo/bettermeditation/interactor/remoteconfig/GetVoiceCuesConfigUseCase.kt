/*
 * Reads the voice cues config and replaces any error with NoVoiceConfig. defer makes the
 * repository call at subscription, so an exception thrown by the call also becomes that default.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.remoteconfig.RemoteConfigRepository
import io.reactivex.Single

class GetVoiceCuesConfigUseCase(
    private val repository: RemoteConfigRepository
) : UseCaseSingle<BreathVoiceCuesConfig>() {

    override fun buildUseCaseSingle() =
        Single.defer { repository.getVoiceCuesConfig() }
            .onErrorReturnItem(BreathVoiceCuesConfig.NoVoiceConfig)
}
