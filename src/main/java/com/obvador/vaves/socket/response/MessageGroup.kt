/*
 * Carries one message record decoded by Gson, every field nullable with a null default.
 */
package com.obvador.vaves.socket.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * SerializedName maps snake_case keys such as sender_id onto camelCase properties; unlike Message
 * it has no isEdited field.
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
