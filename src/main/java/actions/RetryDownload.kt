package actions

import app.redux.action.Action

/**
 * Written (no file held it): the download settings sheet's reload row, which the download middleware's reload
 * step (`ReloadFilter`) takes.
 */
object RetryDownload : Action
