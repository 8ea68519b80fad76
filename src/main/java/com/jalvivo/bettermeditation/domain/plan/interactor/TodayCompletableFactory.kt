/*
 * Decides from the cached days whether today's self-help day must be built or patched, and returns
 * that work as a Completable. Only the last cached day is inspected. A new day goes to the
 * repository when there is no cached day, or when the last one is from an earlier day after
 * shifting the current time back four hours. When the last day lacks STORIES, those items are
 * borrowed from a freshly built day. In every other case nothing happens.
 */
package com.jalvivo.bettermeditation.domain.plan.interactor

import com.jalvivo.bettermeditation.domain.plan.models.TodayItemType
import home.SelfHelpDayItem
import io.reactivex.Completable
import io.reactivex.CompletableSource
import java.util.concurrent.TimeUnit
import app.time2.toLocalDate2

internal class TodayCompletableFactory(
    private val useCase: ObserveTodayDataUseCase
) : Function1<List<SelfHelpDayItem>, CompletableSource> {

    override fun invoke(cachedItems: List<SelfHelpDayItem>): CompletableSource {
        val lastDay = cachedItems.lastOrNull()

        return when {
            lastDay == null -> {
                useCase.selfHelpDayCreator.createCurrentDay(null)
                    .flatMapCompletable { selfHelpDay ->
                        useCase.selfHelpRepository.getJourneyDetails(selfHelpDay)
                    }
            }
            // A new day starts four hours after midnight
            (useCase.timeProvider.getCurrentMillis() - TimeUnit.HOURS.toMillis(4)).toLocalDate2() > lastDay.createdAt.toLocalDate2() -> {
                useCase.selfHelpDayCreator.createCurrentDay(lastDay)
                    .flatMapCompletable { selfHelpDay ->
                        useCase.selfHelpRepository.getJourneyDetails(selfHelpDay)
                    }
            }

            // Reached only when the last day is still current, so the built day serves just as a
            // source of STORIES items.
            lastDay.content.any { it.type == TodayItemType.STORIES }.not() -> {
                useCase.selfHelpDayCreator.createCurrentDay(null)
                    .flatMapCompletable { selfHelpDay ->
                        val storiesMock = selfHelpDay.content.filter { it.type == TodayItemType.STORIES }
                        // The borrowed items go ahead of the last day's content, and the day keeps
                        // its own id and creation time.
                        val mergedContent = storiesMock + lastDay.content
                        useCase.selfHelpRepository.getJourneyDetails(SelfHelpDayItem(lastDay.dayId, mergedContent, lastDay.createdAt))
                    }
            }
            else -> Completable.complete()
        }
    }
}
