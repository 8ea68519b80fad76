/*
 * Function1 that takes a Continuation and runs ArticlesDao's default put over the stored article
 * list, so that insert can be passed where a one-argument function is expected.
 */
package com.jalvivo.bettermeditation.data.articles.dao;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ArticleInsertAction implements Function1 {
    public final ArticlesDaoImpl dao;
    public final ArrayList articles;

    public ArticleInsertAction(ArticlesDaoImpl articlesDao, ArrayList arrayList) {
        this.dao = articlesDao;
        this.articles = arrayList;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        Continuation continuation = (Continuation) obj;
        ArticlesDaoImpl articlesDao = this.dao;
        return ArticlesDao.DefaultImpls.put(articlesDao, this.articles, continuation);
    }
}
