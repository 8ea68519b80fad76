/*
 * Bridges download manager callbacks to one completable emitter. The emitter completes when the
 * manager goes idle, and fails on the first download change that reports an exception. The
 * listener removes itself from the manager in both cases.
 */
package app.mixer.download

import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import io.reactivex.CompletableEmitter

class DownloadEmitterListener(
    private val emitter: CompletableEmitter
) : DownloadManager.Listener {

    override fun onIdle(downloadManager: DownloadManager) {
        downloadManager.removeListener(this)
        if (!emitter.isDisposed) {
            emitter.onComplete()
        }
    }

    override fun onDownloadChanged(
        downloadManager: DownloadManager,
        download: Download,
        finalException: Exception?
    ) {
        // A download waiting in the queue needs the manager running again
        if (download.state == Download.STATE_QUEUED) {
            downloadManager.resumeDownloads()
        }
        // The error is passed on only while the emitter is still live, so a cancelled subscriber
        // gets no error.
        if (finalException != null && !emitter.isDisposed) {
            downloadManager.removeListener(this)
            emitter.onError(finalException)
        }
    }

}
