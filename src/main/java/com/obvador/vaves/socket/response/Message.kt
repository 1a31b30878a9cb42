/*
 * Holds one message decoded by Gson; every field defaults to null, so missing keys still yield an
 * instance.
 */
package com.obvador.vaves.socket.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep

/**
 * Properties keep the snake_case wire names; isEdited is null, not false, when its key is absent.
 */
@Keep
data class Message(

	@field:SerializedName("id")
	val id: String? = null,

	@field:SerializedName("content")
	val content: String? = null,

	@field:SerializedName("createdAt")
	val createdAt: String? = null,

	@field:SerializedName("reply_of")
	val reply_of: String? = null,

	@field:SerializedName("thread_id")
	val thread_id: String? = null,

	@field:SerializedName("sender_id")
	val sender_id: String? = null,

	@field:SerializedName("caption")
	val caption: String? = null,

	@field:SerializedName("isEdited")
	val isEdited: Boolean? = null
)
