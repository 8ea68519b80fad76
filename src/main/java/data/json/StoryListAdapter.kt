/*
 * Decodes a JSON array of stories into per-item Result values, so a malformed entry becomes a
 * failure instead of aborting the whole list. Each element is parsed from a peeked copy, then
 * skipped on the real reader. Encoding writes only successful items, and the nested factory
 * supplies this adapter only for an unannotated List<Result<StoryModel>> type.
 */
package data.json

import com.jalvivo.bettermeditation.data.lannorix.model.StoryModel
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type
import kotlin.Result

class StoryListAdapter(
    private val itemAdapter: JsonAdapter<StoryModel>
) : JsonAdapter<List<Result<StoryModel>>>() {
    override fun fromJson(reader: JsonReader): List<Result<StoryModel>> {
        val list: MutableList<Result<StoryModel>> = mutableListOf()

        reader.beginArray()
        while (reader.hasNext()) {
            // Parse from a peeked copy so a broken item can still be skipped
            val result = kotlin.runCatching { itemAdapter.fromJson(reader.peekJson())!! }
            list.add(result)
            // Advances the real reader past the element whatever the parse outcome.
            reader.skipValue()
        }
        reader.endArray()

        return list
    }

    override fun toJson(writer: JsonWriter, value: List<Result<StoryModel>>?) {
        writer.beginArray()
        // A null list is written as an empty array.
        value?.let {
            it.forEach { result: Result<StoryModel> ->
                val model = result.getOrNull()
                model?.let { story ->
                    itemAdapter.toJson(writer, story)
                }
            }
        }
        writer.endArray()
    }

    class StoryListAdapterFactory : JsonAdapter.Factory {
        private val listType = Types.newParameterizedType(
            List::class.java,
            Types.newParameterizedType(
                Result::class.java,
                StoryModel::class.java,
            )
        )

        override fun create(type: Type, annotations: Set<Annotation>, moshi: Moshi): JsonAdapter<*>? {
            if (annotations.isEmpty() && type == listType) {
                val itemAdapter = moshi.adapter(StoryModel::class.java)
                return StoryListAdapter(itemAdapter)
            }

            return null
        }
    }
}
