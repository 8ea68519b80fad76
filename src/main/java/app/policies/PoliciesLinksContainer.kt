/*
 * Legal link values: three default to web pages, and the third-party terms default to a file in
 * the app's Android assets.
 */
package app.policies

data class PoliciesLinksContainer(
    val termsLink: String = "https://app.example/subscription-terms",
    val billingTermsLink: String = "https://app.example/terms",
    val privacyPolicyLink: String = "https://app.example/privacy-policy",
    val thirdPartyTermsLink: String = "file:///android_asset/third_party_license.html"
)
