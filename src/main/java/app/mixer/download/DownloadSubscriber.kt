/*
 * Each subscription attaches a fresh emitter listener to the downloader's manager, and cancelling
 * the subscription removes that listener again.
 */
package app.mixer.download

import io.reactivex.CompletableEmitter
import io.reactivex.CompletableOnSubscribe

class DownloadSubscriber(
    private val it: MixerDownloader
) : CompletableOnSubscribe {
    override fun subscribe(emitter: CompletableEmitter) {
        val listener = DownloadEmitterListener(emitter)
        it.downloadManager.addListener(listener)
        emitter.setCancellable { it.downloadManager.removeListener(listener) }
    }
}
