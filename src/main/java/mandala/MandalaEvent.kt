/*
 * The two signals the mandala publishes: entering its loop and completing.
 */
package mandala

sealed class MandalaEvent {

    object Looping : MandalaEvent()
    object Completed : MandalaEvent()

}
