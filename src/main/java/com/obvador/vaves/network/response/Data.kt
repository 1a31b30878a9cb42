package com.obvador.vaves.network.response

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * Every field is nullable with a null default, so a missing key leaves null rather than failing.
 * Callers must treat null flags as unknown. The "_id" key maps to id.
 */
@Keep
data class Data(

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

	@field:JsonFieldName("status")
	val status: String? = null,

	@field:JsonFieldName("isBlockedByAdmin")
	val isBlockedByAdmin: Boolean? = null
)
