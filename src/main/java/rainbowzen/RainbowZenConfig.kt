package rainbowzen

/**
 * The mapper in whose scope RainbowZenViewModel turns the domain's level of magic into the
 * screen's preset; the level's presetName names the preset, so it adds no members of its own.
 */
class RainbowZenConfig
