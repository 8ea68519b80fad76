/*
 * Checks that the articles DAO's put replaces everything stored before, and that getAll returns
 * the stored articles ordered by position.
 */
package com.jalvivo.bettermeditation.data.articles

import androidx.room.Room
import article.ArticleEntity
import com.jalvivo.bettermeditation.data.articles.database.ArticlesDatabase
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class ArticlesDaoImplTest {

    private val dao = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ArticlesDatabase::class.java)
        .build().articleDao()

    /**
     * Only id and position vary between articles; every other field is derived from id.
     */
    private fun article(id: Int, position: Int) = ArticleEntity(id, "Article $id", "https://a/$id", "img$id", position, 4)

    @Test
    fun putReplacesTheStoredArticlesWhichReadBackByPosition() = runBlocking {
        dao.put(arrayListOf(article(1, 2), article(2, 1)))
        dao.put(arrayListOf(article(3, 9), article(4, 5)))

        // Articles 1 and 2 are gone after the second put. Article 4 (position 5) comes before
        // article 3 (position 9) even though it was put second.
        assertEquals(listOf(article(4, 5), article(3, 9)), dao.getAll())
    }
}
