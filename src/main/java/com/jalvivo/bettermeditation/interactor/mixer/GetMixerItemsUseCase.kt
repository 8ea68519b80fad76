/*
 * Exposes the sound mixer items as a single-shot use case. The repository is taken as the concrete
 * class but stored and called through its SoundMixerRepository interface.
 */
package com.jalvivo.bettermeditation.interactor.mixer

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseSingle
import com.jalvivo.bettermeditation.repository.mixer.SoundMixerRepository
import com.jalvivo.bettermeditation.repository.mixer.SoundMixerRepositoryImpl
import io.reactivex.Single
import ui.sound.SoundMixerItem

class GetMixerItemsUseCase(
  repository: SoundMixerRepositoryImpl
) : UseCaseSingle<List<SoundMixerItem>>() {

  private val repository: SoundMixerRepository = repository

  override fun buildUseCaseSingle(): Single<List<SoundMixerItem>> {
    return repository.getSoundMixerItems()
  }

}
