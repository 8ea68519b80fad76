/*
 * List value under the android_subtask_map key; the empty default is SubTaskConfigUseCase's
 * fallback.
 */
package com.jalvivo.bettermeditation.interactor.remoteconfig

import app.pricing.TaskItem

data class SubTaskConfig(
    override val value: List<TaskItem> = emptyList()
): ConfigValue<List<TaskItem>>(
    key = "android_subtask_map",
    value = value
)
