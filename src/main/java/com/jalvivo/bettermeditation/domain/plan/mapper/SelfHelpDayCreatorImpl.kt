/*
 * Builds the next day's self-help plan by advancing several content rotations from the previous
 * day's items. createCurrentDay prepares independent Singles for the moment, story, breathing
 * session, course, profile and article, then zips them into one list in a fixed order:
 * carried-over lannorix and chat items, course, breathing, moment, story, optional article, and a
 * music or mixer slot. Choosing the course also saves journey progress with daysLeft lowered by
 * one, so that write happens whenever the returned Single is subscribed. The private helpers pick
 * the base course that follows the one shown on the previous day.
 */
package com.jalvivo.bettermeditation.domain.plan.mapper

import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import com.jalvivo.bettermeditation.interactor.purchases.SubscriptionState
import com.jalvivo.bettermeditation.repository.breathing.BreathingSessionsRepository
import com.jalvivo.bettermeditation.repository.purchases.PurchasesRepository
import content.repository.ContentRepository
import app.journey.model2.Journey
import home.FeaturedCourseContent
import home.NewCourseItem
import home.SelfHelpDayItem
import home.TodayContentItem
import io.reactivex.Single
import app.journey.repository.JourneyRepository
import kotlinx.coroutines.rx2.rxSingle
import app.moment2.MomentRepository
import app.time2.TimeProvider
import repository.api.ContentRepository as ApiContentRepository

/**
 * Holds only its injected collaborators and keeps no mutable state, so each call depends only on
 * lastDay, the repositories and the clock.
 */
