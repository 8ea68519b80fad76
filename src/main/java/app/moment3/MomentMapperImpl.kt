/*
 * Builds Moment models from moment entries one by one, and in bulk by applying the single mapping
 * to each element in order.
 */
package app.moment3

import app.meditation.moment.MomentEntry
import app.model2.Moment
import rounding.DurationRounder
import kotlin.math.ceil

class MomentMapperImpl : MomentMapper {

    override fun mapMoment(
        moment: MomentEntry,
        hasSubscription: Boolean,
    ): Moment = Moment(
        id = moment.id,
        title = moment.title,
        description = moment.description,
        audioUrl = moment.audio,
        locked = moment.payable && !hasSubscription,
        imageUrl = moment.image,
        durationMillis = (1000 * moment.duration).toLong(),
        durationMinutes = DurationRounder.round(
            minutes = ceil(moment.duration.toInt() / 60f),
        ),
        position = moment.position,
        color = moment.color,
    )

    override fun mapMoments(
        moments: List<MomentEntry>,
        hasSubscription: Boolean,
    ): ArrayList<Moment> = moments.mapTo(ArrayList(moments.size)) {
        mapMoment(
            moment = it,
            hasSubscription = hasSubscription,
        )
    }
}
