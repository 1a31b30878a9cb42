package com.obvador.vaves.socket.callBack

import json.JsonFieldName
import androidx.annotation.Keep

@Keep
data class ParticipantsItem(
    @field:JsonFieldName("deviceType")
    val deviceType: String? = null,

    @field:JsonFieldName("profilePicture")
    val profilePicture: String? = null,

    @field:JsonFieldName("pushNotificationToken")
    val pushNotificationToken: String? = null,

    @field:JsonFieldName("phoneNumber")
    val phoneNumber: String? = null,

    @field:JsonFieldName("lastSeen")
    val lastSeen: String? = null,

    @field:JsonFieldName("isDeleted")
    val isDeleted: Boolean? = null,

    @field:JsonFieldName("name")
    val name: String? = null,

    @field:JsonFieldName("about")
    val about: String? = null,

    @field:JsonFieldName("_id")
    val id: String? = null,

    @field:JsonFieldName("publicKey")
    val publicKey: String? = null,

    @field:JsonFieldName("deviceId")
    val deviceId: String? = null,

    @field:JsonFieldName("status")
    val status: String? = null,

    @field:JsonFieldName("isAdmin")
    val isAdmin: Boolean? = false,

)
