/*
 * Tests PlanMapper, which turns the store's TodayState, a topic, the mood-tracker state and the
 * announcement config into the plan screen's ContentState, and tests the PlanViewModel that feeds
 * it from the store. The mapper is assembled from real per-type item mappers that share one
 * ActionDispatcher, so a card's onClick is checked by subscribing to that dispatcher's actions. A
 * fixed TimeProvider makes the day text predictable, and timestamps at a chosen hour pick the part
 * of the day that sizes the cards. The tests cover the morning, day and evening lists, card sizes,
 * the featured slot, the loading, error and idle states, and the view model's path from store
 * state to UI state.
 */
package com.jalvivo.bettermeditation.plan.mapper

import action.ActionDispatcher
import action.ActionStreams
import android.os.Looper
import com.jalvivo.bettermeditation.plan.screen.plan.PlanViewModel
import com.jalvivo.bettermeditation.redux.core.state.ApplicationState
import io.reactivex.Flowable
import org.mockito.Mockito.`when`
import org.mockito.Mockito.mock
import org.robolectric.Shadows.shadowOf
import android.net.Uri
import app.cards.CompletableItem
import app.cards.DefaultCardProps
import app.cards.LoadingCardProps
import app.redux.action.AppAction
import app.strings.ResourceStrings
import app.time2.TimeProvider
import app.topic.Topic
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.interactor.remoteconfig.MoodTrackerConfig
import com.jalvivo.bettermeditation.plan.mapper.item.AnnouncementItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.ArticleItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.BreathItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.ChatItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.CourseItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.FeaturedItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.LannorixItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.MoodTrackerItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.SingleItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.SleepStoryItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.SoundItemMapper
import com.jalvivo.bettermeditation.plan.mapper.item.subtask.CourseSubTaskItemMapper
import com.jalvivo.bettermeditation.plan.model.CardSize
import com.jalvivo.bettermeditation.plan.screen.plan.ContentState
import com.jalvivo.bettermeditation.redux.core.model.error.ErrorType
import com.jalvivo.bettermeditation.interactor.remoteconfig.AnnouncementsConfig
import com.jalvivo.bettermeditation.redux.core.state.MoodTrackerState
import com.jalvivo.bettermeditation.redux.core.state.TodayState
import errors.NetworkErrorMapper
import home.TodayContentItem
import media2.UriProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.net.UnknownHostException
import java.time.DayOfWeek
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZoneOffset
import home.ContentState as TodayContent

@RunWith(RobolectricTestRunner::class)
class PlanMapperTest {

    private val strings = ResourceStrings(RuntimeEnvironment.getApplication())
    /**
     * Shared by every item mapper and read by the tests, so any card's tap shows up on this
     * dispatcher's actions stream.
     */
    private val dispatcher = ActionDispatcher()

    /**
     * Everything but the current date time is a constant. getDaysSince echoes its input, so a
     * plan's todayTime reads "day " plus the millis given.
     */
    private val time = object : TimeProvider {
        override fun getCurrentDateTime(): OffsetDateTime = OffsetDateTime.now()
        override fun getZoneOffset(): ZoneOffset = ZoneOffset.UTC
        override fun getCurrentMillis(): Long = 0
        override fun getNowMillis(): Long = 0
        override fun is24HourFormat(): Boolean = false
        override fun getDaysSince(millis: Long): String = "day $millis"
        override fun getDayOfYear(epochMillis: Long): Int = 0
        override fun getFirstDayOfWeek(): DayOfWeek = DayOfWeek.MONDAY
    }

    private val uris = object : UriProvider {
        override fun resolveUri(resourceId: Int): Uri = Uri.parse("res://$resourceId")
    }

