package com.obvador.vaves.socket.callBack

import json.JsonFieldName
import androidx.annotation.Keep

@Keep
data class ReceiverUser(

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
)
