package com.obvador.vaves.socket.response

import ab.c_2
import androidx.annotation.Keep
import com.obvador.vaves.socket.callBack.Participants

/**
 * Wire keys here are snake_case, unlike the camelCase user models. Every field may be null, so
 * isGroup and participants need checks before use.
 */
@Keep
data class Thread(

  @c_2("group_name")
	val groupName: String? = null,

  @c_2("_id")
	val id: String? = null,

  @c_2("group_profile_pic")
	val groupProfilePic: String? = null,

  @c_2("is_group")
	val isGroup: Boolean? = null,

  @c_2("participants")
	val participants: List<Participants>? = null
)
