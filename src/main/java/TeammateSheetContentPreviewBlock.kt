/*
 * Renders TeammateSheetContent inside IntercomTheme and a Surface, using sample unassigned
 * presence state with three avatars and two text lines.
 */
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable

import io.intercom.android.sdk.m5.IntercomTheme
import io.intercom.android.sdk.models.Avatar
import io.intercom.android.sdk.views.holder.TeamPresenceState

@Composable
private fun TeammateSheetContentPreview() {
    IntercomTheme {
        Surface {
            // temporaryExpectationMessage keeps its null default, so this preview shows only the
            // avatars.
            TeammateSheetContent(
                teamPresenceState = TeamPresenceState.UnassignedPresenceState(
                    listOf(Avatar.create("", "A"), Avatar.create("", "B"), Avatar.create("", "C")),
                    "Typically replies in under 1m",
                    "Send us a message and one of our teammates will be happy to help you"
                )
            )
        }
    }
}
