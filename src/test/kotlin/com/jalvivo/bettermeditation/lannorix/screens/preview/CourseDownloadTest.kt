package com.jalvivo.bettermeditation.lannorix.screens.preview

import android.app.Activity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import app.redux.action.RemoveCourseDownload
import app.redux.action.HomeAction
import backend.BackendStubServer
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.lannorix.screens.preview.download.button.DownloadButtonState
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import effect.SyvoTiaFinish
import effect.SyvoTiaSkip
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController

@RunWith(RobolectricTestRunner::class)
class CourseDownloadTest {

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

    // The remote config names the stand-in's course list. The preview checks the course's cache (nothing on this device
    // yet); its download button downloads the course's illustrations for offline use and then shows it downloaded. A tap
    // on the downloaded course opens its download settings, whose remove row removes the download and closes them.
    @Test
    fun aCourseDownloadsForOfflineUseAndItsSettingsRemoveIt() {
        val app = RuntimeEnvironment.getApplication() as MeditationApp
        val remote = (app.generatedComponent() as AppComponentImpl).remoteConfigProvider.get()
        // Coil's disk cache is one per test JVM: an earlier test may have shown (and so stored) the course's image.
        (app.generatedComponent() as AppComponentImpl).coilProvider.get().diskCache?.clear()
        remote.buildUrl("android_lannorix_content") // the app sets its defaults on first use
        // They land asynchronously and replace all others: the test's are set once they have landed.
        settle { remote.buildUrl("android_fb_purchase_value").isNotEmpty() && remote.buildUrl("android_lannorix_content").isEmpty() }
        val values = mapOf(
            "android_fb_purchase_value" to "[]",
            "android_lannorix_content" to """{"version":1.0,"courses":[],"coursesURL":"meditation/lannorix/courses.json"}""",
        )
        settle { FirebaseRemoteConfig.getInstance().setDefaultsAsync(values); remote.buildUrl("android_lannorix_content").isNotEmpty() }
        val stories = app.applicationStateMachine.syvoTiaStateFlowable.test()
        val effects = app.applicationStateMachine.syvoTiaEffects.test()

        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        settle { stories.values().lastOrNull()?.model?.courses?.isNotEmpty() == true }
        assertTrue("the stories' model has courses", stories.values().last().model?.courses?.isNotEmpty() == true)
        activity.stateMachine.dispatch(HomeAction.OpenPreviewScreen("childhood_trauma"))
        settle { host.childFragmentManager.primaryNavigationFragment is LannoRixCoursePreviewFragment }
        assertTrue("the preview is shown", host.childFragmentManager.primaryNavigationFragment is LannoRixCoursePreviewFragment)
        fun button() = (host.childFragmentManager.primaryNavigationFragment as? LannoRixCoursePreviewFragment)?.let {
            (ViewModelProvider(it)[LannoRixCoursePreviewViewModel::class.java].uiState as? PreviewViewState.Loaded)?.downloadButtonViewState
        }
        settle { button() == DownloadButtonState.NotDownloaded }
        assertEquals(DownloadButtonState.NotDownloaded, button())
        // The button's tap (it dispatches its state's action).
        activity.stateMachine.dispatch(button()!!.onClickAction)
        settle { button() == DownloadButtonState.Downloaded }
        assertEquals(DownloadButtonState.Downloaded, button())

        activity.stateMachine.dispatch(button()!!.onClickAction)
        settle { SyvoTiaFinish in effects.values() }
        assertEquals(listOf(SyvoTiaFinish), effects.values().filter { it == SyvoTiaFinish || it == SyvoTiaSkip })
        // The settings' remove row.
        activity.stateMachine.dispatch(RemoveCourseDownload)
        settle { button() == DownloadButtonState.NotDownloaded }
        assertEquals(DownloadButtonState.NotDownloaded, button())
        assertEquals(listOf(SyvoTiaFinish, SyvoTiaSkip), effects.values().filter { it == SyvoTiaFinish || it == SyvoTiaSkip })
    }
}
