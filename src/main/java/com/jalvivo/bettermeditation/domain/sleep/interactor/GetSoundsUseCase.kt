/*
 * Produces the sound list as an RxJava Single by mapping the repository's sounds Single. Each item
 * is rebuilt as a new Sound with every field copied except id, which is raised by 100000. Nothing
 * is fetched until the returned Single is subscribed.
 */
package com.jalvivo.bettermeditation.domain.sleep.interactor

import app.content2.Sound
import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import content.repository.SoundRepository
import io.reactivex.Single

class GetSoundsUseCase internal constructor(
    private val soundsRepository: SoundRepository
) : UseCaseSingle<List<Sound>>() {

    override fun buildUseCaseSingle(): Single<List<Sound>> {
        // Example: raw id 7 becomes 100007; this stays below the sleep range (+200000) only while
        // raw ids are below 100000.
        return soundsRepository.sounds.map { list ->
            list.map { sound ->
                Sound(
                    id = sound.id + 100000,
                    payable = sound.payable,
                    image = sound.image,
                    audio = sound.audio,
                    title = sound.title,
                    description = sound.description,
                    duration = sound.duration,
                    position = sound.position
                )
            }
        }
    }

}
