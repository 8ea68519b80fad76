/*
 * Implements the local store on top of the app database's self-help DAO and a registry that loads
 * typed lists by resource id. Most reads and the link insert and delete hand back the DAO's own
 * reactive types unchanged. The onboarding load, the day save and the featured write wrap blocking
 * calls in fromCallable or fromAction, so they run only on subscription. Creating featured content
 * first reads the stored days to pick a day id, then writes a changed copy of the item under that
 * id.
 */
package com.jalvivo.bettermeditation.data.plan.repository

import app.lookup.ObjectRegistry
import app.mapper.TodayItemMapper
import app.model.input.FeaturedCourseHolderContent
import app.model.input.FeaturedCourseHolderEntity
import app.model.input.SelfHelpDayWithContent
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.database.AppDatabase
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemStatus
import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import home.JourneyPriorityItem
import home.TodayContentItem
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single

/**
 * All reads and writes go through the self-help DAO. The onboarding map is a JSON resource
 * looked up by a name held in a string resource.
 */
class SelfHelpLocalStoreImpl(
    private val appDatabase: AppDatabase,
    private val todayContentMapper: TodayItemMapper,
    private val jsonProvider: ObjectRegistry
) : SelfHelpLocalStore {

    /**
     * fromCallable puts off the registry lookup until subscription, and any exception it throws is
     * sent to the subscriber as an error.
     */
    override fun loadOnboardingMap(): Single<List<JourneyPriorityItem>> =
        Single.fromCallable {
            jsonProvider.queryListById(
                R.string.journey_onboarding_map_scheme_json_name,
                JourneyPriorityItem::class.java
            )
        }

    /**
     * Passes the DAO's Flowable through as it is, with no mapping or scheduler applied here.
     */
    override fun observeSelfHelpDay(): Flowable<SelfHelpDayWithContent> {
        return appDatabase
            .getSelfHelpDao()
            .observeDays()
    }

    override fun observeFeaturedCourses(): Single<List<FeaturedCourseHolderContent>> {
        return appDatabase
            .getSelfHelpDao()
            .observeContent()
    }

    override fun observeSelfHelpDays(): Single<List<SelfHelpDayWithContent>> {
        return appDatabase
            .getSelfHelpDao()
            .loadContent()
    }

    override fun createFeaturedTodayContent(
        content: TodayContentItem,
        forceComplete: Boolean
    ): Completable {
        // The day id is always taken from the first stored day. On an empty list first() throws
        // inside map, RxJava turns that into an error, and nothing is written.
        return this
            .observeSelfHelpDays()
            .map { it.first().day.dayId }
            .flatMapCompletable { day ->
                Completable.fromAction {
                    // The stored copy is always featured and unpaid. For example, completed=false
                    // with forceComplete=true is stored as completed, while completed=true with
                    // forceComplete=false stays completed.
                    val featuredContent = content.copy(
                        status = TodayItemStatus.FEATURED_STATUS,
                        paid = false,
                        completed = content.completed || forceComplete,
                        finishedSubContentCount = when (content.type) {
                            // CHAT and LANNORIX items are always stored with 3 finished sub-items.
                            // Other types keep their own count, so 1 stays 1.
                            TodayItemType.CHAT, TodayItemType.LANNORIX -> 3
                            else -> content.finishedSubContentCount
                        }
                    )
                    // The mapper attaches the chosen day id to the copy before the DAO write. That
                    // write runs only after the day lookup succeeds.
                    appDatabase
                        .getSelfHelpDao()
                        .replaceContent(
                            todayContentMapper.toItemDataModel(featuredContent, day)
                        )
                }
            }
    }

    /**
     * The DAO call is wrapped, so the save happens when the Completable is subscribed, and a
     * thrown exception ends it with an error.
     */
    override fun saveSelfHelpDay(selfHelpDayEntity: SelfHelpDayWithContent): Completable =
        Completable.fromAction {
            appDatabase
                .getSelfHelpDao()
                .replaceSelfHelpDay(selfHelpDayEntity)
        }

    /**
     * The DAO already returns a Completable, so no wrapping is needed here or in deleteItem.
     */
    override fun insertItem(item: FeaturedCourseHolderEntity): Completable {
        return appDatabase.getSelfHelpDao().insertContentLink(item)
    }

    override fun deleteItem(item: FeaturedCourseHolderEntity): Completable {
        return appDatabase.getSelfHelpDao().deleteContentLink(item)
    }
}
