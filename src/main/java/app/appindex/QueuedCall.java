package app.appindex;

import com.google.android.gms.common.util.VisibleForTesting;

import common.Preconditions;
import requests.IndexRequest;
import tasks.TaskSource;

/**
 * Holds the task source, the request and the owning {@link RequestQueue} of one queued call.
 */
@VisibleForTesting
public final class QueuedCall {
  public final RequestQueue owner;
  public final TaskSource taskSource;
  public final IndexRequest request;

  public QueuedCall(RequestQueue requestQueue, IndexRequest request) {
    this.owner = requestQueue;
    this.taskSource = new TaskSource<>();
    this.request = request;
  }

  /* Starts a {@link QueuedCall} request. */
  public final void start() {
    RequestQueue requestQueue;
    // Checked and set under the pending lock, so two starts cannot both find the queue idle (state
    // 0).
    synchronized (this.owner.pending) {
      Preconditions.checkState(this.owner.state == 0);
      requestQueue = this.owner;
      requestQueue.state = 1;
    }
    // Failure listeners run through the owner, which as an Executor posts them to its handler.
    requestQueue.client.b(1, new PromocodeState(this)).addOnFailureListener(this.owner, new TaskFailureListener(this));
  }
}
