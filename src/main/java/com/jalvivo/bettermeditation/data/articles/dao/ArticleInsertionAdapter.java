/*
 * Room insertion adapter that writes ArticleEntity objects to the Article table, binding each
 * field to the placeholder at the same position as its column.
 */
package com.jalvivo.bettermeditation.data.articles.dao;

import androidx.room.EntityInsertionAdapter;

import article.ArticleEntity;

import com.jalvivo.bettermeditation.data.articles.database.ArticlesDatabase;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class ArticleInsertionAdapter extends EntityInsertionAdapter {
    @Override
    public final String createQuery() {
        // OR IGNORE keeps the existing row when a new one violates a table constraint, so a
        // conflicting article is skipped, not overwritten.
        return "INSERT OR IGNORE INTO `Article` (`id`,`title`,`url`,`imageUrl`,`position`,`duration`) VALUES (?,?,?,?,?,?)";
    }

    public ArticleInsertionAdapter(ArticlesDatabase articlesDatabase) {
        super(articlesDatabase);
    }

    @Override
    public final void bind(SupportSQLiteStatement sqliteStatement, Object obj) {
        ArticleEntity articleEntity = (ArticleEntity) obj;
        // Placeholders are 1-based and follow the column list: 1 id, 2 title, 3 url, 4 imageUrl, 5
        // position, 6 duration; a null string is bound as NULL, e.g. a null title leaves column 2
        // NULL.
        sqliteStatement.bindLong(1, articleEntity.getId());
        String title = articleEntity.getTitle();
        if (title == null) {
            sqliteStatement.bindNull(2);
        } else {
            sqliteStatement.bindString(2, title);
        }
        String url = articleEntity.getUrl();
        if (url == null) {
            sqliteStatement.bindNull(3);
        } else {
            sqliteStatement.bindString(3, url);
        }
        String imageUrl = articleEntity.getImageUrl();
        if (imageUrl == null) {
            sqliteStatement.bindNull(4);
        } else {
            sqliteStatement.bindString(4, imageUrl);
        }
        sqliteStatement.bindLong(5, articleEntity.getPosition());
        sqliteStatement.bindLong(6, articleEntity.getDuration());
    }
}
