/*
 * Describes one episode card: a position label held as text, title, description, state and a click
 * action wrapped in PropsAction.
 */
package app.preview

import app.props.PropsAction
import com.jalvivo.bettermeditation.lannorix.screens.preview.props.EpisodeState

data class EpisodeCardProps(
    val position: String,
    val title: String,
    val description: String,
    val state: EpisodeState,
    val onClick: PropsAction<() -> Unit>
)
