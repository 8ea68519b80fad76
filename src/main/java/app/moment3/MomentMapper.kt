/*
 * Contract for turning moment entries into Moment models, where subscription status affects the
 * result.
 */
package app.moment3

import app.meditation.moment.MomentEntry
import app.model2.Moment

interface MomentMapper {

    fun mapMoment(
        moment: MomentEntry,
        hasSubscription: Boolean,
    ): Moment

    /**
     * Maps a whole list and returns a mutable ArrayList.
     */
    fun mapMoments(
        moments: List<MomentEntry>,
        hasSubscription: Boolean,
    ): ArrayList<Moment>
}
