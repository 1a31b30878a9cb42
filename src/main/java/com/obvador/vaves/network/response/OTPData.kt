/*
 * Holds a user record parsed from JSON with the same profile keys as Data, minus isBlockedByAdmin,
 * plus a blocked list whose elements Gson builds as BlockedItem.
 */
package com.obvador.vaves.network.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import app.response.BlockedItem

@Keep
data class OTPData(
	@field:SerializedName("deviceType")
	val deviceType: String? = null,

	@field:SerializedName("profilePicture")
	val profilePicture: String? = null,

	@field:SerializedName("lastSeen")
	val lastSeen: String? = null,

	@field:SerializedName("phoneNumber")
	val phoneNumber: String? = null,

	@field:SerializedName("isDeleted")
	val isDeleted: Boolean? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("about")
	val about: String? = null,

	@field:SerializedName("_id")
	val id: String? = null,

	@field:SerializedName("deviceId")
	val deviceId: String? = null,

	@field:SerializedName("blocked")
	val blocked: List<BlockedItem>? = null,

	@field:SerializedName("status")
	val status: String? = null
)
