/*
 * Declares a download queue that is prepared with URLs, enqueues them, and reports failure as a
 * Completable.
 */
package com.jalvivo.bettermeditation.interactor.mixer

import io.reactivex.internal.operators.completable.CompletableCreate

interface MixerDownloadQueue {

  fun prepare(urls: ArrayList<String>)

  fun enqueue(urls: ArrayList<String>): Boolean

  fun createFailedCompletable(): CompletableCreate
}
