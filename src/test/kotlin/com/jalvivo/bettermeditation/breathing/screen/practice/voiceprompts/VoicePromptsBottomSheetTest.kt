/*
 * Drives the real home activity under Robolectric. It navigates into the breathing graph, opens
 * the voice prompts sheet and checks its texts. It then clicks the Off option through its
 * semantics action and checks that the stored option changed and the sheet is no longer the
 * current destination. The breathing state stream is recorded from the start, so the last emitted
 * state can be read after the click.
 */
package com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts

import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VoicePromptsBottomSheetTest {

    /**
     * Each of three rounds waits 100 ms of real time and then runs every task queued on the paused
     * main looper. Work posted during one round therefore also runs in a later round.
     */
    private fun settle() = repeat(3) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun pickingAnOptionStoresItAndClosesTheSheet() {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        // test() subscribes a recorder that keeps every emitted breathing state in order.
        val states = activity.stateMachine.breathingStateFlowable.test()
        // The practice opens the sheet from inside the breathing graph.
        host.navController.navigate(R.id.breathing_graph)
        host.navController.navigate(R.id.action_show_voice_prompts_dialog)
        settle()
        assertEquals(R.id.voicePrompts, host.navController.currentDestination?.id)

        val sheet = host.childFragmentManager.fragments.filterIsInstance<VoicePromptsBottomSheet>().single()
        // The sheet draws in its dialog's own window, so texts are searched from that window's
        // decor view rather than the activity's.
        val root = sheet.requireDialog().window!!.decorView
        // The first argument is the failure message, which lists every text that was found.
        assertTrue(screenTexts(root).toString(), screenTexts(root).containsAll(listOf("Voice prompts", "Male voice", "Female voice", "Off")))

        // Invoking the node's OnClick semantics action runs the click handler without a simulated
        // touch. The !! fails the test if no clickable node shows the text.
        clickableWithText(root, "Off")!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertEquals(VoicePromptsOption.OFF, states.values().last().voicePrompts)
        // The navigation controller has moved away from the sheet's destination, which shows the
        // sheet was dismissed.
        assertNotEquals(R.id.voicePrompts, host.navController.currentDestination?.id)
    }
}
