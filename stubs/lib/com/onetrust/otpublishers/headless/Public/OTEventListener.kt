// Stand-in for OneTrust's event listener type (see OTPublishersHeadlessSDK): the SDK stand-in keeps the
// listeners that the app adds.
package com.onetrust.otpublishers.headless.Public

abstract class OTEventListener
