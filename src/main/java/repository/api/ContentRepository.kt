/*
 * Suspending contract for loading a profile model, reading the list of tags and adding a tag.
 */
package repository.api

import app.syvotia.model.SyvoTiaModel2

interface ContentRepository {
    suspend fun fetchProfile(): SyvoTiaModel2
    suspend fun fetchTags(): List<String>
    suspend fun addTag(tag: String)
}
