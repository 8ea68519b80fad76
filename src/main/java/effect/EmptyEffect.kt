/*
 * Provides Nothing, a single Effect value that carries no data.
 */
package effect

sealed interface EmptyEffect : Effect {
    object Nothing : EmptyEffect
}
