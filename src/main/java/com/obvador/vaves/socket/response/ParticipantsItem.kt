/*
 * Holds one participant entry that Gson reads from a socket response. Each JSON key is bound to a
 * property by its serialized name, such as "_id" to id, and every property is nullable.
 */
package com.obvador.vaves.socket.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ParticipantsItem(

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
	val status: String? = null,

  @SerializedName("isAdmin")
	val isAdmin: Boolean? = false
)
