/*
 * Contract for a cache state that callers switch between fresh and dirty.
 */
package app.cache

import com.jalvivo.bettermeditation.domain.core.network.CacheState

interface CacheTracker {

    fun markFresh()

    fun markDirty()

    val state: CacheState
}
