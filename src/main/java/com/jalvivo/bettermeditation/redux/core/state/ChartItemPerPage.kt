/*
 * Chart page sizes, each constant holding its item count: 7, 14, or 28.
 */
package com.jalvivo.bettermeditation.redux.core.state

enum class ChartItemPerPage(val value: Int) { Seven(7), Fourteen(14), TwentyEight(28) }
