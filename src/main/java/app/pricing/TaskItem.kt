/*
 * Holds Gson-mapped task and subtask strings, both empty until set.
 */
package app.pricing

import com.google.gson.annotations.SerializedName

class TaskItem {

    @SerializedName("task")
    var task: String = ""

    @SerializedName("subtask")
    var subtask: String = ""
}
