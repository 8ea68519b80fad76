// Stand-in for OneTrust's UI parameters (see OTPublishersHeadlessSDK).
package com.onetrust.otpublishers.headless.Public.DataModel

class OTUXParams(val otSdkTheme: String?) {
    /**
     * Only the theme is kept here; OneTrust's builder also takes the UX settings as JSON.
     */
    class OTUXParamsBuilder {
        private var theme: String? = null

        fun setOTSDKTheme(theme: String) = apply { this.theme = theme }

        fun build() = OTUXParams(theme)

        companion object {
            @JvmStatic
            fun newInstance() = OTUXParamsBuilder()
        }
    }
}
