/*
 * Declares conversions of rest moments from incoming models to stored rows, and from rows to
 * MomentEntry values.
 */
package app.mapper2

import app.journey.model3.MomentEntity
import app.meditation.moment.MomentEntry
import app.moment.MomentModel

interface RestMomentMapper {
    fun toRestMomentEntities(restMoments: List<MomentModel>): ArrayList<MomentEntity>
    fun toRestMoment(moment: MomentEntity): MomentEntry
    fun toRestMoments(localMoments: List<MomentEntity>): ArrayList<MomentEntry>
}
