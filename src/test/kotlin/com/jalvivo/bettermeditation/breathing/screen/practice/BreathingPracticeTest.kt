/*
 * Runs the whole app under Robolectric and plays breathing practices end to end. It opens one from
 * the tab's list, then starts, pauses, resumes and finishes it. It also covers the back-button
 * exit dialog and the sound, haptics and voice-prompt settings. Further tests cover the
 * remote-config mandala and the audio and vibration a practice drives. Each test opens the
 * practice through openPractice, follows BreathingState by subscribing to the store's
 * breathingStateFlowable, and waits with awaitOnScreen. awaitOnScreen moves both the looper's
 * clock and real time, because the practice's timer counts real seconds. The audio players are
 * reached by reflection through the store's middlewares.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice

import android.app.Activity
import android.os.Looper
import android.os.Vibrator
import android.view.View
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import app.redux.action.BreathingAction
import breathing.BreathingAudioPlayer
import breathing.BreathingPlayerImpl
import breathing.model.BreathingPhase
import breathing.model.BreathingSession
import breathing.model.Color
import breathing.model.WarmingUpInfo
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.breathing.redux.BreathingMiddleware
import com.jalvivo.bettermeditation.presentation.media.exo.ExoPlayerWrapper
import com.jalvivo.bettermeditation.redux.ApplicationStateMachineImpl
import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Player
import java.lang.reflect.Proxy
import com.jalvivo.bettermeditation.breathing.screen.practice.dialog.ConfirmExitBreathingDialog
import com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts.VoicePromptsBottomSheet
import com.jalvivo.bettermeditation.interactor.remoteconfig.AlternativeMandalaConfig
import com.jalvivo.bettermeditation.redux.core.state.BreathingState
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.redux.core.state.BreathingPracticeStatus
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import com.jalvivo.bettermeditation.plan.screen.forme.FetchedRemoteConfigApp
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class BreathingPracticeTest {

    private var started: ActivityController<Activity>? = null

    @After
    fun close() = closeApp(started)

    /** Idles the main looper, its clock moving on (the screen's fades), until [done] holds or 10 s pass. */
    private fun awaitOnScreen(done: () -> Boolean) {
        // The deadline is in real time, and the loop gives up without failing, so the caller's
        // next assertion reports a timeout.
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) {
            // Each round moves the looper's clock by 100 ms so animations and delayed posts run;
            // the 20 ms real sleep gives background threads room to deliver.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    /** Opens the breathing tab and taps its first session's card: the store opens its practice. */
    private fun openPractice(): Triple<HomeActivity, NavHostFragment, View> {
        // Kept in the field so tests can pause and resume the activity and the @After method can
        // close it.
        started = startFromLauncher(null)
        val activity = started!!.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(R.id.breathing_graph)
        val root = activity.window.decorView
        val duration = Regex("\\d+ min")
        settle { layOut(root); screenTexts(root).any { duration.matches(it) } }
        // The first text shaped like a duration is taken as the first card's label; clicking the
        // node with that text runs the card's OnClick.
        val card = screenTexts(root).first { duration.matches(it) }
        clickableWithText(root, card)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The practice is ready once its Start button is shown.
        awaitOnScreen { root.findViewById<View>(R.id.btnStart)?.isShown == true }
        return Triple(activity, host, root)
    }

    @Test
    fun aTappedSessionOpensItsPracticeThatStartsPausesResumesAndFinishes() {
        // The list's card dispatches OnBreathingTap; the store opens the session's practice, which loads it
        val (activity, host, root) = openPractice()
        val start = { root.findViewById<View>(R.id.btnStart) }
        assertEquals(R.id.breathingPractice, host.navController.currentDestination?.id)
        // The app's first session is named Breathing and lasts 2 min.
        assertTrue(screenTexts(root).toString(), screenTexts(root).containsAll(listOf("Breathing", "2 min", "Start")))

        // A short session (1-s warm-up, two 2-s phases), so the timer's real seconds finish it in a test
        var status = BreathingPracticeStatus.IDLE
        var finished = false
        // finished latches true once FINISHED has been seen, because later statuses overwrite
        // status before the waits read it.
        activity.stateMachine.breathingStateFlowable.subscribe { status = it.status; finished = finished || status == BreathingPracticeStatus.FINISHED }
        val short = BreathingSession(
            id = 1, name = "Calm", breathingPhases = listOf(BreathingPhase.Inhale(2, 0, emptyMap()), BreathingPhase.Exhale(2, 0, emptyMap())),
            sessionDuration = 4, color = Color("#224466"), mandalaColor = Color("#A0C8E6"), goalTags = emptyList(), image = "",
            mandalaFolder = "", iterationsCount = 1, warmingUpInfo = WarmingUpInfo(listOf(BreathingPhase.Inhale(1, 0, emptyMap())))
        )
        // Replaces the loaded details with the short session; the wait for "Calm" makes sure the
        // screen shows it before Start is tapped.
        activity.stateMachine.dispatch(BreathingAction.SessionDetailsLoaded(short))
        awaitOnScreen { screenTexts(root).contains("Calm") }

        start().performClick()
        // The warm-up's second, then the first phase's: 3 of the 4 s are left (shown as 0:02, the second under way)
        awaitOnScreen { status == BreathingPracticeStatus.PHASE_UPDATED }
        assertTrue(screenTexts(root).toString(), screenTexts(root).contains("0:02"))

        // Leaving the screen pauses the practice and its timer; Resume carries it on to the end
        started!!.pause()
        awaitOnScreen { status == BreathingPracticeStatus.PAUSED }
        // 1.5 s of real time is more than one of the timer's seconds, yet the status must still be
        // PAUSED afterwards.
        Thread.sleep(1500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(BreathingPracticeStatus.PAUSED, status)
        started!!.resume()
        // Looked up once after the activity resumes; it is the button the paused screen shows for
        // carrying on.
        val resume = root.findViewById<View>(R.id.btnPlay)
        awaitOnScreen { resume.isShown }
        resume.performClick()
        // FINISHED lasts only until the congrats are asked for: leaving the screen then pauses again
        awaitOnScreen { finished }
        assertTrue(finished)
        // The mandala fades out, then the store's route opens the congrats of this session
        awaitOnScreen { host.navController.currentDestination?.id == R.id.congrats && screenTexts(root).contains("Well done!") }
        assertEquals(R.id.congrats, host.navController.currentDestination?.id)
        val args = host.navController.currentBackStackEntry!!.arguments!!
        // The congrats receive the session's source, name and id: BREATHING, Calm and 1, taken
        // from the short session.
        assertEquals(listOf("BREATHING", "Calm", 1), listOf(args.get("congratsSource").toString(), args.getString("name"), args.getInt("contentId")))
    }

    @Test
    fun backDuringAPracticePausesItAndAsksFirst_NoCarriesOnAndYesLeaves() {
        val (activity, host, root) = openPractice()
        var status = BreathingPracticeStatus.IDLE
        activity.stateMachine.breathingStateFlowable.subscribe { status = it.status }
        root.findViewById<View>(R.id.btnStart).performClick()
        // Waits until the warm-up is running before pressing back.
        awaitOnScreen { status == BreathingPracticeStatus.WARMING_UP_PHASE_UPDATED }
        // Looked up on each use, since each back press opens a new dialog; single() fails unless
        // exactly one is present.
        val dialog = { host.childFragmentManager.fragments.filterIsInstance<ConfirmExitBreathingDialog>().single() }

        activity.onBackPressedDispatcher.onBackPressed()
        awaitOnScreen { host.navController.currentDestination?.id == R.id.confirmExitBreathing }
        // The back press alone pauses the warm-up, before either answer is chosen.
        assertEquals(BreathingPracticeStatus.PAUSED_ON_WARM_UP, status)
        dialog().binding.btnNo.performClick()
        // No closes the dialog and the warm-up runs again.
        awaitOnScreen { status == BreathingPracticeStatus.WARMING_UP_PHASE_UPDATED }
        assertEquals(R.id.breathingPractice, host.navController.currentDestination?.id)

        activity.onBackPressedDispatcher.onBackPressed()
        awaitOnScreen { host.navController.currentDestination?.id == R.id.confirmExitBreathing }
        dialog().binding.btnYes.performClick()
        awaitOnScreen { host.navController.currentDestination?.id == R.id.fragmentBreathingSessions }
        assertEquals(R.id.fragmentBreathingSessions, host.navController.currentDestination?.id)
        // Leaving with Yes keeps the warm-up paused rather than resuming it.
        assertEquals(BreathingPracticeStatus.PAUSED_ON_WARM_UP, status)
    }

    @Test
    fun theSoundHapticsAndVoicePromptsButtonsKeepTheirSettingAndSayIt() {
        val (activity, host, root) = openPractice()
        // The app's own preferences store, read directly to check what the buttons saved.
        val preferences = (RuntimeEnvironment.getApplication() as MeditationApp).generatedComponent().let { it as AppComponentImpl }.preferencesProvider.get()
        // The stored settings load with the screen: the device vibrates, so the haptics' button shows
        awaitOnScreen { root.findViewById<View>(R.id.cvHaptic).isShown }

        root.findViewById<View>(R.id.cvMusic).performClick()
        awaitOnScreen { screenTexts(root).contains("Sound is off") }
        // One click changes both the label on screen and the stored setting.
        assertTrue(screenTexts(root).toString(), preferences.isBreathSoundMuted())
        root.findViewById<View>(R.id.cvHaptic).performClick()
        awaitOnScreen { screenTexts(root).contains("Vibration is off") }
        assertEquals(false, preferences.isBreathHapticEnabled())

        // The voice prompts' button opens their sheet; the chosen voice is kept for the next practice
        root.findViewById<View>(R.id.cvVoicePrompts).performClick()
        awaitOnScreen { host.navController.currentDestination?.id == R.id.voicePrompts }
        assertEquals(R.id.voicePrompts, host.navController.currentDestination?.id)
        // Dispatched straight to the store; the stored id is checked without waiting.
        activity.stateMachine.dispatch(BreathingAction.VoicePromptsOptionSelected(VoicePromptsOption.FEMALE.id))
        assertEquals(VoicePromptsOption.FEMALE.id, preferences.getVoicePromptsOptionId())
    }

    // The remote config's alternative mandala reaches the practice, the start stores its time, the mandala's
    // adjustment stops the time and the breath track, the voice prompts' sheet interrupts the practice and its close
    // carries it on.
    @Test
    @Config(application = FetchedRemoteConfigApp::class)
    fun theMandalaConfigStartTimeAdjustmentAndVoiceSheetReachThePractice() {
        ((RuntimeEnvironment.getApplication() as MeditationApp).generatedComponent() as AppComponentImpl)
            .remoteConfigStoreProvider.get().putString("android_alt_mandala", "timeline")
        // The remote config value was stored before openPractice, so the practice can read it when
        // its screen opens.
        val (activity, host, root) = openPractice()
        var state = BreathingState()
        // Keeps the latest whole state for the mandala, start-time, warm-up and status checks
        // below.
        activity.stateMachine.breathingStateFlowable.subscribe { state = it }
        awaitOnScreen { state.mandalaConfig == AlternativeMandalaConfig.TimelineMandala }
        assertEquals(AlternativeMandalaConfig.TimelineMandala, state.mandalaConfig)

        root.findViewById<View>(R.id.btnStart).performClick()
        awaitOnScreen { state.status == BreathingPracticeStatus.WARMING_UP_PHASE_UPDATED }
        // Start records a non-zero start time for the session.
        assertTrue(state.sessionStartTime > 0)
        // The inhale breath track's player, reached by reflection, is playing once the warm-up
        // runs.
        val inhale = breathingPlayer(activity).field("inhalePlayer") as ExoPlayer
        assertTrue(inhale.playWhenReady)
        activity.stateMachine.dispatch(BreathingAction.StartMandalaAdjustment)
        // The warm-up state when the adjustment starts; it must be unchanged after the rounds
        // below, which shows the time stopped.
        val spent = state.warmingUpState
        // Fifteen rounds of 100 ms looper time and a 20 ms real sleep, about 1.5 s on the looper's
        // clock.
        repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertEquals(listOf(BreathingPracticeStatus.ADJUSTING_MANDALA, spent, false), listOf(state.status, state.warmingUpState, inhale.playWhenReady))

        root.findViewById<View>(R.id.cvVoicePrompts).performClick()
        // Opening the sheet during a running warm-up pauses it.
        awaitOnScreen { state.status == BreathingPracticeStatus.PAUSED_ON_WARM_UP }
        // Dismissing the sheet directly is the close after which the warm-up goes on.
        host.childFragmentManager.fragments.filterIsInstance<VoicePromptsBottomSheet>().single().dismiss()
        awaitOnScreen { state.status == BreathingPracticeStatus.WARMING_UP_PHASE_UPDATED }
        assertEquals(BreathingPracticeStatus.WARMING_UP_PHASE_UPDATED, state.status)
    }

    // A practice that the user paused (leaving the screen) stays paused when the voice prompts' sheet opens and closes.
    @Test
    fun theVoiceSheetLeavesAPausedPracticePaused() {
        val (activity, host, root) = openPractice()
        var status = BreathingPracticeStatus.IDLE
        activity.stateMachine.breathingStateFlowable.subscribe { status = it.status }
        root.findViewById<View>(R.id.btnStart).performClick()
        awaitOnScreen { status == BreathingPracticeStatus.WARMING_UP_PHASE_UPDATED }
        // Pausing the activity pauses the warm-up, as leaving the screen would. Resuming the
        // activity does not restart it, so btnPlay shows.
        started!!.pause()
        awaitOnScreen { status == BreathingPracticeStatus.PAUSED_ON_WARM_UP }
        started!!.resume()
        awaitOnScreen { root.findViewById<View>(R.id.btnPlay).isShown }

        root.findViewById<View>(R.id.cvVoicePrompts).performClick()
        awaitOnScreen { host.navController.currentDestination?.id == R.id.voicePrompts }
        host.childFragmentManager.fragments.filterIsInstance<VoicePromptsBottomSheet>().single().dismiss()
        // Back on the practice, the same 1.5 s of looper time must pass with the status and the
        // play button unchanged.
        awaitOnScreen { host.navController.currentDestination?.id == R.id.breathingPractice }
        repeat(15) { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); Thread.sleep(20) }
        assertEquals(BreathingPracticeStatus.PAUSED_ON_WARM_UP, status)
        assertTrue(root.findViewById<View>(R.id.btnPlay).isShown)
    }

    /**
     * Reads a field, private or not, declared on the object's own runtime class; a superclass's
     * field is not found and getDeclaredField throws.
     */
    private fun Any.field(name: String): Any = javaClass.getDeclaredField(name).apply { isAccessible = true }.get(this)
    /**
     * The values of every field declared on the runtime class, in the order reflection returns
     * them.
     */
    private fun Any.fields(): List<Any?> = javaClass.declaredFields.map { it.isAccessible = true; it.get(this) }
    /**
     * The URI of the player's current media item as a string, or "null" when it has none.
     */
    private fun ExoPlayer.uri() = currentMediaItem?.localConfiguration?.uri.toString()

    /** The store's breathing player (the DI root builds it on first use behind a proxy), reached from the store's middlewares. */
    private fun breathingPlayer(activity: HomeActivity): BreathingPlayerImpl {
        // The state machine's private middlewares list, read by field name.
        val middlewares = ApplicationStateMachineImpl::class.java.getDeclaredField("middlewares").apply { isAccessible = true }.get(activity.stateMachine) as List<*>
        // Searches each middleware's own field values, so BreathingMiddleware is found as a field
        // of one of the listed middlewares, not as an element of the list.
        val middleware = middlewares.flatMap { it!!.fields() }.first { it is BreathingMiddleware }!!
        // breathingAudioController is a java.lang.reflect.Proxy; its handler's first Lazy field
        // holds the player, and reading value builds it if it was not built yet.
        return (Proxy.getInvocationHandler(middleware.field("breathingAudioController")).fields().first { it is Lazy<*> } as Lazy<*>).value as BreathingPlayerImpl
    }

    @Test
    fun aPracticePlaysItsBackgroundBreathTracksVoiceCuesAndPulses_LeavingQuietsThem() {
        val (activity, _, root) = openPractice()
        val player = breathingPlayer(activity)
        // The background player's ExoPlayer sits inside the ExoPlayerWrapper held in audioPlayer.
        val background = (player.field("audioPlayer") as ExoPlayerWrapper).exoPlayer
        // The screen's resume plays the background sound
        awaitOnScreen { background.playWhenReady }
        assertEquals("asset:///sounds/ambient_background.mp3", background.uri())

        // Chooses the female voice before Start, so the cue played is the female one.
        activity.stateMachine.dispatch(BreathingAction.VoicePromptsOptionSelected(VoicePromptsOption.FEMALE.id))
        root.findViewById<View>(R.id.btnStart).performClick()
        // The warm-up's first inhale: its breath track and a haptic pulse at once, its voice cue (pinned at 1 s) a tick later
        val inhale = player.field("inhalePlayer") as ExoPlayer
        val voice = (player.field("voiceCuesPlayer") as BreathingAudioPlayer).inhalePlayer
        // Waiting for the voice player's media item covers the tick by which its cue follows the
        // breath track.
        awaitOnScreen { voice.currentMediaItem != null }
        assertEquals(listOf("asset:///sounds/inhale-01.mp3", true), listOf(inhale.uri(), inhale.playWhenReady))
        // The vibrator's shadow reports the last pulse's length, 50 ms.
        assertEquals(50L, shadowOf(activity.getSystemService(Vibrator::class.java)).milliseconds)
        assertEquals("asset:///voice_cues/en/female_inhale_1.mp3", voice.uri())
        // Playing means playWhenReady is set and the player has left the idle state, that is, its
        // item was prepared.
        assertEquals(listOf(true, true), listOf(voice.playWhenReady, voice.playbackState != Player.STATE_IDLE))

        // Leaving the screen pauses the practice: the breath track stops and the background fades out
        started!!.pause()
        awaitOnScreen { !background.playWhenReady }
        assertEquals(listOf(false, false), listOf(inhale.playWhenReady, background.playWhenReady))
    }
}
