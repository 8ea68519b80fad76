/*
 * Adapts the self-help local store to the JourneyRepository contract, converting between stored
 * models and home-screen models. Reads come from the store and are mapped with TodayContentMapper
 * or JourneyMapper, except the onboarding list, which passes through as stored. Writes map a home
 * model to its stored form first and then hand it to the store. getJourneyProgress never touches
 * storage: for four topics it builds a chat card from string and drawable resources and a fixed
 * link color.
 */
package com.jalvivo.bettermeditation.data.plan.repository

import app.journey.repository.JourneyRepository
import app.mapper.JourneyMapper
import app.mapper.TodayContentMapper
import app.strings.ResourceStrings
import app.topic.Topic
import com.jalvivo.bettermeditation.R
import home.ChatContentItem
import home.FeaturedCourseContent
import home.FeaturedCourseHolder
import home.JourneyPriorityItem
import home.SelfHelpDayItem
import home.TodayContentItem
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import media2.UriProvider

class SelfHelpRepositoryImpl(
    private val selfHelpLocalStore: SelfHelpLocalStore,
    private val selfHelpMapper: TodayContentMapper,
    private val featuredCourseMapper: JourneyMapper,
    private val stringProvider: ResourceStrings,
    private val uriProvider: UriProvider
) : JourneyRepository {

    /**
     * Returns the onboarding list with no mapping.
     */
    override fun getJourneys(): Single<List<JourneyPriorityItem>> =
        selfHelpLocalStore.loadOnboardingMap()

    /**
     * Each day the store emits is mapped on its own, and the result keeps emitting for as long as
     * the store's Flowable does.
     */
    override fun observeJourneys(): Flowable<SelfHelpDayItem> {
        return selfHelpLocalStore
            .observeSelfHelpDay()
            .map(selfHelpMapper::toContentModel)
    }

    /**
     * Maps the one-shot list of stored course links to home-screen course content.
     */
    override fun getPopularJourneys(): Single<List<FeaturedCourseContent>> {
        return selfHelpLocalStore
            .observeFeaturedCourses()
            .map(featuredCourseMapper::mapJourneys)
    }

    /**
     * Maps the whole list of stored days in one call, so the result is a single list, not a
     * stream.
     */
    override fun getFeaturedJourneys(): Single<List<SelfHelpDayItem>> {
        return selfHelpLocalStore
            .observeSelfHelpDays()
            .map(selfHelpMapper::mapTodayContents)
    }

    /**
     * Forwards both arguments unchanged. The store picks the first stored day and writes the item
     * there as featured.
     */
    override fun refreshJourneys(
        requestToday: TodayContentItem,
        forceComplete: Boolean
    ): Completable {
        return selfHelpLocalStore
            .createFeaturedTodayContent(requestToday, forceComplete)
    }

    /**
     * Converts the day item to its data model and saves it, so subscribing causes a write.
     */
    override fun getJourneyDetails(selfHelpDayItem: SelfHelpDayItem): Completable {
        return selfHelpLocalStore
            .saveSelfHelpDay(
                selfHelpDayEntity = selfHelpMapper.toDataModel(selfHelpDayItem)
            )
    }

    /**
     * Topics are matched by equality. Each matched branch reads a title and description, turns a
     * drawable resource into a URI string for the preview, and adds that topic's color. Every
     * other topic returns null.
     */
    override fun getJourneyProgress(flowTopic: Topic): ChatContentItem? {
        return when {
            flowTopic == Topic.MissMyExTopic -> ChatContentItem(
                title = stringProvider.getString(R.string.intercom_assistant_title),
                description = stringProvider.getString(R.string.intercom_assistant_subtitle),
                imagePreview = uriProvider.resolveUri(R.drawable.iv_featured_miss_my_ex_chat).toString(),
                webLinkColor = FEATURED_MISS_MY_EX_LINK_COLOR
            )

            flowTopic == Topic.OvercomeBurnoutTopic -> ChatContentItem(
                title = stringProvider.getString(R.string.intercom_assistant_overcome_burnout_title),
                description = stringProvider.getString(R.string.intercom_assistant_overcome_burnout_description),
                imagePreview = uriProvider.resolveUri(R.drawable.iv_featured_overcome_burnout_chat).toString(),
                webLinkColor = FEATURED_OVERCOME_BURNOUT_LINK_COLOR
            )

            flowTopic == Topic.ImproveSleepTopic -> ChatContentItem(
                title = stringProvider.getString(R.string.intercom_assistant_sleep_recovery_title),
                description = stringProvider.getString(R.string.intercom_assistant_sleep_recovery_description),
                imagePreview = uriProvider.resolveUri(R.drawable.iv_featured_improve_sleep_chat).toString(),
                webLinkColor = FEATURED_IMPROVE_SLEEP_LINK_COLOR
            )

            flowTopic == Topic.ChakrasTopic -> ChatContentItem(
                title = stringProvider.getString(R.string.intercom_assistant_chakras_title),
                description = stringProvider.getString(R.string.intercom_assistant_chakras_description),
                imagePreview = uriProvider.resolveUri(R.drawable.iv_featured_chakras_chat).toString(),
                webLinkColor = FEATURED_CHAKRAS_LINK_COLOR
            )

            else -> null
        }
    }

    /**
     * Insert and delete both convert the holder with the same mapJourney call, so a delete acts on
     * the same entity form an insert wrote.
     */
    override fun saveJourneyProgress(item: FeaturedCourseHolder): Completable {
        return selfHelpLocalStore.insertItem(featuredCourseMapper.mapJourney(item))
    }

    override fun deleteJourneyProgress(item: FeaturedCourseHolder): Completable {
        return selfHelpLocalStore.deleteItem(featuredCourseMapper.mapJourney(item))
    }

    /**
     * Hex color strings are passed to the chat card as plain text and are not parsed here.
     */
    companion object {
        private const val FEATURED_MISS_MY_EX_LINK_COLOR = "#3E0C7D"
        private const val FEATURED_OVERCOME_BURNOUT_LINK_COLOR = "#622301"
        private const val FEATURED_IMPROVE_SLEEP_LINK_COLOR = "#703000"
        private const val FEATURED_CHAKRAS_LINK_COLOR = "#00317D"
    }
}
