package com.jalvivo.bettermeditation.repository.moments

import com.jalvivo.bettermeditation.database.AppDatabase
import app.journey.model3.MomentEntity
import io.reactivex.Single

internal class MomentsLocalStoreImpl(private val appDatabase: AppDatabase) : MomentsLocalStore {
    
    /**
     * The getter calls momentDao.loadAllMoments on every access, so each read after saveMoments builds
     * a new query.
     */
    override val moments: Single<List<MomentEntity>>
        get() = appDatabase.getMomentDao().loadAllMoments()

    override fun saveMoments(moments: List<MomentEntity>) = appDatabase.getMomentDao().replaceMoments(moments)

    override fun getMoment(momentId: Int): Single<MomentEntity> = appDatabase.getMomentDao().loadMoment(momentId)
}
