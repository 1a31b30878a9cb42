package com.obvador.vaves.socket.callBack

import json.JsonFieldName
import androidx.annotation.Keep

/**
 * userCount defaults to 0 rather than null, so a missing count reads as zero; an explicit JSON
 * null can still make it null.
 */
@Keep
data class Message(
    @field:JsonFieldName("id") val id: String? = null,
    @field:JsonFieldName("content") val content: String? = null,
    @field:JsonFieldName("createdAt") val createdAt: String? = null,
    @field:JsonFieldName("reply_of") val reply_of: String? = null,
    @field:JsonFieldName("thread_id") val thread_id: String? = null,
    @field:JsonFieldName("sender_id") val sender_id: String? = null,
    @field:JsonFieldName("caption") val caption: String? = null,
    @field:JsonFieldName("userCount") val userCount: Int? = 0,
    @field:JsonFieldName("isEdited") val isEdited: Boolean? = null

)
