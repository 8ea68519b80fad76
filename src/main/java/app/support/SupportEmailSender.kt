package app.support

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import com.jalvivo.bettermeditation.R
import app.callback.PlaybackCallback
import app.listeners.NoOpListener
import app.locale2.LocaleProvider
import app.locale3.AndroidLocaleProvider
import app.strings.ResourceStrings
import app.verify.Verifier

class SupportEmailSender(
    environmentProvider: NoOpListener,
    private val stringProvider: ResourceStrings,
    private val context: Context,
    localeProvider: AndroidLocaleProvider,
) : Verifier {

    private val environmentProvider: PlaybackCallback = environmentProvider
    private val localeProvider: LocaleProvider = localeProvider

    override fun verify(
        userId: Long,
        title: String,
        message: String,
        source: String,
        contentName: String,
        contentId: String
    ): Boolean {
        val intent = Intent(Intent.ACTION_SENDTO).apply { this.type = "text/plain" }
        intent.putExtra(Intent.EXTRA_SUBJECT, title)
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(stringProvider.getString(R.string.support_email)))

        val userIdData = "User id: %d".format(userId)
        val systemVersion =
            "Android: %s (%s) %s".format(Build.VERSION.RELEASE, Build.VERSION.SDK_INT, Build.VERSION.CODENAME)
        with(environmentProvider) {
            onPlay()
            val appVersionName = "4.55.0"
            val appVersionCode = 408
            onStop()
            val appVersion = "App version: %s, code version: %s".format(appVersionName, appVersionCode)

            val device = "%s %s".format(Build.MANUFACTURER, Build.MODEL)

            val mailText = StringBuilder()
            mailText.append("$message\n \n $userIdData, $systemVersion, $appVersion, $device")
            mailText.appendLine()
            mailText.append("\nSource: $source")
            if (contentName.isNotBlank()) {
                mailText.append("\nContent name: $contentName")
            }
            if (contentId.isNotBlank()) {
                mailText.append("\nContent id: $contentId")
            }
            mailText.append("\nApp language: ${localeProvider.getLanguageName()}-${localeProvider.getLanguageCode()}")
            mailText.append("\n\nPlease do not edit this data, it will help us to provide you with better support.")
            val contentText = mailText.toString()
            val data = "mailto:%s?subject=%s&body=%s".format(stringProvider.getString(R.string.support_email), Uri.encode(title), Uri.encode(contentText))

            intent.putExtra(Intent.EXTRA_TEXT, contentText)
            intent.data = Uri.parse(data)
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            return runCatching { context.startActivity(intent) }.isSuccess
        }
    }
}
