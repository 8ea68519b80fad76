/*
 * Handles a failed start of a queued call: it removes that call from the head of its queue, resets
 * state to 0, fails its task and starts the next queued call, if any.
 */
package app.appindex;

import tasks.OnFailureListener;

/** An {@link OnFailureListener} class that propagates and processes task failure. */
public final class TaskFailureListener implements OnFailureListener {
  public final QueuedCall request;

  public TaskFailureListener(QueuedCall request) {
    this.request = request;
  }

  @Override
  public final void onFailure(Exception exception) {
    QueuedCall callingTask = request;

    QueuedCall queuedCall;

    synchronized (callingTask.owner.pending) {
      // When the call is no longer at the head, nothing is removed or started; trySetException
      // only fails a task that is not yet complete.
      if (callingTask.owner.pending.peek() == callingTask) {
        callingTask.owner.pending.remove();
        callingTask.owner.state = 0;
        queuedCall = (QueuedCall) callingTask.owner.pending.peek();
      } else {
        queuedCall = null;
      }
    }

    callingTask.taskSource.trySetException(exception);

    if (queuedCall != null) {
      queuedCall.start();
    }
  }
}
