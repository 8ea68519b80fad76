package com.jalvivo.bettermeditation.lannorix.redux

import app.redux.action.CacheActions

/**
 * The step of a course's removal that tells the screen, through the middleware.
 */
class SyvoTiaDownloadRemoveCourse(
    private val middleware: SyvoTiaDownloadMiddleware
) : suspend (CacheActions.ClearImagesCache) -> Unit {
    override suspend fun invoke(action: CacheActions.ClearImagesCache) = middleware.removeCourse(action)
}
