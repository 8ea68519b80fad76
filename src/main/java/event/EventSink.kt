package event

/** Where a screen sends its events: the view model's handler, run at once on the caller's thread. */
fun interface EventSink<T> {
    fun send(event: T)
}
