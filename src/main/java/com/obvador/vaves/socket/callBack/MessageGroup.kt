/*
 * Carries a group-thread message from a socket callback, with snake_case JSON keys such as
 * thread_id and sender_id mapped onto camelCase properties.
 */
package com.obvador.vaves.socket.callBack

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * This class has no userCount or isEdited, so Gson skips those keys when they appear in a payload.
 */
@Keep
data class MessageGroup(
    @field:SerializedName("createdAt")
    val createdAt: String? = null,


    @field:SerializedName("thread_id")
    val threadId: String? = null,


    @field:SerializedName("reply_of")
    val replyOf: String? = null,


    @field:SerializedName("caption")
    val caption: String? = null,


    @field:SerializedName("id")
    val id: String? = null,


    @field:SerializedName("content")
    val content: String? = null,


    @field:SerializedName("sender_id")
    val senderId: String? = null
)
