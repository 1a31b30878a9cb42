package com.obvador.vaves.socket.response

import ab.c_2
import androidx.annotation.Keep

/**
 * Only the listed keys are read; "_id" maps to id, and any missing key leaves its property null.
 */
@Keep
data class Participants(

    @field:c_2("profilePicture")
    val profilePicture: String? = null,

    @field:c_2("phoneNumber")
    val phoneNumber: String? = null,

    @field:c_2("name")
    val name: String? = null,

    @field:c_2("about")
    val about: String? = null,

    @field:c_2("_id")
    val id: String? = null,

    @field:c_2("publicKey")
    val publicKey: String? = null
)
