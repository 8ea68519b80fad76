package actions

import app.redux.action.Action

/**
 * The action of the download settings sheet's close row, which every
 * `DownloadViewState` names as its status.
 */
object CloseAction : Action
