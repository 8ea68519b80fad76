/*
 * Holds and validates the client configuration and gives ShortcutsClient value semantics. The
 * constructor rejects a null context or package name, accepts a null agent id and always leaves
 * customExecutor null. equals, hashCode and toString all cover the same five fields, so two
 * clients with equal settings compare equal.
 */
package assistant.shortcuts;

import android.content.Context;

import androidx.annotation.NonNull;


import java.util.concurrent.Executor;

public abstract class ShortcutsClientConfig extends ShortcutsClient {
  /**
   * Fails fast with a NullPointerException naming the field, so the getters marked NonNull never
   * return null.
   */
  public ShortcutsClientConfig(Context context, String agentUid, String appPackageName, boolean verifyIntents) {
      if (context == null) {
          throw new NullPointerException("Null context");
      } else {
          this.context = context;
      }
      this.agentUid = agentUid;
      if (appPackageName == null) {
          throw new NullPointerException("Null appPackageName");
      } else {
          this.appPackageName = appPackageName;
      }
      this.verifyIntents = verifyIntents;
      // Fixed at null, so getExecutor2 always falls back to a single-thread executor.
      this.customExecutor = null;
  }

    @Override
    public final String getAgentUid() {
        return this.agentUid;
    }

    @Override
    @NonNull
    public final String getAppPackageName() {
        return this.appPackageName;
    }

    @Override
    @NonNull
    public final Context getContext() {
        return this.context;
    }

    @Override
    public final boolean equals(Object obj) {
        boolean equals = true;
        if (obj == this) {
            return true;
        }
        // Compares through the other client's getters in the order context, agentUid, package,
        // verifyIntents, executor. agentUid and executor are compared null-safely, while context
        // and package are never null here.
        if (obj instanceof ShortcutsClient) {
            ShortcutsClient shortcutsClient = (ShortcutsClient) obj;
            if (this.context.equals(shortcutsClient.getContext())) {
                String uid = this.agentUid;
                if (uid == null ? shortcutsClient.getAgentUid() == null : uid.equals(shortcutsClient.getAgentUid())) {
                    if (this.appPackageName.equals(shortcutsClient.getAppPackageName())) {
                        if (this.verifyIntents != shortcutsClient.isVerifyIntents()) {
                            equals = false;
                        }
                        if (equals) {
                            Executor executor = this.customExecutor;
                            if (executor != null ? executor.equals(shortcutsClient.getCustomExecutor()) : shortcutsClient.getCustomExecutor() == null) {
                                return true;
                            }
                            return false;
                        }
                        return false;
                    }
                    return false;
                }
                return false;
            }
            return false;
        }
        return false;
    }

    @Override
    public final Executor getCustomExecutor() {
        return this.customExecutor;
    }

    @Override
    public final int hashCode() {
        // Null agentUid and executor add 0, and verifyIntents maps to 1231 or 1237 as
        // Boolean.hashCode does. Starting from the context hash XOR 1000003, each later field is
        // folded in by multiplying by 1000003 and XORing its hash.
        int contextHash = this.context.hashCode();
        String uid = this.agentUid;
        int packageHash = this.appPackageName.hashCode();
        int verifyHash = this.verifyIntents ? 1231 : 1237;
        Executor executor = this.customExecutor;
        return ((((((((contextHash ^ 1000003) * 1000003) ^ (uid == null ? 0 : uid.hashCode())) * 1000003) ^ packageHash) * 1000003) ^ verifyHash) * 1000003) ^ (executor != null ? executor.hashCode() : 0);
    }

    @Override
    public final boolean isVerifyIntents() {
        return this.verifyIntents;
    }

    @Override
    public final String toString() {
        String contextText = String.valueOf(this.context);
        String executorText = String.valueOf(this.customExecutor);
        int length = contextText.length();
        String uid = this.agentUid;
        // 110 is the 105 characters of fixed labels and brace plus five for "false"; a null
        // agentUid counts as "null".
        int sumLength = (String.valueOf(uid).length() + length + 110);
        String packageName = this.appPackageName;
        int packageSumLength = (String.valueOf(packageName).length() + sumLength);
        return new StringBuilder(executorText.length() + packageSumLength).append("AssistantShortcutSuggestionsClient{context=").append(contextText).append(", agentUid=").append(uid).append(", appPackageName=").append(packageName).append(", verifyIntents=").append(this.verifyIntents).append(", customExecutor=").append(executorText).append("}").toString();
    }

    public final Context context;
    public final String agentUid;
    public final String appPackageName;
    public final boolean verifyIntents;
    public final Executor customExecutor;
}
