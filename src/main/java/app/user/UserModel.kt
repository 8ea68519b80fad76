/*
 * Gson-mapped pair of the device and user_properties JSON objects for a user.
 */
package app.user

import com.google.gson.annotations.SerializedName

data class UserModel(
	@SerializedName("device") val device: DeviceModel,
	@SerializedName("user_properties") val userProperties: UserPropertiesModel
)
