/*
 * Distinguishes web content of the announcement kind from the article kind.
 */
package com.jalvivo.bettermeditation.redux.core.model.today

enum class WebContentType { ANNOUNCEMENT, ARTICLE }
