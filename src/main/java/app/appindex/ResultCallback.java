/*
 * Api call that turns a Status reply into a task result. doExecute stores the task source and
 * passes the client's LightweightProxy to doIndex; onResult later completes that same source.
 */
package app.appindex;

import android.os.RemoteException;

import com.google.android.gms.appindex.AppIndexException;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.util.VisibleForTesting;

import apicall.ApiCall;
import apicall.ResultListener;
import tasks.TaskSource;

/**
 * Call that completes its task from the returned {@link Status}. Subclasses send the request to
 * the lightweight AppDataSearch binder in {@link #doIndex(LightweightProxy)}.
 */
@VisibleForTesting
public abstract class ResultCallback extends ApiCall implements ResultListener {
  public TaskSource taskSource;

  public ResultCallback() {
    super(null, false, 28902);
  }

  @Override
  public final void onResult(Status status) {
    // A status.a of zero or less means success. Otherwise StatusExceptions maps the status, using
    // the fixed text when the status carries no message.
    if (status.a <= 0) {
      this.taskSource.setResult(null);
      return;
    }

    AppIndexException exception =
        StatusExceptions.toException(status, "User Action indexing error, please try again.");
    this.taskSource.setException(exception);
  }

  @Override
  public final void doExecute(Api.Client client, TaskSource taskSource) throws RemoteException {
    LightweightProxy service = (LightweightProxy) ((LightweightClient) client).getService();
    // Stored before doIndex sends the request, because the reply arrives in onResult, which reads
    // this field.
    this.taskSource = taskSource;
    this.doIndex(service);
  }

  public abstract void doIndex(LightweightProxy service) throws RemoteException;
}
