package app.journey.repository

import app.topic.Topic
import home.ChatContentItem
import home.FeaturedCourseHolder
import home.JourneyPriorityItem
import home.SelfHelpDayItem
import home.TodayContentItem
import io.reactivex.internal.operators.flowable.t_2
import io.reactivex.internal.operators.single.j_2
import io.reactivex.Completable as a_2
import io.reactivex.Single as y_2

interface JourneyRepository {
    fun getJourneys(): y_2<List<JourneyPriorityItem>>
    fun observeJourneys(): t_2<List<JourneyPriorityItem>>
    fun getPopularJourneys(): j_2<List<JourneyPriorityItem>>
    fun getFeaturedJourneys(): j_2<TodayContentItem>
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
