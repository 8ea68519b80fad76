/*
 * Retrofit endpoint that fetches the whole article list as JSON models from one fixed absolute
 * address.
 */
package com.jalvivo.bettermeditation.data.articles.rest

import androidx.annotation.Keep
import com.jalvivo.bettermeditation.data.articles.model.ArticleModel
import retrofit2.http.GET

@Keep
interface ArticlesApi {
    @GET("https://cdn.wellness.example/meditation/articles/articles.json")
    suspend fun getArticles(): List<ArticleModel>
}
