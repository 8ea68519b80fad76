/*
 * Declares the journey data operations as RxJava types. Single is used for one-shot reads and
 * Flowable for an observed stream. Completable is used for refreshes and writes that report only
 * completion or error.
 */
package app.journey.repository

import app.topic.Topic
import home.ChatContentItem
import home.FeaturedCourseContent
import home.FeaturedCourseHolder
import home.JourneyPriorityItem
import home.SelfHelpDayItem
import home.TodayContentItem
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface JourneyRepository {
    fun getJourneys(): Single<List<JourneyPriorityItem>>
    fun observeJourneys(): Flowable<SelfHelpDayItem>
    fun getPopularJourneys(): Single<List<FeaturedCourseContent>>
    fun getFeaturedJourneys(): Single<List<SelfHelpDayItem>>
    fun refreshJourneys(type: TodayContentItem, show: Boolean): Completable
    fun getJourneyDetails(journey: SelfHelpDayItem): Completable
    /**
     * Unlike the other members, this returns synchronously and may return null instead of a
     * reactive type.
     */
    fun getJourneyProgress(progress: Topic): ChatContentItem?
    fun saveJourneyProgress(journey: FeaturedCourseHolder): Completable
    fun deleteJourneyProgress(journey: FeaturedCourseHolder): Completable
}
