/*
 * Describes the receiving user in a socket response, read by Gson into nullable properties keyed
 * by serialized name. It has the same keys as ParticipantsItem except isAdmin.
 */
package com.obvador.vaves.socket.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every default is null, so an absent key, including isDeleted, leaves null and each field needs a
 * null check before use.
 */
@Keep
data class ReceiverUser(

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
	val id: String? = null,

  @SerializedName("publicKey")
	val publicKey: String? = null,

  @SerializedName("deviceId")
	val deviceId: String? = null,

  @SerializedName("status")
	val status: String? = null
)
