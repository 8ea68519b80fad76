/*
 * Empty marker type shared by DefaultCardProps and CardWithoutIllustrationProps.
 */
package app.cards

interface ContentCardProps : CardProps
