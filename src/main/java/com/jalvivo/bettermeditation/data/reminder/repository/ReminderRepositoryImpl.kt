/*
 * Serves reminder records from the DAO held by a DaoHolder. Each stored entity becomes
 * ReminderData through the mapper on reads, and ReminderData becomes an entity again before
 * inserts.
 */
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
     * An unknown id yields null without invoking the mapper.
     */
    override suspend fun fetchSleep(sleepId: Int): ReminderData? =
        localStore.dao.getReminderById(sleepId)?.let { mapper.mapLocalToDomain(it) }

    override suspend fun getCachedSleeps(): ArrayList<ReminderData> =
        ArrayList(localStore.dao.getAllReminders().map(mapper.mapLocalToDomain))

    override suspend fun saveSleep(sleep: ReminderData) {
        localStore.dao.insertReminder(mapper.mapDomainToLocal(sleep))
    }
}
