/*
 * Thread that runs the given action once start() is called.
 */
package app.util.thread

class CallbackThread constructor(val action: () -> Unit) : Thread()  {
    override fun run() {
        action()
    }
}
