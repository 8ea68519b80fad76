package app.user

import gp.b_2

/**
 * Both parts are non-null, so every UserModel carries device and properties.
 */
data class UserModel(
	@b_2("device") val device: DeviceModel,
	@b_2("user_properties") val userProperties: UserPropertiesModel
)
