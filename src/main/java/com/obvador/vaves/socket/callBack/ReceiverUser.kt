/*
 * Gson model of a user profile in a socket callback; unlike the participant models, it has no
 * isAdmin field.
 */
package com.obvador.vaves.socket.callBack

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Every value is nullable with a null default, so absent JSON keys simply stay null.
 */
@Keep
data class ReceiverUser(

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
)
