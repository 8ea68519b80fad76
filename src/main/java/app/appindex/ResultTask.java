package app.appindex;

import apicall.ListenerBase;
import tasks.TaskSource;

/** Pairs a {@link PromocodeState} call with its task source. */
public final class ResultTask extends ListenerBase {
  public final PromocodeState callback;
  public final TaskSource taskSource;

  /**
   * Both references are stored as given, with no null check.
   */
  public ResultTask(PromocodeState callback, TaskSource taskSource) {
    super();
    this.callback = callback;
    this.taskSource = taskSource;
  }
}
