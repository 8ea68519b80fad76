package action

import app.redux.action.Action

/** Dispatched when the profile screen opens OneTrust's preference center. */
object PreferenceCenterAction : Action
