package com.jalvivo.bettermeditation.interactor.selfhelp.models

/**
 * Lists today-item statuses, each with a numeric id from 0 to 2.
 */
enum class TodayItemStatus(val statusId: Int) {
  UNDEFINED_STATUS(0),
  BASE_STATUS(1),
  FEATURED_STATUS(2);

  companion object
}
