package app.redux.action

/**
 * Everything that is dispatched to the store: the reducers take it and the middlewares react to it.
 */
interface Action
