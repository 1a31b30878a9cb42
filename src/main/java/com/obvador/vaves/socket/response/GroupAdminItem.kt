package com.obvador.vaves.socket.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every field is nullable with a null default, so a payload missing any key still deserializes.
 * Keep retains the class and field names so the SerializedName keys keep mapping; "_id" lands in id.
 */
@Keep
data class GroupAdminItem(

	@field:SerializedName("deviceType")
	val deviceType: String? = null,

	@field:SerializedName("profilePicture")
	val profilePicture: String? = null,

	@field:SerializedName("pushNotificationToken")
	val pushNotificationToken: String? = null,

	@field:SerializedName("phoneNumber")
	val phoneNumber: String? = null,

	@field:SerializedName("lastSeen")
	val lastSeen: String? = null,

	@field:SerializedName("isDeleted")
	val isDeleted: Boolean? = null,

	@field:SerializedName("name")
	val name: String? = null,

	@field:SerializedName("about")
	val about: String? = null,

	@field:SerializedName("_id")
	val id: String? = null,

	@field:SerializedName("publicKey")
	val publicKey: String? = null,

	@field:SerializedName("deviceId")
	val deviceId: String? = null,

	@field:SerializedName("status")
	val status: String? = null
)
