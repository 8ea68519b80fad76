/*
 * Tests the app's assistant shortcut paths through the home activity. A custom application class
 * installs a Google app package with an https view activity before the app starts, which lets the
 * profile offer "manage shortcuts". One test follows that link to the activity it starts. The
 * others start the app as a registered, onboarded guest with a deep link or an extra. They then
 * read which item the plan destination received and which feature screen opened over it. The
 * backend stub is read once per class, and the app is closed after each test.
 */
package com.jalvivo.bettermeditation.utils.shortcut

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import androidx.core.net.toUri
import androidx.navigation.fragment.NavHostFragment
import backend.BackendStubServer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.TestMeditationApp
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.plan.screen.forme.SelfHelpPlanFragment
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.profile.screen.profile.ProfileFragment
import com.jalvivo.bettermeditation.registerOnboardedBeforeStart
import com.jalvivo.bettermeditation.settle
import com.jalvivo.bettermeditation.startFromLauncher
import home.ContentState
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config

/** A device with the Google app, which shows this app's assistant shortcuts, installed before the app starts. */
class GoogleAppInstalledApp : TestMeditationApp() {
    /**
     * The package setup must come before super.onCreate so that it is already in place when the
     * app starts.
     */
    override fun onCreate() {
        val google = "com.google.android.googlequicksearchbox"
        val packages = shadowOf(packageManager)
        // Only the package name is set on the installed package.
        packages.installPackage(PackageInfo().apply { packageName = google })
        val shortcuts = ComponentName(google, "$google.Shortcuts")
        packages.addActivityIfNotPresent(shortcuts)
        // Registers a view filter for the https scheme on that activity, so an https view intent
        // can resolve to the Google app.
        packages.addIntentFilterForActivity(shortcuts, IntentFilter(Intent.ACTION_VIEW).apply { addDataScheme("https") })
        super.onCreate()
    }
}

@RunWith(RobolectricTestRunner::class)
@Config(application = GoogleAppInstalledApp::class)
class AssistantShortcutsTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Reads the stub's address once, before any test in the class starts the app.
            BackendStubServer.url
        }
    }

    /**
     * Nullable so that closing works even when a test fails before the app has started.
     */
    private var started: ActivityController<Activity>? = null

    @After
    fun closeTheApp() = closeApp(started)

    // Where the Google app offers the shortcuts, the profile shows "manage shortcuts", which opens them there.
    @Test
    fun theProfileOpensTheAssistantShortcutsInTheGoogleApp() {
        // The controller is stored at once, so the @After method closes the app even if a later
        // step fails.
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(activity.getString(R.string.deep_link_profile).toUri())
        // The safe cast yields null while another fragment is primary, so the wait can poll it.
        fun profile() = host.childFragmentManager.primaryNavigationFragment as? ProfileFragment
        // Waits until the "manage shortcuts" link is actually shown.
        settle { profile()?.binding?.tvManageShortcuts?.isShown == true }
        profile()!!.binding.tvManageShortcuts.performClick()

        val app = shadowOf(RuntimeEnvironment.getApplication())
        // peek leaves the started activity in the queue; the next line then removes it.
        settle { app.peekNextStartedActivity()?.`package` == "com.google.android.googlequicksearchbox" }
        // The opened address ends with this app's own package name.
        assertEquals("https://assistant.google.com/shortcuts/package/${activity.packageName}", app.nextStartedActivity.dataString)
    }

    /** A guest past the agreement and the onboarding starts the app from the launcher as an assistant or shortcut does; its screen's item. */
    private fun startWithAssistantLink(deepLink: String?, extras: Map<String, String> = emptyMap()): String? {
        // Registration must come before the start so that the app opens past the agreement and the
        // onboarding.
        registerOnboardedBeforeStart()
        val activity = startFromLauncher(deepLink, extras).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        // Subscribes before the waits so that the loaded content is seen.
        val states = activity.stateMachine.stateFlowable.test()
        settle { host.childFragmentManager.primaryNavigationFragment is SelfHelpPlanFragment }
        assertFalse(activity.isFinishing)
        // The item argument is read from the plan's back-stack entry. It is null when the start
        // carried no known item.
        val item = host.navController.getBackStackEntry(R.id.fragmentForMe).arguments?.getString("item")
        // Once the plan's content has loaded, the plan opens the item's own screen over it.
        val features = setOf(R.id.breathingPractice, R.id.journeyPreview)
        // Gives the current destination only when it is one of the two feature screens.
        fun feature() = host.navController.currentDestination?.id?.takeIf { it in features }
        // With no item the wait ends once content has loaded. With an item it also waits for a
        // feature screen to open.
        settle { states.values().lastOrNull()?.todayState?.content is ContentState.Loaded && (item == null || feature() != null) }
        // Builds "item: entry name" with null for either part that is missing, for example
        // "breath: breathingPractice".
        return "$item: " + feature()?.let(activity.resources::getResourceEntryName)
    }

    @Test
    fun theAssistantsExerciseTypeOpensItsFeature() {
        // The exerciseType extra alone, with no deep link, reaches the plan as the item "breath".
        assertEquals("breath: breathingPractice", startWithAssistantLink(null, mapOf("exerciseType" to "breath")))
    }

    @Test
    fun aShortcutsItemOpensItsFeature() {
        assertEquals("meditate: journeyPreview", startWithAssistantLink("app://app.example/shortcut?item=meditate"))
    }

    @Test
    fun anUnknownFeatureOpensNothing() {
        // The sleep item reaches the plan as no item at all. The wait therefore ends on loaded
        // content, and no feature screen opens.
        assertEquals("null: null", startWithAssistantLink("app://app.example/shortcut?item=sleep"))
    }
}