    /**
     * The course, lannorix, chat, mood and sleep mappers are built once and given both to
     * PlanMapper and to FeaturedItemMapper, so featured cards come from the same instances as
     * regular ones. The arguments are positional, and CourseItemMapper takes the dispatcher first.
     */
    private val planMapper: PlanMapper = run {
        val lannorix = LannorixItemMapper(strings, dispatcher)
        val chat = ChatItemMapper(strings, dispatcher)
        val mood = MoodTrackerItemMapper(strings, dispatcher)
        val sleep = SleepStoryItemMapper(strings, dispatcher)
        val course = CourseItemMapper(dispatcher, strings)
        PlanMapper(
            NetworkErrorMapper(), time, AnnouncementItemMapper(dispatcher), SingleItemMapper(strings, dispatcher),
            course, sleep, SoundItemMapper(strings, uris, dispatcher),
            ArticleItemMapper(strings, dispatcher), BreathItemMapper(strings, dispatcher), lannorix, chat, mood,
            CourseSubTaskItemMapper(strings, dispatcher), FeaturedItemMapper(course, lannorix, chat, mood, sleep), dispatcher
        )
    }

    /**
     * contentId is id and the name is "item id"; completed and featured default to false.
     */
    private fun item(type: TodayItemType, id: Int, completed: Boolean = false, featured: Boolean = false) =
        TodayContentItem(
            completed = completed, status = TodayItemStatus.BASE_STATUS, contentId = id, name = "item $id",
            type = type, duration = 10, color = "#336699", isFeatured = featured
        )

