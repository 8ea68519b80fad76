/*
 * Checks how the per-key loading states of a map are folded into one state, counting only the keys
 * asked for.
 */
package com.jalvivo.bettermeditation.domain.cache.mapper

import app.progress.LoadingState
import org.junit.Assert.assertEquals
import org.junit.Test

class AggregatedCacheStateMapperTest {
    private val map = AggregatedCacheStateMapper().mapToAggregatedCacheState

    @Test
    fun onlyTheGivenKeysCountAndCachingOutranksError() {
        val states = mapOf(
            "a" to LoadingState.Idle,
            "b" to LoadingState.Caching(),
            "c" to LoadingState.Error("x"),
            "d" to LoadingState.Completed,
            "other" to LoadingState.Error("ignored"),
        )
        // Of these four keys one is caching, and the result is Caching(0.25f), a quarter for four
        // keys. The error and the key "other" don't change the outcome.
        assertEquals(LoadingState.Caching(0.25f), map(states, listOf("a", "b", "c", "d")))
        // Without a caching key, the error key outweighs the idle and completed ones.
        assertEquals(LoadingState.Error(), map(states, listOf("a", "c", "d")))
        assertEquals(LoadingState.Completed, map(states, listOf("a", "d")))
        // A key absent from the map changes nothing here, so the result is Idle.
        assertEquals(LoadingState.Idle, map(states, listOf("a", "missing")))
    }
}