internal class SelfHelpDayCreatorImpl(
    private val selfHelpRepository: JourneyRepository,
    private val breathingSessionsRepository: BreathingSessionsRepository,
    private val momentsRepository: MomentRepository,
    private val storiesRepository: ContentRepository,
    private val timeProvider: TimeProvider,
    private val todayContentItemMapper: TodayItemMapper,
    private val todayPriorityListCreator: PlanRepository,
    private val featuredCourseHolderCreator: JourneyItemMapper,
    private val subscriptionsRepository: PurchasesRepository,
    private val syvoTiaRepository: ApiContentRepository,
    private val featuredArticleUseCase: FeaturedArticleCreator
) : CourseFilter {

    /**
     * Builds the next day from the previous one. With a null lastDay every rotation starts at its
     * first item, no lannorix or chat item is carried over, and the music slot shows MUSIC.
     */
    override fun createCurrentDay(lastDay: SelfHelpDayItem?): Single<SelfHelpDayItem> {

        // Dependencies

        val lastMomentItem = lastDay?.content?.find { it.type == TodayItemType.MOMENTS && it.status == TodayItemStatus.BASE_STATUS }

        // Each rotation picks the entry after last day's content id. The moment with id 4 is left
        // out before the search. When lastMomentItem is null or its id is not found, indexOfFirst
        // gives -1, so index + 1 is 0 and the first moment is chosen.
        val moments = momentsRepository.getMoments()
            .map { contentList ->
                val data = contentList.filterNot { it.id == 4 }
                val index = data.indexOfFirst { lastMomentItem != null && it.id == lastMomentItem.contentId }
                // Wraps at the end of the list: for ids [1, 2, 3, 5], a last id of 3 gives 5 and a
                // last id of 5 gives 1. first() throws on an empty list, which fails the Single
                // and so the whole zip.
                data.getOrNull(index + 1) ?: data.first()
            }
        val lastStoryItem = lastDay?.content?.find { it.type == TodayItemType.STORIES && it.status == TodayItemStatus.BASE_STATUS }
        // Same rotation, but the stored contentId carries the offset added at the story mapping
        // below. For example, story 7 was stored as 300007, and the search then finds 7 and
        // returns the story after it.
        val stories = storiesRepository.contents
            .map { contentList ->
                // Story ids are shifted by 300000 in today items
                val index = contentList.indexOfFirst { lastStoryItem != null && (it.id + 300000) == lastStoryItem.contentId }
                contentList.getOrNull(index + 1) ?: contentList.first()
            }
        val lastBreathItem = lastDay?.content?.find { it.type == TodayItemType.BREATH_MEDITATION && it.status == TodayItemStatus.BASE_STATUS }
        // Same rotation over all breathing sessions, with no ids left out.
        val breathing = breathingSessionsRepository.getBreathingSessions()
            .map { contentList ->
                val index = contentList.indexOfFirst { lastBreathItem != null && it.id == lastBreathItem.contentId }
                contentList.getOrNull(index + 1) ?: contentList.first()
            }

        // Only the first popular journey is examined. With no journey, subscribers start the first
        // base course and others get getNextJourney. Either way daysLeft - 1 is saved, and the
        // item is marked as a base course exactly when subscribed.
        val newCourse = selfHelpRepository.getPopularJourneys()
            .flatMap { list ->
                val holder = list.firstOrNull()
                if (holder == null) {
                    subscriptionsRepository.getStateSingle().flatMap { subscription ->
                        val singleState = if (subscription is SubscriptionState.Subscribed) {
                            createNextBaseCourse(null)
                        } else {
                            todayPriorityListCreator.getNextJourney()
                                .map { course -> featuredCourseHolderCreator.mapToJourneyItem(course) }
                        }
                        singleState.flatMap { featuredCourseHolder ->
                            selfHelpRepository.saveJourneyProgress(
                                featuredCourseHolder.holder.copy(daysLeft = featuredCourseHolder.holder.daysLeft - 1)
                            )
                                .toSingle {
                                    NewCourseItem(featuredCourseHolder, subscription is SubscriptionState.Subscribed)
                                }
                        }
                    }
                } else {
                    // While days remain, the same journey continues: daysLeft 3 is saved as 2, and
                    // the item is not marked as a base course.
                    if (holder.holder.daysLeft > 0) {
                        val updated = holder.holder.copy(daysLeft = holder.holder.daysLeft.minus(1))
                        selfHelpRepository.saveJourneyProgress(updated)
                            .toSingle {
                                NewCourseItem(
                                    FeaturedCourseContent(
                                        updated,
                                        holder.content,
                                    ),
                                    false
                                )
                            }
                    } else {
                        // Once daysLeft reaches 0, the course after last day's base COURSE item is
                        // chosen, its daysLeft - 1 is saved, and it is marked as a base course.
                        val lastCourseItem = lastDay?.content?.find { it.type == TodayItemType.COURSE && it.status == TodayItemStatus.BASE_STATUS }
                        todayPriorityListCreator.getJourneyList()
                            .map { nextBaseCourse(it, lastCourseItem) }
                            .flatMap { course ->
                                selfHelpRepository.saveJourneyProgress(course.holder.copy(daysLeft = course.holder.daysLeft - 1))
                                    .toSingle { NewCourseItem(course, true) }
                            }
                    }
                }
            }

        // The suspend fetchProfile call runs only when the zip subscribes. Its courses are used
        // below to decide whether a lannorix item is carried over.
        val article = rxSingle { syvoTiaRepository.fetchProfile() }
        val articleResult = featuredArticleUseCase.create(lastDay)

        // Action
        return Single.zip(
            moments,
            stories,
            breathing,
            newCourse,
            article,
            articleResult
        ) { nextMoment, nextStory, breathingSession, newCourseItem, lannorixModel, articleValue ->

            val dayOfYear = timeProvider.getDayOfYear(timeProvider.getNowMillis())
            // Insertion order below is the order in which items appear in the day.
            val list = mutableListOf<TodayContentItem>()

            // A lannorix item is carried over only if it was started, its course is still present,
            // and some episode is unfinished.
            val lannorixItem = lastDay?.content?.find { it.type == TodayItemType.LANNORIX }
            // The carried count is lowered by the days since lastDay: dayOfYear 45, dayId 43 and a
            // count of 5 give 3. The item is also reset to not completed.
            if (lastDay != null && lannorixItem != null) {
                val course = lannorixModel.courses.find { it.id == lannorixItem.contentId }
                if (lannorixItem.finishedSubContentCount > 0 && course != null) {
                    if (!course.episodes.all { it.isFinished }) {
                        list.add(
                            lannorixItem.copy(
                                completed = false,
                                finishedSubContentCount = lannorixItem.finishedSubContentCount.minus(dayOfYear - lastDay.dayId)
                            )
                        )
                    }
                }
            }
            val chatItem = lastDay?.content?.find { it.type == TodayItemType.CHAT }
            // A chat item is carried over only with a positive count, and is lowered by the same
            // day difference as lannorix.
            if (lastDay != null && chatItem != null && chatItem.finishedSubContentCount > 0) {
                list.add(
                    chatItem.copy(
                        completed = false,
                        finishedSubContentCount = chatItem.finishedSubContentCount.minus(dayOfYear - lastDay.dayId)
                    )
                )
            }
            // The course item uses the isBaseCourse flag chosen in the course branch above, and is
            // never marked as featured here.
            list.add(
                todayContentItemMapper.mapJourney(
                    item = newCourseItem.item.content,
                    isBase = newCourseItem.isBaseCourse,
                    isFeatured = false
                )
            )
            list.add(
                todayContentItemMapper.mapBreathMeditation(item = breathingSession)
            )
            list.add(
                todayContentItemMapper.mapMoments(item = nextMoment)
            )
            // The offset is added here so that the next day's story lookup can match this
            // contentId.
            list.add(
                todayContentItemMapper.mapStories(item = nextStory.copy(id = nextStory.id + 300000))
            )
            // Any other article state leaves the day without an article item.
            if (articleValue is FeaturedArticleState.Loaded) {
                list.add(articleValue.article)
            }
            // Alternates the last slot: a previous base MUSIC item gives MIXER today. A MIXER day
            // has no MUSIC item, so the day after it returns to MUSIC.
            val musicItem = lastDay?.content?.find { it.type == TodayItemType.MUSIC && it.status == TodayItemStatus.BASE_STATUS }
            list.add(
                if (musicItem == null) {
                    TodayContentItem(
                        completed = false,
                        status = TodayItemStatus.BASE_STATUS,
                        contentId = 0,
                        type = TodayItemType.MUSIC,
                        name = "Sleep Sounds",
                        color = "#3E0C7D",
                        locked = false,
                    )
                } else {
                    TodayContentItem(
                        completed = false,
                        status = TodayItemStatus.BASE_STATUS,
                        contentId = 0,
                        type = TodayItemType.MIXER,
                        name = "Relax Sounds",
                        color = "#71003C",
                        locked = false,
                    )
                }
            )

            // createdAt reads the clock again, separately from the reading used for dayOfYear.
            SelfHelpDayItem(
                dayId = dayOfYear,
                content = list,
                createdAt = timeProvider.getNowMillis()
            )
        }
    }

    /**
     * Called here only with null, so it yields the first course of the filtered list.
     */
    private fun createNextBaseCourse(lastDayItem: TodayContentItem?): Single<FeaturedCourseContent> {
        return todayPriorityListCreator.getJourneyList()
            .map { nextBaseCourse(it, lastDayItem) }
    }

    /**
     * The course with id 16 is left out, then the same after-last-or-first rotation as the moments
     * applies. For ids [3, 9, 12], a last contentId of 12 wraps to 3. An empty filtered list makes
     * first() throw.
     */
    private fun nextBaseCourse(courses: List<Journey>, lastDayItem: TodayContentItem?): FeaturedCourseContent {
        val data = courses.filterNot { it.id == 16 }
        val index = data.indexOfFirst { lastDayItem != null && it.id == lastDayItem.contentId }
        return featuredCourseHolderCreator.mapToJourneyItem(data.getOrNull(index + 1) ?: data.first())
    }
}
