/*
 * Runs after a successful logout. It empties the HTTP cache, marks all cache trackers dirty,
 * clears both databases and plain preferences, then erases the token storage's encrypted
 * preferences.
 */
package com.jalvivo.bettermeditation.repository.cleardata

import androidx.core.content.edit
import java.util.concurrent.Callable

class LogoutCallable(
    private val logoutUserUseCase: LogoutUserUseCase
) : Callable<Unit> {

    override fun call() {
        logoutUserUseCase.webCache.evictAll()
        logoutUserUseCase.journeysCacheController.markDirty()
        logoutUserUseCase.momentsCacheController.markDirty()
        logoutUserUseCase.subscriptionCacheController.markDirty()
        logoutUserUseCase.journeyProgressCacheController.markDirty()

        logoutUserUseCase.cacheControllers.forEach {
            it.markDirty()
        }

        logoutUserUseCase.appDataBase.clearAllTables()
        logoutUserUseCase.lannorixDb.clearAllTables()
        logoutUserUseCase.preferences.clear()

        // The core-ktx edit block applies the clear asynchronously by default rather than
        // committing it.
        logoutUserUseCase.tokenStorage.encryptedPreferences.edit {
            clear()
        }
    }
}
