/*
 * Reports one user action by wrapping it in a one-element array inside a SetIndexableRequest. The
 * request goes through an AppIndexGoogleApi bound to the lightweight API.
 */
package app.appindex;

import android.content.Context;

import appindexing.UserActions;
import tasks.TaskImpl;

/** Reports user actions through the lightweight AppDataSearch API. */
public final class AppDataSearchClient extends UserActions {
  public final AppIndexGoogleApi client;

  public AppDataSearchClient(Context context) {
    this.client = new AppIndexGoogleApi(context);
  }

  @Override
  public final TaskImpl reportAction(MoodsState action) {
    return client.b(1, new SetIndexableRequest(new MoodsState[] {action}));
  }
}
