package com.obvador.vaves.socket.response

import ab.c_2
import androidx.annotation.Keep

/**
 * Property names mirror the snake_case keys. Every field defaults to null, so an absent key,
 * including isEdited, is read as null, not false.
 */
@Keep
data class Message(

	@field:c_2("id")
	val id: String? = null,

	@field:c_2("content")
	val content: String? = null,

	@field:c_2("createdAt")
	val createdAt: String? = null,

	@field:c_2("reply_of")
	val reply_of: String? = null,

	@field:c_2("thread_id")
	val thread_id: String? = null,

	@field:c_2("sender_id")
	val sender_id: String? = null,

	@field:c_2("caption")
	val caption: String? = null,

	@field:c_2("isEdited")
	val isEdited: Boolean? = null
)
