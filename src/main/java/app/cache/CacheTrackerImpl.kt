/*
 * Keeps the cache state in one mutable field, which starts as DIRTY until markFresh sets it to
 * FRESH.
 */
package app.cache

import com.jalvivo.bettermeditation.domain.core.network.CacheState

class CacheTrackerImpl : CacheTracker {
    override var state: CacheState = CacheState.DIRTY

    override fun markFresh() {
        state = CacheState.FRESH
    }

    override fun markDirty() {
        state = CacheState.DIRTY
    }
}
