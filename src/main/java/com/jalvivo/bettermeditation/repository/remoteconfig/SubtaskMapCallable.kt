/*
 * Turns the android_subtask_map remote config entry into a SubTaskConfig on each call, parsing it
 * as a list of TaskItem.
 */
package com.jalvivo.bettermeditation.repository.remoteconfig

import com.jalvivo.bettermeditation.interactor.remoteconfig.SubTaskConfig
import app.pricing.TaskItem
import java.util.concurrent.Callable

class SubtaskMapCallable(@JvmField val store: FirebaseRemoteConfigStore) : Callable<SubTaskConfig> {

    override fun call(): SubTaskConfig {
        // The result of buildUrl for this key is parsed as JSON.
        val json = store.config.buildUrl("android_subtask_map")
        val tasks = store.jsonProvider.queryList(TaskItem::class.java, json)
        return SubTaskConfig(tasks)
    }
}
