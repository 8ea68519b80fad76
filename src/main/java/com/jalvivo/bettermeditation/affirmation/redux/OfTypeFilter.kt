package com.jalvivo.bettermeditation.affirmation.redux

import com.google.android.exoplayer2.e3_2
import kotlin.jvm.internal.Intrinsics
import th.EventLog
import tq.ActionStream
import xj.ZipOperator

class OfTypeFilter(
    recorder: EventLog.Recorder,
    player: e3_2
) : ZipOperator.ZipFunction {

    // Only requires the argument to be an EventLog; nothing else is done with it.
    override fun invoke(value: Any) {
        value as EventLog
    }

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
