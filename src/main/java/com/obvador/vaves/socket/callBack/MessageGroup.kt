package com.obvador.vaves.socket.callBack

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * Reads the same snake_case keys as Message into camelCase properties; every field is nullable, so
 * absent keys leave null.
 */
@Keep
data class MessageGroup(
    @field:JsonFieldName("createdAt")
    val createdAt: String? = null,


    @field:JsonFieldName("thread_id")
    val threadId: String? = null,


    @field:JsonFieldName("reply_of")
    val replyOf: String? = null,


    @field:JsonFieldName("caption")
    val caption: String? = null,


    @field:JsonFieldName("id")
    val id: String? = null,


    @field:JsonFieldName("content")
    val content: String? = null,


    @field:JsonFieldName("sender_id")
    val senderId: String? = null
)
