/*
 * Maps each discovery SortType to its icon and title resources. Both when expressions have no else
 * branch, so adding a SortType value stops compilation until it is mapped here.
 */
package app.discovery

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.redux.core.model.discovery.SortType

@DrawableRes
fun SortType.toIconRes(): Int = when (this) {
    SortType.DEFAULT -> R.drawable.ic_discovery_sort_default
    SortType.ALPHABET -> R.drawable.ic_discovery_sort_alphabet
    SortType.NEWEST -> R.drawable.ic_discovery_sort_newest
}

@StringRes
fun SortType.toTitleRes(): Int = when (this) {
    SortType.DEFAULT -> R.string.discovery_sort_type_default
    SortType.ALPHABET -> R.string.discovery_sort_type_alphabet
    SortType.NEWEST -> R.string.discovery_sort_type_newest
}
