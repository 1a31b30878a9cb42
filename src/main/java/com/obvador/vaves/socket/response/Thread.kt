/*
 * Maps a conversation thread from a socket response, binding snake_case keys such as "is_group" to
 * camelCase properties.
 */
package com.obvador.vaves.socket.response

import com.google.gson.annotations.SerializedName
import androidx.annotation.Keep
import com.obvador.vaves.socket.callBack.Participants

/**
 * participants holds Participants objects, not ParticipantsItem, and may itself be null.
 */
@Keep
data class Thread(

  @SerializedName("group_name")
	val groupName: String? = null,

  @SerializedName("_id")
	val id: String? = null,

  @SerializedName("group_profile_pic")
	val groupProfilePic: String? = null,

  @SerializedName("is_group")
	val isGroup: Boolean? = null,

  @SerializedName("participants")
	val participants: List<Participants>? = null
)
