package action

import app.redux.action.Action
import effect.BreathEffect
import effect.DialogEffect
import effect.EmptyEffect
import effect.FreeTrialEffect
import effect.MessageEffect
import effect.SyvoTiaEffect
import effect.ReminderEffect
import effect.TooltipEffect
import io.reactivex.Flowable
import io.reactivex.internal.operators.flowable.FlowableCache
import io.reactivex.internal.operators.flowable.FlowableRefCount
import streams.ConcatSources

interface ActionStreams {

    fun dispatch(action: Action)

    /**
     * The store's state stream: the store runs while it is subscribed, so the application
     * subscribes to it once at start.
     */
    fun startStateMachine(): Flowable<*>

    /**
     * RefCount streams share one upstream subscription among subscribers and disconnect when the
     * last subscriber leaves.
     */
    val promocodeEffects: FlowableRefCount<*>
    val buyProductEffects: FlowableRefCount<*>
    val loginSuccessEffects: FlowableRefCount<*>
    val freeTrialEffects: ConcatSources<FreeTrialEffect>
    val messageEffects: ConcatSources<MessageEffect>
    val breathEffects: ConcatSources<BreathEffect>
    val clearBreathEffects: FlowableRefCount<*>
    val emptyEffects: ConcatSources<EmptyEffect>
    val dialogEffects: ConcatSources<DialogEffect>
    val syvoTiaEffects: ConcatSources<SyvoTiaEffect>
    val powerButtonColorChangeEffects: FlowableRefCount<*>
    val alarmDismissEffects: FlowableRefCount<*>
    val consumeAlarmEffects: FlowableRefCount<*>
    val tooltipEffects: ConcatSources<TooltipEffect>
    val scheduleAlarmEffects: FlowableRefCount<*>
    /**
     * Cached streams replay every item received so far to late subscribers, so each subscriber
     * sees the full history.
     */
    val downloadResourcesEffects: FlowableCache<*>
    val reminderEffects: ConcatSources<ReminderEffect>
    val userUpdateEffectsCache: FlowableCache<*>
    val autoRestoreEffects: FlowableRefCount<*>
    val setUserEffects: FlowableRefCount<*>
    val userUpdateEffects: FlowableRefCount<*>
}
