/*
 * Backs ItemStore for affirmations by delegating each call to the DAO held by DaoHolder. Every
 * value is translated by AffirmationMapper on its way in or out, so callers never see the entity
 * type.
 */
package com.jalvivo.bettermeditation.data.affirmation.repository

import com.jalvivo.bettermeditation.data.affirmation.mapper.AffirmationMapper
import app.dao.DaoHolder
import affirmation.Affirmation
import storage.ItemStore

internal class AffirmationRepositoryImpl(
    private val localStore: DaoHolder,
    private val mapper: AffirmationMapper
) : ItemStore {

    /**
     * When getLatest returns null, the safe call skips the mapper and load returns null.
     */
    override suspend fun load(): Affirmation? =
        localStore.dao.getLatest()
            ?.let(mapper.localToDomain)

    override suspend fun save(affirmation: Affirmation) {
        localStore.dao.insert(mapper.domainToLocal(affirmation))
    }

    override suspend fun delete(affirmation: Affirmation) {
        // The domain object is converted back to an entity because the DAO works only with
        // entities.
        localStore.dao.delete(mapper.domainToLocal(affirmation))
    }

}
