package com.obvador.vaves.socket.response

import ab.c_2
import androidx.annotation.Keep

/**
 * Same keys as Message but with camelCase property names and no isEdited field, so that key is
 * ignored here.
 */
@Keep
data class MessageGroup(

	@field:c_2("createdAt")
	val createdAt: String? = null,

	@field:c_2("thread_id")
	val threadId: String? = null,

	@field:c_2("reply_of")
	val replyOf: String? = null,

	@field:c_2("caption")
	val caption: String? = null,

	@field:c_2("id")
	val id: String? = null,

	@field:c_2("content")
	val content: String? = null,

	@field:c_2("sender_id")
	val senderId: String? = null
)
