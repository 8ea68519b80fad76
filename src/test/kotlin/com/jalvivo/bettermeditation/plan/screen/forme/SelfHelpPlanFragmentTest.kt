package com.jalvivo.bettermeditation.plan.screen.forme

import android.app.Activity
import android.net.Uri
import android.provider.Settings
import app.analytics2.AvailabilityChecker
import com.jalvivo.bettermeditation.TestMeditationApp
import javax.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.robolectric.RuntimeEnvironment
import org.junit.After
import org.robolectric.annotation.Config
import org.robolectric.android.controller.ActivityController
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.settle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.fragment.NavHostFragment
import android.view.ViewGroup
import app.redux.action.AppAction
import app.business2.BusinessUserProperties
import app.redux.action.UpdatePropertiesStatus
import com.jalvivo.bettermeditation.domain.user.model.business.BusinessUserStatus
import com.jalvivo.bettermeditation.redux.core.state.PropertiesState
import org.robolectric.shadows.ShadowDialog
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.awaitWelcome
import com.jalvivo.bettermeditation.startFromLauncher
import com.jalvivo.bettermeditation.screenTexts
import org.junit.Assert.assertTrue
import home.ContentState
import home.TodayContentItem
import org.junit.Assert.assertEquals
import org.junit.Test
import app.redux.action.PurchaseEvent
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import screen.state.ScreenState
import androidx.work.WorkManager
import app.redux.action.FlowTopicAction
import app.redux.action.UserStatusAction
import app.topic.Topic
import app.user.model.User
import app.user.model.Account
import com.jalvivo.bettermeditation.redux.core.state.UserStatus
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.plan.workmananger.LocalPushIntercomReminderWorker
import org.junit.BeforeClass
import backend.BackendStubServer
import androidx.compose.ui.unit.IntSize
import kotlin.math.roundToInt
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SelfHelpPlanFragmentTest {

    private fun idle() = repeat(5) { Thread.sleep(100); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500)) }

    private fun item(type: TodayItemType, id: Int, name: String, locked: Boolean = false) = TodayContentItem(
        status = TodayItemStatus.BASE_STATUS, contentId = id, name = name, type = type, duration = 10,
        color = "#336699", locked = locked
    )

    /** Opens the plan from its link, as the app's start does, and gives the store today's content. */
    private fun openPlan(): Pair<HomeActivity, NavHostFragment> {
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(Uri.parse(activity.getString(R.string.deep_link_self_help_plan_no_argument)))
        idle()
        assertEquals(R.id.fragmentForMe, host.navController.currentDestination?.id)
        giveToday(activity)
        return activity to host
    }

    private fun giveToday(activity: HomeActivity, featured: TodayContentItem? = null) {
        activity.stateMachine.dispatch(
            AppAction.TodayDataUpdateAction(
                ContentState.Loaded(
                    breathMeditationItem = item(TodayItemType.BREATH_MEDITATION, 1, "Deep breath"),
                    courseItem = item(TodayItemType.COURSE, 2, "Calm course"),
                    singleMeditationItem = item(TodayItemType.MOMENTS, 3, "Quiet moment"),
                    sleepStoriesItem = item(TodayItemType.STORIES, 4, "Night story", locked = true),
                    musicItem = item(TodayItemType.MUSIC, 5, "Rain sounds"),
                    todayTime = System.currentTimeMillis(),
                    featureContentItem = featured,
                    lannorixContentItem = null,
                    articleContentItem = null
                )
            )
        )
        idle()
    }

    private var started: ActivityController<Activity>? = null

    // The plan's list and fades leave Compose busy: the app is closed after each test.
    @After
    fun closeTheApp() = closeApp(started)

    companion object {
        // The store's repositories read the back end's address when the app starts.
        @JvmStatic
        @BeforeClass
        fun startBackEnd() {
            BackendStubServer.url
        }
    }

    // A user past the start opens today's tab: its view loads today's plan, built from the back end's content (its
    // course, and the day's article from the back end's article list).
    @Test
    @Config(qualifiers = "h1600dp")
    fun todaysTabShowsTodaysContent() {
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        host.navController.navigate(Uri.parse(activity.getString(R.string.deep_link_self_help_plan_no_argument)))
        repeat(60) { if ("Why breathing slows the heart" !in drawnTexts(activity)) idle() }
        assertTrue(drawnTexts(activity).toString(), drawnTexts(activity).containsAll(listOf("First steps", "Seven short sessions to begin.", "Why breathing slows the heart")))
        // The article's card opens the article's page.
        tap(activity, "Why breathing slows the heart")
        assertEquals(R.id.webContent, host.navController.currentDestination?.id)
        val page = host.childFragmentManager.primaryNavigationFragment!!.requireView().findViewById<WebView>(R.id.webView)
        assertEquals(BackendStubServer.url + "media/article.html", shadowOf(page).lastLoadedUrl)
    }

    // The user's goals pick the plan's topic: of the goals "bad habits" (no topic) and burnout, burnout's topic goes to
    // the store and the plan, observed for it, shows its coach chat; goals without a topic leave none, and no chat.
    @Test
    @Config(qualifiers = "h1600dp")
    fun theUsersGoalPicksThePlansTopic() {
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        val states = activity.stateMachine.stateFlowable.test()
        fun load(vararg goals: Int) = activity.stateMachine.dispatch(UserStatusAction.UpdateUserStatus(
            UserStatus.Loaded(User(1, true, emptyList(), emptyList(), goals.toList(), Account.GuestAccount), false)))
        load(41, Topic.OvercomeBurnoutTopic.id)
        host.navController.navigate(Uri.parse(activity.getString(R.string.deep_link_self_help_plan_no_argument)))
        val chat = activity.getString(R.string.intercom_assistant_overcome_burnout_title)
        repeat(60) { if (chat !in drawnTexts(activity)) idle() }
        assertEquals(Topic.OvercomeBurnoutTopic, states.values().last().flowTopicState.flowTopic)
        assertTrue(drawnTexts(activity).toString(), chat in drawnTexts(activity))
        load(41)
        repeat(60) { if (chat in drawnTexts(activity)) idle() }
        assertEquals(Topic.NoneTopic, states.values().last().flowTopicState.flowTopic)
        assertTrue(drawnTexts(activity).toString(), chat !in drawnTexts(activity) && "First steps" in drawnTexts(activity))
    }

    // The remote config's sub-task map links today's course (journey 1) to the stories' course; the start loads the
    // course list and, once the device is registered, the map: today's plan shows the course as its morning lesson.
    // The remote config's announcement shows as a card of the plan too.
    @Test
    @Config(qualifiers = "h1600dp", application = FetchedRemoteConfigApp::class)
    fun aSubTaskOfTodaysCourseShowsItsStoriesCourse() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "android-id")
        val component = (RuntimeEnvironment.getApplication() as MeditationApp).generatedComponent() as AppComponentImpl
        val remote = component.remoteConfigProvider.get()
        remote.buildUrl("android_subtask_map") // the app sets its defaults on first use
        // They land asynchronously and replace all others: the test's are set once they have landed.
        settle { remote.buildUrl("android_fb_purchase_value").isNotEmpty() && remote.buildUrl("android_lannorix_content").isEmpty() }
        val values = mapOf(
            "android_fb_purchase_value" to "[]",
            "android_subtask_map" to """[{"task":"journey/1","subtask":"lannorix/childhood_trauma"}]""",
            "android_lannorix_content" to """{"version":1.0,"courses":[],"coursesURL":"meditation/lannorix/courses.json"}""",
            "android_discovery_lannorix_content_url" to "meditation/lannorix/available_courses.json",
            "android_announcements" to """[{"icon":"","description":"new evening stories","pageURL":"http://localhost/news.html"}]""",
        )
        settle { FirebaseRemoteConfig.getInstance().setDefaultsAsync(values); remote.buildUrl("android_subtask_map").isNotEmpty() }
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        awaitWelcome(host)
        component.firebaseMessagingProvider.get().onDisconnected()
        activity.stateMachine.dispatch(UserStatusAction.AgreementRetry)
        host.navController.navigate(Uri.parse(activity.getString(R.string.deep_link_self_help_plan_no_argument)))
        repeat(60) { if (!drawnTexts(activity).containsAll(listOf("Healing childhood wounds", "new evening stories"))) idle() }
        assertTrue(drawnTexts(activity).toString(), drawnTexts(activity).containsAll(listOf("First steps", "Today's lesson", "Healing childhood wounds", "new evening stories")))
    }

    /** The screen's texts once laid out as for a frame: Robolectric draws none, and a lazy list composes its rows when it is laid out. */
    private fun drawnTexts(activity: HomeActivity): List<String> {
        val root = activity.window.decorView
        layOut(root)
        return screenTexts(root)
    }

    // A premium card opens the paywall for a user who is not subscribed; a free card opens its screen.
    // A tall screen lays out every card of the plan's list.
    @Test
    @Config(qualifiers = "h1600dp")
    fun aPlanCardOpensThePaywallOrItsScreen() {
        val (activity, host) = openPlan()
        tap(activity, "Night story")
        assertEquals(R.id.subscription, host.navController.currentDestination?.id)
        host.navController.popBackStack()
        idle()
        // Back on the plan, it reloads today's content from the back end: the test gives it its own again.
        giveToday(activity)
        tap(activity, "Quiet moment")
        assertEquals(R.id.momentPreview, host.navController.currentDestination?.id)
    }

    // A chat card opens the long chat onboarding; its last page's start is the coach match: the onboarding is passed, the
    // "your coach is waiting" push is scheduled and the coach loader opens. The loader's end goes back to the plan and
    // signs in to Intercom, whose calls stop at the SDK (not opened here: it refuses the placeholder key).
    @Test
    fun theChatCardLeadsThroughTheChatOnboardingAndTheCoachLoader() {
        val (activity, host) = openPlan()
        activity.stateMachine.dispatch(UserStatusAction.UpdateUserStatus(
            UserStatus.Loaded(User(1, true, emptyList(), emptyList(), emptyList(), Account.GuestAccount), false)))
        activity.stateMachine.dispatch(FlowTopicAction.UpdateFlowTopic(Topic.ImproveSleepTopic))
        idle()
        val chat = item(TodayItemType.CHAT, 6, "Coach chat")
        giveToday(activity, featured = chat)
        activity.stateMachine.dispatch(AppAction.SelfHelpPlanItemTap(chat))
        idle()
        assertEquals(R.id.chatLongOnboarding, host.navController.currentDestination?.id)
        val onboarding = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        val visited = mutableListOf<Int>()
        host.navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        repeat(4) { onboarding.findViewById<View>(R.id.btnContinue).performClick(); idle() }
        // The coach match closes the onboarding and opens the loader, whose end (its last message) goes back to the plan.
        repeat(20) { if (host.navController.currentDestination?.id != R.id.fragmentForMe) idle() }
        assertEquals(listOf(R.id.chatLongOnboarding, R.id.fragmentForMe, R.id.chatLoader, R.id.fragmentForMe), visited)
        assertTrue(((activity.application as MeditationApp).generatedComponent() as AppComponentImpl).preferencesProvider.get().chatOnboardingPassed)
        val reminder = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("IntercomNotification").get().single()
        assertTrue(LocalPushIntercomReminderWorker::class.java.name in reminder.tags)
    }

    private fun tap(activity: HomeActivity, text: String) {
        drawnTexts(activity)
        clickableWithText(activity.window.decorView, text)!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    // The plan's profile icon (the one control without a text) opens the profile.
    @Test
    fun theProfileIconOpensTheProfile() {
        val (activity, host) = openPlan()
        val side = (40 * activity.resources.displayMetrics.density).roundToInt()
        clickablesWithoutText(activity.window.decorView).single { it.size == IntSize(side, side) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(R.id.profile, host.navController.currentDestination?.id)
    }

    // The toolbar's chat icon shows to a subscriber; its tap opens the short chat onboarding while no coach chat was passed.
    @Test
    fun theToolbarsChatIconOpensTheChatOnboarding() {
        val (activity, host) = openPlan()
        activity.stateMachine.dispatch(AppAction.UpdateChatData(true, false, false))
        idle()
        val side = (40 * activity.resources.displayMetrics.density).roundToInt()
        clickablesWithoutText(activity.window.decorView.also { layOut(it) }).first { it.size == IntSize(side, side) }
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(R.id.chatOnboarding, host.navController.currentDestination?.id)
    }

    // The gift banner shows to a user who has not subscribed; its tap opens the gift dialog, whose Open button opens the
    // special-gift offer: the half-price yearly offer, unpaid on the billing stand-in.
    @Test
    fun theGiftBannerOpensTheSpecialGiftOffer() {
        val (activity, host) = openPlan()
        activity.stateMachine.dispatch(PurchaseEvent.UpdateSubscriptionStatus(ScreenState.Loaded(SubscriptionState.NotSubscribed)))
        repeat(10) { if ("Gift subscription" !in drawnTexts(activity)) idle() }
        tap(activity, "Gift subscription")
        assertEquals(R.id.dialogSpecialGift, host.navController.currentDestination?.id)
        val dialog = ShadowDialog.getLatestDialog().window!!.decorView
        layOut(dialog)
        clickableWithText(dialog, "Open")!!.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        assertEquals(R.id.specialGiftSubscription, host.navController.currentDestination?.id)
        repeat(20) { if ("Only now" !in drawnTexts(activity)) idle() }
        assertTrue(drawnTexts(activity).containsAll(listOf("Only now", "\$19.99 per year (\$39.99)")))
    }

    // An announcement's tap opens its page in the web content screen; its close button goes back to the plan.
    @Test
    fun anAnnouncementOpensItsPageAndClosesBackToThePlan() {
        val (activity, host) = openPlan()
        val page = "http://localhost/announcement.html"
        activity.stateMachine.dispatch(AppAction.SelfHelpPlanItemTap(TodayContentItem(
            status = TodayItemStatus.BASE_STATUS, contentId = 7, name = "News", type = TodayItemType.ANNOUNCEMENT, announcementUrl = page)))
        idle()
        assertEquals(R.id.webContent, host.navController.currentDestination?.id)
        val screen = host.childFragmentManager.primaryNavigationFragment!!.requireView()
        assertEquals(page, shadowOf(screen.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        screen.findViewById<View>(R.id.close).performClick()
        idle()
        assertEquals(R.id.fragmentForMe, host.navController.currentDestination?.id)
    }

    // A company user over its limit gets the limit dialog when the plan opens (BusinessUserMiddleware's effect, 3 s later).
    @Test
    fun aCompanyUserOverItsLimitSeesTheLimitDialog() {
        val (activity, _) = openPlan()
        val exceeded = BusinessUserProperties(BusinessUserStatus.EXCEEDED, "Acme")
        activity.stateMachine.dispatch(UpdatePropertiesStatus(PropertiesState.PropertiesLoaded(exceeded)))
        activity.stateMachine.dispatch(AppAction.SelfHelpPlanScreenView(null))
        val limit = activity.getString(R.string.business_to_business_company_user_limit_reached)
        val dialogTexts = { ShadowDialog.getLatestDialog()?.window?.decorView?.let { layOut(it); screenTexts(it) }.orEmpty() }
        repeat(30) { if (limit !in dialogTexts()) idle() }
        assertTrue(limit in dialogTexts())
    }

    private fun clickablesWithoutText(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> clickablesWithoutText(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { clickablesWithoutText(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun texts(node: SemanticsNode): Boolean =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().isNotEmpty() || node.children.any { texts(it) }

    private fun clickablesWithoutText(node: SemanticsNode): List<SemanticsNode> =
        (if (node.config.getOrNull(SemanticsActions.OnClick) != null && !texts(node)) listOf(node) else emptyList()) +
            node.children.flatMap { clickablesWithoutText(it) }
}

/** The console's remote config can't be reached here: its fetch succeeds, and the values are the defaults a test sets. */
class FetchedRemoteConfigApp : TestMeditationApp() {
    override fun onCreate() {
        val component = generatedComponent() as AppComponentImpl
        val fetched = object : AvailabilityChecker by component.remoteConfigProvider.get() {
            override suspend fun checkAvailability() = true
        }
        AppComponentImpl::class.java.getDeclaredField("remoteConfigProvider").apply { isAccessible = true }.set(component, Provider { fetched })
        super.onCreate()
    }
}
