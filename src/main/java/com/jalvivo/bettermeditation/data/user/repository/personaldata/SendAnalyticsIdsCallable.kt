/*
 * Records each sent analytics type, by its type string, as collected in the user DAO.
 */
package com.jalvivo.bettermeditation.data.user.repository.personaldata

import app.analytics.CollectedAnalyticsDataEntity
import app.analytics5.AnalyticsIds
import kotlinx.coroutines.rx2.rxSingle
import java.util.concurrent.Callable

class SendAnalyticsIdsCallable(
    private val repository: PersonalDataRepositoryImpl,
    private val listOfParams: List<AnalyticsIds>
) : Callable<Any?> {
    /**
     * rxSingle runs the insert only on subscription, so callers can delay it.
     */
    override fun call() = rxSingle {
        repository.personalDataLocalStore.database.getUserDao().insertAll(ArrayList(listOfParams.map { it -> CollectedAnalyticsDataEntity(it.type.typeString) }))
    }
}
