/*
 * Today item content type with stored ids from 0 to 9, where 0 is the undefined fallback.
 */
package com.jalvivo.bettermeditation.database.entities.selfhelp

enum class TodayItemEntityType(val typeId: Int) {
    UNDEFINED_TYPE(0),
    BREATH_MEDITATION(1),
    ARTICLES(2),
    COURSE(3),
    MOMENTS(4),
    STORIES(5),
    MUSIC(6),
    MIXER(7),
    CHAT(8),
    LANNORIX(9);

    /**
     * Empty companion serves as a target for extension functions on the type.
     */
    companion object
}
