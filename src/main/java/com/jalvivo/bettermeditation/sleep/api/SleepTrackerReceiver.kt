/*
 * Turns Play services sleep broadcasts into app events for the state machine. When the tracker
 * preference is on, it takes the segment extra, or failing that the classify extra, rebuilds each
 * serialized entry into a Play services event, and copies its fields into the app's own event
 * type. One SleepAction carrying the whole list is then dispatched. All three injected fields must
 * be set before onReceive reads them.
 */
package com.jalvivo.bettermeditation.sleep.api

import android.content.Context
import android.content.Intent
import actions.SleepAction
import events.SleepClassifyEvent
import events.SleepSegmentEvent
import java.util.Collections
import java.util.Objects
import javax.inject.Inject
import machine.StateMachine
import mapping.EventMapper
import prefs.SleepPreferences
import providers.SourceProvider
import receivers.SleepTrackerReceiverBase
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.android.gms.location.SleepClassifyEvent as GmsSleepClassifyEvent
import com.google.android.gms.location.SleepSegmentEvent as GmsSleepSegmentEvent

class SleepTrackerReceiver : SleepTrackerReceiverBase() {

    @Inject
    lateinit var stateMachine: StateMachine

    @Inject
    lateinit var mapper: EventMapper

    @Inject
    lateinit var preferences: SleepPreferences

    override fun onReceive(context: Context, intent: Intent) {
        super.onReceive(context, intent)
        // With tracking turned off, the intent is ignored and nothing is dispatched.
        if (preferences.isSleepTrackerEnabled()) {
            // Segment results take precedence: an intent carrying both extras has only its segment
            // list handled.
            if (intent.hasExtra("com.google.android.location.internal.EXTRA_SLEEP_SEGMENT_RESULT")) {
                // Each extra entry is a serialized parcelable segment event
                val segments: List<GmsSleepSegmentEvent> =
                    if (!intent.hasExtra("com.google.android.location.internal.EXTRA_SLEEP_SEGMENT_RESULT")) {
                        Collections.emptyList()
                    } else {
                        // The extra is an ArrayList of byte arrays; a null list becomes an empty
                        // list, so SegmentEventsReceived is still dispatched with no events.
                        val serialized =
                            intent.getSerializableExtra("com.google.android.location.internal.EXTRA_SLEEP_SEGMENT_RESULT") as ArrayList<*>?
                        if (serialized == null) {
                            Collections.emptyList()
                        } else {
                            val list = ArrayList<GmsSleepSegmentEvent>(serialized.size)
                            for (i in 0 until serialized.size) {
                                // A null entry makes requireNonNull throw NullPointerException,
                                // which ends onReceive before any dispatch; for example, a
                                // three-entry list whose second entry is null dispatches nothing.
                                val bytes = Objects.requireNonNull(serialized[i] as ByteArray?, "null reference")
                                // Each byte array is rebuilt through the event's Parcelable
                                // CREATOR, so the result keeps the order of the extra.
                                list.add(SafeParcelableSerializer.deserializeFromBytes(bytes!!, GmsSleepSegmentEvent.CREATOR))
                            }
                            Collections.unmodifiableList(list)
                        }
                    }
                // Each segment becomes one app event with its start, end and status, plus a value
                // from the mapper's source provider, whose provide() runs once per segment.
                val eventList = segments
                    .map {
                        SleepSegmentEvent(
                            it.startTimeMillis,
                            it.endTimeMillis,
                            it.status,
                            (mapper.sourceProvider as SourceProvider).provide()
                        )
                    }
                stateMachine.dispatch(SleepAction.SegmentEventsReceived(eventList))
            } else if (intent.hasExtra("com.google.android.location.internal.EXTRA_SLEEP_CLASSIFY_RESULT")) {
                // Each extra entry is a serialized parcelable classify event
                val classifyEvents: List<GmsSleepClassifyEvent> =
                    if (!intent.hasExtra("com.google.android.location.internal.EXTRA_SLEEP_CLASSIFY_RESULT")) {
                        Collections.emptyList()
                    } else {
                        val serialized =
                            intent.getSerializableExtra("com.google.android.location.internal.EXTRA_SLEEP_CLASSIFY_RESULT") as ArrayList<*>?
                        if (serialized == null) {
                            Collections.emptyList()
                        } else {
                            val list = ArrayList<GmsSleepClassifyEvent>(serialized.size)
                            for (i in 0 until serialized.size) {
                                // As with segments, one null entry throws and nothing is
                                // dispatched.
                                val bytes = Objects.requireNonNull(serialized[i] as ByteArray?, "null reference")
                                list.add(SafeParcelableSerializer.deserializeFromBytes(bytes!!, GmsSleepClassifyEvent.CREATOR))
                            }
                            Collections.unmodifiableList(list)
                        }
                    }
                val eventList = classifyEvents
                    .map {
                        with(mapper) {
                            SleepClassifyEvent(
                                it.timestampMillis,
                                it.confidence,
                                it.motion,
                                it.light
                            )
                        }
                    }
                // A null extra list still reaches here as an empty list, so ClassifyEventsReceived
                // is dispatched with no events.
                stateMachine.dispatch(SleepAction.ClassifyEventsReceived(eventList))
            }
        }
    }
}
