/*
 * Defines the local storage contract for self-help data. It offers one stream of a single day as a
 * Flowable, one-shot reads of the onboarding list, days and featured course links, and writes that
 * return a Completable.
 */
package com.jalvivo.bettermeditation.data.plan.repository

import app.model.input.FeaturedCourseHolderContent
import app.model.input.FeaturedCourseHolderEntity
import app.model.input.SelfHelpDayWithContent
import home.JourneyPriorityItem
import home.TodayContentItem
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

interface SelfHelpLocalStore {

    fun loadOnboardingMap(): Single<List<JourneyPriorityItem>>

    fun observeSelfHelpDay(): Flowable<SelfHelpDayWithContent>

    /**
     * This is a Single, not a stream, so the caller gets one list and then completion, and later
     * changes are not pushed.
     */
    fun observeSelfHelpDays(): Single<List<SelfHelpDayWithContent>>

    fun observeFeaturedCourses(): Single<List<FeaturedCourseHolderContent>>

    /**
     * forceComplete can only raise the stored completion flag: it is combined with the item's own
     * flag and never clears it.
     */
    fun createFeaturedTodayContent(content: TodayContentItem, forceComplete: Boolean): Completable

    fun saveSelfHelpDay(selfHelpDayEntity: SelfHelpDayWithContent): Completable

    fun insertItem(item: FeaturedCourseHolderEntity): Completable

    fun deleteItem(item: FeaturedCourseHolderEntity): Completable
}
