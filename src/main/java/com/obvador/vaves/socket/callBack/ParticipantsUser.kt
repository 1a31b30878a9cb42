package com.obvador.vaves.socket.callBack

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * Same shape as Participants; "_id" maps to id. isAdmin is nullable with a false default, so
 * callers should treat null as not admin.
 */
@Keep
data class ParticipantsUser(
    @field:JsonFieldName("profilePicture")
    val profilePicture: String? = null,

    @field:JsonFieldName("phoneNumber")
    val phoneNumber: String? = null,

    @field:JsonFieldName("name")
    val name: String? = null,

    @field:JsonFieldName("about")
    val about: String? = null,

    @field:JsonFieldName("_id")
    val id: String? = null,

    @field:JsonFieldName("publicKey")
    val publicKey: String? = null,

    @field:JsonFieldName("isAdmin")
    val isAdmin: Boolean? = false,
)
