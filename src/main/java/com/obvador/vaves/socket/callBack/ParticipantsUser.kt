/*
 * Gson model for a participant's user profile, with the same fields and defaults as Participants.
 */
package com.obvador.vaves.socket.callBack

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

@Keep
data class ParticipantsUser(
    @field:SerializedName("profilePicture")
    val profilePicture: String? = null,

    @field:SerializedName("phoneNumber")
    val phoneNumber: String? = null,

    @field:SerializedName("name")
    val name: String? = null,

    @field:SerializedName("about")
    val about: String? = null,

    @field:SerializedName("_id")
    val id: String? = null,

    @field:SerializedName("publicKey")
    val publicKey: String? = null,

    @field:SerializedName("isAdmin")
    val isAdmin: Boolean? = false,
)
