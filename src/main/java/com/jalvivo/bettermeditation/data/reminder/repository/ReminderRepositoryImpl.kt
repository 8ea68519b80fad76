package com.jalvivo.bettermeditation.data.reminder.repository

import com.jalvivo.bettermeditation.data.reminder.mapper.ReminderMapper
import app.reminder3.ReminderData
import app.repository.SleepRepository
import app.storage.DaoHolder

internal class ReminderRepositoryImpl(
    private val localStore: DaoHolder,
    private val mapper: ReminderMapper
) : SleepRepository {
    /**
     * Returns null, not an error, when the DAO finds no row for the id.
     */
    override suspend fun getReminderData(id: Int): ReminderData? =
        localStore.dao.fetchSleep(id)?.let { mapper.mapLocalToDomain(it) }

    /**
     * An empty table gives an empty list.
     */
    override suspend fun getSavedReminders(): List<ReminderData> =
        localStore.dao.getAll().map(mapper.mapLocalToDomain)

    override suspend fun saveSleep(reminder: ReminderData) {
        localStore.dao.insert(mapper.mapDomainToLocal(reminder))
    }
}
