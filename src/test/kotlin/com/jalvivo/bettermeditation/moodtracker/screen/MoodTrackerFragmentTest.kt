package com.jalvivo.bettermeditation.moodtracker.screen

import android.app.Activity
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.navigation.fragment.NavHostFragment
import com.jalvivo.bettermeditation.domain.moodtracker.model.MoodOption
import com.jalvivo.bettermeditation.AppComponentImpl
import com.jalvivo.bettermeditation.MeditationApp
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.closeApp
import com.jalvivo.bettermeditation.clickableWithText
import com.jalvivo.bettermeditation.reminder.screen.ReminderDialogFragment
import android.app.AlarmManager
import java.time.DayOfWeek
import java.time.Instant
import java.time.ZoneId
import com.jalvivo.bettermeditation.layOut
import com.jalvivo.bettermeditation.moodtracker.screen.notesdialog.MoodNotesBottomSheetFragment
import app.redux.action.MoodActions
import com.jalvivo.bettermeditation.presentation.screens.home.HomeActivity
import com.jalvivo.bettermeditation.presentation.screens.onboarding.welcome.OnboardingWelcomeFragment
import com.jalvivo.bettermeditation.screenTexts
import com.jalvivo.bettermeditation.startFromLauncher
import android.view.View
import android.view.ViewGroup
import kotlinx.coroutines.runBlocking
import mood.model.MoodEntity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.robolectric.android.controller.ActivityController
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class MoodTrackerFragmentTest {

    private fun step() = shadowOf(Looper.getMainLooper()).idle()

    // An earlier day's mood: the first check-in's shimmer, an endless animation that the looper
    // would draw without end, shows only while no mood is stored.
    private fun storeAnEarlierMood(daysAgo: Int = 3) = runBlocking {
        val component = (RuntimeEnvironment.getApplication() as MeditationApp).generatedComponent() as AppComponentImpl
        component.moodDatabaseProvider.get().moodDao().insertMood(MoodEntity(0, System.currentTimeMillis() - daysAgo * 86_400_000L, MoodOption.BAD, "", false))
    }

    private fun composeRoot(view: View): ViewRootForTest? = when (view) {
        is ViewRootForTest -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { composeRoot(view.getChildAt(it)) }
        else -> null
    }

    private fun clickables(node: SemanticsNode): List<SemanticsNode> =
        listOfNotNull(node.takeIf { SemanticsActions.OnClick in it.config }) + node.children.flatMap { clickables(it) }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun <T> await(read: () -> T, done: (T) -> Boolean): T {
        val deadline = System.currentTimeMillis() + 15000
        var value = read()
        while (!done(value) && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            step()
            value = read()
        }
        return value
    }

    private fun awaitTexts(activity: HomeActivity, done: (List<String>) -> Boolean) =
        await({ screenTexts(activity.window.decorView) }, done)

    private var started: ActivityController<Activity>? = null

    // The note's focused field keeps Compose busy without end.
    @After
    fun closeTheApp() = closeApp(started)

    private fun open(deepLink: Int): Pair<HomeActivity, NavHostFragment> {
        val activity = startFromLauncher(null).also { started = it }.get() as HomeActivity
        val host = activity.supportFragmentManager.findFragmentById(R.id.mainNavigationFragment) as NavHostFragment
        // The start leads a new user to the onboarding first; the deep link is opened after it.
        await({ host.childFragmentManager.primaryNavigationFragment }) { it is OnboardingWelcomeFragment }
        host.navController.navigate(Uri.parse(activity.getString(deepLink)))
        step()
        return activity to host
    }

    private fun root(view: View) = composeRoot(view)!!.semanticsOwner.unmergedRootSemanticsNode

    private val moods get() = (RuntimeEnvironment.getApplication() as MeditationApp).generatedComponent().let { it as AppComponentImpl }.moodTrackerRepositoryProvider.get()

    // The tracker opens by its deep link with today's question, the chart of the last check-ins
    // and the insights card (one earlier check-in); tapping the good mood stores it and the card turns to the note.
    @Test
    fun pickingTheGoodMoodRecordsTodaysMoodAndTheCardOffersANote() {
        storeAnEarlierMood()
        val (activity, host) = open(R.string.mood_tracker_feature_deeplink)
        assertEquals(R.id.moodTracker, host.navController.currentDestination?.id)

        val shown = awaitTexts(activity) { activity.getString(R.string.mood_insights_check_ins_left, 6) in it }
        assertTrue(shown.toString(), shown.containsAll(listOf(
            activity.getString(R.string.mood_tracker_feel_today),
            activity.getString(R.string.mood_statistics_last_check_ins, "7"),
            activity.getString(R.string.mood_insights_check_ins_left, 6),
        )))

        // The card's bad and good moods come first; the toolbar is drawn over the content, after it.
        clickables(root(activity.window.decorView))[1].config[SemanticsActions.OnClick].action!!.invoke()

        val after = awaitTexts(activity) { activity.getString(R.string.mood_tracker_note_add) in it }
        assertTrue(after.toString(), activity.getString(R.string.mood_tracker_feeling) in after)
        assertEquals(listOf(MoodOption.BAD, MoodOption.GOOD), runBlocking { moods.getDayMoods(Long.MAX_VALUE) }.map { it.option })
    }

    // The note button of today's card opens the note dialog; the typed note is saved on the mood.
    @Test
    fun aNoteTypedInTheNoteDialogIsSavedOnTodaysMood() {
        storeAnEarlierMood()
        val (activity, host) = open(R.string.mood_tracker_feature_deeplink)
        activity.stateMachine.dispatch(MoodActions.MoodOptionCheck(MoodOption.BAD))
        awaitTexts(activity) { activity.getString(R.string.mood_tracker_note_add) in it }
        // The card's mood badge, then its note button.
        clickables(root(activity.window.decorView))[1].config[SemanticsActions.OnClick].action!!.invoke()
        await({ host.navController.currentDestination?.id }) { it == R.id.moodNotes }

        val dialog = host.childFragmentManager.fragments.filterIsInstance<MoodNotesBottomSheetFragment>().single()
        val field = await({ editable(root(dialog.requireDialog().window!!.decorView)) }) { it != null }!!
        assertTrue(texts(root(dialog.requireDialog().window!!.decorView)).contains(activity.getString(R.string.your_mood_on)))
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("A calm day"))
        assertEquals(listOf("", "A calm day"), await({ runBlocking { moods.getDayMoods(Long.MAX_VALUE) }.map { it.note } }) { it == listOf("", "A calm day") })
    }

    // Eight earlier check-ins fill more than the chart's page of seven: its right arrow pages to the older check-ins'
    // date range and the left one back; the 14 tab shows the closed chart's hint.
    @Test
    fun theChartPagesThroughTheCheckInsAndItsTabsChangeThePageSize() {
        repeat(8) { storeAnEarlierMood(3 + it) }
        val (activity, _) = open(R.string.mood_tracker_feature_deeplink)
        val decor = activity.window.decorView
        fun shown(done: (List<String>) -> Boolean) = await({ layOut(decor); screenTexts(decor) }, done)
        // The chart's arrows stand either side of its date.
        fun arrow(date: String, next: Boolean): SemanticsNode {
            val nodes = flat(root(decor))
            val at = nodes.indexOfFirst { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == date } }
            return (if (next) nodes.drop(at) else nodes.take(at).reversed()).first { SemanticsActions.OnClick in it.config }
        }
        val lastSeven = activity.getString(R.string.mood_statistics_last_check_ins, "7")
        shown { lastSeven in it }
        arrow(lastSeven, next = true).config[SemanticsActions.OnClick].action!!.invoke()
        val range = shown { lastSeven !in it }.firstOrNull { " - " in it }
        assertTrue(range != null)
        arrow(range!!, next = false).config[SemanticsActions.OnClick].action!!.invoke()
        assertTrue(lastSeven in shown { lastSeven in it })

        clickables(root(decor)).first { "14" in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        val hint = activity.getString(R.string.mood_tracker_chart_at_least_check_ins, "7")
        assertTrue(hint in shown { hint in it })
    }

    // The toolbar's reminder button opens the reminder dialog on its preselected Monday, Wednesday and Friday: Monday
    // tapped off, its done sets the weekly alarms of the other two.
    @Test
    fun theToolbarsReminderButtonOpensTheDialogWhereTheChosenDaysRemindersAreSet() {
        storeAnEarlierMood()
        val (activity, host) = open(R.string.mood_tracker_feature_deeplink)
        awaitTexts(activity) { activity.getString(R.string.mood_tracker_feel_today) in it }
        // The toolbar is drawn last, its reminder button at its end.
        clickables(root(activity.window.decorView)).last().config[SemanticsActions.OnClick].action!!.invoke()
        await({ host.navController.currentDestination?.id }) { it == R.id.reminder }
        val dialog = host.childFragmentManager.fragments.filterIsInstance<ReminderDialogFragment>().single()
        val decor = dialog.requireDialog().window!!.decorView
        fun tap(text: String) = await({ layOut(decor); clickableWithText(decor, text) }) { it != null }!!
            .config[SemanticsActions.OnClick].action!!.invoke()
        tap(activity.getString(R.string.mood_tracker_monday))
        tap(activity.getString(R.string.mood_tracker_tracking_done))
        val alarms = shadowOf(activity.getSystemService(AlarmManager::class.java))
        val days = await({ alarms.scheduledAlarms.map { Instant.ofEpochMilli(it.triggerAtMs).atZone(ZoneId.systemDefault()).dayOfWeek }.toSet() }) { it.isNotEmpty() }
        assertEquals(setOf(DayOfWeek.WEDNESDAY, DayOfWeek.FRIDAY), days)
    }

    private fun flat(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { flat(it) }

    private fun editable(node: SemanticsNode): SemanticsNode? =
        node.takeIf { SemanticsActions.SetText in it.config } ?: node.children.firstNotNullOfOrNull { editable(it) }

    // The onboarding's check-in button completes the onboarding and opens the tracker.
    @Test
    fun theOnboardingsCheckInCompletesItAndOpensTheTracker() {
        storeAnEarlierMood()
        val (activity, host) = open(R.string.mood_tracker_onboarding_deeplink)
        assertEquals(R.id.moodTrackerOnboardingFragment, host.navController.currentDestination?.id)
        val checkIn = activity.getString(R.string.mood_tracker_mood_check_in)
        assertTrue(awaitTexts(activity) { checkIn in it }.contains(activity.getString(R.string.mood_tracker_meet)))

        clickables(root(activity.window.decorView)).last { checkIn in texts(it) }.config[SemanticsActions.OnClick].action!!.invoke()
        assertEquals(R.id.moodTracker, await({ host.navController.currentDestination?.id }) { it == R.id.moodTracker })
        assertTrue(moods.isDismissed())
    }
}
