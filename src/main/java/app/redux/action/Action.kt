package app.redux.action

/**
 * What the store dispatches: every action, command and event of the app is one.
 */
interface Action {

    /**
     * Changes nothing; a stream starts with it so that its subscriber sees an item at once.
     */
    object Skip : Action
}
