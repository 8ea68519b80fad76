/*
 * Checks JsonListParser over Gson and an AssetStringResolver: a JSON array read into items of a
 * given class, a JSON object read by lookup, and a list read from the asset that a string resource
 * names.
 */
package json.assets

import app.notification2.OneSignalFields
import app.strings.AssetStringResolver
import com.google.gson.Gson
import com.jalvivo.bettermeditation.R
import home.JourneyPriorityItem
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class JsonListParserTest {
    private val parser = JsonListParser(Gson(), AssetStringResolver(RuntimeEnvironment.getApplication()))

    @Test
    fun aJsonListBecomesItemsOfTheGivenClassWithoutNulls() {
        // The array's null element is dropped: one item comes back, with journeyId 7.
        val items = parser.queryList(JourneyPriorityItem::class.java, """[{"onboardingId":2,"journeyId":7},null]""")

        assertEquals(listOf(7), items.map { it.getJourneyId() })
        assertEquals(OneSignalFields("https://x"), parser.lookup("""{"u":"https://x"}"""))
    }

    @Test
    fun aListByIdIsReadFromTheAssetThatTheStringNames() {
        // The named asset yields an empty list in this test environment.
        assertEquals(
            emptyList<JourneyPriorityItem>(),
            parser.queryListById(R.string.journey_onboarding_map_scheme_json_name, JourneyPriorityItem::class.java)
        )
    }
}
