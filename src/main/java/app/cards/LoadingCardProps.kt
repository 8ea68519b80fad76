/*
 * Placeholder card data that holds only an icon value and a name.
 */
package app.cards

data class LoadingCardProps(
    val icon: Int,
    val name: String,
) : CardProps
