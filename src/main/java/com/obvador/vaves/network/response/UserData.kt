/*
 * Holds one user's record as Gson reads it from a network response, each property bound to its
 * JSON key and the server's "_id" key mapped onto id.
 */
package com.obvador.vaves.network.response

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so keys missing from the JSON keep them: empty text for most
 * strings, null for deviceType, groupPublicKey, isDeleted and isBlockedByAdmin, and false for
 * isDataClearedByAdmin.
 */
@Keep
data class UserData(

	@SerializedName("deviceType")
	val deviceType: String? = null,

	@SerializedName("groupPublicKey")
	val groupPublicKey: String? = null,

	@SerializedName("about")
	val about: String? = "",

	@SerializedName("publicKey")
	val publicKey: String? = "",

	@SerializedName("deviceId")
	val deviceId: String? = "",

	@SerializedName("profilePicture")
	val profilePicture: String? = "",

	@SerializedName("pushNotificationToken")
	val pushNotificationToken: String? = "",

	@SerializedName("phoneNumber")
	val phoneNumber: String? = "",

	@SerializedName("lastSeen")
	val lastSeen: String? = "",

	@SerializedName("isDeleted")
	val isDeleted: Boolean? = null,

	@SerializedName("name")
	val name: String? = "",

	@SerializedName("_id")
	val id: String? = "",

	@SerializedName("status")
	val status: String? = "",

	@SerializedName("isBlockedByAdmin")
	val isBlockedByAdmin: Boolean? = null,

    @SerializedName("isDataClearedByAdmin")
    val isDataClearedByAdmin: Boolean? = false
)
