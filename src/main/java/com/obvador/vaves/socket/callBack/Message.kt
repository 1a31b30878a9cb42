/*
 * Holds one chat message from a socket callback as Gson maps it, with the JSON's snake_case keys
 * kept as property names.
 */
package com.obvador.vaves.socket.callBack

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Only userCount defaults to 0 instead of null, but an explicit JSON null still sets it to null
 * because it is a boxed Int.
 */
@Keep
data class Message(
    @field:SerializedName("id") val id: String? = null,
    @field:SerializedName("content") val content: String? = null,
    @field:SerializedName("createdAt") val createdAt: String? = null,
    @field:SerializedName("reply_of") val reply_of: String? = null,
    @field:SerializedName("thread_id") val thread_id: String? = null,
    @field:SerializedName("sender_id") val sender_id: String? = null,
    @field:SerializedName("caption") val caption: String? = null,
    @field:SerializedName("userCount") val userCount: Int? = 0,
    @field:SerializedName("isEdited") val isEdited: Boolean? = null

)
