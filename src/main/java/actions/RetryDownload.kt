package actions

import app.redux.action.Action

/**
 * The download settings sheet's reload row, which the download middleware's reload
 * step (`ReloadFilter`) takes.
 */
object RetryDownload : Action
