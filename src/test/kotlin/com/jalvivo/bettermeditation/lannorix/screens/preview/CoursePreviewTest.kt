package com.jalvivo.bettermeditation.lannorix.screens.preview

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.semantics.SemanticsActions
import androidx.navigation.fragment.NavHostFragment
import app.course.Course
import app.course.CourseCard
import app.course.CoursePreview
import app.episode.Episode
import app.redux.action.HomeAction
import app.syvotia.model.SyvoTiaModel
import backend.BackendStubServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.acceptAgreement
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.discovery.screen.discovery.DiscoveryFragment
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.lannorix.screens.episode.SyvoTiaEpisodeFragment
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.redux.core.state.ModelState
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.settleWithClock
import com.jalvivo.bettermeditation.sheetTexts
import com.jalvivo.bettermeditation.startFromLauncher
import content.ContentItem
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
import quiz.Text

// Tall enough that the episode cards are laid out below the header and overview.
@Config(qualifiers = "h1600dp")
@RunWith(RobolectricTestRunner::class)
class CoursePreviewTest {

    companion object {
        // The app reads the back end's address when it starts.
        @JvmStatic
        @BeforeClass
        fun startBackEnd() {
            BackendStubServer.url
        }
    }

    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    private fun texts(activity: Activity): List<String> = activity.window.decorView.let { layOut(it); screenTexts(it) }

    private fun shows(activity: Activity, host: NavHostFragment, fragment: Class<*>, title: String) =
        fragment.isInstance(host.childFragmentManager.primaryNavigationFragment) && title in texts(activity)

    private fun tap(activity: Activity, text: String) =
        clickableWithText(activity.window.decorView, text)!!.config[SemanticsActions.OnClick].action!!()

    // The remote config names the stories' course list and the available courses (here the back end's stand-in, as
    // the console would set them); the start loads both, the Discovery tab shows the course's card, which opens its
    // preview (overview, numbered episodes), whose episode card opens the episode's first story.
    @Test
    fun theRemoteCourseListsCardOpensThePreviewAndItsEpisode() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        val component = (RuntimeEnvironment.getApplication() as MeditationApp).generatedComponent() as AppComponentImpl
        val remote = component.remoteConfigProvider.get()
        remote.buildUrl("android_lannorix_content") // the app sets its defaults on first use
        // They land asynchronously and replace all others: the test's are set once they have landed.
        settle { remote.buildUrl("android_fb_purchase_value").isNotEmpty() && remote.buildUrl("android_lannorix_content").isEmpty() }
        val values = mapOf(
            "android_fb_purchase_value" to "[]",
            "android_lannorix_content" to """{"version":1.0,"courses":[],"coursesURL":"meditation/lannorix/courses.json"}""",
            "android_discovery_lannorix_content_url" to "meditation/lannorix/available_courses.json",
        )
        settle { FirebaseRemoteConfig.getInstance().setDefaultsAsync(values); remote.buildUrl("android_lannorix_content").isNotEmpty() }

        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        // The Discovery tab's lists load for a registered device (as CoursesAndSinglesTest's).
        acceptAgreement(activity)
        host.navController.navigate(R.id.discovery_graph)
        settle { shows(activity, host, DiscoveryFragment::class.java, "Healing childhood wounds") }
        tap(activity, "Healing childhood wounds")
        settle { shows(activity, host, LannoRixCoursePreviewFragment::class.java, "Where it starts") }
        val preview = texts(activity)
        assertTrue(preview.toString(), preview.containsAll(listOf("Healing childhood wounds", "Three minutes a day: read, answer, reflect.", "01", "Where it starts")))
        tap(activity, "Where it starts")
        settle { shows(activity, host, SyvoTiaEpisodeFragment::class.java, "Old habits") }
        assertTrue(texts(activity).toString(), "Many reactions we have as adults were learned long ago." in texts(activity))
    }

    // A loaded course of two unfinished episodes, opened in its preview: the second is locked.
    private fun openPreview(): Activity {
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        awaitWelcome(activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment)
        val stories = activity.stateMachine.syvoTiaStateFlowable.test()
        settleWithClock(activity) { stories.values().lastOrNull()?.modelState.let { it is ModelState.Loaded || it is ModelState.Error } }
        val episodes = listOf("One", "Two").mapIndexed { i, title ->
            Episode("e$i", i, title, "About", false, listOf(ContentItem(Text("", null, "Story", "Night"))), emptyList())
        }
        val course = Course(1f, 7, "sleep", CourseCard("Sleep", "", ""), CoursePreview("Better sleep", "", "Nights of rest, one story at a time."), episodes)
        activity.stateMachine.dispatch(HomeAction.ModelLoaded(SyvoTiaModel(1f, listOf(course), null)))
        activity.stateMachine.dispatch(HomeAction.OpenPreviewScreen(course.flowTopic))
        settleWithClock(activity) { clickableWithText(activity.window.decorView, "Two") != null }
        return activity
    }

    // The overview's "Read more" opens a sheet with the course's title and its whole overview.
    @Test
    fun readMoreOpensTheWholeOverviewInASheet() {
        val activity = openPreview()
        assertEquals(emptyList<String>(), sheetTexts(activity, "Read more"))
        tap(activity, "Read more")
        settleWithClock(activity) { sheetTexts(activity, "Read more").isNotEmpty() }
        assertEquals(listOf("Better sleep", "Nights of rest, one story at a time."), sheetTexts(activity, "Read more"))
    }

    // A locked episode's card (the one before it unfinished) shows the finish-the-previous-episode banner on top.
    @Test
    fun aLockedEpisodesCardShowsTheFinishThePreviousEpisodeNotice() {
        val activity = openPreview()
        // The banner slides in, stays and slides out within one idle of the looper: the content root records what it adds.
        val banners = mutableListOf<List<String>>()
        activity.findViewById<ViewGroup>(android.R.id.content).setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) { banners += screenTexts(child) }
            override fun onChildViewRemoved(parent: View, child: View) = Unit
        })
        tap(activity, "Two")
        settle { banners.isNotEmpty() }
        assertEquals(listOf(listOf("Finish the previous episode first")), banners)
    }
}
