package com.obvador.vaves.socket.response

import ab.c_2
import androidx.annotation.Keep

/**
 * Every field is nullable with a null default, so a payload missing any key still deserializes.
 * Keep retains the class and field names so the c_2 keys keep mapping; "_id" lands in id.
 */
@Keep
data class GroupAdminItem(

	@field:c_2("deviceType")
	val deviceType: String? = null,

	@field:c_2("profilePicture")
	val profilePicture: String? = null,

	@field:c_2("pushNotificationToken")
	val pushNotificationToken: String? = null,

	@field:c_2("phoneNumber")
	val phoneNumber: String? = null,

	@field:c_2("lastSeen")
	val lastSeen: String? = null,

	@field:c_2("isDeleted")
	val isDeleted: Boolean? = null,

	@field:c_2("name")
	val name: String? = null,

	@field:c_2("about")
	val about: String? = null,

	@field:c_2("_id")
	val id: String? = null,

	@field:c_2("publicKey")
	val publicKey: String? = null,

	@field:c_2("deviceId")
	val deviceId: String? = null,

	@field:c_2("status")
	val status: String? = null
)
