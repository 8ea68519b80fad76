package com.jalvivo.bettermeditation.interactor.selfhelp.models

/**
 * Lists today-item content types with numeric ids 0 to 8, where UNDEFINED_TYPE holds 0.
 */
enum class TodayItemType(val typeId: Int) {
  UNDEFINED_TYPE(0),
  BREATH_MEDITATION(1),
  ARTICLES(2),
  COURSE(3),
  MOMENTS(4),
  STORIES(5),
  MUSIC(6),
  MIXER(7),
  CHAT(8);

  companion object
}
