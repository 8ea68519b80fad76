package com.jalvivo.bettermeditation.lannorix.screens.preview

import android.os.Looper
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
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.redux.core.state.ModelState
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.startFromLauncher
import content.ContentItem
import android.app.Activity
import org.junit.After
import org.robolectric.android.controller.ActivityController
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowChoreographer
import quiz.Text
import java.time.Duration

// Tall enough that the episode cards are laid out below the header and overview.
@Config(qualifiers = "h1000dp")
@RunWith(RobolectricTestRunner::class)
class CoursePreviewTest {

    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() {
        ShadowChoreographer.setPaused(false)
        closeApp(started)
    }

    private fun settle(until: () -> Boolean) {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            if (until()) return
            Thread.sleep(50)
        }
    }

    // The discover card's action opens the course's preview: its overview and numbered episodes, the
    // first one to start.
    @Test
    fun theCardOpensTheCoursePreview() {
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        val store = activity.stateMachine
        val stories = store.syvoTiaStateFlowable.test()
        // The start's own load (the stored model) ends first; the fetched one then brings the course.
        settle { stories.values().lastOrNull()?.modelState.let { it is ModelState.Loaded || it is ModelState.Error } }
        val story = ContentItem(Text("", null, "Breathe", "In and out"))
        val episodes = listOf("One", "Two").mapIndexed { i, title ->
            Episode("e$i", i, title, "About $title", false, listOf(story), emptyList())
        }
        val course = Course(1f, 7, "sleep", CourseCard("Sleep", "", ""), CoursePreview("Better sleep", "", "Nights made calm"), episodes)
        store.dispatch(HomeAction.ModelLoaded(SyvoTiaModel(1f, listOf(course), null)))
        store.dispatch(HomeAction.OpenPreviewScreen(course.flowTopic))
        val root = activity.window.decorView
        settle { "Two" in screenTexts(root) }
        val texts = screenTexts(root)
        assertTrue(texts.toString(), texts.containsAll(listOf("Better sleep", "Nights made calm", "Start Episode 1", "Episodes", "01", "One", "02", "Two")))
    }
}
