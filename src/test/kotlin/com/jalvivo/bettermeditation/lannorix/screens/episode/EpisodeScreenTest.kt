/*
 * Starts the real HomeActivity under Robolectric and drives the episode and preview screens
 * through the store and Compose semantics actions, checking what the screen shows. Each test waits
 * for the start's own model load to end, then dispatches its own model and opens the course. One
 * test steps through a text story, a question and a quote, ending with a share chooser. The other
 * follows a deep link to the preview and starts the next unfinished episode.
 */
package com.jalvivo.bettermeditation.lannorix.screens.episode

import android.app.Activity
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import app.course.Course
import app.course.CourseCard
import app.course.CoursePreview
import app.episode.Episode
import app.redux.action.HomeAction
import app.syvotia.model.SyvoTiaModel
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.redux.core.state.FrameState
import com.jalvivo.bettermeditation.redux.core.state.ModelState
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.settleWithClock
import com.jalvivo.bettermeditation.startFromLauncher
import content.ContentItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import quiz.Explanation
import quiz.Option
import quiz.Question
import quiz.Quote
import quiz.Text
import android.content.Intent
import android.net.Uri
import org.robolectric.RuntimeEnvironment

/**
 * Runs every test on a screen 1000dp tall.
 */
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class EpisodeScreenTest {

    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    // The preview's episode card opens the episode: a text story, a question whose answer shows its explanation,
    // then a quote that its share button captures and hands to the share sheet.
    @Test
    fun anEpisodeCardOpensTheEpisodeAndAnAnswerShowsItsExplanationAndAQuoteIsShared() {
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        awaitWelcome(activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment)
        val store = activity.stateMachine
        val stories = store.syvoTiaStateFlowable.test()
        // Waits for the start's own load to end, loaded or failed, before the test dispatches its
        // own model.
        settleWithClock(activity) { stories.values().lastOrNull()?.modelState.let { it is ModelState.Loaded || it is ModelState.Error } }
        val explanation = Explanation("Right", "Calm it is")
        val items = listOf(
            ContentItem(Text("", null, "Breathe", "In and out")),
            ContentItem(Question("", null, "Calm now?", "Pick one", listOf(Option("Yes", true, explanation), Option("No", false, Explanation("Not quite", "Again"))))),
            ContentItem(Quote("Said", "Be still", "Next")),
        )
        val course = Course(1f, 7, "sleep", CourseCard("Sleep", "", ""), CoursePreview("Better sleep", "", "Nights"), listOf(Episode("e0", 0, "One", "About", false, items, emptyList())))
        // One course on topic "sleep" with one episode "e0" of three stories: text, question,
        // quote.
        store.dispatch(HomeAction.ModelLoaded(SyvoTiaModel(1f, listOf(course), null)))
        store.dispatch(HomeAction.OpenPreviewScreen(course.flowTopic))
        val root = activity.window.decorView
        settleWithClock(activity) { clickableWithText(root, "One") != null }
        // Invoking the OnClick semantics action taps the card without touch events.
        clickableWithText(root, "One")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settleWithClock(activity) { "In and out" in screenTexts(root) }
        assertTrue(screenTexts(root).toString(), "In and out" in screenTexts(root))
        // What the swipe to the next story sends: the question and its answers show; an answer shows its explanation.
        store.dispatch(HomeAction.MoveToNextStory())
        settleWithClock(activity) { clickableWithText(root, "Yes") != null }
        assertTrue(screenTexts(root).toString(), screenTexts(root).containsAll(listOf("Calm now?", "Pick one", "No")))
        // "Yes" is the correct option, and its explanation's text is what the next wait looks for.
        clickableWithText(root, "Yes")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settleWithClock(activity) { "Calm it is" in screenTexts(root) }
        assertTrue(screenTexts(root).toString(), "Calm it is" in screenTexts(root))
        // The quote: its share button's action captures it and the share sheet gets the image.
        store.dispatch(HomeAction.MoveToNextStory())
        settleWithClock(activity) { stories.values().last().storyState is FrameState.QuoteFrame }
        // The condition is always false, so this only keeps reading the screen for as long as
        // settleWithClock runs.
        settleWithClock(activity) { screenTexts(root); false }
        val app = shadowOf(RuntimeEnvironment.getApplication())
        while (app.nextStartedActivity != null) Unit // the start's permission request
        // Closing the quote's screen is what leads, per the waits below, to a started activity.
        store.dispatch(HomeAction.ScreenClosedAction)
        settleWithClock(activity) { screenTexts(root); app.peekNextStartedActivity() != null }
        // The share goes through a chooser whose inner intent sends an image as a content URI.
        val chooser = app.nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val sent = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", sent.type)
        assertEquals("content", sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
    }

    // The plan's card opens the course's preview by its deep link; with the first episode finished, the
    // preview's start button opens the next one.
    @Test
    fun thePlanCardsLinkOpensThePreviewWhoseStartButtonOpensTheNextEpisode() {
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        val store = activity.stateMachine
        val stories = store.syvoTiaStateFlowable.test()
        settleWithClock(activity) { stories.values().lastOrNull()?.modelState.let { it is ModelState.Loaded || it is ModelState.Error } }
        // "e0" is created finished and "e1" unfinished, so the preview's button names episode 2.
        val episodes = listOf(
            Episode("e0", 0, "One", "About", true, listOf(ContentItem(Text("", null, "First", "Night one"))), emptyList()),
            Episode("e1", 1, "Two", "More", false, listOf(ContentItem(Text("", null, "Second", "Night two"))), emptyList()),
        )
        val course = Course(1f, 7, "sleep", CourseCard("Sleep", "", ""), CoursePreview("Better sleep", "", "Nights"), episodes)
        store.dispatch(HomeAction.ModelLoaded(SyvoTiaModel(1f, listOf(course), null)))
        // The preview's deep link, with its {topicName} placeholder replaced by "sleep".
        host.navController.navigate(Uri.parse(activity.getString(R.string.deep_link_lannorix_preview).replace("{topicName}", course.flowTopic)))
        val root = activity.window.decorView
        settleWithClock(activity) { clickableWithText(root, "Start Episode 2") != null }
        // Starting episode 2 opens its only story, whose text is "Night two".
        clickableWithText(root, "Start Episode 2")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settleWithClock(activity) { "Night two" in screenTexts(root) }
        assertTrue(screenTexts(root).toString(), "Night two" in screenTexts(root))
    }
}
