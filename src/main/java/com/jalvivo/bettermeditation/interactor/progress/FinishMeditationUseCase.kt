/*
 * Maps a finish request to the repository call that records it, and runs that call as a
 * Completable gated on the auth state stream. The caller assigns finishMeditationRequest before
 * the base class builds the Completable. Each branch ignores the emitted auth value and reruns its
 * call on every emission.
 */
package com.jalvivo.bettermeditation.interactor.progress

import app.auth.AuthRepository
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRepository
import content.repository.SleepRepository
import content.repository.SoundRepository
import api.finish.FinishRequest
import io.reactivex.Completable
import app.moment2.MomentRepository

/**
 * Interactor to finish the meditation.
 * Here we map possible finishing idea to it's specific logic.
 */
class FinishMeditationUseCase internal constructor(
    private val userRepository: AuthRepository,
    private val sleepsRepository: SleepRepository,
    private val journeysProgressRepository: JourneyProgressRepository,
    private val momentsRepository: MomentRepository,
    private val soundsRepository: SoundRepository
) : UseCaseCompletable() {

    /**
     * Must be assigned before buildUseCaseCompletable runs, since reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var finishMeditationRequest: FinishRequest

    override fun buildUseCaseCompletable(): Completable {
        // Copied to a local val so the when branches can smart-cast it, because a mutable property
        // cannot be smart-cast.
        val request = finishMeditationRequest
        // This when has no else branch, so it compiles only while these four cases cover every
        // FinishRequest, and a new subtype needs a branch here.
        return when (request) {
            // The repositories name their finish calls getSleepById/getSoundById (finish on the
            // back end), updateJourneyProgress and createMoment.
            is FinishRequest.FinishSleepRequest -> userRepository.observeState().flatMapCompletable {
                sleepsRepository.getSleepById(request.meditationId)
            }
            is FinishRequest.FinishJourneyRequest -> userRepository.observeState().flatMapCompletable {
                journeysProgressRepository.updateJourneyProgress(request)
            }
            is FinishRequest.FinishMomentRequest -> userRepository.observeState().flatMapCompletable {
                momentsRepository.createMoment(request)
            }
            is FinishRequest.FinishSoundRequest -> userRepository.observeState().flatMapCompletable {
                soundsRepository.getSoundById(request.meditationId)
            }
        }
    }
}
