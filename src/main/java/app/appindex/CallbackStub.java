package app.appindex;

import apicall.ResultListener;

/**
 * {@link AppDataSearchCallbackStub} that dispatches callbacks to the given {@link ResultListener}.
 */
public final class CallbackStub extends CallbackStubBase {
  public final ResultListener callback;

  /**
   * The base stub casts this listener to ResultCallback when a result arrives.
   */
  public CallbackStub(ResultListener callback) {
    this.callback = callback;
  }
}
