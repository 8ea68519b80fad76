package com.jalvivo.bettermeditation.sleep.screen

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStubServer
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

// A tall screen lays out every card of the sleep tab's list.
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h1600dp")
class SleepFragmentTest {
    companion object {
        // The store's repositories read the back end's address when the app starts.
        @JvmStatic
        @BeforeClass
        fun startBackEnd() {
            BackendStubServer.url
        }
    }

    private var started: ActivityController<Activity>? = null
    private lateinit var activity: HomeActivity
    private lateinit var host: NavHostFragment
    private val app get() = RuntimeEnvironment.getApplication() as MeditationApp
    private val states by lazy { app.applicationStateMachine.stateStream().test() }
    private fun state() = states.values().last() as ApplicationState
    private val player get() = (app.generatedComponent() as AppComponentImpl).playerProvider.get()

    // The sleep list's cards and fades leave Compose busy: the app is closed after each test.
    @After
    fun close() = closeApp(started)

    private fun open(link: Int = R.string.deep_link_sleeps, vararg argument: Pair<String, Int>) {
        started = startFromLauncher(null)
        activity = started!!.get() as HomeActivity
        states
        host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        var uri = activity.getString(link)
        argument.forEach { (name, value) -> uri = uri.replace("{$name}", value.toString()) }
        host.navController.navigate(uri.toUri())
        settle { "Waves" in texts() }
    }

    private fun texts(): List<String> = activity.window.decorView.let { layOut(it); screenTexts(it) }

    private fun tap(text: String) {
        clickableWithText(activity.window.decorView, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
    }

    // The tab shows the back end's stories and its music (sleeps and sounds); a free card plays in the app's player.
    @Test
    fun theSleepTabShowsStoriesAndMusicAndAFreeCardPlays() {
        open()
        assertEquals(R.id.fragmentSleep, host.navController.currentDestination?.id)
        assertTrue(texts().toString(), texts().containsAll(listOf("The quiet harbour", "Placeholder author", "Rain", "Waves")))

        tap("Rain")
        val rain = state().sleepState.allPlaylist.single { it.title == "Rain" }
        settle { player.currentMediaItem?.mediaId == rain.id.toString() }
        assertEquals(rain.id.toString(), player.currentMediaItem?.mediaId)
        assertEquals(rain, state().sleepState.selectedAudio)
    }

    // A locked card opens the paywall for a user who is not subscribed.
    @Test
    fun aLockedCardOpensThePaywallForAUserWhoIsNotSubscribed() {
        open()
        settle { state().purchaseState.getPurchaseFromStatus() == SubscriptionState.NotSubscribed }
        tap("Waves")
        settle { host.navController.currentDestination?.id == R.id.subscription }
        assertEquals(R.id.subscription, host.navController.currentDestination?.id)
        assertEquals(null, player.currentMediaItem)
    }

    // The story link (the story's id as the app shifts it, as today's plan links it) opens the sleep tab and plays the story.
    @Test
    fun aStoryLinkPlaysItsStory() {
        open(R.string.deep_link_sleep_story, "storyId" to 300021)
        settle { player.currentMediaItem?.mediaId == "300021" }
        assertEquals(R.id.fragmentSleep, host.navController.currentDestination?.id)
        assertEquals("300021", player.currentMediaItem?.mediaId)
    }
}
