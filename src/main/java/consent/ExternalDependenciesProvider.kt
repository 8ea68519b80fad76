package consent

import action.ActionDispatcher
import com.onetrust.otpublishers.headless.Public.OTEventListener
import com.onetrust.otpublishers.headless.Public.OTPublishersHeadlessSDK

/**
 * OneTrust's event listener for each activity, with the SDK and the store's dispatcher it reports
 * to. The consents themselves reach the store through the category broadcasts (ConsentReceiver).
 */
class ExternalDependenciesProvider(
    val sdk: OTPublishersHeadlessSDK,
    val actionDispatcher: ActionDispatcher
) : OTEventListener()
