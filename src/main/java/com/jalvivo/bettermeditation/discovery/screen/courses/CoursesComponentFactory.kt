/*
 * A Provider object whose static factory builds a new CourseDataSource from the given Context on
 * every call.
 */
package com.jalvivo.bettermeditation.discovery.screen.courses

import android.content.Context
import data.CourseDataSource
import di.Provider

internal object CoursesComponentFactory : Provider {

    @JvmStatic
    fun provideCourseDataSource(context: Context): CourseDataSource = CourseDataSource(context)
}
