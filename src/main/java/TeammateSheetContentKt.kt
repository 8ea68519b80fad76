/*
 * Lays out the teammate sheet as a vertical column: avatars from the given TeamPresenceState come
 * first, and a temporary expectations component follows below them only when a message is
 * supplied.
 */
@file:JvmName("TeammateSheetContentKt")

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.intercom.android.sdk.m5.components.TemporaryExpectationsComponent
import io.intercom.android.sdk.views.holder.TeamPresenceAvatars
import io.intercom.android.sdk.views.holder.TeamPresenceState

@Composable
fun TeammateSheetContent(
    modifier: Modifier = Modifier,
    teamPresenceState: TeamPresenceState,
    temporaryExpectationMessage: String? = null,
) {
    Column(modifier = modifier, verticalArrangement = Arrangement.spacedBy(16.dp)) {
        TeamPresenceAvatars(teamPresenceState = teamPresenceState)

        // spacedBy puts its 16dp only between children, so a null message leaves no trailing gap
        // under the avatars.
        if (temporaryExpectationMessage != null) {
            TemporaryExpectationsComponent(temporaryExpectationMessage)
        }
    }
}
