/*
 * Error callback that marks the repository's cache dirty, whatever the throwable was.
 */
package com.jalvivo.bettermeditation.repository.purchases

internal class MarkCacheDirtyOnError(
    private val repository: SubscriptionsRepositoryImpl
) : (Throwable) -> Unit {

    override fun invoke(e: Throwable) {
        repository.cacheController.markDirty()
    }

}
