/*
 * Declares how a day item turns into the current day, asynchronously.
 */
package com.jalvivo.bettermeditation.domain.plan.mapper

import home.SelfHelpDayItem
import io.reactivex.Single

interface CourseFilter {
    fun createCurrentDay(dayItem: SelfHelpDayItem?): Single<SelfHelpDayItem>
}
