package com.jalvivo.bettermeditation.domain.core.utils.flow

import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

//region Flow

/**
 * Collects [source], adding each value to [chunk] under [chunkLock] and emitting the current chunk.
 */
private suspend fun <T> FlowCollector<List<T>>.collectChunks(source: Flow<T>, chunkLock: ReentrantLock, chunk: Ref.ObjectRef<MutableList<T>>) {
    // Shares chunkLock with resetChunk so adding and resetting never interleave.
    source.collect(ChunkAccumulator(lock = chunkLock, collector = this, chunk = chunk))
}

/** Replaces [chunk] with an empty list under [chunkLock]  */
private suspend fun <T> resetChunk(chunkLock: ReentrantLock, chunk: Ref.ObjectRef<MutableList<T>>) = chunkLock.withLock {
    // Assigns a new list instead of clearing, so chunks already emitted keep their contents.
    chunk.element = arrayListOf()
}

//endregion
