package actions

import app.redux.action.Action

/**
 * Written (no file held it): the action of the download settings sheet's close row, which every
 * `DownloadViewState` names as its status.
 */
object CloseAction : Action
