package app.appindex;

import android.os.Handler;
import android.os.Looper;

/** Handler that runs on the given {@link Looper}. */
public final class MainHandler extends Handler {
  /**
   * Posted runnables run on the thread that owns this looper.
   */
  public MainHandler(Looper looper) {
    super(looper);
  }
}
