/*
 * Kinds of today-plan items, each tied to an integer id from 0 (UNDEFINED_TYPE) to 11.
 */
package com.jalvivo.bettermeditation.domain.plan.models

enum class TodayItemType(val typeId: Int) {

    UNDEFINED_TYPE(0),
    BREATH_MEDITATION(1),
    ARTICLES(2),
    COURSE(3),
    MOMENTS(4),
    STORIES(5),
    MUSIC(6),
    MIXER(7),
    CHAT(8),
    LANNORIX(9),
    ANNOUNCEMENT(10),
    MOOD_TRACKER(11);

    companion object
}
