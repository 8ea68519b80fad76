/*
 * Checks that FinishMeditationUseCase sends a finish request to the repository matching its kind,
 * once the device has been read from the auth repository. Mocks return Completables that append a
 * label to a shared list only when they are subscribed, so the list shows which calls actually ran
 * and in what order.
 */
package com.jalvivo.bettermeditation.interactor.progress

import api.finish.FinishRequest
import app.auth.AuthRepository
import app.moment2.MomentRepository
import com.jalvivo.bettermeditation.repository.progress.journey.JourneyProgressRepository
import content.repository.SleepRepository
import content.repository.SoundRepository
import device.Device
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.operators.completable.CompletableAndThenCompletable
import org.junit.Assert.assertEquals
import org.junit.Test
import org.mockito.Mockito.mock
import org.mockito.Mockito.`when`

class FinishMeditationUseCaseTest {

    // A finished session is reported to the repository of its content once the device is known:
    // a journey meditation to the journey progress, a sleep story to the sleep repository.
    @Test
    fun finishedSessionGoesToTheRepositoryOfItsContent() {
        // Labels are added only when a returned Completable runs, not when the method is called.
        val finished = mutableListOf<String>()
        val auth = mock(AuthRepository::class.java)
        // The device that the auth repository reports before any finish is written.
        `when`(auth.observeState()).thenReturn(Single.just(Device(1, "uuid", null, null, null)))
        val journeys = mock(JourneyProgressRepository::class.java)
        val journeyRequest = FinishRequest.FinishJourneyRequest(journeyId = 3, meditationId = 7)
        // Mockito matches this stub by equality, so the use case must pass a request equal to
        // journeyRequest.
        `when`(journeys.updateJourneyProgress(journeyRequest))
            .thenReturn(CompletableAndThenCompletable(Completable.complete(), Completable.fromAction { finished += "journey 3/7" }))
        val sleeps = mock(SleepRepository::class.java)
        // The sleep path looks up sleep 5 and records its label when the Completable is
        // subscribed.
        `when`(sleeps.getSleepById(5)).thenReturn(Completable.fromAction { finished += "sleep 5" })
        val useCase = FinishMeditationUseCase(
            auth, sleeps, journeys, mock(MomentRepository::class.java), mock(SoundRepository::class.java)
        )

        // The request is a mutable property, so it has to be set before each build of the
        // Completable.
        useCase.finishMeditationRequest = journeyRequest
        useCase.buildUseCaseCompletable().blockingAwait()
        useCase.finishMeditationRequest = FinishRequest.FinishSleepRequest(meditationId = 5)
        useCase.buildUseCaseCompletable().blockingAwait()

        // Both paths ran, in the order the requests were made.
        assertEquals(listOf("journey 3/7", "sleep 5"), finished)
    }
}
