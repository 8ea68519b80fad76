/*
 * Subscribe callback that marks the repository's cache dirty as soon as a subscription starts.
 */
package com.jalvivo.bettermeditation.repository.purchases

import io.reactivex.disposables.Disposable

internal class MarkCacheDirtyOnSubscribe(
    private val repository: SubscriptionsRepositoryImpl
) : (Disposable) -> Unit {

    override fun invoke(d: Disposable) {
        repository.cacheController.markDirty()
    }

}
