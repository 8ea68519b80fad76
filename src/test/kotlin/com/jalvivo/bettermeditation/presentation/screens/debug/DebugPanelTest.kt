/*
 * Starts the whole app under Robolectric from the launcher, opens the debug panel through its
 * navigation action and works its rows: the account ids and the remote-config override, the
 * courses panel, the cache panel and the breath panel. Each test reaches a screen, then polls with
 * settle until the expected fragment, view or value appears before acting. It closes the started
 * app in a finally block so that a failure does not leave it running. Compose screens are driven
 * through semantics: layOut, then find the clickable node by its text and invoke its OnClick
 * action directly.
 */
package com.jalvivo.bettermeditation.presentation.screens.debug

import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStubServer
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.cache.debug.CacheDebugPanelFragment
import com.jalvivo.bettermeditation.breathing.debug.BreathDebugPanelFragment
import androidx.compose.ui.semantics.SemanticsProperties
import android.content.Context
import android.net.Uri
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.clickables
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.lannorix.debug.LannoRixDebugPanelFragment
import com.jalvivo.bettermeditation.lannorix.screens.preview.LannoRixCoursePreviewFragment
import android.content.Intent
import android.graphics.Bitmap
import androidx.compose.ui.semantics.SemanticsActions
import coil.memory.MemoryCache
import org.robolectric.Shadows.shadowOf
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.interactor.remoteconfig.AlternativeMandalaConfig
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import com.jalvivo.bettermeditation.registerBeforeStart
import com.jalvivo.bettermeditation.registerOnboardedBeforeStart
import com.jalvivo.bettermeditation.screenTexts
import io.reactivex.schedulers.Schedulers
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class DebugPanelTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Reading the stub server's url once initialises it before any app in this class
            // starts.
            BackendStubServer.url
        }
    }

    // The touch handler's action opens the panel, which shows the account's ids; its remote-config override is
    // what the app's remote config then answers.
    @Test
    fun thePanelShowsTheIdsAndItsOverrideIsWhatTheConfigAnswers() {
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        val appComponent = app.generatedComponent() as AppComponentImpl
        registerBeforeStart()
        val users = appComponent.userRepositoryProvider.get()
        val started = startFromLauncher(null)
        try {
            val activity = started.get()
            val host = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
                .findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
            awaitWelcome(host)
            // What ShowDebugPanelRunnable does once three fingers have been held for 10 s.
            Navigation.findNavController(activity, R.id.mainNavigationFragment).navigate(R.id.action_show_debug_panel)
            // Waits until the top fragment is the panel and its view has been created.
            settle { (host.childFragmentManager.primaryNavigationFragment as? DebugPanelFragment)?.view != null }
            val panel = host.childFragmentManager.primaryNavigationFragment as DebugPanelFragment
            // Both ids are read from the repository on the io scheduler while the test thread
            // blocks, then compared with the panel's text.
            val userId = users.getUser().subscribeOn(Schedulers.io()).blockingGet().id
            val deviceId = users.getSession().subscribeOn(Schedulers.io()).blockingGet().deviceId
            // The text is polled because the test does not assume the ids are shown as soon as the
            // view exists.
            settle { panel.binding.tvUserIdValue.text.toString() == "$userId" }
            assertNotEquals(-1L, userId)
            assertEquals("$userId", panel.binding.tvUserIdValue.text.toString())
            assertEquals("$deviceId", panel.binding.tvDeviceIdValue.text.toString())

            val config = appComponent.remoteConfigRepositoryProvider.get()
            // Before the override, the config answers something other than the timeline mandala,
            // so the later assertion shows that the override took effect.
            assertNotEquals(AlternativeMandalaConfig.TimelineMandala, config.alternativeMandalaConfig().blockingGet())
            // Finds the spinner item with exactly this text, two spaces included; first throws if
            // no item matches.
            val timeline = (0 until panel.binding.spinnerConfig.count)
                .first { panel.binding.spinnerConfig.getItemAtPosition(it) == "android_alt_mandala  timeline" }
            panel.binding.spinnerConfig.setSelection(timeline)
            // Clicking the config row applies the selected override, and the repository's answer
            // is read again right after, without waiting.
            panel.binding.tvConfig.performClick()
            assertEquals(AlternativeMandalaConfig.TimelineMandala, config.alternativeMandalaConfig().blockingGet())
        } finally {
            closeApp(started)
        }
    }

    /** Opens the panel once the start has reached the new user's welcome screen (or, when given, [startScreen]). */
    private fun openPanel(activity: android.app.Activity, startScreen: Int? = null): NavHostFragment {
        val host = (activity as androidx.fragment.app.FragmentActivity).supportFragmentManager
            .findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        // Without a start screen, the new user's welcome screen is awaited; otherwise settle runs
        // three times with the same destination check.
        if (startScreen == null) awaitWelcome(host)
        else repeat(3) { settle { host.navController.currentDestination?.id == startScreen } }
        Navigation.findNavController(activity, R.id.mainNavigationFragment).navigate(R.id.action_show_debug_panel)
        settle { (host.childFragmentManager.primaryNavigationFragment as? DebugPanelFragment)?.view != null }
        return host
    }

    /**
     * The fragment on top of the nav host, which is the current screen.
     */
    private fun shown(host: NavHostFragment) = host.childFragmentManager.primaryNavigationFragment

    // The courses row opens the stories' debug panel (SyvoTiaDebugMiddleware); its share sends the stories' model
    // as text, its preview opens the course preview.
    @Test
    fun theCoursesRowOpensTheStoriesPanelThatSharesTheModelAndOpensThePreview() {
        val started = startFromLauncher(null)
        try {
            val host = openPanel(started.get())
            (shown(host) as DebugPanelFragment).binding.tvSyvoTia.performClick()
            settle { (shown(host) as? LannoRixDebugPanelFragment)?.view != null }
            val panel = shown(host) as LannoRixDebugPanelFragment
            panel.binding.tvShare.performClick()
            // The shadow application records started activities, and the test waits until one is
            // recorded.
            settle { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
            // The share intent is read from EXTRA_INTENT of the started intent, the way a chooser
            // carries its target.
            val share = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
                .getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            assertEquals("text/plain", share.type)
            assertEquals(false, share.getStringExtra(Intent.EXTRA_TEXT).isNullOrEmpty())
            panel.binding.tvPreview.performClick()
            settle { shown(host) is LannoRixCoursePreviewFragment }
            assertEquals(true, shown(host) is LannoRixCoursePreviewFragment)
        } finally {
            closeApp(started)
        }
    }

    // The cache row opens the cache panel, whose "delete all" empties the app's image cache.
    @Test
    fun theCachePanelDeletesAllCachedImages() {
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        val images = (app.generatedComponent() as AppComponentImpl).coilProvider.get()
        val started = startFromLauncher(null)
        try {
            val host = openPanel(started.get())
            // An entry is put into Coil's memory cache after the app has started, so only the
            // panel's delete can remove it.
            images.memoryCache!![MemoryCache.Key("cover")] = MemoryCache.Value(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
            (shown(host) as DebugPanelFragment).binding.tvClearData.performClick()
            settle { (shown(host) as? CacheDebugPanelFragment)?.view != null }
            val root = shown(host)!!.requireView()
            // The label must match the button's text exactly, escapes and the two spaces included.
            val deleteAll = "\uD83C\uDF04\uFE0F  Delete all cached images"
            settle { layOut(root); clickableWithText(root, deleteAll) != null }
            // Invokes the node's click action directly instead of sending a touch event.
            clickableWithText(root, deleteAll)!!.config[SemanticsActions.OnClick].action!!.invoke()
            settle { images.memoryCache!![MemoryCache.Key("cover")] == null }
            assertEquals(null, images.memoryCache!![MemoryCache.Key("cover")])
        } finally {
            closeApp(started)
        }
    }

    // The breath row leaves the debug panel; the breath panel's "Clear demo breath" clears the demo breath's flags, so
    // the first-breath link opens the demo again (the config says show), and its back returns to the screen below.
    @Test
    fun theBreathPanelClearsTheDemoBreathAndItsBackAndRowLeave() {
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences(AppComponentImpl.USER_PREFERENCES, Context.MODE_PRIVATE)
        // commit writes synchronously, so both flags are set before the app starts.
        prefs.edit().putBoolean("is_demo_breath_shown", true).putBoolean("is_first_breath_completed", true).commit()
        (RuntimeEnvironment.getApplication() as MeditationApp).generatedComponent().let { it as AppComponentImpl }
            .remoteConfigStoreProvider.get().putString("android_first_breath", "show")
        registerOnboardedBeforeStart()
        // A var, so the finally block closes whichever launch is current: the first one or the
        // deep-link one.
        var started = startFromLauncher(null)
        try {
            // The onboarded user's start passes the splash screen to the paywall.
            val host = openPanel(started.get(), R.id.subscription)
            (shown(host) as DebugPanelFragment).binding.tvBreath.performClick()
            // The test does not check which screen the breath row opens, only that the panel is no
            // longer on top.
            settle { shown(host) !is DebugPanelFragment }
            assertEquals(false, shown(host) is DebugPanelFragment)

            // The breath panel is reached through its deep link on the same nav host.
            host.navController.navigate(Uri.parse("bttr-meditation://breath/debug"))
            settle { (shown(host) as? BreathDebugPanelFragment)?.view != null }
            val root = shown(host)!!.requireView()
            settle { layOut(root); clickableWithText(root, "\uD83D\uDDE3  Clear demo breath") != null }
            clickableWithText(root, "\uD83D\uDDE3  Clear demo breath")!!.config[SemanticsActions.OnClick].action!!.invoke()
            // The default of true means a missing key still reads as not cleared, so the wait ends
            // only once false has been written.
            settle { !prefs.getBoolean("is_demo_breath_shown", true) }
            assertEquals(listOf(false, false), listOf(prefs.getBoolean("is_demo_breath_shown", true), prefs.getBoolean("is_first_breath_completed", true)))
            // The toolbar's back is its one clickable without a text
            clickables(root).first { SemanticsProperties.Text !in it.config && it.children.none { c -> SemanticsProperties.Text in c.config } }
                .config[SemanticsActions.OnClick].action!!.invoke()
            settle { shown(host) !is BreathDebugPanelFragment }
            // Back returns to the paywall the panel was opened over.
            assertEquals(R.id.subscription, host.navController.currentDestination?.id)

            // Closes the first launch before starting again from the first-breath deep link.
            closeApp(started)
            started = startFromLauncher("bttr-meditation://breath/first")
            val demo = started.get().window.decorView
            // With the flags cleared and the config set to show, the demo breath screen is
            // expected to appear.
            repeat(3) { settle { "Your first breath: breathing" in screenTexts(demo) } }
            assertEquals(true, "Your first breath: breathing" in screenTexts(demo))
        } finally {
            closeApp(started)
        }
    }
}
