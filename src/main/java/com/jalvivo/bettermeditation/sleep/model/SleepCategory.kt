/*
 * Six sleep categories, from GREAT down to BAD, followed by MISSED.
 */
package com.jalvivo.bettermeditation.sleep.model

enum class SleepCategory {
    GREAT,
    GOOD,
    OK,
    NOSOGOOD,
    BAD,
    MISSED,
}
