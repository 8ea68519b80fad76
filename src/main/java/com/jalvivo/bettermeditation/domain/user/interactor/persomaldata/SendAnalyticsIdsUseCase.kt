package com.jalvivo.bettermeditation.domain.user.interactor.persomaldata

import app.analytics5.AnalyticsIds
import app.privacy.PersonalDataRepository
import schedulers.AppSchedulers
import com.jalvivo.bettermeditation.domain.core.interactor.base.Result2
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseIoDispatcherWithRequest
import kotlinx.coroutines.rx2.await

class SendAnalyticsIdsUseCase(private val repository: PersonalDataRepository) :
    UseCaseIoDispatcherWithRequest<Result2<Any?>, SendAnalyticsRequest>() {

    /**
     * Every thrown error is wrapped as Result2.Error, so this method never throws to its caller.
     */
    override suspend fun execute(request: SendAnalyticsRequest): Result2<Any?> {
        return try {
            // The repository call is subscribed on AppSchedulers.io(), and await suspends until it
            // emits, resuming on the main thread, where the store runs.
            val result = repository.sendAnalyticsIds(request.userId, request.typesToCollect)
                .subscribeOn(AppSchedulers.io())
                .observeOn(AppSchedulers.mainThread())
                .await()
            Result2.Success(result)
        } catch (error: Throwable) {
            Result2.Error(error)
        }
    }
}
