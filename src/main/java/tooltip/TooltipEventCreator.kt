package tooltip

import app.strings.ResourceStrings

/**
 * Gives the mood tracker's tooltip effects the strings that their tooltips show.
 */
class TooltipEventCreator(val resourceStrings: ResourceStrings)
