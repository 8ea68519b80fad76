/*
 * Checks and queues the mixer's media downloads through one download manager. prepare sends each
 * string to the download service as an add-download request. enqueue only reports whether every
 * string already has a completed download. createFailedCompletable returns a completable that ends
 * when the manager goes idle or a download fails.
 */
package app.mixer.download

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.jalvivo.bettermeditation.interactor.mixer.MixerDownloadQueue
import com.jalvivo.bettermeditation.presentation.media.service.download.MixerDownloadService
import com.google.android.exoplayer2.offline.Download
import com.google.android.exoplayer2.offline.DownloadManager
import com.google.android.exoplayer2.offline.DownloadRequest
import io.reactivex.internal.operators.completable.CompletableCreate

class MixerDownloader(
    private val context: Context,
    downloadManager: javax.inject.Provider<DownloadManager>
) : MixerDownloadQueue {

    /** Taken on first use: the download manager opens the app's one download cache. */
    val downloadManager: DownloadManager by lazy { downloadManager.get() }

    /**
     * Returns false at the first item that has no index entry or is not completed; an empty list
     * gives true.
     */
    override fun enqueue(items: ArrayList<String>): Boolean {
        items.forEach { text ->
            val download = downloadManager.downloadIndex.getDownload(text)

            if (download == null || download.state != Download.STATE_COMPLETED) {
                return false
            }
        }
        return true
    }

    override fun prepare(items: ArrayList<String>) {
        items.forEach { text ->
            val uri = Uri.parse(text)

            // Each string serves as both the download id and its URI, so enqueue can look the
            // download up by the same text.
            val downloadRequest = DownloadRequest.Builder(text, uri).build()
            // Hands the request to the download service without a foreground notification
            context.startService(
                Intent(context, MixerDownloadService::class.java)
                    .setAction("com.google.android.exoplayer.downloadService.action.ADD_DOWNLOAD")
                    .putExtra("foreground", false)
                    .putExtra("download_request", downloadRequest)
                    .putExtra("stop_reason", 0)
            )
        }

    }

    override fun createFailedCompletable(): CompletableCreate {
        return CompletableCreate(DownloadSubscriber(this))
    }
}
