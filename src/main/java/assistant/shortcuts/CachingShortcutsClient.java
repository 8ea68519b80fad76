/*
 * Concrete shortcuts client assembled by a builder; it adds one cached executor on top of the
 * validated configuration held in ShortcutsClientConfig.
 */
package assistant.shortcuts;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.concurrent.Executor;

public final class CachingShortcutsClient extends ShortcutsClientConfig {
  public CachingShortcutsClient(
      Context context,
      String agentUid,
      String appPackageName,
      boolean verifyIntents) {
    super(context, agentUid, appPackageName, verifyIntents);
  }

  @NonNull
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Context context;
    private String agentUid;
    private String appPackageName;
    private boolean verifyIntents;

    public Builder app(Context context) {
      this.context = context;
      return this;
    }

    public Builder agentUid(String agentUid) {
      this.agentUid = agentUid;
      return this;
    }

    public Builder appPackageName(String appPackageName) {
      this.appPackageName = appPackageName;
      return this;
    }

    public Builder verifyIntents(boolean verifyIntents) {
      this.verifyIntents = verifyIntents;
      return this;
    }

    /**
     * Builder fields never set stay null or false; a missing context or package name makes the
     * superclass constructor throw NullPointerException.
     */
    public CachingShortcutsClient build() {
      return new CachingShortcutsClient(context, agentUid, appPackageName, verifyIntents);
    }
  }

  @NonNull
  @Override
  public final Executor getExecutor2() {
    // Double-checked locking: the volatile field publishes the executor safely, and the lock lets
    // only one be created. Without this cache, each call would get a new single-thread executor
    // from the superclass, because customExecutor is always null.
    if (cachedExecutor == null) {
      synchronized (this) {
        if (cachedExecutor == null) {
          Executor result = super.getExecutor2();
          if (result == null) {
            throw new NullPointerException("getExecutor() cannot return null");
          }
          cachedExecutor = result;
        }
      }
    }
    return cachedExecutor;
  }

  public transient volatile Executor cachedExecutor;
}
