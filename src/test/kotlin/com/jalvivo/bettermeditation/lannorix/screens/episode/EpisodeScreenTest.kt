package com.jalvivo.bettermeditation.lannorix.screens.episode

import android.app.Activity
import android.os.Looper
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
import quiz.Text
import java.time.Duration

@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class EpisodeScreenTest {

    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    private fun settle(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            if (until()) return
            Thread.sleep(50)
        }
    }

    // The preview's episode card opens the episode: a text story, then a question whose answer shows
    // its explanation.
    @Test
    fun anEpisodeCardOpensTheEpisodeAndAnAnswerShowsItsExplanation() {
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        awaitWelcome(activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment)
        val store = activity.stateMachine
        val stories = store.syvoTiaStateFlowable.test()
        settle { stories.values().lastOrNull()?.modelState.let { it is ModelState.Loaded || it is ModelState.Error } }
        val explanation = Explanation("Right", "Calm it is")
        val items = listOf(
            ContentItem(Text("", null, "Breathe", "In and out")),
            ContentItem(Question("", null, "Calm now?", "Pick one", listOf(Option("Yes", true, explanation), Option("No", false, Explanation("Not quite", "Again"))))),
        )
        val course = Course(1f, 7, "sleep", CourseCard("Sleep", "", ""), CoursePreview("Better sleep", "", "Nights"), listOf(Episode("e0", 0, "One", "About", false, items, emptyList())))
        store.dispatch(HomeAction.ModelLoaded(SyvoTiaModel(1f, listOf(course), null)))
        store.dispatch(HomeAction.OpenPreviewScreen(course.flowTopic))
        val root = activity.window.decorView
        settle { clickableWithText(root, "One") != null }
        clickableWithText(root, "One")!!.config[SemanticsActions.OnClick].action!!.invoke()
        settle { "In and out" in screenTexts(root) }
        assertTrue(screenTexts(root).toString(), "In and out" in screenTexts(root))
        // What the swipe to the next story and an answer button send: the question, then the answer's explanation.
        store.dispatch(HomeAction.MoveToNextStory())
        settle { stories.values().last().storyState is FrameState.QuestionnaireFrame.QuestionFrame }
        val question = stories.values().last().storyState as FrameState.QuestionnaireFrame.QuestionFrame
        val yes = (question.current.content as Question).options[0]
        store.dispatch(HomeAction.MoveToNextStory(HomeAction.MoveToNextStory.MoveToNextStoryPayload.SelectedAnswer(yes)))
        settle { stories.values().last().storyState is FrameState.QuestionnaireFrame.ExplanationFrame }
        assertEquals(FrameState.QuestionnaireFrame.ExplanationFrame(question.current, yes), stories.values().last().storyState)
    }
}
