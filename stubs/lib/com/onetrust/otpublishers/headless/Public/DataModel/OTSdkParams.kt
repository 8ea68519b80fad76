// Stand-in for OneTrust's start parameters (see OTPublishersHeadlessSDK).
package com.onetrust.otpublishers.headless.Public.DataModel

class OTSdkParams(val otUXParams: OTUXParams?) {
    /**
     * Only the UX parameters are kept here; OneTrust's builder also takes a country code, region
     * code and API version.
     */
    class SdkParamsBuilder {
        private var uxParams: OTUXParams? = null

        fun setOTUXParams(params: OTUXParams) = apply { uxParams = params }

        fun build() = OTSdkParams(uxParams)

        companion object {
            @JvmStatic
            fun newInstance() = SdkParamsBuilder()
        }
    }
}
