package com.obvador.vaves.socket.response

import ab.c_2
import androidx.annotation.Keep

@Keep
data class ReceiverUser(

  @c_2("deviceType")
	val deviceType: String? = null,

  @c_2("profilePicture")
	val profilePicture: String? = null,

  @c_2("pushNotificationToken")
	val pushNotificationToken: String? = null,

  @c_2("phoneNumber")
	val phoneNumber: String? = null,

  @c_2("lastSeen")
	val lastSeen: String? = null,

  @c_2("isDeleted")
	val isDeleted: Boolean? = null,

  @c_2("name")
	val name: String? = null,

  @c_2("about")
	val about: String? = null,

  @c_2("_id")
	val id: String? = null,

  @c_2("publicKey")
	val publicKey: String? = null,

  @c_2("deviceId")
	val deviceId: String? = null,

  @c_2("status")
	val status: String? = null
)
