/*
 * Runs queued IndexRequests one at a time. enqueue adds a QueuedCall to pending and starts it only
 * when the deque was empty; starting a call moves state from 0 to 1. Listeners run on the handler
 * through execute. onComplete resets state to 0 and restarts the head call only when state was 2.
 * TaskFailureListener removes a failed head call and starts the next one.
 */
package app.appindex;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.common.util.VisibleForTesting;

import java.util.ArrayDeque;
import java.util.concurrent.Executor;

import requests.IndexRequest;
import tasks.OnCompleteListener;
import tasks.Task;
import tasks.TaskImpl;

/**
 * Implements a non-intersecting, sequential, {@link IndexRequest} {@link QueuedCall} queue.
 */
@VisibleForTesting
public final class RequestQueue implements OnCompleteListener, Executor {
  @NonNull
  public final GoogleApi client;
  public final ArrayDeque pending = new ArrayDeque<QueuedCall>();
  /**
   * QueuedCall.start requires 0 and sets 1; onComplete also checks for 2, and every path through
   * it sets 0.
   */
  public int state = 0;
  @NonNull
  public final MainHandler handler;

  public RequestQueue(@NonNull FlagsClient flagsClient) {
    this.client = flagsClient;
    this.handler = new MainHandler(flagsClient.f);
  }

  public final TaskImpl enqueue(IndexRequest request) {
    QueuedCall requestQueue = new QueuedCall(this, request);
    TaskImpl task = requestQueue.taskSource.task;
    task.addOnCompleteListener(this, this);
    boolean z10;
    // The emptiness check and the add share one lock, so of two enqueues racing on an empty deque
    // only one sees it empty and starts its call.
    synchronized (this.pending) {
      z10 = this.pending.isEmpty();
      this.pending.add(requestQueue);
    }
    if (z10) {
      requestQueue.start();
    }
    return task;
  }

  @Override
  public final void onComplete(@NonNull Task task) {
    QueuedCall queuedCall;
    synchronized (this.pending) {
      if (this.state == 2) {
        QueuedCall queuedCall2 = (QueuedCall) this.pending.peek();
        Preconditions.checkState(queuedCall2 != null);
        queuedCall = queuedCall2;
      } else {
        queuedCall = null;
      }
      this.state = 0;
    }
    if (queuedCall != null) {
      queuedCall.start();
    }
  }

  @Override
  public final void execute(Runnable runnable) {
    this.handler.post(runnable);
  }
}
