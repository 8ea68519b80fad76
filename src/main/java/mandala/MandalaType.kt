/*
 * The three mandala animation stages, each holding the name of its JSON animation file.
 */
package mandala

sealed class MandalaType(val fileName: String) {

    object IdleType : MandalaType("mandala_idle.json")
    object PrepareType : MandalaType("mandala_prepare.json")
    object BreathingType : MandalaType("mandala_breathing.json")

}
