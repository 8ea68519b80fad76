/*
 * Turns index and status calls into IndexRequest objects and hands them to a RequestQueue, which
 * runs them one at a time over a FlagsClient. Each method returns the queue's task at once. Bad
 * input instead yields a task that has already failed and is never queued.
 */
package app.appindex;

import android.content.Context;

import androidx.annotation.NonNull;

import com.google.android.gms.appindex.AppIndexInvalidArgumentException;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.firebase.appindexing.internal.Thing;

import appindexing.AppIndexApiBase;
import appindexing.IndexableArray;
import requests.IndexRequest;
import tasks.TaskImpl;
import tasks.Tasks;

/** App index client that sends its requests through a {@link RequestQueue}. */
public final class AppIndexApi extends AppIndexApiBase {
  @VisibleForTesting public final RequestQueue queue;

  public AppIndexApi(@NonNull Context context) {
    super();
    this.queue = new RequestQueue(new FlagsClient(context));
  }

  /**
   * Copies the indexables into {@link Thing}s and queues them.
   *
   * @return nonblocking Task
   */
  @Override
  public final TaskImpl index(IndexableArray... things) {
    Thing[] storedWords;

    try {
      if (things == null) {
        storedWords = null;
      } else {
        storedWords = new Thing[things.length];
        // System.arraycopy throws ArrayStoreException when an element is not a Thing, so only
        // indexables built as Things get through; a null array stays null and is refused below.
        System.arraycopy(things, 0, storedWords, 0, things.length);
      }
    } catch (ArrayStoreException exception) {
      return Tasks.forException(new AppIndexInvalidArgumentException("Custom Indexable-objects are not allowed. Please use the 'Indexables'-class for creating the objects."));
    }

    if (storedWords == null) {
      return Tasks.forException(new AppIndexInvalidArgumentException("Indexables cannot be null."));
    }

    // An empty array is still queued as request kind 1; only null is refused.
    return queue.enqueue(new IndexRequest(1, storedWords, null, null, null, null, null));
  }

  /**
   * @return nonblocking Task
   */
  @Override
  public final TaskImpl fetchStatus() {
    return queue.enqueue(new IndexRequest(4, null, null, null, null, null, null));
  }
}
