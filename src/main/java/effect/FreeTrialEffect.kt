/*
 * An Effect carrying one Boolean flag about the free-trial dialog.
 */
package effect

sealed class FreeTrialEffect : Effect {
    data class ShowFreeTrialDialog(
        val showFreeTrialDialog: Boolean
    ) : FreeTrialEffect()
}
