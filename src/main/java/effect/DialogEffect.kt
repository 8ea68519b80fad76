/*
 * Effects that open or close a dialog; neither carries data.
 */
package effect

sealed interface DialogEffect : Effect {
    object Open : DialogEffect
    object Close : DialogEffect
}
