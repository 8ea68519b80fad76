/*
 * Wipes local state in order: it empties the HTTP cache, marks every cache tracker dirty, clears
 * preferences, then clears personal data.
 */
package com.jalvivo.bettermeditation.repository.cleardata

import java.util.concurrent.Callable

class ClearAllDataCallable(
    private val clearDataUseCase: ClearAllDataUseCase
) : Callable<Unit> {

    override fun call() {
        // An exception from any step skips all later steps and surfaces through the caller's
        // Completable.
        clearDataUseCase.webCache.evictAll()
        clearDataUseCase.journeysCacheController.markDirty()
        clearDataUseCase.momentsCacheController.markDirty()
        clearDataUseCase.subscriptionCacheController.markDirty()
        clearDataUseCase.journeyProgressCacheController.markDirty()

        clearDataUseCase.cacheControllers.forEach {
            it.markDirty()
        }

        clearDataUseCase.preferences.clear()
        clearDataUseCase.personalDataRepository.clearPersonalData()
    }
}
