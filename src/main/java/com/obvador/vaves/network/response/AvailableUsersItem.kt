/*
 * Gson model for one user record in a contacts lookup response. Every field is nullable with a
 * null default, so keys that are missing from the JSON leave the matching properties null.
 */
package com.obvador.vaves.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class AvailableUsersItem(

	@SerializedName("deviceType")
	val deviceType: String? = null,

	@SerializedName("profilePicture")
	val profilePicture: String? = null,

	@SerializedName("pushNotificationToken")
	val pushNotificationToken: String? = null,

	@SerializedName("phoneNumber")
	val phoneNumber: String? = null,

	@SerializedName("lastSeen")
	val lastSeen: String? = null,

	@SerializedName("isDeleted")
	val isDeleted: Boolean? = null,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("about")
	val about: String? = null,

	@SerializedName("_id")
	val userid: String? = null,

	@SerializedName("publicKey")
	val publicKey: String? = null,


	@SerializedName("deviceId")
	val deviceId: String? = null,

	@SerializedName("status")
	val status: String? = null,


	@SerializedName("blockBy")
	val blockBy: String? = null
)
