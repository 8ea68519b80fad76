/*
 * Turns stored featured-course holder records into home-screen content. For each record it
 * rebuilds the holder, converts the journey and progress with two sub-mappers, and merges them
 * through the journeys merger. The reverse direction copies only the holder's id, course id and
 * days left back into an entity.
 */
package app.mapper

import app.mapper2.JourneyMapperImpl as JourneyEntityMapperImpl
import app.mapper2.JourneyMapper as JourneyEntityMapper
import app.mapper2.ProgressMapper
import app.mapper2.ProgressMapperImpl
import app.model.input.FeaturedCourseHolderContent
import app.model.input.FeaturedCourseHolderEntity
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMerger
import com.jalvivo.bettermeditation.interactor.journeys.merger.JourneysMergerImpl
import home.FeaturedCourseContent
import home.FeaturedCourseHolder

class JourneyMapperImpl(
    progressMapper: ProgressMapperImpl,
    journeyMapper: JourneyEntityMapperImpl,
    journeysMerger: JourneysMergerImpl,
) : JourneyMapper {

    /**
     * The constructor takes the concrete implementations, but each is kept under its interface
     * type, so the methods below make only interface calls.
     */
    private val progressMapper: ProgressMapper = progressMapper
    private val journeyMapper: JourneyEntityMapper = journeyMapper
    private val journeysMerger: JourneysMerger = journeysMerger

    override fun mapJourneys(list: List<FeaturedCourseHolderContent>): ArrayList<FeaturedCourseContent> {
        val result = ArrayList<FeaturedCourseContent>(list.size)

        list.forEach {
            val holderEntity = FeaturedCourseHolder(
                id = it.holder.entityId,
                courseId = it.holder.contentId,
                daysLeft = it.holder.daysLeft
            )
            val journeyEntity = journeyMapper.toJourney(it.journey, it.meditations)
            val journeyProgress = progressMapper.toLocalProgresses(it.progress)

            // The merge receives the journey's payable flag along with the converted journey and
            // progress. The output keeps input order, one item per holder, and an empty list gives
            // an empty result.
            val mergedJourney = journeysMerger.mergeJourney(journeyEntity, journeyProgress, it.journey.payable)

            result.add(FeaturedCourseContent(holderEntity, mergedJourney))
        }

        return result
    }

    override fun mapJourney(item: FeaturedCourseHolder): FeaturedCourseHolderEntity {
        return FeaturedCourseHolderEntity(
            entityId = item.id,
            contentId = item.courseId,
            daysLeft = item.daysLeft
        )
    }
}
