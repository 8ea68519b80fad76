/*
 * Loads the mixer items and hands their URLs to the download queue. It completes when enqueue
 * accepts them and otherwise returns the queue's failure Completable.
 */
package com.jalvivo.bettermeditation.interactor.mixer

import com.jalvivo.bettermeditation.domain.core.interactor.base.UseCaseCompletable
import com.jalvivo.bettermeditation.repository.mixer.SoundMixerRepository
import com.jalvivo.bettermeditation.repository.mixer.SoundMixerRepositoryImpl
import app.mixer.download.MixerDownloader
import io.reactivex.Completable

class PreloadMixerItemsUseCase(
  repository: SoundMixerRepositoryImpl,
  downloadQueue: MixerDownloader
) : UseCaseCompletable() {

  private val repository: SoundMixerRepository = repository
  /**
   * MixerDownloader is used only through its MixerDownloadQueue interface.
   */
  private val downloadQueue: MixerDownloadQueue = downloadQueue

  override fun buildUseCaseCompletable(): Completable {
    return repository.getSoundMixerItems().flatMapCompletable { items ->
      val urlList = ArrayList(items.map { it.url })
      // prepare and enqueue get the same list in item order, and an empty item list still goes
      // through both.
      downloadQueue.prepare(urlList)

      if (downloadQueue.enqueue(urlList)) Completable.complete()
      else downloadQueue.createFailedCompletable()
    }
  }

}
