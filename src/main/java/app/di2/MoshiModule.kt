/*
 * Dagger module building the Moshi instance from a story list adapter factory, a polymorphic
 * DataModel factory and DefaultAdapterFactory. Moshi consults factories in the order they were
 * added, so an earlier factory wins for any type it handles.
 */
package app.di2

import adapters.DefaultAdapterFactory
import com.jalvivo.bettermeditation.data.lannorix.model.DataModel
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import dagger.Module
import dagger.Provides
import data.json.StoryListAdapter

@Module
object MoshiModule {

    @Provides
    fun provideMoshi(): Moshi = Moshi.Builder()
        .add(StoryListAdapter.StoryListAdapterFactory())
        .add(typeSelectorJsonAdapterFactory())
        .add(DefaultAdapterFactory())
        .build()

    /**
     * Selects the DataModel subtype from the JSON "type" label, so "quote" decodes as
     * DataModel.Quote, and an unknown label makes decoding throw because no default subtype is
     * set.
     */
    private fun typeSelectorJsonAdapterFactory(): PolymorphicJsonAdapterFactory<DataModel> {
        return PolymorphicJsonAdapterFactory
            .of(DataModel::class.java, "type")
            .withSubtype(DataModel.Text::class.java, "textIllustration")
            .withSubtype(DataModel.Quote::class.java, "quote")
            .withSubtype(DataModel.Question::class.java, "question")
    }


}
