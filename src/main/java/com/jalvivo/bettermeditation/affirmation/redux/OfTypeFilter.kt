package com.jalvivo.bettermeditation.affirmation.redux

import kotlin.jvm.internal.Intrinsics
import io.reactivex.Observable as ActionStream

class OfTypeFilter {

    companion object {
        // Checks both arguments against the given parameter names, then filters the stream by type.
        @JvmStatic
        fun <T : Any> filterOfType(
            stream: ActionStream<*>,
            streamName: String,
            block: () -> Any?,
            blockName: String,
            type: Class<T>
        ): ActionStream<T> {
            // The name strings only label the exception if either argument is null; they never
            // affect which elements pass.
            Intrinsics.checkNotNullParameter(stream, streamName)
            Intrinsics.checkNotNullParameter(block, blockName)
            // Elements that are not instances of type are dropped from the returned stream.
            return stream.ofType(type)
        }
    }
}
