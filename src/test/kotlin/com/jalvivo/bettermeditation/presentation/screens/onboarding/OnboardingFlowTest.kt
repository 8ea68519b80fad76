/*
 * Runs the app under Robolectric from a launcher start through the onboarding and two later
 * starts. The route is the welcome screen, then goals (multiple choice), then experience (single
 * choice), then the calculating step and the onboarding paywall. From there it covers a failed
 * purchase, the free-trial dialog, the subscription-pushing offer, and two relaunches that open on
 * the start paywall. All helpers read the shared `host` field, which each launch reassigns so
 * `screen()` follows the newest activity. `waitFor` synchronises the steps by polling a condition
 * while pumping the main looper. Compose screens are driven through semantics nodes and their
 * OnClick actions; view screens are clicked directly.
 */
package com.jalvivo.bettermeditation.presentation.screens.onboarding

import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import backend.BackendStubServer
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.onboarding.goals.OnboardingItemsFragment
import com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome.OnboardingWelcomeFragment
import com.jalvivo.bettermeditation.startFromLauncher
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.presentation.screens.onboarding.subscription.OnboardingSubscriptionFragment
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.android.billingclient.api.BillingClient
import androidx.work.WorkInfo
import androidx.work.WorkManager
import com.jalvivo.bettermeditation.presentation.notifications.workmanager.LocalPushDiscountReminderWorker
import billing.state.PurchaseState as BillingPurchaseState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import android.view.View
import android.view.ViewGroup
import android.view.WindowManagerGlobal
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.presentation.screens.onboarding.subscriptionpushing.SubscriptionPushingFragment
import com.jalvivo.bettermeditation.presentation.screens.subscription.SubscriptionFragment
import com.jalvivo.bettermeditation.plan.screen.forme.SelfHelpPlanFragment
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OnboardingFlowTest {

    companion object {
        /** The app's back end is read when the app starts, before the test. */
        @JvmStatic
        @BeforeClass
        fun startBackend() {
            // Accessing the property forces the Kotlin object to initialise; the returned value is
            // discarded.
            BackendStubServer.url
        }
    }

    /**
     * Must be assigned before `screen()` or `pick` run, or access throws
     * UninitializedPropertyAccessException. It is reassigned after every `startFromLauncher`,
     * because the previous host belongs to an activity that has finished.
     */
    private lateinit var host: NavHostFragment

    /**
     * Can be null while a navigation transaction is pending, so `is` checks against it simply stay
     * false until the destination commits.
     */
    private fun screen(): Fragment? = host.childFragmentManager.primaryNavigationFragment

    /** Lets the main looper and the store's threads run until the condition holds. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        // The deadline is measured in wall-clock time: 20 000 ms from the first call. The
        // condition is checked before any idling, so a condition that already holds returns at
        // once.
        val deadline = System.currentTimeMillis() + 20_000
        while (!condition()) {
            // `check` throws IllegalStateException. The current fragment goes into the message so
            // a timeout shows where the flow stopped.
            check(System.currentTimeMillis() < deadline) { "timed out waiting for $what; screen: ${screen()}" }
            // Runs every main-thread task that is due now; it does not advance the looper's clock,
            // so delayed messages stay queued.
            shadowOf(Looper.getMainLooper()).idle()
            // Gives background threads (network, store, WorkManager) time to post their results
            // before the next poll.
            Thread.sleep(20)
        }
    }

    /**
     * Waits for the row because RecyclerView binds rows only after the adapter has data and a
     * layout pass has run; until then `findViewHolderForAdapterPosition` returns null. The
     * fragment's view must exist, or `view!!` throws.
     */
    private fun OnboardingItemsFragment.pick(position: Int) {
        val list = view!!.findViewById<RecyclerView>(R.id.itemsList)
        waitFor("the answers") { list.findViewHolderForAdapterPosition(position) != null }
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /** The shown windows' roots: the activity's and a dialog's. */
    @Suppress("UNCHECKED_CAST")
    private fun windows(): List<View> = WindowManagerGlobal::class.java.getDeclaredField("mViews")
        .apply { isAccessible = true }.get(WindowManagerGlobal.getInstance()) as List<View>

    /** The last clickable composable without text under [view]: the toolbar's icon button, drawn over the content. */
    private fun iconButton(view: View): SemanticsNode? {
        // Collects the Text values of a node and of its whole subtree, depth first.
        fun texts(node: SemanticsNode): List<Any> = node.config.getOrNull(SemanticsProperties.Text).orEmpty() + node.children.flatMap(::texts)
        // Children are searched last-to-first and recursively, so the deepest, last-drawn match
        // wins before its parent is considered. A node qualifies only if it has OnClick and no
        // text anywhere beneath it.
        fun find(node: SemanticsNode): SemanticsNode? = node.children.reversed().firstNotNullOfOrNull(::find)
            ?: node.takeIf { SemanticsActions.OnClick in it.config && texts(it).isEmpty() }
        // Builds the view tree level by level from `view`. `ifEmpty { null }` ends the sequence
        // once a level has no ViewGroup children left to expand.
        val roots = generateSequence(listOf(view)) { level -> level.filterIsInstance<ViewGroup>().flatMap { g -> (0 until g.childCount).map(g::getChildAt) }.ifEmpty { null } }
        // Only the first Compose root met in breadth-first order is searched. The result is null
        // when there is no Compose root or no matching node.
        return roots.flatten().filterIsInstance<ViewRootForTest>().firstOrNull()?.let { find(it.semanticsOwner.unmergedRootSemanticsNode) }
    }

    @Test
    fun aNewUserWalksTheOnboardingToThePaywallWhereBillingAnswersUnpaidAndClosesItAndTheOffersAfter() {
        // The device's id, which Robolectric leaves unset, registers the device (and so the guest's token).
        val context = org.robolectric.RuntimeEnvironment.getApplication()
        android.provider.Settings.Secure.putString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID, "android-id")
        // `startFromLauncher(null)` returns a controller whose `get()` is the launched activity;
        // the cast fails if the launcher opens another activity class.
        val activity = startFromLauncher(null).get() as HomeActivity
        host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        waitFor("the welcome screen") { screen() is OnboardingWelcomeFragment }

        (screen() as OnboardingWelcomeFragment).binding.tvContinueWithoutEmail.performClick()
        // Pressing "continue without e-mail" moves the flow to the goals question.
        waitFor("the goals") { screen() is OnboardingItemsFragment }
        val goals = screen() as OnboardingItemsFragment
        val title = goals.view!!.findViewById<android.widget.TextView>(R.id.tvTitle)
        val next = goals.view!!.findViewById<android.view.View>(R.id.btnContinue)
        // The title text arrives after the fragment is shown, so comparing before this wait could
        // see an empty TextView.
        waitFor("the goals' title") { title.text.isNotEmpty() }
        assertEquals(activity.getString(R.string.onboarding_goals_title), title.text.toString())
        // Goals are a multiple choice: nothing picked, no next; two picked, both marked.
        assertFalse(next.isEnabled)
        // Positions 0 and 2 are later expected, at the assertion on `params.goals`, as "sleep"
        // then "anxiety", in the order they were picked.
        goals.pick(0)
        goals.pick(2)
        waitFor("the picked goals") { next.isEnabled }
        val list = goals.view!!.findViewById<RecyclerView>(R.id.itemsList)
        // `getChildAt` takes a child index, not an adapter position, so it matches positions 0–2
        // only while the list shows its first rows from the top.
        waitFor("the marks") { list.getChildAt(0).isSelected && list.getChildAt(2).isSelected }
        assertFalse(list.getChildAt(1).isSelected)
        next.performClick()

        // The experience question reuses OnboardingItemsFragment, so a type check alone would pass
        // at once. The identity check `!== goals` waits for the new instance.
        waitFor("the experience question") { screen() is OnboardingItemsFragment && screen() !== goals }
        val experience = screen() as OnboardingItemsFragment
        val experienceTitle = experience.view!!.findViewById<android.widget.TextView>(R.id.tvTitle)
        waitFor("the experience title") { experienceTitle.text.toString() == activity.getString(R.string.onboarding_experience_title) }
        // Position 1 is later expected as the experience "learn_more".
        experience.pick(1)
        val experienceNext = experience.view!!.findViewById<android.view.View>(R.id.btnContinue)
        waitFor("the picked experience") { experienceNext.isEnabled }
        val visited = mutableListOf<Int>()
        // NavController calls a new listener at once with the current destination. The `clear()`
        // on the next line drops that entry, so `visited` holds only destinations reached after
        // the click.
        host.navController.addOnDestinationChangedListener { _, destination, _ -> visited += destination.id }
        visited.clear()
        experienceNext.performClick()

        // The last message ends the calculation: the discount reminder is scheduled, the answers
        // are saved and the unpaid user reaches the onboarding paywall.
        waitFor("the onboarding paywall") {
            // `idleFor` advances the looper's clock by one second on each poll. This lets delayed
            // messages run, such as those of the calculating screen, which a plain `idle()` would
            // leave queued.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            screen() is OnboardingSubscriptionFragment
        }
        val paywall = screen() as OnboardingSubscriptionFragment
        waitFor("the paywall's texts") { activity.getString(R.string.sale_screen_how_trial_works) in screenTexts(paywall.view!!) }
        // `distinct()` collapses repeated callbacks for one destination. The order must be exactly
        // calculating, then the onboarding paywall.
        assertEquals(listOf(R.id.calculating, R.id.onboardingSubscription), visited.distinct())
        // `single()` fails if the unique work "DiscountNotification" was enqueued zero or several
        // times.
        val discount = WorkManager.getInstance(activity).getWorkInfosForUniqueWork("DiscountNotification").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, discount.state)
        // WorkManager adds the worker's class name as a tag, so this checks which worker the
        // unique work runs.
        assertTrue(LocalPushDiscountReminderWorker::class.java.name in discount.tags)

        // The purchase goes to the billing stand-in, which answers unpaid: the store reports the
        // failure and the user stays unsubscribed, on the paywall.
        val states = activity.stateMachine.stateFlowable.test()
        paywall.view!!.findViewById<android.view.View>(R.id.paywallStartButton).performClick()
        // Polls the recorded states until any of them carries a Failed billing state; the later
        // checks then read the newest state.
        waitFor("the billing answer") { states.values().any { it.purchaseState.purchaseBillingState is BillingPurchaseState.Failed } }
        val after = states.values().last().purchaseState
        // The answers stand in the store.
        val params = states.values().last().onboardingState.userParams
        assertEquals(listOf("sleep", "anxiety"), params.goals.map { it.analyticsName })
        assertEquals("learn_more", params.experience?.analyticsName)
        // The failure must carry ITEM_UNAVAILABLE, and the subscription status stays
        // NotSubscribed.
        assertEquals(BillingPurchaseState.Failed(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE), after.purchaseBillingState)
        assertEquals(SubscriptionState.NotSubscribed, after.getPurchaseFromStatus())
        assertTrue(screen() is OnboardingSubscriptionFragment)

        // The paywall's close (its toolbar's X) offers the free trial; "not now" leads on to the
        // subscription-pushing offer.
        waitFor("the paywall's close") { iconButton(paywall.view!!) != null }
        // The close button is clicked by invoking its semantics OnClick action directly; `!!`
        // fails if the node has no action.
        iconButton(paywall.view!!)!!.config[SemanticsActions.OnClick].action!!.invoke()
        // The label is looked up upper-cased, so the match depends on the dialog showing it in
        // capitals.
        val notNow = activity.getString(R.string.sale_screen_decline_one_time_offer).uppercase()
        // The dialog has its own window, so every window root is searched rather than the
        // activity's decor view.
        waitFor("the free-trial dialog") { windows().any { clickableWithText(it, notNow) != null } }
        // `firstNotNullOf` throws NoSuchElementException if no window holds the button any more.
        windows().firstNotNullOf { clickableWithText(it, notNow) }.config[SemanticsActions.OnClick].action!!.invoke()
        waitFor("the subscription-pushing offer") { screen() is SubscriptionPushingFragment }
        // Its close ends the onboarding's activity.
        (screen() as SubscriptionPushingFragment).view!!.findViewById<View>(R.id.ivClose).performClick()
        // `isFinishing` is set as soon as `finish()` is called, so no looper idling is needed
        // before the assertion.
        assertTrue(activity.isFinishing)

        // A later start of the onboarded user, who bought nothing, passes the splash screen to the paywall, not the onboarding.
        val relaunched = startFromLauncher(null).get() as HomeActivity
        // The new activity has its own NavHostFragment, which `host` must point to before
        // `screen()` is used again.
        host = relaunched.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        waitFor("the paywall at the start") { screen() is SubscriptionFragment }

        // The start paywall stands over home: its close icon, and back at the next start, leave the user on "For me" with the tabs.
        (screen() as SubscriptionFragment).binding.closeIcon.performClick()
        // Both the destination and a visible bottom navigation are required; the fragment alone
        // could appear before the tabs are shown.
        waitFor("For me after the close") { screen() is SelfHelpPlanFragment && relaunched.binding.bottomNavigationView.visibility == View.VISIBLE }
        val again = startFromLauncher(null).get() as HomeActivity
        host = again.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        waitFor("the paywall at the next start") { screen() is SubscriptionFragment }
        // Back is sent through the OnBackPressedDispatcher, so it reaches the callbacks registered
        // on that dispatcher.
        again.onBackPressedDispatcher.onBackPressed()
        waitFor("For me after back") { screen() is SelfHelpPlanFragment && again.binding.bottomNavigationView.visibility == View.VISIBLE }
    }
}
