/*
 * Declares the store's stream surface: an action entry point, the full application state stream,
 * one stream per state slice and one source per effect type. Implementations supply dispatch,
 * startStateMachine and the base streams. The alias members at the end have default bodies that
 * only forward to a base member, so changing a base stream changes every alias that reads it. An
 * implementation may still override any alias, since interface defaults are open.
 */
package action

import app.redux.action.Action
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.redux.core.state.BreathingState
import com.jalvivo.bettermeditation.redux.core.state.EmailAuthState
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import com.jalvivo.bettermeditation.redux.core.state.NavigationState
import com.jalvivo.bettermeditation.redux.core.state.OfferState
import com.jalvivo.bettermeditation.redux.core.state.PlayerState
import com.jalvivo.bettermeditation.redux.core.state.PurchaseState
import com.jalvivo.bettermeditation.redux.core.state.RainbowZenState
import com.jalvivo.bettermeditation.redux.core.state.ReminderState
import com.jalvivo.bettermeditation.redux.core.state.SyvoTiaState
import com.jalvivo.bettermeditation.redux.core.state.TrackingSystemState
import com.jalvivo.bettermeditation.redux.core.state.UserState
import effect.BreathEffect
import effect.DialogEffect
import effect.EmptyEffect
import effect.FreeTrialEffect
import effect.MessageEffect
import effect.SyvoTiaEffect
import effect.ReminderEffect
import effect.TooltipEffect
import io.reactivex.Flowable
import streams.ConcatSources

interface ActionStreams {

    fun dispatch(action: Action)

    /**
     * The store's state stream: the store runs while it is subscribed, so the application
     * subscribes to it once at start.
     */
    fun startStateMachine(): Flowable<ApplicationState>

    /**
     * Base state stream that the stateStream, refCountStreamA and broadcastState aliases all
     * return.
     */
    val stateFlowable: Flowable<ApplicationState>

    /**
     * Slice streams: each emits on every store emission, even when its slice is unchanged.
     */
    val playerStateFlowable: Flowable<PlayerState>
    val emailAuthFlowable: Flowable<EmailAuthState>
    val navigationStateFlowable: Flowable<NavigationState>
    val purchaseStateFlowable: Flowable<PurchaseState>
    val breathingStateFlowable: Flowable<BreathingState>
    val userStateFlowable: Flowable<UserState>
    val syvoTiaStateFlowable: Flowable<SyvoTiaState>
    val rainbowZenFlowable: Flowable<RainbowZenState>
    val reminderStateFlowable: Flowable<ReminderState>
    val trackingSystemStateFlowable: Flowable<TrackingSystemState>
    val moodTrackerStateFlowable: Flowable<MoodTrackerState>
    val promocodeStateFlowable: Flowable<OfferState>
    /**
     * Effect sources, one per effect type; the aliases below return them where a Flowable is
     * expected.
     */
    val freeTrialEffects: ConcatSources<FreeTrialEffect>
    val messageEffects: ConcatSources<MessageEffect>
    val breathEffects: ConcatSources<BreathEffect>
    val emptyEffects: ConcatSources<EmptyEffect>
    val dialogEffects: ConcatSources<DialogEffect>
    val syvoTiaEffects: ConcatSources<SyvoTiaEffect>
    val tooltipEffects: ConcatSources<TooltipEffect>
    val reminderEffects: ConcatSources<ReminderEffect>

    // The names that the screens read for the same streams.
    val stateStream: Flowable<ApplicationState> get() = stateFlowable
    /**
     * A property and a function may share the name stateStream, and both return the same base
     * stream.
     */
    fun stateStream(): Flowable<ApplicationState> = stateFlowable
    val refCountStreamA: Flowable<ApplicationState> get() = stateFlowable
    val broadcastState: Flowable<ApplicationState> get() = stateFlowable
    /**
     * Returns the purchase slice, not the full application state.
     */
    fun refCountStream(): Flowable<PurchaseState> = purchaseStateFlowable
    /**
     * Returns the same message effect source that chatStream returns.
     */
    val effectStream: Flowable<MessageEffect> get() = messageEffects
    fun chatStream(): Flowable<MessageEffect> = messageEffects
    /**
     * Returns the syvoTia effect source, not a state slice.
     */
    fun contentStream(): Flowable<SyvoTiaEffect> = syvoTiaEffects
    /**
     * Returns the empty effect source.
     */
    fun networkStream(): Flowable<EmptyEffect> = emptyEffects
    /**
     * Returns the tracking system slice.
     */
    fun getRefCountStreamG(): Flowable<TrackingSystemState> = trackingSystemStateFlowable
}
