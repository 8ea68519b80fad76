/*
 * Declares local moment storage: reading all moments, replacing them in bulk, and loading one by
 * id.
 */
package com.jalvivo.bettermeditation.repository.moments

import app.journey.model3.MomentEntity
import io.reactivex.Single

interface MomentsLocalStore {

    val moments: Single<List<MomentEntity>>
    
    fun saveMoments(moments: List<MomentEntity>)

    fun getMoment(momentId: Int): Single<MomentEntity>
}
