package content.repository

import app.content2.Story
import io.reactivex.Single as y_2

/**
 * Unlike the sleep and sound repositories, this offers no lookup by id, only the full list.
 */
internal interface ContentRepository {
    val contents: y_2<List<Story>>
}
