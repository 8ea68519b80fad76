/*
 * Converts rest moments from the incoming model into stored entities, and from entities into
 * MomentEntry values; lists are mapped one element at a time in input order.
 */
package app.mapper2

import app.journey.model3.MomentEntity
import app.meditation.moment.MomentEntry
import app.moment.MomentModel

class RestMomentMapperImpl : RestMomentMapper {
    override fun toRestMomentEntities(restMoments: List<MomentModel>): ArrayList<MomentEntity> {
        return restMoments.mapTo(arrayListOf()) {
            // These are positional arguments, so their order must match MomentEntity's
            // constructor; the color gains a leading '#'.
            MomentEntity(
                it.id,
                it.payable,
                it.image,
                it.audio,
                it.title,
                it.description,
                it.duration,
                it.position,
                "#" + it.color
            )
        }
    }

    /**
     * Uses named arguments, and the color is copied as stored, with its '#' included.
     */
    override fun toRestMoment(moment: MomentEntity): MomentEntry {
        return MomentEntry(
            duration = moment.duration,
            id = moment.id,
            position = moment.position,
            image = moment.image,
            audio = moment.audio,
            title = moment.title,
            description = moment.description,
            color = moment.color,
            payable = moment.payable
        )
    }

    override fun toRestMoments(localMoments: List<MomentEntity>): ArrayList<MomentEntry> {
        // Reuses toRestMoment for each element.
        return localMoments.mapTo(arrayListOf(), ::toRestMoment)
    }
}