    /**
     * Epoch millis of the given hour on one fixed day in the system zone, so the part of the day a
     * test picks does not depend on when it runs.
     */
    private fun at(hour: Int) =
        LocalDateTime.of(2026, 12, 16, hour, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli()

    /**
     * Today's content with ids 1 breath, 2 course, 3 moments, 4 stories, 5 music and 6 article,
     * and no lannorix item; only the hour, the story's completion and the featured item vary.
     */
    private fun loaded(hour: Int, storyCompleted: Boolean = false, featured: TodayContentItem? = null) = TodayContent.Loaded(
        breathMeditationItem = item(TodayItemType.BREATH_MEDITATION, 1),
        courseItem = item(TodayItemType.COURSE, 2),
        singleMeditationItem = item(TodayItemType.MOMENTS, 3),
        sleepStoriesItem = item(TodayItemType.STORIES, 4, completed = storyCompleted),
        musicItem = item(TodayItemType.MUSIC, 5),
        todayTime = at(hour),
        featureContentItem = featured,
        lannorixContentItem = null,
        articleContentItem = item(TodayItemType.ARTICLES, 6)
    )

    /**
     * Uses NoneTopic, null for the third argument and a default AnnouncementsConfig, so only the
     * content and the mood state change between tests.
     */
    private fun map(content: TodayContent?, moods: MoodTrackerState = MoodTrackerState()) =
        planMapper.map(TodayState(content = content), Topic.NoneTopic, null, moods, AnnouncementsConfig())

    /**
     * Reads contentIds in list order; the cast fails the test if a card's props are not
     * DefaultCardProps.
     */
    private fun ids(items: List<CompletableItem<*>>) = items.map { (it.props as DefaultCardProps).contentId }

    @Test
    fun `today's plan shows the featured course and each content card in its part of the day`() {
        val plan = map(loaded(hour = 9)) as ContentState.Loaded

        // todayTime is at(9) passed through the fake getDaysSince, for example "day " followed by
        // the millis.
        assertEquals("day ${at(9)}", plan.todayTime)
        assertEquals(2, (plan.featuredCourse!!.props as DefaultCardProps).contentId)
        // At 9 the course (2) becomes featuredCourse, breath (1) is the morning, moments (3) and
        // article (6) the day, and music (5) comes before stories (4) in the evening, which is not
        // id order.
        assertEquals(listOf(1), ids(plan.morningContent))
        assertEquals(listOf(3, 6), ids(plan.dayContent))
        assertEquals(listOf(5, 4), ids(plan.eveningContent))
        assertNull(plan.featuredContent)
    }

    @Test
    fun `tapping a plan card dispatches the tap of its item`() {
        // Subscribes before mapping so the later tap is recorded; single() below also checks that
        // exactly one action was sent.
        val taps = dispatcher.actions.test()
        val plan = map(loaded(hour = 9)) as ContentState.Loaded

        (plan.dayContent.first().props as DefaultCardProps).onClick.action()

        // Compares with a freshly built item of the same fields, so the action must carry an item
        // equal to the one the mapper was given.
        assertEquals(AppAction.SelfHelpPlanItemTap(item(TodayItemType.MOMENTS, 3)), taps.values().single())
    }

    @Test
    fun `cards grow with the time of day until their content is done`() {
        // Same content at 9 and at 21: the morning card is LARGE at 9 and SMALL at 21, the last
        // evening card (stories) the reverse, and a completed story stays SMALL at 21 but is
        // marked completed.
        val morning = map(loaded(hour = 9)) as ContentState.Loaded
        val night = map(loaded(hour = 21)) as ContentState.Loaded
        val nightDone = map(loaded(hour = 21, storyCompleted = true)) as ContentState.Loaded

        assertEquals(CardSize.LARGE, morning.morningContent.single().cardSize)
        assertEquals(CardSize.SMALL, morning.eveningContent.last().cardSize)
        assertEquals(CardSize.SMALL, night.morningContent.single().cardSize)
        assertEquals(CardSize.LARGE, night.eveningContent.last().cardSize)
        assertEquals(CardSize.SMALL, nightDone.eveningContent.last().cardSize)
        assertTrue(nightDone.eveningContent.last().completed)
    }

    @Test
    fun `a featured course wins over the chat and the mood tracker check-in is offered last`() {
        val course = map(loaded(9, featured = item(TodayItemType.COURSE, 7))) as ContentState.Loaded
        val chat = map(loaded(9, featured = item(TodayItemType.CHAT, 8, featured = true))) as ContentState.Loaded
        // No featured item, only the TestMoodTracker config: the featured slot becomes a starred
        // mood-tracker card whose props are CardWithoutIllustrationProps.
        val mood = map(loaded(9), MoodTrackerState(moodTrackerConfig = MoodTrackerConfig.TestMoodTracker)) as ContentState.Loaded

        assertEquals(7, (course.featuredContent!!.props as DefaultCardProps).contentId)
        assertEquals(TodayItemType.CHAT, (chat.featuredContent!!.props as DefaultCardProps).type)
        assertEquals(TodayItemType.MOOD_TRACKER, (mood.featuredContent!!.props as app.cards.CardWithoutIllustrationProps).type)
        assertTrue(mood.featuredContent!!.stared)
    }

    @Test
    fun `loading shows placeholders, a failure shows its error type and no data shows nothing`() {
        // Loading carries a time and a language code and yields placeholder cards, one in the
        // morning and two in the evening.
        val loading = map(TodayContent.Loading(at(9), "en")) as ContentState.Loading
        // UnknownHostException is mapped by NetworkErrorMapper to ErrorType.NETWORK.
        val error = map(TodayContent.Error(UnknownHostException())) as ContentState.Error

        assertTrue(loading.morningContent.single().props is LoadingCardProps)
        assertEquals(2, loading.eveningContent.size)
        assertEquals(ErrorType.NETWORK, error.errorType)
        // No content at all maps to IdleState, not to Loading.
        assertEquals(ContentState.IdleState, map(null))
    }

    @Test
    fun `the plan view model shows each state of the store, and its chat tap is dispatched`() {
        // The store is a Mockito mock. stateStream emits one state with today's content at 9, and
        // the other streams are empty, so they add nothing.
        val store = mock(ActionStreams::class.java)
        `when`(store.stateStream()).thenReturn(
            Flowable.just(ApplicationState(todayState = TodayState(content = loaded(hour = 9))))
        )
        `when`(store.chatStream()).thenReturn(Flowable.empty())
        `when`(store.contentStream()).thenReturn(Flowable.empty())
        `when`(store.networkStream()).thenReturn(Flowable.empty())
        val taps = dispatcher.actions.test()

        val viewModel = PlanViewModel(store, PlanViewStateMapper(planMapper, dispatcher))
        // Runs whatever the view model posted to the main looper before uiState is read.
        shadowOf(Looper.getMainLooper()).idle()
        // The chat tap goes through the dispatcher given to PlanViewStateMapper, the same one taps
        // watches.
        viewModel.uiState.onChatClick.action()

        assertEquals(listOf(1), ids((viewModel.uiState.contentState as ContentState.Loaded).morningContent))
        taps.assertValue(AppAction.ChatTapRequested)
    }
}
