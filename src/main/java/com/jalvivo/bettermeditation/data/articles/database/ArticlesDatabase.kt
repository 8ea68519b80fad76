/*
 * Abstract Room database exposing the article DAO; ArticlesDatabase_Impl supplies the working
 * subclass.
 */
package com.jalvivo.bettermeditation.data.articles.database

import androidx.room.RoomDatabase
import com.jalvivo.bettermeditation.data.articles.dao.ArticlesDao

abstract class ArticlesDatabase : RoomDatabase() {
    abstract fun articleDao(): ArticlesDao
}
