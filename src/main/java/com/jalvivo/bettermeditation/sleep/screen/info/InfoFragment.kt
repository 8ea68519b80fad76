/*
 * Shows a sleep-tracker info page in a WebView, picking the page from the navigation argument and
 * the current app language. onViewCreated hides the tab bar, builds the URL from a string
 * resource, wires the close and back buttons, and loads the page through InfoWebViewClient. That
 * client shows the got-it button only while the requested page itself is loading, and hands web
 * and mail links to another app through an intent.
 */
package com.jalvivo.bettermeditation.sleep.screen.info

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.navArgs
import actions.TabBarVisibility
import com.jalvivo.bettermeditation.appcore.utils.view.invisible
import com.jalvivo.bettermeditation.appcore.utils.view.visible
import com.jalvivo.bettermeditation.R
import com.jalvivo.bettermeditation.breathing.screen.practice.BackClickListener
import com.jalvivo.bettermeditation.sleep.databinding.InfoFragmentBinding
import dagger.hilt.android.AndroidEntryPoint
import listeners.CloseClickListener
import mapper.UrlMapper
import javax.inject.Provider as InstanceProvider
import viewmodel.ViewModelFactory
import java.util.Locale
import javax.inject.Inject

@AndroidEntryPoint
class InfoFragment :
    BaseViewBindingFragment<InfoFragmentBinding>(InfoFragmentBinding::inflate) {

    private val args: InfoFragmentArgs by navArgs()

    /**
     * The lazy delegate first reads the injected provider when viewModel is used in onViewCreated,
     * which Hilt runs after injecting this fragment.
     */
    private val viewModel by viewModels<InfoViewModel> {
        ViewModelFactory(viewModelProvider)
    }

    @Inject
    lateinit var viewModelProvider: @JvmSuppressWildcards InstanceProvider<InfoViewModel>

    @Inject
    lateinit var urlMapper: UrlMapper

    @SuppressLint("SetJavaScriptEnabled")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        viewModel.setTabBarVisibilityAction.send(TabBarVisibility.Hidden)

        with(binding) {
            val destination = args.sleepInfoArgs
            val language = urlMapper.languageConfig.currentLanguage()
            // Pages exist only for supported languages; others fall back to English.
            val url = if (urlMapper.languageConfig.supportedLanguages().contains(language)) {
                // The resource is formatted with the language code and the lowercased destination
                // name; Locale.ROOT keeps the lowercasing the same on every device locale.
                urlMapper.stringFormatter.getString(
                    R.string.sleep_tracker_info_url,
                    language,
                    destination.name.lowercase(Locale.ROOT)
                )
            } else {
                urlMapper.stringFormatter.getString(
                    R.string.sleep_tracker_info_url,
                    "en",
                    destination.name.lowercase(Locale.ROOT)
                )
            }

            btGotIt.setOnClickListener(CloseClickListener(this@InfoFragment))
            toolbar.setNavigationOnClickListener(BackClickListener(this@InfoFragment))

            webView.settings.javaScriptEnabled = true
            // The client keeps this same url string to compare in onPageStarted, so it must match
            // exactly what loadUrl receives.
            webView.webViewClient = InfoWebViewClient(url, this)
            webView.setBackgroundColor(resources.getColor(R.color.transparent, null))
            webView.loadUrl(url)
        }
    }

    private inner class InfoWebViewClient(
        private val url: String,
        private val binding: InfoFragmentBinding,
    ) : WebViewClient() {

        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            with(binding) {
                // This is an exact string match, so a redirect or any other page hides the button
                // and its background, and they show again only when the original URL starts
                // loading.
                if (this@InfoWebViewClient.url == url) {
                    btGotIt.visible()
                    btBackground.visible()
                } else {
                    btGotIt.invisible()
                    btBackground.invisible()
                }
            }
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val data = request?.url
            val to = listOf(
                "http://",
                "https://",
                "mailto:"
            )
            // Web and mail links are opened outside the app.
            if (data != null && to.any { data.toString().startsWith(it) }) {
                val intent = Intent(Intent.ACTION_VIEW, data)
                requireContext().startActivity(intent)
                return true
            }

            return false
        }
    }
}
