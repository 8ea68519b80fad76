/*
 * Contract mixing RxJava and coroutine styles for fetching, sending and clearing a user's personal
 * and analytics data. JvmSuppressWildcards keeps the Set parameter free of a wildcard type for
 * Java callers.
 */
package app.privacy

import com.jalvivo.bettermeditation.domain.user.model.personaldata.AnalyticsType

interface PersonalDataRepository{
    fun personalDataFlow() : io.reactivex.Completable
    fun requestPersonalData(userId: String) : io.reactivex.Completable
    suspend fun getUncollectedAnalyticsTypes(useIntercom: Boolean): Set<AnalyticsType>
    fun sendAnalyticsIds(email: String, analyticsTypes: Set<@JvmSuppressWildcards AnalyticsType>) : io.reactivex.Single<out Any?>
    fun clearPersonalData()
}
