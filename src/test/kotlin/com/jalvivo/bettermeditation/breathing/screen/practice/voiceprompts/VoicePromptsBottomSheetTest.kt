package com.jalvivo.bettermeditation.breathing.screen.practice.voiceprompts

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.redux.core.state.VoicePromptsOption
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

    private fun settle() = repeat(3) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idle() }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun clickable(node: SemanticsNode, text: String): SemanticsNode? =
        node.children.firstNotNullOfOrNull { clickable(it, text) }
            ?: node.takeIf { SemanticsActions.OnClick in it.config && text in texts(it) }

    @Test
    fun pickingAnOptionStoresItAndClosesTheSheet() {
        val activity = startFromLauncher(null).get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        val states = activity.stateMachine.breathingStateFlowable.test()
        // The practice opens the sheet from inside the breathing graph.
        host.navController.navigate(R.id.breathing_graph)
        host.navController.navigate(R.id.action_show_voice_prompts_dialog)
        settle()
        assertEquals(R.id.voicePrompts, host.navController.currentDestination?.id)

        val sheet = host.childFragmentManager.fragments.filterIsInstance<VoicePromptsBottomSheet>().single()
        val root = sheet.requireDialog().window!!.decorView
        assertTrue(screenTexts(root).toString(), screenTexts(root).containsAll(listOf("Voice prompts", "Male voice", "Female voice", "Off")))

        clickable(composeRoot(root)!!.semanticsOwner.unmergedRootSemanticsNode, "Off")!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        settle()
        assertEquals(VoicePromptsOption.OFF, states.values().last().voicePrompts)
        assertNotEquals(R.id.voicePrompts, host.navController.currentDestination?.id)
    }
}
