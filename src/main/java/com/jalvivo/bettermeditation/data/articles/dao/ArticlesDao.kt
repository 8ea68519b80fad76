/*
 * Room DAO for the Article table. It reads the rows sorted by position, inserts and clears them in
 * bulk, and put replaces the whole table with a new list.
 */
package com.jalvivo.bettermeditation.data.articles.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import article.ArticleEntity

@Dao
interface ArticlesDao {

    @Query("SELECT * FROM Article ORDER BY position ASC")
    suspend fun getAll(): List<ArticleEntity>

    @Insert
    suspend fun insertAll(entities: List<ArticleEntity>)

    @Query("DELETE FROM Article")
    suspend fun deleteAll()

    /**
     * Deleting first and then inserting inside one transaction leaves exactly the given list in
     * the table, and a failed insert rolls the delete back.
     */
    @Transaction
    suspend fun put(entities: ArrayList<ArticleEntity>) {
        deleteAll()
        insertAll(entities)
    }
}
