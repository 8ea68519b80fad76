/*
 * Converts each content model into a TodayContentItem for the home screen. The card fields are
 * filled differently per kind: journeys and courses report their sub-item count as duration, while
 * moments, stories and breathing sessions convert seconds to rounded minutes through the private
 * extension at the end. Fields not set here keep TodayContentItem's defaults.
 */
package com.jalvivo.bettermeditation.domain.plan.mapper

import app.course.Course
import app.journey.model2.Journey
import app.meditation.moment.MomentEntry
import app.content2.Story
import article.model.Article
import breathing.model.BreathingSession
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import home.TodayContentItem
import rounding.DurationRounder
import kotlin.math.ceil

internal class TodayItemMapperImpl : TodayItemMapper {
    /**
     * Duration is the number of meditations, not minutes, and both paid and locked mirror the
     * merged journey's locked flag. isBase chooses BASE_STATUS or FEATURED_STATUS.
     */
    override fun mapJourney(item: Journey, isBase: Boolean, isFeatured: Boolean): TodayContentItem =
        TodayContentItem(
            status = if (isBase) TodayItemStatus.BASE_STATUS else TodayItemStatus.FEATURED_STATUS,
            contentId = item.id,
            name = item.title,
            type = TodayItemType.COURSE,
            previewImageUrl = item.thumbnailImageUrl,
            description = item.description,
            duration = item.meditations.size,
            color = item.color,
            paid = item.locked,
            locked = item.locked,
            isFeatured = isFeatured,
            finishedSubContentCount = item.finishedCount
        )

    /**
     * Duration is converted to an Int first, then turned into rounded minutes.
     */
    override fun mapMoments(item: MomentEntry): TodayContentItem = TodayContentItem(
        status = TodayItemStatus.BASE_STATUS,
        contentId = item.id,
        name = item.title,
        type = TodayItemType.MOMENTS,
        previewImageUrl = item.image,
        duration = item.duration.toInt().dividerToMinutes(),
        color = item.color,
        paid = item.payable
    )

    /**
     * Duration counts episodes, and finishedSubContentCount counts those marked finished; for
     * example, 5 episodes with 2 finished give 5 and 2. completed is always false here.
     */
    override fun mapLannorixCourse(course: Course): TodayContentItem {
        return TodayContentItem(
            completed = false,
            status = TodayItemStatus.BASE_STATUS,
            contentId = course.id,
            name = course.card.title,
            type = TodayItemType.LANNORIX,
            previewImageUrl = course.card.imageUrl,
            description = course.card.description,
            duration = course.episodes.size,
            isFeatured = false,
            finishedSubContentCount = course.episodes.count { it.isFinished }
        )
    }

    /**
     * Stories set no color or description, so those keep their defaults.
     */
    override fun mapStories(item: Story): TodayContentItem = TodayContentItem(
        status = TodayItemStatus.BASE_STATUS,
        contentId = item.id,
        name = item.title,
        type = TodayItemType.STORIES,
        previewImageUrl = item.image,
        duration = item.duration.toInt().dividerToMinutes(),
        paid = item.payable
    )

    /**
     * sessionDuration is converted from seconds to minutes directly. Breathing items are always
     * marked unpaid.
     */
    override fun mapBreathMeditation(item: BreathingSession): TodayContentItem = TodayContentItem(
        status = TodayItemStatus.BASE_STATUS,
        contentId = item.id,
        name = item.name,
        type = TodayItemType.BREATH_MEDITATION,
        previewImageUrl = item.image,
        duration = item.sessionDuration.dividerToMinutes(),
        color = item.color.code,
        paid = false
    )

    /**
     * The article URL is passed as the description, and duration is passed as it is, with no
     * minute conversion. The minute helper below divides by 60 as a float and rounds up before
     * DurationRounder applies; for example, 90 seconds becomes 1.5 and then 2.
     */
    override fun mapArticles(item: Article): TodayContentItem = TodayContentItem(
        status = TodayItemStatus.BASE_STATUS,
        contentId = item.id,
        name = item.title,
        type = TodayItemType.ARTICLES,
        previewImageUrl = item.imageUrl,
        description = item.url,
        duration = item.duration
    )

    // Seconds to whole minutes, rounded up
    private fun Int.dividerToMinutes(): Int = DurationRounder.round(ceil(this / 60f))
}
