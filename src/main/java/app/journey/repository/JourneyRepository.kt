package app.journey.repository

import app.topic.Topic
import home.ChatContentItem
import home.FeaturedCourseContent
import home.FeaturedCourseHolder
import home.JourneyPriorityItem
import home.SelfHelpDayItem
import home.TodayContentItem
import io.reactivex.Completable as a_2
import io.reactivex.Flowable
import io.reactivex.Single as y_2

interface JourneyRepository {
    fun getJourneys(): y_2<List<JourneyPriorityItem>>
    fun observeJourneys(): Flowable<SelfHelpDayItem>
    fun getPopularJourneys(): y_2<List<FeaturedCourseContent>>
    fun getFeaturedJourneys(): y_2<List<SelfHelpDayItem>>
    fun refreshJourneys(type: TodayContentItem, show: Boolean): a_2
    fun getJourneyDetails(journey: SelfHelpDayItem): a_2
    /**
     * The only synchronous member, and the only one with a nullable result.
     */
    fun getJourneyProgress(progress: Topic): ChatContentItem?
    fun saveJourneyProgress(journey: FeaturedCourseHolder): a_2
    /**
     * Takes the same holder type as saveJourneyProgress.
     */
    fun deleteJourneyProgress(journey: FeaturedCourseHolder): a_2
}
