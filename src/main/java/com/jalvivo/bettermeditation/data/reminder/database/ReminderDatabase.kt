/*
 * Declares the Room database that hands out the reminder DAO; ReminderDatabase_Impl implements it.
 */
package com.jalvivo.bettermeditation.data.reminder.database

import androidx.room.RoomDatabase
import app.reminder.data.ReminderDao

abstract class ReminderDatabase : RoomDatabase() {
  abstract fun reminderDao(): ReminderDao
}
