/*
 * Produces the sleep list as an RxJava Single by mapping the repository's sleeps Single. Each item
 * is rebuilt as a new Sleep with every field copied except id, which is raised by 200000. Nothing
 * is fetched until the returned Single is subscribed.
 */
package com.jalvivo.bettermeditation.domain.sleep.interactor

import app.content2.Sleep
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import content.repository.SleepRepository
import io.reactivex.Single

class GetSleepsUseCase internal constructor(
    private val sleepsRepository: SleepRepository
) : UseCaseSingle<List<Sleep>>() {

    override fun buildUseCaseSingle(): Single<List<Sleep>> {
        // Example: raw id 7 becomes 200007; sound ids (+100000) and story ids (+300000) can't
        // collide with these while raw ids stay below 100000.
        return sleepsRepository.sleeps.map { list ->
            list.map { sleep ->
                Sleep(
                    id = sleep.id + 200000,
                    payable = sleep.payable,
                    image = sleep.image,
                    audio = sleep.audio,
                    title = sleep.title,
                    description = sleep.description,
                    duration = sleep.duration,
                    position = sleep.position
                )
            }
        }
    }

}
