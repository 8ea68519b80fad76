/*
 * Checks that SupportEmailSender.verify starts a mailto SENDTO intent to the support address. The
 * subject, body and recipient come from its arguments and are read back from Robolectric's record
 * of started activities.
 */
package app.support

import android.content.Intent
import app.listeners.NoOpListener
import app.locale3.AndroidLocaleProvider
import app.strings.ResourceStrings
import com.jalvivo.bettermeditation.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SupportEmailSenderTest {

    private val context = RuntimeEnvironment.getApplication()
    private val sender = SupportEmailSender(NoOpListener(), ResourceStrings(context), context, AndroidLocaleProvider(context.resources))

    @Test
    fun contact_mail_goes_to_support_with_the_user_source_and_only_the_content_given() {
        // An empty fifth argument leaves the content name out of the body, as the last assertion
        // checks.
        assertTrue(sender.verify(42, "Feedback", "Hello", "profile", "", "7"))

        val intent = shadowOf(context).nextStartedActivity
        val address = context.getString(R.string.support_email)
        assertEquals(Intent.ACTION_SENDTO, intent.action)
        assertEquals("mailto", intent.data!!.scheme)
        assertTrue(intent.data.toString().startsWith("mailto:$address?subject=Feedback"))
        assertArrayEquals(arrayOf(address), intent.getStringArrayExtra(Intent.EXTRA_EMAIL))
        val body = intent.getStringExtra(Intent.EXTRA_TEXT)!!
        // The message comes first, then a line holding one space, then the user id and the Android
        // details.
        assertTrue(body.startsWith("Hello\n \n User id: 42, Android: "))
        assertTrue(body.contains("\nSource: profile"))
        assertTrue(body.contains("\nContent id: 7"))
        assertFalse(body.contains("Content name"))
    }

    @Test
    fun reserved_characters_in_the_subject_and_message_stay_in_the_mail() {
        assertTrue(sender.verify(42, "Q&A #2", "50% off?", "profile", "", "7"))

        val data = shadowOf(context).nextStartedActivity.data!!
        // A null fragment means the "#" in the subject stayed in the mail and did not cut the URI
        // short.
        assertEquals(null, data.fragment)
        // schemeSpecificPart is decoded, so "&", "#", "%" and "?" must come back verbatim from the
        // encoded link.
        assertTrue(data.schemeSpecificPart.contains("?subject=Q&A #2&body=50% off?\n"))
    }
}
