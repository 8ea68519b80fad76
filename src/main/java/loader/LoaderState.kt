package loader

/** Whether a screen's full-screen loader is shown over it. */
sealed class LoaderState {
    object Open : LoaderState()
    object Close : LoaderState()
}
