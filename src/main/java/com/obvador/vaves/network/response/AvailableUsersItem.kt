package com.obvador.vaves.network.response

import androidx.annotation.Keep
import json.JsonFieldName

/**
 * Every field is nullable with a null default, so fields missing from the response leave null
 * instead of failing parsing.
 */
@Keep
data class AvailableUsersItem(

	@JsonFieldName("deviceType")
	val deviceType: String? = null,

	@JsonFieldName("profilePicture")
	val profilePicture: String? = null,

	@JsonFieldName("pushNotificationToken")
	val pushNotificationToken: String? = null,

	@JsonFieldName("phoneNumber")
	val phoneNumber: String? = null,

	@JsonFieldName("lastSeen")
	val lastSeen: String? = null,

	@JsonFieldName("isDeleted")
	val isDeleted: Boolean? = null,

	@JsonFieldName("name")
	val name: String? = null,

	@JsonFieldName("about")
	val about: String? = null,

	@JsonFieldName("_id")
	val userid: String? = null,

	@JsonFieldName("publicKey")
	val publicKey: String? = null,


	@JsonFieldName("deviceId")
	val deviceId: String? = null,

	@JsonFieldName("status")
	val status: String? = null,


	@JsonFieldName("blockBy")
	val blockBy: String? = null
)
