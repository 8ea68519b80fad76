/*
 * Exposes all stories as one Rx Single that emits the whole list.
 */
package content.repository

import app.content2.Story
import io.reactivex.Single

internal interface ContentRepository {
    val contents: Single<List<Story>>
}
