/*
 * Logs the user out in two stages. It waits for the first logout signal and runs the remote
 * logout; only if that completes does it run LogoutCallable to wipe local data. Both stages
 * subscribe on the scheduler from TopicsProvider.getPrimary().
 */
package com.jalvivo.bettermeditation.repository.cleardata

import app.auth.AuthRepository
import app.cache.CacheTracker
import preferences.Preferences
import app.provider2.TopicsProvider
import auth.LogoutSignal
import auth.TokenStorage
import com.jalvivo.bettermeditation.data.lannorix.database.SyvoTiaProgressDatabase
import com.jalvivo.bettermeditation.database.AppDatabase
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import com.google.common.collect.ImmutableSet
import io.reactivex.Completable
import io.reactivex.internal.operators.completable.CompletableHide
import okhttp3.Cache

@Suppress("LongParameterList")
class LogoutUserUseCase(
    val logoutSubjectContainer: LogoutSignal,
    val userRepository: AuthRepository,
    val appDataBase: AppDatabase,
    val lannorixDb: SyvoTiaProgressDatabase,
    val preferences: Preferences,
    val tokenStorage: TokenStorage,
    val journeysCacheController: CacheTracker,
    val momentsCacheController: CacheTracker,
    val subscriptionCacheController: CacheTracker,
    val journeyProgressCacheController: CacheTracker,
    val cacheControllers: ImmutableSet<CacheTracker>,
    val webCache: Cache
) : UseCaseCompletable() {

    override fun buildUseCaseCompletable(): Completable {
        // firstOrError takes only the first emitted signal and fails if the subject completes
        // without emitting, so nothing runs until a signal arrives.
        return logoutSubjectContainer.logoutSubject
            .firstOrError()
            .flatMapCompletable {
                // CompletableHide hides the identity of the logout Completable. If logout fails,
                // andThen never starts the local wipe.
                CompletableHide(
                    userRepository.logout()
                        .subscribeOn(TopicsProvider.getPrimary())
                )
            }
            .andThen(
                Completable.fromCallable(LogoutCallable(this))
                    .subscribeOn(TopicsProvider.getPrimary())
            )
    }
}
