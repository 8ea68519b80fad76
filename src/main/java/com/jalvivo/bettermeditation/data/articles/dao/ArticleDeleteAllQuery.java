/*
 * Room shared statement that deletes every row of the Article table; Room compiles it once and
 * reuses it across executions.
 */
package com.jalvivo.bettermeditation.data.articles.dao;

import androidx.room.SharedSQLiteStatement;

import com.jalvivo.bettermeditation.data.articles.database.ArticlesDatabase;

public final class ArticleDeleteAllQuery extends SharedSQLiteStatement {
    public ArticleDeleteAllQuery(ArticlesDatabase articlesDatabase) {
        super(articlesDatabase);
    }

    @Override
    public final String createQuery() {
        return "DELETE FROM Article";
    }
}
