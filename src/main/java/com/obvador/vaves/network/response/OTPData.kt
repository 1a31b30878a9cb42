package com.obvador.vaves.network.response

import json.JsonFieldName
import androidx.annotation.Keep
import app.response.BlockedItem

/**
 * Mirrors Data but adds the blocked list and drops isBlockedByAdmin. An absent blocked list stays
 * null, not empty, so callers must check both.
 */
@Keep
data class OTPData(
	@field:JsonFieldName("deviceType")
	val deviceType: String? = null,

	@field:JsonFieldName("profilePicture")
	val profilePicture: String? = null,

	@field:JsonFieldName("lastSeen")
	val lastSeen: String? = null,

	@field:JsonFieldName("phoneNumber")
	val phoneNumber: String? = null,

	@field:JsonFieldName("isDeleted")
	val isDeleted: Boolean? = null,

	@field:JsonFieldName("name")
	val name: String? = null,

	@field:JsonFieldName("about")
	val about: String? = null,

	@field:JsonFieldName("_id")
	val id: String? = null,

	@field:JsonFieldName("deviceId")
	val deviceId: String? = null,

	@field:JsonFieldName("blocked")
	val blocked: List<BlockedItem>? = null,

	@field:JsonFieldName("status")
	val status: String? = null
)
